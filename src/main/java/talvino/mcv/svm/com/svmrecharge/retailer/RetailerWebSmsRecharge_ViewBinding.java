/*
 * Binds RetailerWebSmsRecharge's back image, toolbar and two switches, searching either the
 * activity's window or a given root view, and clears them in unbind. No click handlers are
 * attached here, so unbind only nulls the four fields. A second unbind throws.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerWebSmsRecharge_ViewBinding implements Unbinder {
  private RetailerWebSmsRecharge target;

  @UiThread
  public RetailerWebSmsRecharge_ViewBinding(RetailerWebSmsRecharge target) {
    // Searches the window's decor view, so the content layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerWebSmsRecharge_ViewBinding(RetailerWebSmsRecharge target, View source) {
    this.target = target;

    target.floatBack = Utils.findRequiredViewAsType(source, R.id.float_back, "field 'floatBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both views must be android.widget.Switch in the layout. Any other class makes the type check
    // throw an exception that names the field.
    target.rechargeSms = Utils.findRequiredViewAsType(source, R.id.recharge_sms, "field 'rechargeSms'", Switch.class);
    target.rechareWeb = Utils.findRequiredViewAsType(source, R.id.rechareWeb, "field 'rechareWeb'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerWebSmsRecharge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the binding as cleared, which the check above relies on.
    this.target = null;

    target.floatBack = null;
    target.toolbar = null;
    target.rechargeSms = null;
    target.rechareWeb = null;
  }
}

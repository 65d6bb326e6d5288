/*
 * Finds RetailerComplaintList's four bound views by id inside a root view, the window's decor view
 * by default, and assigns them to its fields. No click listeners are attached. unbind clears those
 * fields and the target, and throws IllegalStateException if it is called a second time.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerComplaintList_ViewBinding implements Unbinder {
  private RetailerComplaintList target;

  @UiThread
  public RetailerComplaintList_ViewBinding(RetailerComplaintList target) {
    // Searching the decor view covers the activity's entire content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerComplaintList_ViewBinding(RetailerComplaintList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // message names the field.
    target.floatBack = Utils.findRequiredViewAsType(source, R.id.float_back, "field 'floatBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.refreshHistory = Utils.findRequiredViewAsType(source, R.id.refresh_history, "field 'refreshHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerComplaintList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the null check above.
    this.target = null;

    target.floatBack = null;
    target.recyclerView = null;
    target.noData = null;
    target.refreshHistory = null;
  }
}

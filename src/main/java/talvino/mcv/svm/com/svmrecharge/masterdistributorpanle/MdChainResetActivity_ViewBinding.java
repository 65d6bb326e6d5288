/*
 * Wires MdChainResetActivity's annotated fields to views under a root view, and sends clicks on
 * float_back and btn_recharge to its submitClick method. unbind clears all nine fields and removes
 * both listeners.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import talvino.mcv.svm.com.svmrecharge.R;

public class MdChainResetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it to refuse a second call.
   */
  private MdChainResetActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View viewSource;
  private View viewSource2;

  @UiThread
  public MdChainResetActivity_ViewBinding(MdChainResetActivity target) {
    // Takes the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MdChainResetActivity_ViewBinding(final MdChainResetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup gives both the floatBack field and its click binding to submitClick.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    viewSource = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup fails with an error naming the field if the view is missing or not a
    // MaterialSpinner.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", MaterialSpinner.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MdChainResetActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.spinner1 = null;
    target.mobile = null;
    target.operator = null;
    target.password = null;
    target.btnRecharge = null;
    target.generalAppbar = null;

    // Clearing the listeners stops the two views from keeping a reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}

/*
 * Binds SettingFRagmnet's back image, operator name, balance text and reset link from the
 * fragment's root view. It sends debounced clicks on the back image and the reset link to the
 * fragment's submit, which tells them apart by view id. Both clickable views are kept in fields so
 * that unbind can remove their listeners. unbind also nulls the four view fields and throws if it
 * is called a second time.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class SettingFRagmnet_ViewBinding implements Unbinder {
  private SettingFRagmnet target;

  /**
   * Holds float_back so unbind can remove its listener. The next field does the same for
   * resetPassword.
   */
  private View view2131230931;

  private View view2131231130;

  @UiThread
  public SettingFRagmnet_ViewBinding(final SettingFRagmnet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debounced listener ignores clicks on any debounced view until the main thread re-enables
    // them, so a quick double tap calls submit once and starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // A missing id throws during bind, so the layout must contain operator_name and my_balance as
    // TextViews.
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetPassword, "field 'resetPassword' and method 'submit'");
    target.resetPassword = Utils.castView(view, R.id.resetPassword, "field 'resetPassword'", TextView.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFRagmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.myBalance = null;
    target.resetPassword = null;

    // Detaching both listeners drops their captured reference to the fragment before the stored
    // views are nulled.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
  }
}

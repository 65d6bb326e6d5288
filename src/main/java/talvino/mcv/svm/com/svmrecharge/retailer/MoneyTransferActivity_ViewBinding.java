/*
 * Connects MoneyTransferActivity's annotated fields to views found under a root view and sends
 * clicks on float_back and noData to the fragment's submit method. unbind reverses this, clearing
 * the fields and removing the click listeners, and may run only once per binding.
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

public class MoneyTransferActivity_ViewBinding implements Unbinder {
  private MoneyTransferActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View view2131230931;

  private View view2131231052;

  @UiThread
  public MoneyTransferActivity_ViewBinding(final MoneyTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // both the field and submit depend on it.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so quick double taps call submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noData, "field 'noData' and method 'submit'");
    target.noData = Utils.castView(view, R.id.noData, "field 'noData'", TextView.class);
    view2131231052 = view;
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
    MoneyTransferActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.myBalance = null;
    target.noData = null;

    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
  }
}

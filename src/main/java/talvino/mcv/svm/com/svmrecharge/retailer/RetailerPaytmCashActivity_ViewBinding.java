/*
 * Connects the payment activity's layout to its fields. The constructor looks up each required
 * view by id under the source view and casts it into the matching field on the target. It also
 * gives the back image and the recharge button a debounced click listener, and both listeners
 * forward to makepaymnet. Those two clickable views are also kept in this object's own fields so
 * that unbind can remove their listeners. unbind runs once, after construction: it nulls the
 * target's fields and detaches both listeners.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerPaytmCashActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private RetailerPaytmCashActivity target;

  /**
   * Kept only so unbind can detach the back image's click listener.
   */
  private View view2131230931;

  private View view2131230803;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  @UiThread
  public RetailerPaytmCashActivity_ViewBinding(RetailerPaytmCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerPaytmCashActivity_ViewBinding(final RetailerPaytmCashActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'makepaymnet'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debouncing listener merges taps that arrive before the next frame into one call, so a
    // double tap does not run makepaymnet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makepaymnet(p0);
      }
    });
    target.opeName = Utils.findRequiredViewAsType(source, R.id.ope_name, "field 'opeName'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.opImage = Utils.findRequiredViewAsType(source, R.id.op_image, "field 'opImage'", ImageView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.imageOperator = Utils.findRequiredViewAsType(source, R.id.image_operator, "field 'imageOperator'", ImageView.class);
    target.selectOperator = Utils.findRequiredViewAsType(source, R.id.selectOperator, "field 'selectOperator'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    // The recharge button shares makepaymnet with the back image; makepaymnet receives the clicked
    // view and can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'makepaymnet'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makepaymnet(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerPaytmCashActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching already
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.opeName = null;
    target.balance = null;
    target.opImage = null;
    target.etMobile = null;
    target.viewPlan = null;
    target.etAmount = null;
    target.imageOperator = null;
    target.selectOperator = null;
    target.operator = null;
    target.btnRecharge = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity
    // along with the view references.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}

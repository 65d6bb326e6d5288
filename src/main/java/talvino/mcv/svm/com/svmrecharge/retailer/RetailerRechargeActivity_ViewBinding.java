/*
 * Connects a RetailerRechargeActivity to the views of its layout. The constructor finds each view
 * by id, checks its widget type and stores it in the activity's fields, and sends clicks on six of
 * those views to the activity's submitClick. Each clickable view is also kept in a field of this
 * binder so that unbind can detach its listener later. unbind nulls the activity's view fields and
 * those listeners, and it may run only once, because a second call throws.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RetailerRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and the null value is how a repeat
   * call is detected.
   */
  private RetailerRechargeActivity target;

  /**
   * Holds the float_back view so unbind can remove its listener. The five fields below do the same
   * for phone_book, browse_plan, recharge_offer, btn_recharge and fetchBill, in the order the
   * constructor assigns them.
   */
  private View view2131230931;

  private View view2131231086;

  private View view2131230801;

  private View view2131231108;

  private View view2131230803;

  private View view2131230919;

  @UiThread
  public RetailerRechargeActivity_ViewBinding(RetailerRechargeActivity target) {
    // Searches from the window's decor view, so the content layout must already be set on the
    // window before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerRechargeActivity_ViewBinding(final RetailerRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these ids stops
    // binding at that view. The text argument is used only in the error message.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
    // re-enables them after the current click. A quick double tap therefore calls submitClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Views without click handling are found and type-checked in one step. A widget of the wrong
    // class in the layout throws an exception that names the field.
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.operatorImage = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'operatorImage'", ImageView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_book, "field 'phoneBook' and method 'submitClick'");
    target.phoneBook = Utils.castView(view, R.id.phone_book, "field 'phoneBook'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.imageOperator = Utils.findRequiredViewAsType(source, R.id.image_operator, "field 'imageOperator'", ImageView.class);
    target.selectOperator = Utils.findRequiredViewAsType(source, R.id.selectOperator, "field 'selectOperator'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.browse_plan, "field 'browsePlan' and method 'submitClick'");
    target.browsePlan = Utils.castView(view, R.id.browse_plan, "field 'browsePlan'", AppCompatButton.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_offer, "field 'rechargeOffer' and method 'submitClick'");
    target.rechargeOffer = Utils.castView(view, R.id.recharge_offer, "field 'rechargeOffer'", AppCompatButton.class);
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fetchBill, "field 'fetchBill' and method 'submitClick'");
    target.fetchBill = Utils.castView(view, R.id.fetchBill, "field 'fetchBill'", TextView.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // These four views are bound as MyTextView, so the layout must declare that class or a
    // subclass of it for each of them.
    target.CustomerName = Utils.findRequiredViewAsType(source, R.id.CustomerName, "field 'CustomerName'", MyTextView.class);
    target.billDueDate = Utils.findRequiredViewAsType(source, R.id.bill_due_date, "field 'billDueDate'", MyTextView.class);
    target.amountPayble = Utils.findRequiredViewAsType(source, R.id.amount_payble, "field 'amountPayble'", MyTextView.class);
    target.mobNumber = Utils.findRequiredViewAsType(source, R.id.mob_number, "field 'mobNumber'", MyTextView.class);
    target.llLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'llLoan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields are touched, so any later call fails the check above.
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.myBalance = null;
    target.operatorImage = null;
    target.etMobile = null;
    target.phoneBook = null;
    target.etAmount = null;
    target.viewPlan = null;
    target.imageOperator = null;
    target.selectOperator = null;
    target.operator = null;
    target.browsePlan = null;
    target.rechargeOffer = null;
    target.btnRecharge = null;
    target.fetchBill = null;
    target.CustomerName = null;
    target.billDueDate = null;
    target.amountPayble = null;
    target.mobNumber = null;
    target.llLoan = null;

    // Each listener is an anonymous class that captures the activity. Removing it before nulling
    // the stored view means the views no longer reach the activity through these listeners.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
  }
}

/*
 * Binds the loan payment screen's views into a RetailerLoanPaymnetActivity and wires its clicks,
 * implementing ButterKnife's Unbinder. The constructor finds each required view by id under a root
 * view and assigns it to the matching activity field. The back image, the fetch-bill text and the
 * recharge button each get a debounced listener calling submitClick, which tells them apart by
 * view id. unbind() nulls every bound field and detaches the three listeners, and it throws if
 * called a second time.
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

public class RetailerLoanPaymnetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards means the bindings are already released.
   */
  private RetailerLoanPaymnetActivity target;

  /**
   * These three views are kept only so unbind() can remove their click listeners after the
   * activity's fields are nulled.
   */
  private View view2131230931;

  private View view2131230920;

  private View view2131230803;

  @UiThread
  public RetailerLoanPaymnetActivity_ViewBinding(RetailerLoanPaymnetActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView, as the activity
    // does by binding in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerLoanPaymnetActivity_ViewBinding(final RetailerLoanPaymnetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.opertaorImag = Utils.findRequiredViewAsType(source, R.id.opertaor_imag, "field 'opertaorImag'", ImageView.class);
    target.etLoanNumber = Utils.findRequiredViewAsType(source, R.id.et_loan_number, "field 'etLoanNumber'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    // The fetch-bill text is clickable as well as bound, so taps on it reach submitClick's
    // fetchBillAmmount branch.
    view = Utils.findRequiredView(source, R.id.fetchBillAmmount, "field 'fetchBillAmmount' and method 'submitClick'");
    target.fetchBillAmmount = Utils.castView(view, R.id.fetchBillAmmount, "field 'fetchBillAmmount'", TextView.class);
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    // The recharge button's debounced listener leads to submitClick's validation and payment
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Bound as MyTextView; castView/findRequiredViewAsType fail if the layout's view is not of the
    // requested class.
    target.CustomerName = Utils.findRequiredViewAsType(source, R.id.CustomerName, "field 'CustomerName'", MyTextView.class);
    target.amountPayble = Utils.findRequiredViewAsType(source, R.id.amount_payble, "field 'amountPayble'", MyTextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", MyTextView.class);
    target.llLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'llLoan'", LinearLayout.class);
    target.etRegisterdMNo = Utils.findRequiredViewAsType(source, R.id.et_registerd_mNo, "field 'etRegisterdMNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerLoanPaymnetActivity target = this.target;
    // The first unbind() clears target, so a repeated call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.myBalance = null;
    target.opertaorImag = null;
    target.etLoanNumber = null;
    target.viewPlan = null;
    target.fetchBillAmmount = null;
    target.etAccountNo = null;
    target.etAmount = null;
    target.remark = null;
    target.operator = null;
    target.btnRecharge = null;
    target.CustomerName = null;
    target.amountPayble = null;
    target.accountNumber = null;
    target.llLoan = null;
    target.etRegisterdMNo = null;

    // Listeners are removed through the saved view references, since the activity's fields for
    // these views were set to null above.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}

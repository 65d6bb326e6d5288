/*
 * Connects LoanBillActivity's annotated fields and its click method to the inflated layout. The
 * constructor looks up each view by id in source and casts it to the field's type. For the three
 * clickable ids it also attaches a debouncing listener that forwards to submitClick, and keeps the
 * view in a field so unbind can detach the listener. unbind clears every target field and the
 * listeners, and it can run only once.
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

public class LoanBillActivity_ViewBinding implements Unbinder {
  private LoanBillActivity target;

  private View view2131230931;

  private View view2131230803;

  private View view2131230920;

  @UiThread
  public LoanBillActivity_ViewBinding(LoanBillActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception raised if the layout has no view with this
    // id or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // ButterKnife's debouncing listener ignores a tap that comes right after another, so a double
    // tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // These views take no clicks, so only their fields are set and no reference is kept for
    // unbind.
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.opertaorImag = Utils.findRequiredViewAsType(source, R.id.opertaor_imag, "field 'opertaorImag'", ImageView.class);
    target.etLoanNumber = Utils.findRequiredViewAsType(source, R.id.et_loan_number, "field 'etLoanNumber'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fetchBillAmmount, "field 'fetchBillAmmount' and method 'submitClick'");
    target.fetchBillAmmount = Utils.castView(view, R.id.fetchBillAmmount, "field 'fetchBillAmmount'", TextView.class);
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanBillActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even a repeated call partway through hits the check
    // above.
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.myBalance = null;
    target.opertaorImag = null;
    target.etLoanNumber = null;
    target.viewPlan = null;
    target.etAccountNo = null;
    target.etAmount = null;
    target.remark = null;
    target.operator = null;
    target.btnRecharge = null;
    target.fetchBillAmmount = null;

    // Removing the listeners means the views no longer hold the fragment through submitClick once
    // the binding is released.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
  }
}

/*
 * Binds the views of a layout onto fields of a RetailerElcetricityActivity and routes clicks on
 * three of them (float_back, fetchBillAmmount, btn_recharge) to the activity's submitClick. The
 * constructor looks each view up by id under a source view, checks its type, stores it on the
 * target and attaches a debouncing click listener where a click handler is needed. The three
 * clickable views are also kept in private fields, so that unbind can later detach their
 * listeners. unbind then nulls every bound field and listener, and it may run only once per
 * binding.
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

public class RetailerElcetricityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and a null here marks the
   * binding as already cleared.
   */
  private RetailerElcetricityActivity target;

  /**
   * Keeps the float_back view so unbind can remove the listener attached to it.
   */
  private View view2131230931;

  /**
   * Keeps the fetchBillAmmount view for the same listener cleanup in unbind.
   */
  private View view2131230920;

  /**
   * Keeps the btn_recharge view for the same listener cleanup in unbind.
   */
  private View view2131230803;

  @UiThread
  public RetailerElcetricityActivity_ViewBinding(RetailerElcetricityActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window content.
    // The activity's layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerElcetricityActivity_ViewBinding(final RetailerElcetricityActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched first as a plain View because it is both a field and a click target. The quoted text
    // names both in the error Butter Knife raises when the id is absent.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, so one tap does
    // not run submitClick twice. The listener captures target, which ties the view to the activity
    // until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Views that only need to be fields use a single lookup-and-cast call, which fails if the id
    // is missing or the view has another type.
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.opertaorImag = Utils.findRequiredViewAsType(source, R.id.opertaor_imag, "field 'opertaorImag'", ImageView.class);
    target.etKno = Utils.findRequiredViewAsType(source, R.id.et_kno, "field 'etKno'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fetchBillAmmount, "field 'fetchBillAmmount' and method 'submitClick'");
    target.fetchBillAmmount = Utils.castView(view, R.id.fetchBillAmmount, "field 'fetchBillAmmount'", TextView.class);
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.llDetailBillFetch = Utils.findRequiredViewAsType(source, R.id.ll_detail_bill_fetch, "field 'llDetailBillFetch'", LinearLayout.class);
    // These detail views must be MyTextView instances in the layout, or the typed lookup fails.
    target.CustomerName = Utils.findRequiredViewAsType(source, R.id.CustomerName, "field 'CustomerName'", MyTextView.class);
    target.billDueDate = Utils.findRequiredViewAsType(source, R.id.bill_due_date, "field 'billDueDate'", MyTextView.class);
    target.ammountPayble = Utils.findRequiredViewAsType(source, R.id.ammount_payble, "field 'ammountPayble'", MyTextView.class);
    target.billNumber = Utils.findRequiredViewAsType(source, R.id.bill_number, "field 'billNumber'", MyTextView.class);
    target.cutomerMobileNumber = Utils.findRequiredViewAsType(source, R.id.cutomerMobileNumber, "field 'cutomerMobileNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerElcetricityActivity target = this.target;
    // A second unbind call is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the activity's fields are cleared, so the
    // guard above trips on any later call.
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.myBalance = null;
    target.opertaorImag = null;
    target.etKno = null;
    target.viewPlan = null;
    target.etAccountNo = null;
    target.fetchBillAmmount = null;
    target.remark = null;
    target.operator = null;
    target.etAmount = null;
    target.btnRecharge = null;
    target.llDetailBillFetch = null;
    target.CustomerName = null;
    target.billDueDate = null;
    target.ammountPayble = null;
    target.billNumber = null;
    target.cutomerMobileNumber = null;

    // Removing the listeners breaks the view-to-activity link held by the anonymous listeners,
    // which capture target.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}

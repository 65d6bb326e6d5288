/*
 * Connects WaterBillActivity's fields to the views of its layout and routes clicks on three of
 * those views to the activity's submitClick. The constructor finds each view by id under a root
 * view, casts it to the field's type and assigns it. It also keeps the three clickable views in
 * its own fields. unbind later nulls every field it set and removes those three listeners. A
 * binding is used once: create it after the layout is in place and call unbind at most once,
 * because a second call throws.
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

public class WaterBillActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WaterBillActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View view7f0800d3;

  private View view7f0800c8;

  private View view7f080053;

  @UiThread
  public WaterBillActivity_ViewBinding(WaterBillActivity target) {
    // Uses the window's decor view as the lookup root, so the lookups only succeed once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterBillActivity_ViewBinding(final WaterBillActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message thrown when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view7f0800d3 = view;
    // All three clickable views share submitClick, so the view passed in is the only way that
    // method can tell which one was tapped; the debouncing listener passes one click through per
    // burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and fails if the view is missing or
    // is of a different class.
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.opertaorImag = Utils.findRequiredViewAsType(source, R.id.opertaor_imag, "field 'opertaorImag'", ImageView.class);
    target.etKno = Utils.findRequiredViewAsType(source, R.id.et_kno, "field 'etKno'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fetchBillAmmount, "field 'fetchBillAmmount' and method 'submitClick'");
    target.fetchBillAmmount = Utils.castView(view, R.id.fetchBillAmmount, "field 'fetchBillAmmount'", TextView.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view7f080053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    target.llDetailBillFetch = Utils.findRequiredViewAsType(source, R.id.ll_detail_bill_fetch, "field 'llDetailBillFetch'", LinearLayout.class);
    // These four fields are typed as the app's MyTextView, so the layout must declare that class
    // for these ids or the cast fails.
    target.CustomerName = Utils.findRequiredViewAsType(source, R.id.CustomerName, "field 'CustomerName'", MyTextView.class);
    target.billDueDate = Utils.findRequiredViewAsType(source, R.id.bill_due_date, "field 'billDueDate'", MyTextView.class);
    target.ammountPayble = Utils.findRequiredViewAsType(source, R.id.ammount_payble, "field 'ammountPayble'", MyTextView.class);
    target.billNumber = Utils.findRequiredViewAsType(source, R.id.bill_number, "field 'billNumber'", MyTextView.class);
    target.cutomerMobileNumber = Utils.findRequiredViewAsType(source, R.id.cutomerMobileNumber, "field 'cutomerMobileNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners lets go of the anonymous listeners, each of which captures the
    // activity as target.
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
  }
}

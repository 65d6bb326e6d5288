/*
 * Connects RetailerDthActivity to its layout for ButterKnife. The constructor finds each view by
 * id in a source view and assigns it to the matching activity field. It also sends clicks on
 * float_back, btn_recharge and fetchBillAmmount to submitClick through DebouncingOnClickListener.
 * unbind undoes all of it by clearing the fields and detaching the three listeners, and it may run
 * only once.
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

public class RetailerDthActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it as a guard against a second call.
   */
  private RetailerDthActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View floatBackView;
  private View btnRechargeView;
  private View fetchBillView;

  /**
   * Uses the window's decor view as the source, so ids are looked up across the whole activity
   * layout.
   */
  @UiThread
  public RetailerDthActivity_ViewBinding(RetailerDthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing, and castView throws when the type differs; the
   * description string names the field in that error.
   */
  @UiThread
  public RetailerDthActivity_ViewBinding(final RetailerDthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    floatBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or recharge
    // reaches submitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Type-checked lookups for views that only need a field, with no click handling.
    target.opeName = Utils.findRequiredViewAsType(source, R.id.ope_name, "field 'opeName'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.opImage = Utils.findRequiredViewAsType(source, R.id.op_image, "field 'opImage'", ImageView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.imageOperator = Utils.findRequiredViewAsType(source, R.id.image_operator, "field 'imageOperator'", ImageView.class);
    target.selectOperator = Utils.findRequiredViewAsType(source, R.id.selectOperator, "field 'selectOperator'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fetchBillAmmount, "field 'fetchBillAmmount' and method 'submitClick'");
    target.fetchBillAmmount = Utils.castView(view, R.id.fetchBillAmmount, "field 'fetchBillAmmount'", TextView.class);
    fetchBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.CustomerName = Utils.findRequiredViewAsType(source, R.id.CustomerName, "field 'CustomerName'", MyTextView.class);
    target.amountPayble = Utils.findRequiredViewAsType(source, R.id.amount_payble, "field 'amountPayble'", MyTextView.class);
    target.balanceDetail = Utils.findRequiredViewAsType(source, R.id.balance_detail, "field 'balanceDetail'", MyTextView.class);
    target.billMessage = Utils.findRequiredViewAsType(source, R.id.bill_message, "field 'billMessage'", MyTextView.class);
    target.llDthRecharge = Utils.findRequiredViewAsType(source, R.id.ll_dth_recharge, "field 'llDthRecharge'", LinearLayout.class);
  }

  /**
   * Clearing target first means a second call finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RetailerDthActivity target = this.target;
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
    target.fetchBillAmmount = null;
    target.CustomerName = null;
    target.amountPayble = null;
    target.balanceDetail = null;
    target.billMessage = null;
    target.llDthRecharge = null;

    // Removing the listeners stops these views from calling back into the released activity.
    floatBackView.setOnClickListener(null);
    floatBackView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    fetchBillView.setOnClickListener(null);
    fetchBillView = null;
  }
}

/*
 * Connects the DTH recharge fragment's annotated fields and click handler to views in its inflated
 * layout, then undoes that on unbind. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it in the target, failing fast if the id is absent. The
 * recharge button and the back image get debouncing listeners that both call submitClick. unbind
 * nulls the target and every field, then removes both listeners; the target reference doubles as a
 * flag, so a second unbind throws.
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

public class RetailerDthRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes any later unbind call throw.
   */
  private RetailerDthRechargeActivity target;

  /**
   * Holds the recharge button so unbind can remove its listener without a new lookup.
   */
  private View view2131230803;

  /**
   * Holds the back image for the same purpose.
   */
  private View view2131230931;

  @UiThread
  public RetailerDthRechargeActivity_ViewBinding(RetailerDthRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.selectOperator = Utils.findRequiredViewAsType(source, R.id.selectOperator, "field 'selectOperator'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on recharge reaches
    // submitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    target.opeName = Utils.findRequiredViewAsType(source, R.id.ope_name, "field 'opeName'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.opImage = Utils.findRequiredViewAsType(source, R.id.op_image, "field 'opImage'", ImageView.class);
    target.imageOperator = Utils.findRequiredViewAsType(source, R.id.image_operator, "field 'imageOperator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerDthRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, marking the binding as released.
    this.target = null;

    target.etMobile = null;
    target.viewPlan = null;
    target.etAmount = null;
    target.selectOperator = null;
    target.operator = null;
    target.btnRecharge = null;
    target.floatBack = null;
    target.opeName = null;
    target.balance = null;
    target.opImage = null;
    target.imageOperator = null;

    // Removing the listeners stops the views from keeping the fragment reachable after its view is
    // destroyed.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

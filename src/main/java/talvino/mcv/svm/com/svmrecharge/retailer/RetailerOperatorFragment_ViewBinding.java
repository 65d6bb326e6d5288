/*
 * Connects the twelve annotated view fields of RetailerOperatorFragment to views found under the
 * inflated root passed in as source. Three of them, btn_recharge, float_back and phone_book, also
 * get debouncing click listeners that call the fragment's submitClick with the tapped view, which
 * is how that method's switch on view ids is reached. The constructor must run before the fragment
 * touches any bound field. unbind sets all twelve fields back to null, detaches the three
 * listeners and clears its own target, so a second call throws instead of repeating the work.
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

public class RetailerOperatorFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; after that it stays null for good and marks this binding as spent.
   */
  private RetailerOperatorFragment target;

  /**
   * Holds the btn_recharge view so that unbind can remove its listener.
   */
  private View view2131230803;

  /**
   * Holds the phone_book view so that unbind can remove its listener.
   */
  private View view2131231086;

  /**
   * Holds the float_back view so that unbind can remove its listener.
   */
  private View view2131230931;

  @UiThread
  public RetailerOperatorFragment_ViewBinding(final RetailerOperatorFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type, so a layout
    // change fails at bind time, not later.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.viewPlan = Utils.findRequiredViewAsType(source, R.id.view_plan, "field 'viewPlan'", TextView.class);
    target.selectOperator = Utils.findRequiredViewAsType(source, R.id.selectOperator, "field 'selectOperator'", EditText.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", ImageView.class);
    // findRequiredView returns a plain View, so it can be kept for the listener before castView
    // checks its type for the field.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    // Debouncing collapses rapid repeat taps, which keeps one burst of taps on the recharge button
    // from sending several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.operatorImage = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'operatorImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.imageOperator = Utils.findRequiredViewAsType(source, R.id.image_operator, "field 'imageOperator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone_book, "field 'phoneBook' and method 'submitClick'");
    target.phoneBook = Utils.castView(view, R.id.phone_book, "field 'phoneBook'", ImageView.class);
    view2131231086 = view;
    // All three click listeners call the same submitClick, which tells them apart by view id.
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
    RetailerOperatorFragment target = this.target;
    // Fails fast on a second call, which would otherwise run setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable while its fields are cleared below.
    this.target = null;

    target.etMobile = null;
    target.viewPlan = null;
    target.selectOperator = null;
    target.operator = null;
    target.btnRecharge = null;
    target.etAmount = null;
    target.operatorName = null;
    target.operatorImage = null;
    target.floatBack = null;
    target.myBalance = null;
    target.imageOperator = null;
    target.phoneBook = null;

    // Removing each listener drops its captured reference to the fragment, so the views no longer
    // reach it after unbinding.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

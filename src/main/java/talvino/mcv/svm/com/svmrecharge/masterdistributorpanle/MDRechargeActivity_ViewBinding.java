/*
 * Connects MDRechargeActivity's annotated fields to views from its layout, and sends clicks on
 * login, img_contact and float_back to its submit method. Each lookup goes through ButterKnife's
 * Utils, which throws with the field's name when a required view is missing or has the wrong type.
 * Three view fields keep the clickable views so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class MDRechargeActivity_ViewBinding implements Unbinder {
  private MDRechargeActivity target;

  /**
   * Holds the float_back view so unbind can remove its click listener.
   */
  private View view2131230931;

  /**
   * Holds the login view so unbind can remove its click listener.
   */
  private View view2131231020;

  /**
   * Holds the img_contact view so unbind can remove its click listener.
   */
  private View view2131230966;

  @UiThread
  public MDRechargeActivity_ViewBinding(MDRechargeActivity target) {
    // Uses the window's decor view as the root, so the whole on-screen hierarchy is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDRechargeActivity_ViewBinding(final MDRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputAmmount = Utils.findRequiredViewAsType(source, R.id.input_ammount, "field 'inputAmmount'", EditText.class);
    target.inputOperator = Utils.findRequiredViewAsType(source, R.id.input_operator, "field 'inputOperator'", EditText.class);
    // The same lookup supplies both the login field and the click target. The description string
    // names both, so a failure message mentions the field and submit.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231020 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being dispatched. This keeps a fast double tap from calling submit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'submit'");
    target.imgContact = Utils.castView(view, R.id.img_contact, "field 'imgContact'", ImageView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
  }

  /**
   * Releases the activity's view references and detaches the three listeners. A second call throws
   * because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MDRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputUsername = null;
    target.inputAmmount = null;
    target.inputOperator = null;
    target.login = null;
    target.imgContact = null;
    target.floatBack = null;
    target.operatorName = null;
    target.layoutDashboard = null;
    target.noData = null;
    target.generalAppbar = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity through target.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

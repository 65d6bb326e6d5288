/*
 * Ties RechargeFosActivity's fields to views in its layout through ButterKnife: each view is found
 * by id and assigned to the field with the matching name. The login, img_contact and float_back
 * views get click handlers that call the activity's submit with the clicked view. Those three
 * views are also kept here, so that unbind can remove their listeners after nulling every bound
 * field. The binding belongs to one activity instance and must be constructed after its content
 * view exists.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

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

public class RechargeFosActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to reject a repeated call.
   */
  private RechargeFosActivity target;

  private View loginClickView;

  private View imgContactClickView;

  private View floatBackClickView;

  @UiThread
  public RechargeFosActivity_ViewBinding(RechargeFosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws immediately, and the message carries the
   * field description given in each call.
   */
  @UiThread
  public RechargeFosActivity_ViewBinding(final RechargeFosActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputAmmount = Utils.findRequiredViewAsType(source, R.id.input_ammount, "field 'inputAmmount'", EditText.class);
    target.inputOperator = Utils.findRequiredViewAsType(source, R.id.input_operator, "field 'inputOperator'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginClickView = view;
    // The debouncing listener drops a click that comes before clicks are re-enabled on the main
    // thread, which keeps one tap from sending two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'submit'");
    target.imgContact = Utils.castView(view, R.id.img_contact, "field 'imgContact'", ImageView.class);
    imgContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    floatBackClickView = view;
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
   * target is cleared first, so a repeated call throws IllegalStateException; the later steps let
   * the activity and its views be released separately.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeFosActivity target = this.target;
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

    // Each listener holds the activity through its captured target, so it is detached here before
    // the view reference is dropped.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    imgContactClickView.setOnClickListener(null);
    imgContactClickView = null;
    floatBackClickView.setOnClickListener(null);
    floatBackClickView = null;
  }
}

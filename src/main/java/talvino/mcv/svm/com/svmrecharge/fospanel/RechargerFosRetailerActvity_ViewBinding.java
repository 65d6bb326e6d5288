/*
 * Wires the fields of RechargerFosRetailerActvity to views in its layout and sends clicks on the
 * login button, the contact image and the back image to the activity's single submit method, which
 * switches on the view id. unbind reverses this: it clears the activity's fields, detaches the
 * three listeners, and can run only once.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class RechargerFosRetailerActvity_ViewBinding implements Unbinder {
  private RechargerFosRetailerActvity target;

  /**
   * Holds the back image so unbind can detach its listener; the next two fields do the same for
   * the login button and the contact image.
   */
  private View view7f090103;

  private View view7f0900c0;

  private View view7f0900da;

  @UiThread
  public RechargerFosRetailerActvity_ViewBinding(RechargerFosRetailerActvity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargerFosRetailerActvity_ViewBinding(final RechargerFosRetailerActvity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class; the quoted
    // text only goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputAmmount = Utils.findRequiredViewAsType(source, R.id.input_ammount, "field 'inputAmmount'", EditText.class);
    target.inputOperator = Utils.findRequiredViewAsType(source, R.id.input_operator, "field 'inputOperator'", EditText.class);
    // The login view is fetched untyped first because the same instance is both cast into the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view7f0900c0 = view;
    // All three debouncing listeners call submit, which picks its branch from p0.getId(); a repeat
    // click that arrives before the first has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'submit'");
    target.imgContact = Utils.castView(view, R.id.img_contact, "field 'imgContact'", ImageView.class);
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargerFosRetailerActvity target = this.target;
    // Throws when the binding was already cleared, since the retained views below would then be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputUsername = null;
    target.inputAmmount = null;
    target.inputOperator = null;
    target.login = null;
    target.layoutDashboard = null;
    target.imgContact = null;
    target.floatBack = null;
    target.operatorName = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}

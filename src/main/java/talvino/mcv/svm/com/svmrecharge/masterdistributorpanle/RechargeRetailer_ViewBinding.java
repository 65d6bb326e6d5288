/*
 * Attaches the views of a RechargeRetailer screen to its fields and wires three of them to its
 * submit handler, using Butterknife's lookup helpers. The constructor resolves every view from one
 * root view and throws if a required id is missing or has the wrong type. unbind later reverses
 * all of it. Between those two calls the binding holds the target and the three clickable views,
 * and unbind may run only once.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RechargeRetailer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private RechargeRetailer target;

  /**
   * These three views are kept only so that unbind can detach the click listeners installed on
   * them.
   */
  private View loginView;
  private View imgContactView;
  private View floatBackView;

  @UiThread
  public RechargeRetailer_ViewBinding(RechargeRetailer target) {
    // The window's decor view is the search root, so every id must be in the activity's own view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRetailer_ViewBinding(final RechargeRetailer target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputAmmount = Utils.findRequiredViewAsType(source, R.id.input_ammount, "field 'inputAmmount'", EditText.class);
    target.inputOperator = Utils.findRequiredViewAsType(source, R.id.input_operator, "field 'inputOperator'", EditText.class);
    View view;
    // One View object is stored in the field and also given the listener. The description string
    // names both uses, for the error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled. All
    // three listeners call the same submit method, so any distinction between login, contact and
    // back must come from the view argument it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'submit'");
    target.imgContact = Utils.castView(view, R.id.img_contact, "field 'imgContact'", ImageView.class);
    imgContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    floatBackView = view;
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
    RechargeRetailer target = this.target;
    // Fails fast on a repeat call instead of reaching the already-cleared views below.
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

    // Removing the listeners drops their references to the target, so the activity is not kept
    // reachable through these views.
    loginView.setOnClickListener(null);
    loginView = null;
    imgContactView.setOnClickListener(null);
    imgContactView = null;
    floatBackView.setOnClickListener(null);
    floatBackView = null;
  }
}

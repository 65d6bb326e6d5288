/*
 * Wires MasterDistributorProfileActivity's annotated fields to views under a root view, and sends
 * clicks on the login, tv_edit and float_back views to its submit method. unbind clears those
 * fields and removes the listeners.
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
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class MasterDistributorProfileActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the guard against unbinding twice.
   */
  private MasterDistributorProfileActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their click listeners.
   */
  private View viewSource;
  private View viewSource2;
  private View viewSource3;

  @UiThread
  public MasterDistributorProfileActivity_ViewBinding(MasterDistributorProfileActivity target) {
    // Uses the window's decor view as root, so this binding needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterDistributorProfileActivity_ViewBinding(final MasterDistributorProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error Butter Knife raises if the view is
    // missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);
    // A single lookup serves both the login field and its submit click binding.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewSource = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'submit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", MyTextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    viewSource3 = view;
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
    MasterDistributorProfileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputUsername = null;
    target.inputEmail = null;
    target.inputAddress = null;
    target.login = null;
    target.tvEdit = null;
    target.floatBack = null;
    target.operatorName = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}

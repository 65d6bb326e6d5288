/*
 * Binds FosProfileActivity's annotated view fields and its submit handler to views found in a
 * layout, in the form of ButterKnife's Unbinder for that class. The constructor looks up each
 * required id, stores the view on the target, and gives tv_edit, login and float_back a
 * DebouncingOnClickListener that forwards clicks to submit. Those three views are also kept here
 * so unbind can detach their listeners. unbind clears every bound field and listener, and a second
 * call throws because target is already null.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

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

public class FosProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value marks the bindings as already cleared.
   */
  private FosProfileActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view7f0b0047;

  private View view7f0b00d5;

  private View view7f0b00d7;

  /**
   * Uses the activity's decor view as the root, so the ids are searched across its whole window.
   */
  @UiThread
  public FosProfileActivity_ViewBinding(FosProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosProfileActivity_ViewBinding(final FosProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw when the id is missing or the view has the wrong
    // type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'submit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", MyTextView.class);
    view7f0b0047 = view;
    // Debouncing drops clicks that arrive too close together, so quick double taps reach submit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view7f0b00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view7f0b00d7 = view;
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
    FosProfileActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the views already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEdit = null;
    target.inputUsername = null;
    target.inputEmail = null;
    target.inputAddress = null;
    target.login = null;
    target.floatBack = null;
    target.operatorName = null;

    // Removes the listeners so the views no longer hold references back to the activity through
    // submit.
    view7f0b0047.setOnClickListener(null);
    view7f0b0047 = null;
    view7f0b00d5.setOnClickListener(null);
    view7f0b00d5 = null;
    view7f0b00d7.setOnClickListener(null);
    view7f0b00d7 = null;
  }
}

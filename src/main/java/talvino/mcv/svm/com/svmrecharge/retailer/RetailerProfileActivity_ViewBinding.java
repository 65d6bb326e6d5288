/*
 * Connects the profile activity's layout to its fields. The constructor finds each required view
 * by id under the source view and casts it into the activity's field. The edit view, the submit
 * view and the back image each get a debounced listener that calls submit, which branches on the
 * clicked id. Those three views are also held here so unbind can detach their listeners; unbind
 * may run only once and nulls every bound field.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RetailerProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which turns a repeated unbind into an exception.
   */
  private RetailerProfileActivity target;

  private View view2131231254;

  private View view2131231020;

  private View view2131230931;

  /**
   * Uses the window decor view as the root, so the content view must be set before binding.
   */
  @UiThread
  public RetailerProfileActivity_ViewBinding(RetailerProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerProfileActivity_ViewBinding(final RetailerProfileActivity target, View source) {
    this.target = target;

    View view;
    // Untyped lookup, because this view fills the tvEdit field and also gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'submit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", MyTextView.class);
    view2131231254 = view;
    // Taps arriving before the next frame collapse into one submit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The three input fields get no listener; they only become editable after the edit view is
    // tapped.
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231020 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerProfileActivity target = this.target;
    // Fails fast on a second unbind rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.inputUsername = null;
    target.inputEmail = null;
    target.inputAddress = null;
    target.login = null;
    target.floatBack = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

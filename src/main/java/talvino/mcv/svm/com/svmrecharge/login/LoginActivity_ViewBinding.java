/*
 * Connects LoginActivity's annotated fields and its click handler to the views of the layout. The
 * constructor finds each view by id, casts it to the field's type and assigns it to the target.
 * The five clickable views are also kept here and given listeners that forward to
 * submitButtobClick. unbind reverses this, clearing the target's fields and the listeners, and may
 * run only once.
 */
package talvino.mcv.svm.com.svmrecharge.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231021;

  private View view2131231285;

  private View view2131231171;

  private View view2131230967;

  private View view2131230968;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, as
   * it does in LoginActivity.onCreate.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two text fields get no listener; a missing id or a different view type makes the lookup
    // throw.
    target.etEmailMobile = Utils.findRequiredViewAsType(source, R.id.et_email_mobile, "field 'etEmailMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The description string names the field and the method, for the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.img_view_password, "field 'imgViewPassword' and method 'submitButtobClick'");
    target.imgViewPassword = Utils.castView(view, R.id.img_view_password, "field 'imgViewPassword'", ImageView.class);
    // Kept so unbind can later remove this view's listener.
    view2131230967 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, then
    // passes the view to the shared handler, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtobClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_password, "field 'txtPassword' and method 'submitButtobClick'");
    target.txtPassword = Utils.castView(view, R.id.txt_password, "field 'txtPassword'", TextView.class);
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtobClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'submitButtobClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", AppCompatButton.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtobClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'submitButtobClick'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtobClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_view_password_hide, "field 'imgViewPasswordHide' and method 'submitButtobClick'");
    target.imgViewPasswordHide = Utils.castView(view, R.id.img_view_password_hide, "field 'imgViewPasswordHide'", ImageView.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtobClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.etEmailMobile = null;
    target.etPassword = null;
    target.imgViewPassword = null;
    target.txtPassword = null;
    target.loginBtn = null;
    target.signUp = null;
    target.imgViewPasswordHide = null;

    // Clearing each listener removes the link from the view back to target through the anonymous
    // listener.
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
  }
}

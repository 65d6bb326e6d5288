/*
 * Connects ResetPinActivity's annotated fields to views in a layout and routes clicks on
 * float_back and login to the activity's submit method. The constructor fills each field by id
 * from the source view, and Utils throws when a required view is missing or has the wrong type.
 * unbind later nulls those fields and detaches both click listeners. It may run only once per
 * binding.
 */
package talvino.mcv.svm.com.svmrecharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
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
import talvino.mcv.svm.com.svmrecharge.model.SquareImageView;

/**
 * Holds the target and the two clickable views so that unbind can undo exactly what the
 * constructor set.
 */
public class ResetPinActivity_ViewBinding implements Unbinder {
  private ResetPinActivity target;

  /**
   * The view found for float_back, kept so that unbind can remove its click listener.
   */
  private View view2131230931;

  /**
   * The view found for login, kept for the same reason.
   */
  private View view2131231020;

  @UiThread
  public ResetPinActivity_ViewBinding(ResetPinActivity target) {
    // Binds against the activity's window decor view, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPinActivity_ViewBinding(final ResetPinActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field and the listener; the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to submit,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // These fields need no listener, so findRequiredViewAsType does the lookup and the cast in one
    // step.
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.opratorImage = Utils.findRequiredViewAsType(source, R.id.opratorImage, "field 'opratorImage'", SquareImageView.class);
    target.inputOldPassword = Utils.findRequiredViewAsType(source, R.id.input_old_password, "field 'inputOldPassword'", EditText.class);
    target.inputLayoutUser = Utils.findRequiredViewAsType(source, R.id.input_layout_user, "field 'inputLayoutUser'", TextInputLayout.class);
    target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'inputNewPassword'", EditText.class);
    target.inputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'inputConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPinActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.opratorImage = null;
    target.inputOldPassword = null;
    target.inputLayoutUser = null;
    target.inputNewPassword = null;
    target.inputConfirmPassword = null;
    target.login = null;
    target.layoutDashboard = null;
    target.noData = null;
    target.generalAppbar = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}

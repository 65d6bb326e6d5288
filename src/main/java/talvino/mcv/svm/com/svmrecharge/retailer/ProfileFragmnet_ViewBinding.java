/*
 * Connects ProfileFragmnet's annotated fields to the views in its inflated layout and forwards
 * clicks on float_back, tv_edit and login to its submit method. The constructor fills every field
 * from the source view and keeps the three clickable views so unbind can detach their listeners;
 * unbind clears all of it and may run only once.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class ProfileFragmnet_ViewBinding implements Unbinder {
  private ProfileFragmnet target;

  /**
   * view2131230931, view2131231254 and view2131231020 hold the float_back, tv_edit and login views
   * so unbind can remove their click listeners.
   */
  private View view2131230931;

  private View view2131231254;

  private View view2131231020;

  @UiThread
  public ProfileFragmnet_ViewBinding(final ProfileFragmnet target, View source) {
    this.target = target;

    View view;
    // The required lookup throws, naming the field and method, if the layout lacks this id, so the
    // layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // Clicks pass through a debouncing listener and reach submit with the clicked view, which
    // submit uses to tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'submit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", MyTextView.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputLayoutUser = Utils.findRequiredViewAsType(source, R.id.input_layout_user, "field 'inputLayoutUser'", TextInputLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragmnet target = this.target;
    // A second unbind throws because target is nulled by the first; onDestroyView calls it once
    // per created view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.myBalance = null;
    target.tvEdit = null;
    target.inputUsername = null;
    target.inputLayoutUser = null;
    target.inputEmail = null;
    target.inputAddress = null;
    target.login = null;

    // Clearing the listeners stops the views from holding this fragment through their click
    // callbacks.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}

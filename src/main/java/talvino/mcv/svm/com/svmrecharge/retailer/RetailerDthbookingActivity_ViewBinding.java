/*
 * Binds the views of RetailerDthbookingActivity's layout to its fields by looking each one up by
 * resource id under a source view. It also routes clicks on ten of those views to target.submit
 * through debouncing listeners. The constructor runs on the UI thread and needs the layout already
 * in place, because every lookup is required and fails when the id is absent. unbind clears the
 * activity's fields, then detaches the listeners through references kept here. It may run only
 * once; a second call throws IllegalStateException.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerDthbookingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RetailerDthbookingActivity target;

  /**
   * Each of these view fields keeps one clickable view found in the constructor, so unbind can
   * remove the listener set on it even after the activity's own fields are nulled.
   */
  private View view2131230931;

  private View view2131230907;

  private View view2131231086;

  private View view2131231191;

  private View view2131230821;

  private View view2131231072;

  private View view2131231084;

  private View view2131230803;

  private View view2131231192;

  private View view2131230822;

  @UiThread
  public RetailerDthbookingActivity_ViewBinding(RetailerDthbookingActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerDthbookingActivity_ViewBinding(final RetailerDthbookingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when no view has this id; castView then
    // checks that the view has the declared field type.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls submit once. Every clickable view here goes to the same submit,
    // which has to tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // Views bound with findRequiredViewAsType get a field but no listener, so unbind only has to
    // null them.
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The mobile edit text is clickable too, so tapping it reaches submit just as the buttons do.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'submit'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_book, "field 'phoneBook' and method 'submit'");
    target.phoneBook = Utils.castView(view, R.id.phone_book, "field 'phoneBook'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.mobileLaternate = Utils.findRequiredViewAsType(source, R.id.mobile_laternate, "field 'mobileLaternate'", EditText.class);
    // state and city are edit texts wired to submit, as are their arrow images further down. A tap
    // on either the field or its arrow lands in the same handler.
    view = Utils.findRequiredView(source, R.id.state, "field 'state' and method 'submit'");
    target.state = Utils.castView(view, R.id.state, "field 'state'", EditText.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'submit'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", EditText.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pack, "field 'pack' and method 'submit'");
    target.pack = Utils.castView(view, R.id.pack, "field 'pack'", EditText.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pck, "field 'pck' and method 'submit'");
    target.pck = Utils.castView(view, R.id.pck, "field 'pck'", ImageView.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
    // The recharge button follows the same pattern as the other clickable views: a typed field, a
    // kept reference and a submit listener.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submit'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateImageArrow, "field 'stateImageArrow' and method 'submit'");
    target.stateImageArrow = Utils.castView(view, R.id.stateImageArrow, "field 'stateImageArrow'", ImageView.class);
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityImageArrow, "field 'cityImageArrow' and method 'submit'");
    target.cityImageArrow = Utils.castView(view, R.id.cityImageArrow, "field 'cityImageArrow'", ImageView.class);
    view2131230822 = view;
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
    RetailerDthbookingActivity target = this.target;
    // A null target means unbind already ran, so the call is rejected instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so that the guard above catches a repeated call.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views once binding ends.
    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.etMobile = null;
    target.phoneBook = null;
    target.name = null;
    target.mobile = null;
    target.mobileLaternate = null;
    target.state = null;
    target.city = null;
    target.pincode = null;
    target.address = null;
    target.pack = null;
    target.pck = null;
    target.etAmount = null;
    target.generalAppbar = null;
    target.btnRecharge = null;
    target.stateImageArrow = null;
    target.cityImageArrow = null;

    // Listeners are removed through the kept views, not the target's fields, because those fields
    // were just set to null.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
  }
}

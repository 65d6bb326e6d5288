/*
 * Wires AddFosRetailerActvity's annotated fields to views found under a root view, and sends
 * clicks on login and img_contact to submit. unbind undoes this. Each lookup throws if the view id
 * is absent or has the wrong type, so the layout must contain every bound id.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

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

public class AddFosRetailerActvity_ViewBinding implements Unbinder {
  private AddFosRetailerActvity target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View loginView;

  private View imgContactView;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView has inflated the
   * layout.
   */
  @UiThread
  public AddFosRetailerActvity_ViewBinding(AddFosRetailerActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFosRetailerActvity_ViewBinding(final AddFosRetailerActvity target, View source) {
    this.target = target;

    View view;
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputAmmount = Utils.findRequiredViewAsType(source, R.id.input_ammount, "field 'inputAmmount'", EditText.class);
    target.inputMoblie = Utils.findRequiredViewAsType(source, R.id.input_moblie, "field 'inputMoblie'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, which keeps a double tap from running submit twice.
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
  }

  /**
   * Clears target first, so a second call throws instead of running twice. It then nulls the
   * fields and detaches the listeners, so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddFosRetailerActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputAmmount = null;
    target.inputMoblie = null;
    target.inputEmail = null;
    target.inputAddress = null;
    target.login = null;
    target.imgContact = null;

    loginView.setOnClickListener(null);
    loginView = null;
    imgContactView.setOnClickListener(null);
    imgContactView = null;
  }
}

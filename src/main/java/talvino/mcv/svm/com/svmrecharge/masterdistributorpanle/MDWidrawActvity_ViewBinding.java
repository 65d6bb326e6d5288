/*
 * Connects MDWidrawActvity's annotated fields to views in its layout and sends clicks on the login
 * and float_back views to its submit method. The constructor looks up each required view by id
 * under source, casts it to the field's type and keeps the two clickable views. unbind later uses
 * them to detach their listeners, clears the target's fields, and throws if bindings were already
 * cleared.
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

public class MDWidrawActvity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private MDWidrawActvity target;

  /**
   * Both stored views are kept only so unbind can remove their click listeners.
   */
  private View view2131231020;

  private View view2131230931;

  @UiThread
  public MDWidrawActvity_ViewBinding(MDWidrawActvity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDWidrawActvity_ViewBinding(final MDWidrawActvity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputAmmount = Utils.findRequiredViewAsType(source, R.id.input_ammount, "field 'inputAmmount'", EditText.class);
    target.inputOperator = Utils.findRequiredViewAsType(source, R.id.input_operator, "field 'inputOperator'", EditText.class);
    // Throws with the given description if the id is missing, so a layout without login fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231020 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap triggers submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // Both clickable views call the same submit method, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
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
    MDWidrawActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    this.target = null;

    target.toolbar = null;
    target.inputAmmount = null;
    target.inputOperator = null;
    target.login = null;
    target.floatBack = null;
    target.operatorName = null;

    // Removing the listeners drops their references to the activity held through the captured
    // target.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

/*
 * Connects RetailerComplaintActivity's annotated fields to views found by id inside a root view,
 * which is the window's decor view by default. Clicks on btn_submit are sent to target.Click
 * through a DebouncingOnClickListener. unbind undoes all of this by clearing the fields and the
 * click listener, and a second call to it throws IllegalStateException.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerComplaintActivity_ViewBinding implements Unbinder {
  private RetailerComplaintActivity target;

  /**
   * Holds the submit button so unbind can detach its click listener after the target's fields have
   * been cleared.
   */
  private View view7f080055;

  @UiThread
  public RetailerComplaintActivity_ViewBinding(RetailerComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerComplaintActivity_ViewBinding(final RetailerComplaintActivity target,
      View source) {
    this.target = target;

    View view;
    target.floatBack = Utils.findRequiredViewAsType(source, R.id.float_back, "field 'floatBack'", ImageView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etQwuey = Utils.findRequiredViewAsType(source, R.id.et_qwuey, "field 'etQwuey'", EditText.class);
    // The findRequiredView helpers throw when the id is absent or the view has the wrong type. The
    // description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'Click'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat unbind fails at the null check instead of clearing the
    // fields twice.
    this.target = null;

    target.floatBack = null;
    target.etAmount = null;
    target.etQwuey = null;
    target.btnSubmit = null;

    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}

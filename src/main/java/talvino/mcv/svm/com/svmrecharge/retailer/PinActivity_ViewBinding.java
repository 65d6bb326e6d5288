/*
 * Connects PinActivity's typeYourPinLayout and floatBack fields to their views and sends
 * float_back clicks to the activity's Click method. unbind clears both fields and the listener and
 * may run only once per binding.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.TypeYourPinLayout;

public class PinActivity_ViewBinding implements Unbinder {
  private PinActivity target;

  private View view2131230931;

  @UiThread
  public PinActivity_ViewBinding(PinActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinActivity_ViewBinding(final PinActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id or it is not a
    // TypeYourPinLayout.
    target.typeYourPinLayout = Utils.findRequiredViewAsType(source, R.id.type_your_pin_layout, "field 'typeYourPinLayout'", TypeYourPinLayout.class);
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'Click'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinActivity target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeYourPinLayout = null;
    target.floatBack = null;

    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

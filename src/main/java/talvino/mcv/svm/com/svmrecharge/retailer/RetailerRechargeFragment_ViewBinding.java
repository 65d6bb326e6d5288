/*
 * Binds a RetailerRechargeFragment's balance text, operator grid, back image and no-data text from
 * a given root view, and sends debounced clicks on the back image to submitClick. The back view is
 * kept in a field so that unbind can remove its listener. unbind nulls the fragment's four view
 * fields and may run only once, because a second call throws.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RetailerRechargeFragment_ViewBinding implements Unbinder {
  private RetailerRechargeFragment target;

  private View view2131230931;

  @UiThread
  public RetailerRechargeFragment_ViewBinding(final RetailerRechargeFragment target, View source) {
    this.target = target;

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.noDataFOund = Utils.findRequiredViewAsType(source, R.id.noDataFOund, "field 'noDataFOund'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerRechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.recylerView = null;
    target.floatBack = null;
    target.noDataFOund = null;

    // The listener captures the fragment, so it is detached before the stored view reference is
    // dropped.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

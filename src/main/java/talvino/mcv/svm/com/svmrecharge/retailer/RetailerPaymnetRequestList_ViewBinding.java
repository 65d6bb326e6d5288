/*
 * Connects RetailerPaymnetRequestList's annotated fields to the views in its layout and sends
 * clicks on the back image and the floating button to submitClick. unbind reverses both steps: it
 * clears the fields and removes the listeners, and it may run only once.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerPaymnetRequestList_ViewBinding implements Unbinder {
  private RetailerPaymnetRequestList target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131230931;

  private View view2131230918;

  @UiThread
  public RetailerPaymnetRequestList_ViewBinding(RetailerPaymnetRequestList target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerPaymnetRequestList_ViewBinding(final RetailerPaymnetRequestList target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout.
    // castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // DebouncingOnClickListener ignores a second click that follows too quickly, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'submitClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerPaymnetRequestList target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.layoutDashboard = null;
    target.noData = null;
    target.generalAppbar = null;
    target.fab = null;

    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}

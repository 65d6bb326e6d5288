/*
 * Binds the views of RetailerNewsActivity to its fields and releases them in unbind. The
 * constructor finds each required view by id under source and casts it to the field's type. Only
 * float_back gets a debouncing click listener, which forwards clicks to target.submitClick. That
 * view is kept here so unbind can detach its listener after nulling the activity's fields. unbind
 * throws if called a second time.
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

public class RetailerNewsActivity_ViewBinding implements Unbinder {
  private RetailerNewsActivity target;

  /**
   * Kept float_back view, held only so unbind can remove its listener.
   */
  private View view2131230931;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups throw.
   */
  @UiThread
  public RetailerNewsActivity_ViewBinding(RetailerNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerNewsActivity_ViewBinding(final RetailerNewsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so quick repeated taps on float_back reach submitClick once.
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
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  /**
   * The target is cleared first so a second call throws. Then the activity's fields are nulled,
   * and the listener is removed through the kept view, since target.floatBack is already null by
   * that point.
   */
  @Override
  @CallSuper
  public void unbind() {
    RetailerNewsActivity target = this.target;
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
  }
}

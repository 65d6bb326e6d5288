/*
 * Binds MDPaymnetRequestList's annotated fields and click handlers by resource ID, and releases
 * them again. The constructor looks up each required view under source, casts it to the field's
 * type, and stores it in the activity's package-visible fields. It also attaches click listeners
 * on float_back and fab that forward to submitClick. Those two views are kept in fields so that
 * unbind can detach their listeners.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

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

public class MDPaymnetRequestList_ViewBinding implements Unbinder {
  private MDPaymnetRequestList target;

  private View view2131230918;

  private View view2131230931;

  @UiThread
  public MDPaymnetRequestList_ViewBinding(MDPaymnetRequestList target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDPaymnetRequestList_ViewBinding(final MDPaymnetRequestList target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised if the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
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
    MDPaymnetRequestList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the check above.
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.layoutDashboard = null;
    target.noData = null;
    target.generalAppbar = null;
    target.fab = null;

    // Removing the listeners stops these views from keeping the activity reachable through their
    // callbacks.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}

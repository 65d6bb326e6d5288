/*
 * Connects HistoryTransaction's annotated fields and the fab click to its views, in the
 * ButterKnife binding style. The constructor looks up each id in the source view and assigns the
 * cast view to the target field. It also routes fab clicks through DebouncingOnClickListener to
 * sbubmitClick. unbind nulls every field, detaches the fab listener and can run only once.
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

public class HistoryTransaction_ViewBinding implements Unbinder {
  private HistoryTransaction target;

  /**
   * Keeps the fab view so unbind can remove its click listener.
   */
  private View view2131230918;

  @UiThread
  public HistoryTransaction_ViewBinding(HistoryTransaction target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTransaction_ViewBinding(final HistoryTransaction target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view id is missing or has the wrong type, so a layout
    // without these views fails at bind time.
    target.floatBack = Utils.findRequiredViewAsType(source, R.id.float_back, "field 'floatBack'", ImageView.class);
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'sbubmitClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131230918 = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one filter dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sbubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTransaction target = this.target;
    // A second unbind call throws because target was cleared by the first.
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

    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}

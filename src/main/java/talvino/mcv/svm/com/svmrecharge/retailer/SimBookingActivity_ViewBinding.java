/*
 * Binds the activity's fields to views found by id under a root view and forwards back-arrow
 * clicks to sbubmitClick through a debouncing listener. The one-argument constructor uses the
 * window's decor view as that root. unbind clears every bound field and the click listener and may
 * run only once, because a second call throws IllegalStateException.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import talvino.mcv.svm.com.svmrecharge.R;

public class SimBookingActivity_ViewBinding implements Unbinder {
  private SimBookingActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View view2131230931;

  @UiThread
  public SimBookingActivity_ViewBinding(SimBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimBookingActivity_ViewBinding(final SimBookingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout; the
    // same view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'sbubmitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debouncing wrapper drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sbubmitClick(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.filterAmount = Utils.findRequiredViewAsType(source, R.id.filter_amount, "field 'filterAmount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimBookingActivity target = this.target;
    // Clearing target first makes any later unbind call fail rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.searchEt = null;
    target.filterAmount = null;
    target.recyclerView = null;
    target.layoutDashboard = null;
    target.noData = null;
    target.generalAppbar = null;

    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

/*
 * Binds HistoryActivity's six view fields to views found by id and routes taps on the back and
 * refresh icons to submitData. Those two clickable views are also kept here, so unbind can clear
 * their listeners. unbind nulls all six fields and throws if it is called twice.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View floatBackView;

  private View refreshHistoryView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run.
    // HistoryActivity does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitData'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    floatBackView = view;
    // Debounced, so a rapid double tap calls submitData once. Each icon passes itself, which lets
    // submitData switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_history, "field 'refreshHistory' and method 'submitData'");
    target.refreshHistory = Utils.castView(view, R.id.refresh_history, "field 'refreshHistory'", ImageView.class);
    refreshHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // target was cleared by the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
    target.fab = null;
    target.floatBack = null;
    target.refreshHistory = null;

    // The listeners capture the activity, so they are detached here. Nulling only the fields would
    // leave the activity reachable from these views.
    floatBackView.setOnClickListener(null);
    floatBackView = null;
    refreshHistoryView.setOnClickListener(null);
    refreshHistoryView = null;
  }
}

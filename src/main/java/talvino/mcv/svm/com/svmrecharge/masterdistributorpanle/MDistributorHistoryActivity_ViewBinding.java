/*
 * Connects MDistributorHistoryActivity's annotated view fields and click handler to its inflated
 * layout, and undoes that on unbind. The one-argument constructor binds against the activity
 * window's decor view. The two-argument constructor looks up each required view by id and casts it
 * to the field's type. It also attaches debounced listeners that forward fab and float_back clicks
 * to sbubmitClick, keeping those two views so unbind can detach them.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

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

public class MDistributorHistoryActivity_ViewBinding implements Unbinder {
  private MDistributorHistoryActivity target;

  private View fabView;
  private View floatBackView;

  @UiThread
  public MDistributorHistoryActivity_ViewBinding(MDistributorHistoryActivity target) {
    // The decor view is the root of the whole window, so this must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDistributorHistoryActivity_ViewBinding(final MDistributorHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when a required view is missing
    // or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'sbubmitClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one filter dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sbubmitClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'sbubmitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    floatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sbubmitClick(clicked);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDistributorHistoryActivity target = this.target;
    // Unbinding is allowed once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
    target.fab = null;
    target.floatBack = null;
    target.operatorName = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // forwarding callbacks.
    fabView.setOnClickListener(null);
    fabView = null;
    floatBackView.setOnClickListener(null);
    floatBackView = null;
  }
}

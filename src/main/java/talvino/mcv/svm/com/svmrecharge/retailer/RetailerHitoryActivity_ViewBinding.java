/*
 * Binds the history screen's views into a RetailerHitoryActivity and wires its clicks,
 * implementing ButterKnife's Unbinder. The constructor looks up each required view by id under a
 * root view, assigns it to the activity's field, and attaches debounced click listeners to the
 * back image and the floating button, both calling sbubmitClick. unbind() reverses this once: it
 * nulls the activity's view fields and detaches both listeners, and a second call throws.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerHitoryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); null afterwards marks the bindings as
   * released.
   */
  private RetailerHitoryActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the float_back view after the
   * activity field is nulled.
   */
  private View view2131230931;

  private View view2131230918;

  @UiThread
  public RetailerHitoryActivity_ViewBinding(RetailerHitoryActivity target) {
    // Uses the window's decor view as the search root, so it only finds views once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailerHitoryActivity_ViewBinding(final RetailerHitoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the quoted description names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'sbubmitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // The debounced listener forwards to the activity; float_back and fab share sbubmitClick, so
    // that method must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sbubmitClick(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'sbubmitClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131230918 = view;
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
    RetailerHitoryActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call lands here.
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

    // The listener is detached through the saved view reference, because target.floatBack was
    // already set to null above.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}

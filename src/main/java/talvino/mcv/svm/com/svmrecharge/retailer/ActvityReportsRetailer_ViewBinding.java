/*
 * Finds the retailer report screen's toolbar, list, empty-state text, floating button and back
 * image in a view tree and stores them in the activity's fields. It also routes clicks on the
 * floating button and the back image to the activity's submitClick. The constructor must run after
 * the activity's layout is in place, because every lookup is required and throws when a view is
 * absent or has the wrong type. unbind undoes this exactly once, clearing the fields and the two
 * listeners.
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

public class ActvityReportsRetailer_ViewBinding implements Unbinder {
  private ActvityReportsRetailer target;

  /**
   * Holds the floating button view so unbind can remove the listener set on it; the next field
   * does the same for the back image.
   */
  private View view2131230918;

  private View view2131230931;

  @UiThread
  public ActvityReportsRetailer_ViewBinding(ActvityReportsRetailer target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActvityReportsRetailer_ViewBinding(final ActvityReportsRetailer target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    // Both clickable views call the same submitClick, which gets the clicked view as p0 and can
    // only tell the button from the back image through it.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'submitClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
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
    ActvityReportsRetailer target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
    target.fab = null;
    target.floatBack = null;

    // Removing the listener matters because each anonymous listener captures target; a view that
    // outlives the activity would otherwise keep it reachable.
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

/*
 * Connects the views of BowsePlanActivity's layout to its fields and sends clicks on the state
 * label to ClickCirlcle. The constructor looks up each view by id and fails when one is missing;
 * unbind reverses this and may run only once per binding.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.PagerSlidingTabStrip;

public class BowsePlanActivity_ViewBinding implements Unbinder {
  private BowsePlanActivity target;

  private View stateView;

  @UiThread
  public BowsePlanActivity_ViewBinding(BowsePlanActivity target) {
    // The window's decor view is the root searched, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BowsePlanActivity_ViewBinding(final BowsePlanActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.state, "field 'state' and method 'ClickCirlcle'");
    target.state = Utils.castView(view, R.id.state, "field 'state'", MyTextView.class);
    stateView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a double tap opens one circle dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClickCirlcle(clickedView);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BowsePlanActivity target = this.target;
    // Clearing target first makes a second call fail here instead of reaching the field resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.state = null;
    target.operatorName = null;
    target.toolbar = null;

    // Detaching the listener stops the view from holding the activity.
    stateView.setOnClickListener(null);
    stateView = null;
  }
}

/*
 * Connects FosListActivity's annotated fields to views in its layout and sends clicks on the
 * confirm and float_back views to submitSearch, which switches on the clicked view's id. The
 * one-argument constructor uses the window's decor view as the root to search. unbind nulls every
 * bound field and both click listeners, and a second call throws.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class FosListActivity_ViewBinding implements Unbinder {
  private FosListActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131230829;

  private View view2131230931;

  @UiThread
  public FosListActivity_ViewBinding(FosListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosListActivity_ViewBinding(final FosListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when a view is absent or of the wrong type, so the layout
    // must contain every id bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'submitSearch'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131230829 = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled, then passes the view to submitSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitSearch'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSearch(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FosListActivity target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
    target.inputMobile = null;
    target.confirm = null;
    target.floatBack = null;
    target.operatorName = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

/*
 * Connects SerahNewActivity's annotated fields to views in its layout and routes float_back clicks
 * to SbmitClick. The one-argument constructor looks the views up under the window's decor view.
 * unbind clears every field and the click listener, and a second call throws.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

public class SerahNewActivity_ViewBinding implements Unbinder {
  private SerahNewActivity target;

  /**
   * Holds the clicked view so unbind can detach its listener after the target's fields are nulled.
   */
  private View view2131230931;

  @UiThread
  public SerahNewActivity_ViewBinding(SerahNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerahNewActivity_ViewBinding(final SerahNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names in its message if the layout
    // lacks this view.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'SbmitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // SbmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SbmitClick(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.searchbox = Utils.findRequiredViewAsType(source, R.id.searchbox, "field 'searchbox'", EditText.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerahNewActivity target = this.target;
    // target is set to null right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
    target.searchbox = null;
    target.generalAppbar = null;

    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

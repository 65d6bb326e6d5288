/*
 * Wires the views of a FosRetailerActvity layout into that activity's fields and sends clicks on
 * two of them to its submitSearch method. unbind undoes all of it. The constructor must run on the
 * UI thread after the layout is set, and unbind may be called only once per binding.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;

import talvino.mcv.svm.com.svmrecharge.R;

public class FosRetailerActvity_ViewBinding implements Unbinder {
  private FosRetailerActvity target;

  /**
   * Holds the confirm view so unbind can remove the listener attached to it; unbind also nulls
   * this field.
   */
  private View view7f0900dc;

  private View view7f090103;

  @UiThread
  public FosRetailerActvity_ViewBinding(FosRetailerActvity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosRetailerActvity_ViewBinding(final FosRetailerActvity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text only goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'submitSearch'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view7f0900dc = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSearch(p0);
      }
    });
    // The back image is also routed to submitSearch, so that method is reached from both views and
    // gets the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitSearch'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view7f090103 = view;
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
    FosRetailerActvity target = this.target;
    // Throws on a second call, since the retained views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
    target.inputMobile = null;
    target.confirm = null;
    target.floatBack = null;
    target.operatorName = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}

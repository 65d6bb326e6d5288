/*
 * Binds the views of MDistributorListActivity to its fields by resource id, routes clicks on
 * confirm and float_back to submitSearch, and releases all of it in unbind. Lookups start from the
 * given source view, or the window's decor view, and throw an exception naming the field when an
 * id is missing or has the wrong type. The two clickable views are also kept here, so unbind can
 * remove their listeners after clearing the fields.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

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

public class MDistributorListActivity_ViewBinding implements Unbinder {
  private MDistributorListActivity target;

  private View view2131230829;

  private View view2131230931;

  @UiThread
  public MDistributorListActivity_ViewBinding(MDistributorListActivity target) {
    // The decor view is the root, so the ids must exist anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDistributorListActivity_ViewBinding(final MDistributorListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    // Both confirm and float_back call submitSearch, which tells them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'submitSearch'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131230829 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // starts one search.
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
    MDistributorListActivity target = this.target;
    // Clearing target first makes unbind single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noData = null;
    target.inputMobile = null;
    target.confirm = null;
    target.floatBack = null;
    target.operatorName = null;

    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

/*
 * Connects FosPanelMainActivity to its layout: each annotated field is looked up by id under a
 * root view and cast to its declared type, and the add and confirm views get click listeners that
 * call submit. unbind reverses this, clearing every field and listener, and throws if it is called
 * twice.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class FosPanelMainActivity_ViewBinding implements Unbinder {
  private FosPanelMainActivity target;

  private View viewConfirm;

  private View viewAddDistributors;

  @UiThread
  public FosPanelMainActivity_ViewBinding(FosPanelMainActivity target) {
    // Uses the window's decor view as the root, so the activity must call setContentView before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosPanelMainActivity_ViewBinding(final FosPanelMainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this id or the view has another
    // type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.add_distributors, "field 'addDistributors' and method 'submit'");
    target.addDistributors = Utils.castView(view, R.id.add_distributors, "field 'addDistributors'", TextView.class);
    viewAddDistributors = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the add screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'submit'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    // Confirm goes through the same submit method, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FosPanelMainActivity target = this.target;
    // The target is cleared on the first call, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.money = null;
    target.addDistributors = null;
    target.inputMobile = null;
    target.confirm = null;
    target.recycler = null;
    target.generalAppbar = null;
    target.navView = null;
    target.drawerLayout = null;
    target.noData = null;
    target.layoutDashboard = null;
    target.toolbarCommon = null;

    // Detaching the listeners drops their references to the activity held through target.
    viewAddDistributors.setOnClickListener(null);
    viewAddDistributors = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

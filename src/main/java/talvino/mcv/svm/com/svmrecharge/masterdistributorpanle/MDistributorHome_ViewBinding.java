/*
 * Binds the views of an MDistributorHome screen to its fields, wires two click handlers, and
 * undoes all of it on unbind. The constructor looks up each view by resource id under a source
 * view, or under the window's decor view when none is given. It casts each view to the field's
 * type and stores it on the target. Views that get a click handler are also kept in this object's
 * two view fields, so unbind can detach their listeners after clearing the target's fields.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.pixelcan.inkpageindicator.InkPageIndicator;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class MDistributorHome_ViewBinding implements Unbinder {
  private MDistributorHome target;

  /**
   * Holds the add_distributors view so unbind can remove the click listener set on it.
   */
  private View view2131230755;

  /**
   * Holds the search_et view so unbind can remove the click listener set on it.
   */
  private View view2131231152;

  @UiThread
  public MDistributorHome_ViewBinding(MDistributorHome target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDistributorHome_ViewBinding(final MDistributorHome target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the quoted field if the id is missing
    // or the view has another type, so layout changes must keep these ids and types.
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    // Looked up untyped first because the same view is both stored in a field and given a click
    // handler; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.add_distributors, "field 'addDistributors' and method 'submit'");
    target.addDistributors = Utils.castView(view, R.id.add_distributors, "field 'addDistributors'", TextView.class);
    view2131230755 = view;
    // The debouncing listener ignores a click that comes right after another, so rapid taps reach
    // submit once; submit receives the clicked view as p0, which is the only thing telling it this
    // came from add_distributors rather than search_et.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'submit'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.sliderMain = Utils.findRequiredViewAsType(source, R.id.slider_main, "field 'sliderMain'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.marqueeText = Utils.findRequiredViewAsType(source, R.id.marquee_text, "field 'marqueeText'", MyTextView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'cardView2'", CardView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    target.blnctext = Utils.findRequiredViewAsType(source, R.id.blnctext, "field 'blnctext'", TextView.class);
    target.myblnce = Utils.findRequiredViewAsType(source, R.id.myblnce, "field 'myblnce'", TextView.class);
    target.listSlidermenu = Utils.findRequiredViewAsType(source, R.id.list_slidermenu, "field 'listSlidermenu'", ExpandableListView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDistributorHome target = this.target;
    // Clearing target before nulling the fields makes unbind single-use: a second call hits this
    // check and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBalance = null;
    target.toolbarCommon = null;
    target.addDistributors = null;
    target.searchEt = null;
    target.sliderMain = null;
    target.indicator = null;
    target.cardView = null;
    target.marqueeText = null;
    target.cardView2 = null;
    target.recycler = null;
    target.layoutContainer = null;
    target.activityMain = null;
    target.dummy = null;
    target.userName = null;
    target.userEmail = null;
    target.blnctext = null;
    target.myblnce = null;
    target.listSlidermenu = null;
    target.navView = null;
    target.drawerLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // handlers that call into the target.
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
  }
}

/*
 * Ties Home's annotated fields to views in the inflated layout and routes clicks on five views to
 * Home.submitClick. It is created when ButterKnife.bind runs in onCreate. unbind reverses both
 * steps, and can run only once.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps every view that received a listener, so unbind can remove each listener later.
 */
public class Home_ViewBinding implements Unbinder {
  private Home target;

  private View homeClickable;
  private View profileClickable;
  private View offerClickable;
  private View settingClickable;
  private View refreshClickable;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public Home_ViewBinding(Home target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_ViewBinding(final Home target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error. Each click goes through a debouncing listener, which drops rapid
    // repeat clicks before submitClick runs.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'submitClick'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", LinearLayout.class);
    homeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "field 'profile' and method 'submitClick'");
    target.profile = Utils.castView(view, R.id.profile, "field 'profile'", LinearLayout.class);
    profileClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.offer, "field 'offer' and method 'submitClick'");
    target.offer = Utils.castView(view, R.id.offer, "field 'offer'", LinearLayout.class);
    offerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll, "field 'settingLl' and method 'submitClick'");
    target.settingLl = Utils.castView(view, R.id.setting_ll, "field 'settingLl'", LinearLayout.class);
    settingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
    // These four views are bound without click listeners, so unbind only clears their fields.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'submitClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    refreshClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick(clicked);
      }
    });
  }

  /**
   * Nulls target first, so a second call fails the null check instead of clearing fields again.
   * Then it clears every bound field and removes every click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.profile = null;
    target.offer = null;
    target.settingLl = null;
    target.bottom = null;
    target.activityMain = null;
    target.toolbarCommon = null;
    target.navView = null;
    target.refresh = null;

    homeClickable.setOnClickListener(null);
    homeClickable = null;
    profileClickable.setOnClickListener(null);
    profileClickable = null;
    offerClickable.setOnClickListener(null);
    offerClickable = null;
    settingClickable.setOnClickListener(null);
    settingClickable = null;
    refreshClickable.setOnClickListener(null);
    refreshClickable = null;
  }
}

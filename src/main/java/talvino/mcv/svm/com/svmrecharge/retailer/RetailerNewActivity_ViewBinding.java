/*
 * Binds the views of a RetailerNewActivity layout to the activity's fields, and later releases
 * them. The two-argument constructor looks up each required view by id under the source view,
 * casts it to the declared widget type and stores it on the target. Eighteen of these views also
 * get a debouncing click listener that forwards each click to target.submitClick, and this class
 * keeps each of those views in its own private field. unbind is meant to run once after
 * construction: it nulls the target's view fields, detaches the listeners through the kept views,
 * and throws if called again.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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

/**
 * Holds the target activity until unbind. It also keeps one reference per clickable view, so
 * unbind can still reach those views to remove their listeners after the activity's own fields
 * have been set to null.
 */
public class RetailerNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private RetailerNewActivity target;

  /**
   * Kept view for refresh, used only so unbind can clear its listener. Each of the other View
   * fields below follows the same pattern, one per view that forwards clicks to submitClick.
   */
  private View view2131231121;

  private View view2131230955;

  private View view2131231091;

  private View view2131230875;

  private View view2131231109;

  private View view2131230882;

  private View view2131231039;

  private View view2131231019;

  private View view2131231083;

  private View view2131230872;

  private View view2131231166;

  private View view2131231199;

  private View view2131230828;

  private View view2131231303;

  private View view2131231230;

  private View view2131231041;

  private View view2131231023;

  private View view2131231172;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The content must already be in place, since a required view that cannot be
   * found makes the lookup throw.
   */
  @UiThread
  public RetailerNewActivity_ViewBinding(RetailerNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted text passed to each lookup names the field, and the method where there is one. It
   * only appears in the exception thrown when the id is absent or the view has a different type.
   */
  @UiThread
  public RetailerNewActivity_ViewBinding(final RetailerNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found as a plain View so that the same
    // object can be cast into the activity's field, kept in a private field here, and given a
    // listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. It is used for views that
    // need no listener, so no private reference is kept for them.
    target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'submitClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    view2131231121 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, then calls doClick. Every listener in this class passes the clicked view straight to
    // submitClick, so that method must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // profileNotification through layoutContainer are bound for display only. They get no
    // listener, so unbind has nothing to detach from them.
    target.profileNotification = Utils.findRequiredViewAsType(source, R.id.profile_notification, "field 'profileNotification'", ImageView.class);
    target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.marqueeText = Utils.findRequiredViewAsType(source, R.id.marquee_text, "field 'marqueeText'", MyTextView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'cardView2'", CardView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    // Same steps as for refresh: find the view, cast it into the field, keep it here, then attach
    // a listener that forwards clicks to submitClick. The entries that follow repeat this for each
    // clickable tile.
    view = Utils.findRequiredView(source, R.id.home_click, "field 'homeClick' and method 'submitClick'");
    target.homeClick = Utils.castView(view, R.id.home_click, "field 'homeClick'", ImageView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // The recharge, bill, transfer, booking, offer and complaint entries below are all cast to
    // LinearLayout. If the layout declares one of these ids as another widget type, castView
    // throws and binding stops at that point.
    view = Utils.findRequiredView(source, R.id.prepaid_recharge, "field 'prepaidRecharge' and method 'submitClick'");
    target.prepaidRecharge = Utils.castView(view, R.id.prepaid_recharge, "field 'prepaidRecharge'", LinearLayout.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dth_recharge, "field 'dthRecharge' and method 'submitClick'");
    target.dthRecharge = Utils.castView(view, R.id.dth_recharge, "field 'dthRecharge'", LinearLayout.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_postpaid, "field 'rechargePostpaid' and method 'submitClick'");
    target.rechargePostpaid = Utils.castView(view, R.id.recharge_postpaid, "field 'rechargePostpaid'", LinearLayout.class);
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricity_bill, "field 'electricityBill' and method 'submitClick'");
    target.electricityBill = Utils.castView(view, R.id.electricity_bill, "field 'electricityBill'", LinearLayout.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_tranfser, "field 'moneyTranfser' and method 'submitClick'");
    target.moneyTranfser = Utils.castView(view, R.id.money_tranfser, "field 'moneyTranfser'", LinearLayout.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_paymnet, "field 'loanPaymnet' and method 'submitClick'");
    target.loanPaymnet = Utils.castView(view, R.id.loan_paymnet, "field 'loanPaymnet'", LinearLayout.class);
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paytm_cash, "field 'paytmCash' and method 'submitClick'");
    target.paytmCash = Utils.castView(view, R.id.paytm_cash, "field 'paytmCash'", LinearLayout.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dth_booking, "field 'dthBooking' and method 'submitClick'");
    target.dthBooking = Utils.castView(view, R.id.dth_booking, "field 'dthBooking'", LinearLayout.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_mall, "field 'shoppingMall' and method 'submitClick'");
    target.shoppingMall = Utils.castView(view, R.id.shopping_mall, "field 'shoppingMall'", LinearLayout.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.svm_offer, "field 'svmOffer' and method 'submitClick'");
    target.svmOffer = Utils.castView(view, R.id.svm_offer, "field 'svmOffer'", LinearLayout.class);
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'submitClick'");
    target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", LinearLayout.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // indicator, activityMain and sliderMain sit between the clickable tiles but are bound without
    // a listener.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.sliderMain = Utils.findRequiredViewAsType(source, R.id.slider_main, "field 'sliderMain'", AutoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.water_bill, "field 'waterBill' and method 'submitClick'");
    target.waterBill = Utils.castView(view, R.id.water_bill, "field 'waterBill'", LinearLayout.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // trainTicket, movieTicket, logout and simBookImage are cast to ImageView, unlike the
    // LinearLayout tiles above. All four still route their clicks through the same submitClick.
    view = Utils.findRequiredView(source, R.id.trainTicket, "field 'trainTicket' and method 'submitClick'");
    target.trainTicket = Utils.castView(view, R.id.trainTicket, "field 'trainTicket'", ImageView.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.movie_ticket, "field 'movieTicket' and method 'submitClick'");
    target.movieTicket = Utils.castView(view, R.id.movie_ticket, "field 'movieTicket'", ImageView.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'submitClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sim_book_image, "field 'simBookImage' and method 'submitClick'");
    target.simBookImage = Utils.castView(view, R.id.sim_book_image, "field 'simBookImage'", ImageView.class);
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
  }

  /**
   * The order of steps matters. The target reference is cleared first so a repeated call fails at
   * once. Then every view field on the activity is nulled. Last, the listeners are detached
   * through the views kept in this class.
   */
  @Override
  @CallSuper
  public void unbind() {
    RetailerNewActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 29 bound fields on the activity, including the clickable ones, so the activity no
    // longer refers to these views after unbind.
    target.myBalance = null;
    target.refresh = null;
    target.profileNotification = null;
    target.toolbarCommon = null;
    target.cardView = null;
    target.marqueeText = null;
    target.cardView2 = null;
    target.cardView1 = null;
    target.layoutContainer = null;
    target.homeClick = null;
    target.prepaidRecharge = null;
    target.dthRecharge = null;
    target.rechargePostpaid = null;
    target.electricityBill = null;
    target.moneyTranfser = null;
    target.loanPaymnet = null;
    target.paytmCash = null;
    target.dthBooking = null;
    target.shoppingMall = null;
    target.svmOffer = null;
    target.complaint = null;
    target.indicator = null;
    target.activityMain = null;
    target.sliderMain = null;
    target.waterBill = null;
    target.trainTicket = null;
    target.movieTicket = null;
    target.logout = null;
    target.simBookImage = null;

    // Listeners are removed through the views kept here because the matching activity fields were
    // just set to null. Each anonymous listener captures target, so clearing it also drops the
    // view's link back to the activity.
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
  }
}

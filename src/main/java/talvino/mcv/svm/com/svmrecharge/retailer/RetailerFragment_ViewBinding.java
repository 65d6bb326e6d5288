/*
 * Wires a RetailerFragment to the views of an already inflated layout and later releases them,
 * through ButterKnife's Unbinder contract. The constructor looks up each required view under the
 * source view, assigns it to a field on the fragment, and attaches a debounced click listener to
 * sixteen of them, all forwarding to the fragment's submitData. The views that carry listeners are
 * also kept in this object's own fields, because unbind must reach them again to detach the
 * listeners. The constructor must run first: unbind then clears the fragment's fields and the
 * listeners, and it may be called only once.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class RetailerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, and unbind uses the
     * null value to detect a second call.
     */
    private RetailerFragment target;

    /**
     * Each view2131… field holds one view that received a click listener in the constructor.
     * Unbind needs that view to remove the listener, and only some of these views are also stored
     * on the fragment.
     */
    private View view2131231107;

    private View view2131231136;

    private View view2131230874;

    private View view2131231090;

    private View view2131230883;

    private View view2131231040;

    private View view2131230873;

    private View view2131230828;

    private View view2131231018;

    private View view2131231166;

    private View view2131231200;

    private View view2131231237;

    private View view2131230930;

    private View view2131231082;

    private View view2131231035;

    private View view2131231105;

    /**
     * Must run on the UI thread with a source view whose hierarchy contains every id looked up
     * below. Lookups and listener attachments run in a fixed order, so a missing or wrongly typed
     * view fails at that point and leaves the fragment partly bound.
     */
    @UiThread
    public RetailerFragment_ViewBinding(final RetailerFragment target, View source) {
        this.target = target;

        // A scratch variable reused for each view that needs both a fragment field and a listener,
        // so the same found view can be cast, stored and wired in turn.
        View view;
        // findRequiredViewAsType finds the view by id and casts it in one step. It throws if the
        // id is absent, and the quoted description names the field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.myBalance = Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'myBalance'", TextView.class);
        target.nameBalance = Utils.findRequiredViewAsType(source, R.id.name_balance, "field 'nameBalance'", LinearLayout.class);
        target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", TextView.class);
        // For clickable views the lookup and the cast are separate steps, because the untyped view
        // is needed for the listener while the fragment field wants the LinearLayout type. The
        // description names both the field and the method so a failure points at either use.
        view = Utils.findRequiredView(source, R.id.ro_transaction, "field 'roTransaction' and method 'submitData'");
        target.roTransaction = Utils.castView(view, R.id.ro_transaction, "field 'roTransaction'", LinearLayout.class);
        // Saved here rather than read back from target.roTransaction. Unbind nulls the fragment's
        // fields before it removes the listeners, so it needs its own reference to the view.
        view2131231136 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. Every listener in this constructor calls the same submitData, passing the
        // clicked view, since one method serves all sixteen sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.rechargeTxt = Utils.findRequiredViewAsType(source, R.id.recharge_txt, "field 'rechargeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_ll, "field 'rechargeLl' and method 'submitData'");
        target.rechargeLl = Utils.castView(view, R.id.recharge_ll, "field 'rechargeLl'", LinearLayout.class);
        view2131231107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dth_ll, "field 'dthLl' and method 'submitData'");
        target.dthLl = Utils.castView(view, R.id.dth_ll, "field 'dthLl'", LinearLayout.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        target.travelTxt = Utils.findRequiredViewAsType(source, R.id.travel_txt, "field 'travelTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.postpaid_ll, "field 'postpaidLl' and method 'submitData'");
        target.postpaidLl = Utils.castView(view, R.id.postpaid_ll, "field 'postpaidLl'", LinearLayout.class);
        view2131231090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        target.giftTxt = Utils.findRequiredViewAsType(source, R.id.gift_txt, "field 'giftTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.electricty_ll, "field 'electrictyLl' and method 'submitData'");
        target.electrictyLl = Utils.castView(view, R.id.electricty_ll, "field 'electrictyLl'", LinearLayout.class);
        view2131230883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        target.walletTxt = Utils.findRequiredViewAsType(source, R.id.wallet_txt, "field 'walletTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.money_transfer, "field 'moneyTransfer' and method 'submitData'");
        target.moneyTransfer = Utils.castView(view, R.id.money_transfer, "field 'moneyTransfer'", LinearLayout.class);
        view2131231040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dth_booking_ll, "field 'dthBookingLl' and method 'submitData'");
        target.dthBookingLl = Utils.castView(view, R.id.dth_booking_ll, "field 'dthBookingLl'", LinearLayout.class);
        view2131230873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'submitData'");
        target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", LinearLayout.class);
        view2131230828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.loan_ll, "field 'loanLl' and method 'submitData'");
        target.loanLl = Utils.castView(view, R.id.loan_ll, "field 'loanLl'", LinearLayout.class);
        view2131231018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_mall, "field 'shoppingMall' and method 'submitData'");
        target.shoppingMall = Utils.castView(view, R.id.shopping_mall, "field 'shoppingMall'", LinearLayout.class);
        view2131231166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        // A plain typed lookup with no listener. The refresh behaviour of this layout, if any, is
        // set up by the fragment and not here.
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.paytmCash, "field 'paytmCash' and method 'submitData'");
        target.paytmCash = Utils.castView(view, R.id.paytmCash, "field 'paytmCash'", LinearLayout.class);
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_booking, "field 'mobileBooking' and method 'submitData'");
        target.mobileBooking = Utils.castView(view, R.id.mobile_booking, "field 'mobileBooking'", LinearLayout.class);
        view2131231035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.svm_offer_ll, "field 'svmOfferLl' and method 'submitData'");
        target.svmOfferLl = Utils.castView(view, R.id.svm_offer_ll, "field 'svmOfferLl'", LinearLayout.class);
        view2131231200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.travel_ll, "field 'travelLl' and method 'submitData'");
        target.travelLl = Utils.castView(view, R.id.travel_ll, "field 'travelLl'", LinearLayout.class);
        view2131231237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flight_ll, "field 'flightLl' and method 'submitData'");
        target.flightLl = Utils.castView(view, R.id.flight_ll, "field 'flightLl'", LinearLayout.class);
        view2131230930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
        // railway_ll gets a click listener but no fragment field, so its description mentions only
        // the method. The view is kept solely in view2131231105 so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.railway_ll, "method 'submitData'");
        view2131231105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitData(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local before being cleared, so the code below can still reach
        // the fragment after this binding has dropped it.
        RetailerFragment target = this.target;
        // A null target here means unbind already ran. Throwing reports the double call instead of
        // dereferencing the view fields, which are also null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so a repeat call hits the check above even if
        // the steps below were to fail partway.
        this.target = null;

        // All twenty-five fields the constructor assigned are set to null, so the fragment no
        // longer holds the views after its view hierarchy is gone. Any fragment code that reads
        // them after unbind will see null.
        target.name = null;
        target.myBalance = null;
        target.nameBalance = null;
        target.mobileNo = null;
        target.roTransaction = null;
        target.rel = null;
        target.rechargeTxt = null;
        target.rechargeLl = null;
        target.dthLl = null;
        target.travelTxt = null;
        target.postpaidLl = null;
        target.giftTxt = null;
        target.electrictyLl = null;
        target.walletTxt = null;
        target.moneyTransfer = null;
        target.dthBookingLl = null;
        target.complaint = null;
        target.loanLl = null;
        target.shoppingMall = null;
        target.swipeContainer = null;
        target.paytmCash = null;
        target.mobileBooking = null;
        target.svmOfferLl = null;
        target.travelLl = null;
        target.flightLl = null;

        // Each listener is removed and its view reference dropped, sixteen pairs in all. These
        // calls do no null check and rely on the constructor having completed and set every view
        // field. The anonymous listeners hold the fragment, so detaching them also keeps the views
        // from holding it.
        view2131231136.setOnClickListener(null);
        view2131231136 = null;
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231090.setOnClickListener(null);
        view2131231090 = null;
        view2131230883.setOnClickListener(null);
        view2131230883 = null;
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131230873.setOnClickListener(null);
        view2131230873 = null;
        view2131230828.setOnClickListener(null);
        view2131230828 = null;
        view2131231018.setOnClickListener(null);
        view2131231018 = null;
        view2131231166.setOnClickListener(null);
        view2131231166 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231035.setOnClickListener(null);
        view2131231035 = null;
        view2131231200.setOnClickListener(null);
        view2131231200 = null;
        view2131231237.setOnClickListener(null);
        view2131231237 = null;
        view2131230930.setOnClickListener(null);
        view2131230930 = null;
        // railway_ll is released the same way as the others, even though the fragment never had a
        // field for it.
        view2131231105.setOnClickListener(null);
        view2131231105 = null;
    }
}

/*
 * Connects BottomMenuFragment to the views of its inflated layout and later releases them. The
 * constructor finds each required view in source, casts it into the fragment's field, and for
 * clickable views installs a debouncing listener that forwards to submitClick. Each clicked view
 * is also kept in a private field here. unbind undoes all of this once: it nulls the fragment's
 * fields, detaches each stored listener and drops the references; a second call throws.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class BottomMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null value is also the "already cleared" marker that unbind
   * checks.
   */
  private BottomMenuFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners even after the
   * fragment's own fields have been nulled.
   */
  private View view2131230953;

  private View view2131231227;

  private View view2131230952;

  private View view2131231127;

  private View view2131231175;

  private View view2131231292;

  private View view2131231092;

  private View view2131231132;

  private View view2131231118;

  private View view2131230830;

  private View view2131230728;

  private View view2131231290;

  private View view2131231023;

  private View view2131231051;

  private View view2131231131;

  private View view2131231081;

  private View view2131231172;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is missing from source, using the
   * description string to name the field and method, and castView throws if the view has a
   * different type.
   */
  @UiThread
  public BottomMenuFragment_ViewBinding(final BottomMenuFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup. The listener code receives the clicked view as
    // p0, so it never reads this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'submitClick'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", ImageView.class);
    view2131230953 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one is handled.
    // The anonymous class captures target, so the view holds a reference to the fragment until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the branch in submitClick that opens HistoryActivity.
    view = Utils.findRequiredView(source, R.id.top_transaction, "field 'topTransaction' and method 'submitClick'");
    target.topTransaction = Utils.castView(view, R.id.top_transaction, "field 'topTransaction'", ImageView.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the history branch in submitClick, which passes paging extras.
    view = Utils.findRequiredView(source, R.id.histroy, "field 'histroy' and method 'submitClick'");
    target.histroy = Utils.castView(view, R.id.histroy, "field 'histroy'", ImageView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the reports branch.
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'submitClick'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", ImageView.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the payment-request screen branch.
    view = Utils.findRequiredView(source, R.id.sms, "field 'sms' and method 'submitClick'");
    target.sms = Utils.castView(view, R.id.sms, "field 'sms'", ImageView.class);
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the retailer profile branch.
    view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'submitClick'");
    target.user = Utils.castView(view, R.id.user, "field 'user'", ImageView.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the web/SMS recharge branch.
    view = Utils.findRequiredView(source, R.id.prepaidrecharge, "field 'prepaidrecharge' and method 'submitClick'");
    target.prepaidrecharge = Utils.castView(view, R.id.prepaidrecharge, "field 'prepaidrecharge'", ImageView.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the password reset branch.
    view = Utils.findRequiredView(source, R.id.resetpassword, "field 'resetpassword' and method 'submitClick'");
    target.resetpassword = Utils.castView(view, R.id.resetpassword, "field 'resetpassword'", ImageView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the refer-and-earn branch.
    view = Utils.findRequiredView(source, R.id.refer, "field 'refer' and method 'submitClick'");
    target.refer = Utils.castView(view, R.id.refer, "field 'refer'", ImageView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the contact branch.
    view = Utils.findRequiredView(source, R.id.contactus, "field 'contactus' and method 'submitClick'");
    target.contactus = Utils.castView(view, R.id.contactus, "field 'contactus'", ImageView.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // The field name aboutUs differs from the id about_us, and the description string names the
    // field.
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'submitClick'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", ImageView.class);
    view2131230728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Tapping this one leaves the sheet open, because its branch in submitClick returns before
    // dismiss().
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'submitClick'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", ImageView.class);
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the logout branch, which may clear preferences and finish the host activity.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'submitClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Bound for its type only. It gets no listener, so unbind has no listener of its own to detach
    // for it.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // Leads to the news screen branch.
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'submitClick'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", ImageView.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Leads to the PIN reset branch.
    view = Utils.findRequiredView(source, R.id.resetPin, "field 'resetPin' and method 'submitClick'");
    target.resetPin = Utils.castView(view, R.id.resetPin, "field 'resetPin'", ImageView.class);
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Cast to LinearLayout, unlike the icon entries, so the whole row takes the tap.
    view = Utils.findRequiredView(source, R.id.paymntList, "field 'paymntList' and method 'submitClick'");
    target.paymntList = Utils.castView(view, R.id.paymntList, "field 'paymntList'", LinearLayout.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Plain text fields with no listeners; getUserData writes into them right after binding.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MyTextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", MyTextView.class);
    // The last clickable binding. submitClick opens the booking screen for it.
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

  @Override
  @CallSuper
  public void unbind() {
    BottomMenuFragment target = this.target;
    // Calling unbind a second time fails fast here instead of dereferencing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any re-entry hits the guard above.
    this.target = null;

    // Dropping these references means code that reads the fragment's fields after this point sees
    // null.
    target.home = null;
    target.topTransaction = null;
    target.histroy = null;
    target.report = null;
    target.sms = null;
    target.user = null;
    target.prepaidrecharge = null;
    target.resetpassword = null;
    target.refer = null;
    target.contactus = null;
    target.aboutUs = null;
    target.update = null;
    target.logout = null;
    target.bottomSheet = null;
    target.news = null;
    target.resetPin = null;
    target.paymntList = null;
    target.name = null;
    target.email = null;
    target.simBookImage = null;

    // Removing each listener breaks the link from the view to the fragment captured in the
    // anonymous class.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230728.setOnClickListener(null);
    view2131230728 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    // This stored view is nulled last, after its listener has been removed.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
  }
}

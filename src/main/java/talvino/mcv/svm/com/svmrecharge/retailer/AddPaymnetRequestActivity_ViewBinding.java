/*
 * Connects the payment request activity to its layout by finding each required view in a source
 * tree and storing it in the matching activity field. Fourteen of those views also get a
 * debouncing click listener, and every one of them forwards to the activity's single submitClick
 * with the clicked view. The other views, including two forms' containers and a set of label and
 * count text views, are only stored. unbind reverses the work once: it nulls every field and
 * detaches each listener through the view references kept in this class.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class AddPaymnetRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind nulls it first and uses the null as the sign that bindings
   * are already cleared.
   */
  private AddPaymnetRequestActivity target;

  /**
   * This and each later view field keep one of the fourteen views given a click listener, so
   * unbind can detach it without another lookup.
   */
  private View view2131230907;

  private View view2131230803;

  private View view2131230931;

  private View view2131230908;

  private View view2131230895;

  private View view2131230896;

  private View view2131230897;

  private View view2131230898;

  private View view2131230899;

  private View view2131230900;

  private View view2131230901;

  private View view2131230902;

  private View view2131230903;

  private View view2131230804;

  @UiThread
  public AddPaymnetRequestActivity_ViewBinding(AddPaymnetRequestActivity target) {
    // Uses the decor view as the search root, so this form only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPaymnetRequestActivity_ViewBinding(final AddPaymnetRequestActivity target, View source) {
    this.target = target;

    View view;
    // The mobile field is both stored and clickable: a tap reaches submitClick with this EditText
    // as p0.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'submitClick'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // phoneBook, amount, referenceNo, name and btnDiscard are stored only; this binding wires no
    // click handling for them, so any reaction to them must be set up by the activity itself.
    target.phoneBook = Utils.findRequiredViewAsType(source, R.id.phone_book, "field 'phoneBook'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.referenceNo = Utils.findRequiredViewAsType(source, R.id.reference_no, "field 'referenceNo'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.btnDiscard = Utils.findRequiredViewAsType(source, R.id.btn_discard, "field 'btnDiscard'", AppCompatButton.class);
    // A tap on btnRecharge goes to the same submitClick as the mobile field, so submitClick must
    // distinguish them by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'submitClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", AppCompatButton.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // banklistShow, operatorName and toolbar are plain field bindings; any list adapter or toolbar
    // setup is left to the activity.
    target.banklistShow = Utils.findRequiredViewAsType(source, R.id.banklistShow, "field 'banklistShow'", ListView.class);
    // The back image shares submitClick with the form controls, so the activity has to recognise
    // it among the fourteen possible sources.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A second group of fields, each named with a trailing 1, follows the first group's pattern:
    // etMobile1 is stored and clickable, while phoneBook1, amount1, referenceNo1 and name1 are
    // only stored.
    view = Utils.findRequiredView(source, R.id.et_mobile1, "field 'etMobile1' and method 'submitClick'");
    target.etMobile1 = Utils.castView(view, R.id.et_mobile1, "field 'etMobile1'", EditText.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    target.phoneBook1 = Utils.findRequiredViewAsType(source, R.id.phone_book1, "field 'phoneBook1'", ImageView.class);
    target.amount1 = Utils.findRequiredViewAsType(source, R.id.amount1, "field 'amount1'", EditText.class);
    target.referenceNo1 = Utils.findRequiredViewAsType(source, R.id.reference_no1, "field 'referenceNo1'", EditText.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", EditText.class);
    // etCount1 through etCount9 are each stored and clickable, and each gets its own listener
    // instance; adding a tenth means a new view field here plus matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.et_count1, "field 'etCount1' and method 'submitClick'");
    target.etCount1 = Utils.castView(view, R.id.et_count1, "field 'etCount1'", EditText.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count2, "field 'etCount2' and method 'submitClick'");
    target.etCount2 = Utils.castView(view, R.id.et_count2, "field 'etCount2'", EditText.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count3, "field 'etCount3' and method 'submitClick'");
    target.etCount3 = Utils.castView(view, R.id.et_count3, "field 'etCount3'", EditText.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count4, "field 'etCount4' and method 'submitClick'");
    target.etCount4 = Utils.castView(view, R.id.et_count4, "field 'etCount4'", EditText.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count5, "field 'etCount5' and method 'submitClick'");
    target.etCount5 = Utils.castView(view, R.id.et_count5, "field 'etCount5'", EditText.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count6, "field 'etCount6' and method 'submitClick'");
    target.etCount6 = Utils.castView(view, R.id.et_count6, "field 'etCount6'", EditText.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count7, "field 'etCount7' and method 'submitClick'");
    target.etCount7 = Utils.castView(view, R.id.et_count7, "field 'etCount7'", EditText.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count8, "field 'etCount8' and method 'submitClick'");
    target.etCount8 = Utils.castView(view, R.id.et_count8, "field 'etCount8'", EditText.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_count9, "field 'etCount9' and method 'submitClick'");
    target.etCount9 = Utils.castView(view, R.id.et_count9, "field 'etCount9'", EditText.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // btnRecharge1 is the clickable button of the second group; like btnRecharge, it reaches
    // submitClick with itself as p0.
    view = Utils.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'submitClick'");
    target.btnRecharge1 = Utils.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'", AppCompatButton.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
    // Both form containers are bound as plain fields; nothing here shows or hides either one, so
    // switching between them is up to the activity.
    target.llPsotDeposit = Utils.findRequiredViewAsType(source, R.id.ll_psotDeposit, "field 'llPsotDeposit'", LinearLayout.class);
    target.llBankDeposit = Utils.findRequiredViewAsType(source, R.id.ll_bank_deposit, "field 'llBankDeposit'", LinearLayout.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
    // Nine pairs follow in order, each named value view bound just before its count view:
    // twoThousend with amountCount, fiveHundred with amountCount1, and so on down to two with
    // amountCount8. totalAmountCount comes last. Every lookup requires a MyTextView, so changing
    // one of these views to another type in the layout makes the cast throw at bind time.
    target.twoThousend = Utils.findRequiredViewAsType(source, R.id.two_thousend, "field 'twoThousend'", MyTextView.class);
    target.amountCount = Utils.findRequiredViewAsType(source, R.id.amount_count, "field 'amountCount'", MyTextView.class);
    target.fiveHundred = Utils.findRequiredViewAsType(source, R.id.five_hundred, "field 'fiveHundred'", MyTextView.class);
    target.amountCount1 = Utils.findRequiredViewAsType(source, R.id.amount_count1, "field 'amountCount1'", MyTextView.class);
    target.twoHundred = Utils.findRequiredViewAsType(source, R.id.two_hundred, "field 'twoHundred'", MyTextView.class);
    target.amountCount2 = Utils.findRequiredViewAsType(source, R.id.amount_count2, "field 'amountCount2'", MyTextView.class);
    target.oneHundred = Utils.findRequiredViewAsType(source, R.id.one_hundred, "field 'oneHundred'", MyTextView.class);
    target.amountCount3 = Utils.findRequiredViewAsType(source, R.id.amount_count3, "field 'amountCount3'", MyTextView.class);
    target.fifty = Utils.findRequiredViewAsType(source, R.id.fifty, "field 'fifty'", MyTextView.class);
    target.amountCount4 = Utils.findRequiredViewAsType(source, R.id.amount_count4, "field 'amountCount4'", MyTextView.class);
    target.twenty = Utils.findRequiredViewAsType(source, R.id.twenty, "field 'twenty'", MyTextView.class);
    target.amountCount5 = Utils.findRequiredViewAsType(source, R.id.amount_count5, "field 'amountCount5'", MyTextView.class);
    target.ten = Utils.findRequiredViewAsType(source, R.id.ten, "field 'ten'", MyTextView.class);
    target.amountCount6 = Utils.findRequiredViewAsType(source, R.id.amount_count6, "field 'amountCount6'", MyTextView.class);
    target.five = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", MyTextView.class);
    target.amountCount7 = Utils.findRequiredViewAsType(source, R.id.amount_count7, "field 'amountCount7'", MyTextView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", MyTextView.class);
    target.amountCount8 = Utils.findRequiredViewAsType(source, R.id.amount_count8, "field 'amountCount8'", MyTextView.class);
    target.totalAmountCount = Utils.findRequiredViewAsType(source, R.id.totalAmountCount, "field 'totalAmountCount'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local first, so the fields can still be cleared after this.target is
    // nulled.
    AddPaymnetRequestActivity target = this.target;
    // Guards against a second call; without it the field assignments below would fail on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, so the activity holds no views after unbind; a
    // field added to the constructor needs a matching line here.
    target.etMobile = null;
    target.phoneBook = null;
    target.amount = null;
    target.referenceNo = null;
    target.name = null;
    target.btnDiscard = null;
    target.btnRecharge = null;
    target.banklistShow = null;
    target.floatBack = null;
    target.operatorName = null;
    target.toolbar = null;
    target.etMobile1 = null;
    target.phoneBook1 = null;
    target.amount1 = null;
    target.referenceNo1 = null;
    target.name1 = null;
    target.etCount1 = null;
    target.etCount2 = null;
    target.etCount3 = null;
    target.etCount4 = null;
    target.etCount5 = null;
    target.etCount6 = null;
    target.etCount7 = null;
    target.etCount8 = null;
    target.etCount9 = null;
    target.btnRecharge1 = null;
    target.llPsotDeposit = null;
    target.llBankDeposit = null;
    target.generalAppbar = null;
    target.twoThousend = null;
    target.amountCount = null;
    target.fiveHundred = null;
    target.amountCount1 = null;
    target.twoHundred = null;
    target.amountCount2 = null;
    target.oneHundred = null;
    target.amountCount3 = null;
    target.fifty = null;
    target.amountCount4 = null;
    target.twenty = null;
    target.amountCount5 = null;
    target.ten = null;
    target.amountCount6 = null;
    target.five = null;
    target.amountCount7 = null;
    target.two = null;
    target.amountCount8 = null;
    target.totalAmountCount = null;

    // Every stored clickable view is non-null here only because the constructor set all fourteen;
    // each listener is removed before its reference is dropped, so no view keeps the captured
    // activity reachable.
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    // The last view to be cleared is btnRecharge1, which was also the last listener set in the
    // constructor, so all fourteen listeners are detached.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}

/*
 * Connects DTHCustomerCareActivity's view fields to views in its window and sends taps on fifteen
 * of them to the activity's single setClick handler. The constructor finds each view by id, casts
 * it and stores it on the activity. Clickable views are also kept in this object's own fields so
 * that unbind can later detach their listeners. unbind may run only once; after it, the activity's
 * seventeen view fields and these references are all null.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class DTHCustomerCareActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private DTHCustomerCareActivity target;

  /**
   * Each View field here holds a clickable view. unbind can then remove the listener set on it
   * after the matching activity field has already been nulled.
   */
  private View floatBackView;

  private View dealerView;

  private View customerView;

  private View dealer1View;

  private View customer1View;

  private View dealer2View;

  private View customer2View;

  private View dealer3View;

  private View customer3View;

  private View dealer4View;

  private View customer4View;

  private View dealer5View;

  private View customer5View;

  private View whatsAppView;

  private View customerCareView;

  @UiThread
  public DTHCustomerCareActivity_ViewBinding(DTHCustomerCareActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window. The activity's content must already be set, or findRequiredView throws for
    // the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTHCustomerCareActivity_ViewBinding(final DTHCustomerCareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string only names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
    // A clickable view is fetched once as a plain View and then cast for the field. The same
    // object therefore carries both the activity field and the click listener.
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'setClick'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    floatBackView = view;
    // DebouncingOnClickListener drops a further tap that arrives before the first has been
    // dispatched, so a quick double tap calls setClick once. Each view passes itself, which lets
    // setClick tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for every dealer and customer view.
    // Adding a view needs its id, a new View field here and the matching null lines in unbind.
    view = Utils.findRequiredView(source, R.id.dealer, "field 'dealer' and method 'setClick'");
    target.dealer = Utils.castView(view, R.id.dealer, "field 'dealer'", MyTextView.class);
    dealerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer, "field 'customer' and method 'setClick'");
    target.customer = Utils.castView(view, R.id.customer, "field 'customer'", MyTextView.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer1, "field 'dealer1' and method 'setClick'");
    target.dealer1 = Utils.castView(view, R.id.dealer1, "field 'dealer1'", MyTextView.class);
    dealer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer1, "field 'customer1' and method 'setClick'");
    target.customer1 = Utils.castView(view, R.id.customer1, "field 'customer1'", MyTextView.class);
    customer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer2, "field 'dealer2' and method 'setClick'");
    target.dealer2 = Utils.castView(view, R.id.dealer2, "field 'dealer2'", MyTextView.class);
    dealer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer2, "field 'customer2' and method 'setClick'");
    target.customer2 = Utils.castView(view, R.id.customer2, "field 'customer2'", MyTextView.class);
    customer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer3, "field 'dealer3' and method 'setClick'");
    target.dealer3 = Utils.castView(view, R.id.dealer3, "field 'dealer3'", MyTextView.class);
    dealer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer3, "field 'customer3' and method 'setClick'");
    target.customer3 = Utils.castView(view, R.id.customer3, "field 'customer3'", MyTextView.class);
    customer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer4, "field 'dealer4' and method 'setClick'");
    target.dealer4 = Utils.castView(view, R.id.dealer4, "field 'dealer4'", MyTextView.class);
    dealer4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer4, "field 'customer4' and method 'setClick'");
    target.customer4 = Utils.castView(view, R.id.customer4, "field 'customer4'", MyTextView.class);
    customer4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer5, "field 'dealer5' and method 'setClick'");
    target.dealer5 = Utils.castView(view, R.id.dealer5, "field 'dealer5'", MyTextView.class);
    dealer5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer5, "field 'customer5' and method 'setClick'");
    target.customer5 = Utils.castView(view, R.id.customer5, "field 'customer5'", MyTextView.class);
    customer5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // whatsApp and customerCare use the same setClick handler as the dealer and customer views, so
    // setClick must also handle their ids.
    view = Utils.findRequiredView(source, R.id.whatsApp, "field 'whatsApp' and method 'setClick'");
    target.whatsApp = Utils.castView(view, R.id.whatsApp, "field 'whatsApp'", MyTextView.class);
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerCare, "field 'customerCare' and method 'setClick'");
    target.customerCare = Utils.castView(view, R.id.customerCare, "field 'customerCare'", MyTextView.class);
    customerCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DTHCustomerCareActivity target = this.target;
    // The first call clears target, so any later call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity, so it keeps no references to these views after
    // unbinding.
    target.toolbar = null;
    target.generalAppbar = null;
    target.floatBack = null;
    target.dealer = null;
    target.customer = null;
    target.dealer1 = null;
    target.customer1 = null;
    target.dealer2 = null;
    target.customer2 = null;
    target.dealer3 = null;
    target.customer3 = null;
    target.dealer4 = null;
    target.customer4 = null;
    target.dealer5 = null;
    target.customer5 = null;
    target.whatsApp = null;
    target.customerCare = null;

    // Each listener captured the activity as target, so it is removed before the reference is
    // dropped. A late tap then cannot reach setClick on the released activity.
    floatBackView.setOnClickListener(null);
    floatBackView = null;
    dealerView.setOnClickListener(null);
    dealerView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    dealer1View.setOnClickListener(null);
    dealer1View = null;
    customer1View.setOnClickListener(null);
    customer1View = null;
    dealer2View.setOnClickListener(null);
    dealer2View = null;
    customer2View.setOnClickListener(null);
    customer2View = null;
    dealer3View.setOnClickListener(null);
    dealer3View = null;
    customer3View.setOnClickListener(null);
    customer3View = null;
    dealer4View.setOnClickListener(null);
    dealer4View = null;
    customer4View.setOnClickListener(null);
    customer4View = null;
    dealer5View.setOnClickListener(null);
    dealer5View = null;
    customer5View.setOnClickListener(null);
    customer5View = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    customerCareView.setOnClickListener(null);
    customerCareView = null;
  }
}

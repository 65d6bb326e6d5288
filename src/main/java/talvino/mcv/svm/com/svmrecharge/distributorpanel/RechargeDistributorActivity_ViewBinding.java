/*
 * Connects RechargeDistributorActivity to its layout with ButterKnife. The constructor looks up
 * each view by id and stores it in the activity field of the same name. It gives the login,
 * img_contact and float_back views click handlers that all forward to the activity's submit
 * method, which then branches on the view id. The binding keeps its own references to those three
 * clickable views so that unbind can later detach their listeners and clear every activity field.
 * Build it only after the activity's layout is set, and call unbind at most once.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

/**
 * Holds the activity only between construction and unbind; a null target is what marks this
 * binding as already released.
 */
public class RechargeDistributorActivity_ViewBinding implements Unbinder {
  private RechargeDistributorActivity target;

  private View loginClickView;

  private View imgContactClickView;

  private View floatBackClickView;

  /**
   * Searches from the window's decor view, so any view in the activity's content is reachable by
   * its id.
   */
  @UiThread
  public RechargeDistributorActivity_ViewBinding(RechargeDistributorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has a different type, and the
   * quoted text names the field in that error, so a layout change fails here at bind time rather
   * than later.
   */
  @UiThread
  public RechargeDistributorActivity_ViewBinding(final RechargeDistributorActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputAmmount = Utils.findRequiredViewAsType(source, R.id.input_ammount, "field 'inputAmmount'", EditText.class);
    target.inputOperator = Utils.findRequiredViewAsType(source, R.id.input_operator, "field 'inputOperator'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks, so one quick double tap reaches submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact, "field 'imgContact' and method 'submit'");
    target.imgContact = Utils.castView(view, R.id.img_contact, "field 'imgContact'", ImageView.class);
    imgContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    floatBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.generalAppbar = Utils.findRequiredViewAsType(source, R.id.general_appbar, "field 'generalAppbar'", AppBarLayout.class);
  }

  /**
   * The first call nulls target, so a second call finds it null and throws IllegalStateException
   * instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeDistributorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputUsername = null;
    target.inputAmmount = null;
    target.inputOperator = null;
    target.login = null;
    target.imgContact = null;
    target.floatBack = null;
    target.operatorName = null;
    target.layoutDashboard = null;
    target.noData = null;
    target.generalAppbar = null;

    // Each anonymous listener captures target, so the listeners are removed to let the views stop
    // holding the activity.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    imgContactClickView.setOnClickListener(null);
    imgContactClickView = null;
    floatBackClickView.setOnClickListener(null);
    floatBackClickView = null;
  }
}

/*
 * Connects DistributorProfileActivity to its layout. The constructor looks up each view by id,
 * casts it and stores it in the activity's matching field, and routes clicks on the edit, submit
 * and back views to the activity's submit method. Each listener is a ButterKnife
 * DebouncingOnClickListener, so a quick burst of taps becomes a single call. The clickable views
 * are kept in fields so that unbind can detach their listeners; unbind nulls every view field and
 * may run only once.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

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

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class DistributorProfileActivity_ViewBinding implements Unbinder {
  private DistributorProfileActivity target;

  private View view2131231254;

  private View view2131231020;

  private View view2131230931;

  @UiThread
  public DistributorProfileActivity_ViewBinding(DistributorProfileActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributorProfileActivity_ViewBinding(final DistributorProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is missing or the
    // view has another type, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'submit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", MyTextView.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'submit'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
    target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorProfileActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvEdit = null;
    target.inputUsername = null;
    target.inputEmail = null;
    target.inputAddress = null;
    target.login = null;
    target.floatBack = null;
    target.operatorName = null;

    // Detaching the listeners drops their references to target, so the views no longer hold on to
    // the activity.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}

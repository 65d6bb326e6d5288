/*
 * Connects ROfferActivity's four annotated fields to views found under a root view and clears them
 * again on unbind.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class ROfferActivity_ViewBinding implements Unbinder {
  private ROfferActivity target;

  @UiThread
  public ROfferActivity_ViewBinding(ROfferActivity target) {
    // With only the activity given, its window's decor view is the root, so any view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ROfferActivity_ViewBinding(ROfferActivity target, View source) {
    this.target = target;

    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", MyTextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobileNo, "field 'mobileNo'", MyTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ROfferActivity target = this.target;
    // unbind works once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorName = null;
    target.mobileNo = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}

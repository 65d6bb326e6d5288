/*
 * ButterKnife binding for BowsePlanData: the constructor looks up recyclerView and text in the
 * inflated view and stores them in the fragment, and unbind nulls both. The target reference is
 * cleared on the first unbind, so a second call throws IllegalStateException.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class BowsePlanData_ViewBinding implements Unbinder {
    private BowsePlanData target;

    @UiThread
    public BowsePlanData_ViewBinding(BowsePlanData target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field name in its message if the id is missing or
        // the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", MyTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BowsePlanData target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.text = null;
    }
}

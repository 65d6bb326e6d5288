/*
 * Connects RetailerOperatorActivity's annotated fields to the views in its layout and forwards
 * float_back taps to submitClick. unbind reverses both steps and may run only once per binding.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RetailerOperatorActivity_ViewBinding implements Unbinder {
    private RetailerOperatorActivity target;

    private View view2131230931;

    @UiThread
    public RetailerOperatorActivity_ViewBinding(RetailerOperatorActivity target) {
        // With no explicit root, the search starts from the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetailerOperatorActivity_ViewBinding(final RetailerOperatorActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no float_back view. The same view is kept in view2131230931 so
        // that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submitClick'");
        target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
        view2131230931 = view;
        // The debouncing listener collapses rapid repeat taps, so submitClick does not fire
        // several times for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick(p0);
            }
        });
        // Fails with an exception if the view is missing or is not a RecyclerView, rather than
        // leaving the field null.
        target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
        target.noDataFOund = Utils.findRequiredViewAsType(source, R.id.noDataFOund, "field 'noDataFOund'", MyTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetailerOperatorActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.floatBack = null;
        target.recylerView = null;
        target.noDataFOund = null;

        // Detaching the listener drops its reference to the activity through target.
        view2131230931.setOnClickListener(null);
        view2131230931 = null;
    }
}

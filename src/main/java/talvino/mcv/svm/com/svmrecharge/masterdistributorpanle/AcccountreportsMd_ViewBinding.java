/*
 * Connects AcccountreportsMd's annotated fields to views found under a root view, and sends taps
 * on the fab and float_back views to the activity's filter() and submit(). unbind undoes all of
 * this and can run only once per binding.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class AcccountreportsMd_ViewBinding implements Unbinder {
    private AcccountreportsMd target;

    /**
     * Keeps the fab view (R.id.fab) so that unbind can remove its click listener.
     */
    private View view2131230918;
    /**
     * Keeps the float_back view so that unbind can remove its click listener.
     */
    private View view2131230931;

    @UiThread
    public AcccountreportsMd_ViewBinding(AcccountreportsMd target) {
        // Uses the activity's decor view as the root, so the views are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcccountreportsMd_ViewBinding(final AcccountreportsMd target, View source) {
        this.target = target;

        View view;
        // The "Required" lookups report the field name in their error when a view with that id is
        // absent from the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
        // The fab needs both a field and a click handler, so it is looked up once, then cast and
        // stored.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'filter'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view2131230918 = view;
        // The debouncing listener passes a tap to target.filter() but ignores taps repeated in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter();
            }
        });
        view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
        target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcccountreportsMd target = this.target;
        // target is set to null before the views are cleared, so a second unbind call fails here
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.noData = null;
        target.fab = null;
        target.floatBack = null;
        target.operatorName = null;

        // Removing the listeners stops them from calling into an activity whose views have already
        // been cleared.
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
        view2131230931.setOnClickListener(null);
        view2131230931 = null;
    }
}

/*
 * ButterKnife binding for ComplaintStatusActivty: it assigns toolbar, noData, floatBack and
 * operatorName from the view tree and routes float_back clicks to submit. unbind clears the fields
 * and removes the click listener. Since target is nulled the first time, a second unbind throws
 * IllegalStateException.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvino.mcv.svm.com.svmrecharge.R;

public class ComplaintStatusActivty_ViewBinding implements Unbinder {
    private ComplaintStatusActivty target;

    private View floatBackView;

    @UiThread
    public ComplaintStatusActivty_ViewBinding(ComplaintStatusActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintStatusActivty_ViewBinding(final ComplaintStatusActivty target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
        View view;
        // float_back is fetched as a plain View first so the same view can be cast into the field,
        // given the click listener and kept in floatBackView for unbind.
        view = Utils.findRequiredView(source, R.id.float_back, "field 'floatBack' and method 'submit'");
        target.floatBack = Utils.castView(view, R.id.float_back, "field 'floatBack'", ImageView.class);
        floatBackView = view;
        // ButterKnife's debouncing listener ignores further clicks until the re-enable step it
        // posts to the main thread after each click has run, so a quick double tap calls submit
        // once.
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
        ComplaintStatusActivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.noData = null;
        target.floatBack = null;
        target.operatorName = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        floatBackView.setOnClickListener(null);
        floatBackView = null;
    }
}

/*
 * Drives two behaviours from RecyclerView scroll events: loading the next page when the list nears
 * its end, and hiding or showing controls after enough scrolling in one direction. Subclasses
 * supply the callbacks and the paging state that onScrolled reads on every event.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class HidingViewsScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 15;

    /**
     * Sums dy only in the direction that would change visibility, and is reset to zero after each
     * hide or show.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    private LinearLayoutManager layoutManager;
    private Context mContext;

    public HidingViewsScrollListener(LinearLayoutManager layoutManager, Context context) {
        this.layoutManager = layoutManager;
        this.mContext = context;

    }

    private String event_name = "viewed_dose";

    @SuppressLint("NewApi")
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() ;

        if (!isLoading() && !isLastPage()) {
            // Fires when the last visible item reaches the end, e.g. first 15 plus 5 visible
            // against 20 total; firstVisibleItem of -1, which means no position, is excluded. This
            // repeats on every scroll event while it holds, so isLoading must return true once
            // loadMoreItems starts.
            if ((visibleItemCount + firstVisibleItem)  >= totalItemCount
                    && firstVisibleItem >= 0
                    && totalItemCount >= getTotalPageCount()) {
                loadMoreItems();

            }
        }

        // The check runs before this event's dy is added, so with steps of dy 10 the total reaches
        // 20 on the second event and onHide fires on the third.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        if (controlsVisible && dy > 0 || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

}

/*
 * Each scroll event re-checks whether the last loaded item is on screen; the subclass supplies the
 * loading and last-page state and does the actual loading.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls loadMoreItems once the last item is visible, unless a page is loading or the last page
 * has been reached.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: 10 rows visible from position 40 of 50 gives 50 >= 50, so loading starts;
            // firstVisibleItem is -1 when nothing is laid out, which the second test excludes.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount
                    && firstVisibleItem >= 0) {
                // Called on every matching scroll event, so isLoading must turn true before the
                // next one or the same page is requested again.
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}

/*
 * Single no-argument callback, onLoadMore, that implementers run when signalled.
 */
package talvino.mcv.svm.com.svmrecharge.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}

/*
 * Load-more adapter for recharge history built on EasyRecyclerView's RecyclerArrayAdapter, which
 * holds the DataForrechargeHistory items; every view type gets a RetailerHistoryViewHolder.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import talvino.mcv.svm.com.svmrecharge.model.DataForrechargeHistory;

public class RecyclerRetailerHistoryLoadMore extends RecyclerArrayAdapter<DataForrechargeHistory> {

    public RecyclerRetailerHistoryLoadMore(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RetailerHistoryViewHolder(parent);
    }
}

// Small stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview), written from this app's
// callers: a list adapter with a load-more footer row and row clicks.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> mObjects = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int moreRes;
    private int noMoreRes;
    private OnLoadMoreListener moreListener;
    private OnItemClickListener itemClickListener;
    /** paused: no more calls until the next addAll; loading: a call is out and its page has not come yet. */
    private boolean paused;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /** The number of data rows, without the load-more footer. */
    public int getCount() {
        return mObjects.size();
    }

    public void addAll(Collection<? extends T> collection) {
        mObjects.addAll(collection);
        paused = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    /** Footer inflated from layoutRes; binding it (scrolling it into view) calls listener.onLoadMore(). */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreRes = layoutRes;
        moreListener = listener;
    }

    /** Footer shown instead once loading is paused. */
    public void setNoMore(int layoutRes) {
        noMoreRes = layoutRes;
    }

    public void pauseMore() {
        paused = true;
        loading = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private int footerRes() {
        if (moreListener == null || mObjects.isEmpty()) {
            return 0;
        }
        return paused ? noMoreRes : moreRes;
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mObjects.size() ? footerRes() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0 && (viewType == moreRes || viewType == noMoreRes)) {
            return new BaseViewHolder<Object>(parent, viewType);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            holder.setData(mObjects.get(position));
        } else if (!paused && !loading) {
            loading = true;
            // Posted: the listener may change the adapter, which is not allowed during layout.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    moreListener.onLoadMore();
                }
            });
        }
    }
}

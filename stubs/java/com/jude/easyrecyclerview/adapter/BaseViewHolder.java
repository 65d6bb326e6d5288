// Small stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview), written from this app's callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected <T extends View> T c(int id) {
        return $(id);
    }

    protected Context t() {
        return itemView.getContext();
    }

    /** Position of this row's item in the adapter's data. */
    protected int u() {
        return getAdapterPosition();
    }

    public void setData(M data) {
    }
}

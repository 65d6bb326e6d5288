/*
 * Lists news items from newsList, one row per item, showing only each item's title. The
 * constructor keeps the list and ignores the Context it is given. Rows are inflated from
 * item_layout_news and bound by position.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.DataForNews;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdapterForNews extends RecyclerView.Adapter<RecyclerViewAdapterForNews.MyViewHolder> {


    private List<DataForNews.TextNewsBean> newsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyTextView tv_Date;
        public ProgressBar progressBar;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // The title is written into the view with id tv_distribuor_name, which this holder
            // stores as tv_Date.
            tv_Date = view.findViewById(R.id.tv_distribuor_name);
            cardView = view.findViewById(R.id.card_view);

        }

    }


    public RecyclerViewAdapterForNews(Context mContext, List<DataForNews.TextNewsBean> newsList) {

        // The list is kept by reference, so changes made by the caller show after the adapter is
        // notified.
        this.newsList = newsList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_news, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Throws if position is outside newsList, so the list must not shrink without notifying
        // the adapter.
        DataForNews.TextNewsBean news = newsList.get(position);

        holder.tv_Date.setText(news.getTitle());


    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // The row count equals newsList.size(), so an empty list shows no rows.
        return newsList.size();
    }
}

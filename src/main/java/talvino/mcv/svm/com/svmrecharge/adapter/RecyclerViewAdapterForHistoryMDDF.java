/*
 * Renders recharge history rows whose details are stored as a JSON string in each
 * DataForrechargeHistory item. On every bind, the item string is parsed with Gson into an
 * ItemData. Its amount, target mobile, operator and operator transaction id are shown next to the
 * date and reference taken from the history record. The numeric status chooses the status text and
 * color, and the spinner shows only while a recharge is pending.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.DataForrechargeHistory;
import talvino.mcv.svm.com.svmrecharge.model.ItemData;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdapterForHistoryMDDF extends RecyclerView.Adapter<RecyclerViewAdapterForHistoryMDDF.MyViewHolder> {

    private Context mContext;
    private List<DataForrechargeHistory> historyList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyTextView tv_Date, tv_transactioId, tv_operator_txId, tv_operator_recharge, tv_amount, tv_status, tv_mobile, tv_closing_balance;
        public ProgressBar progressBar;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            tv_Date = view.findViewById(R.id.tv_Date);
            progressBar = view.findViewById(R.id.progress_bar);
            tv_transactioId = view.findViewById(R.id.tv_transactioId);
            tv_operator_txId = view.findViewById(R.id.tv_operator_txId);
            tv_operator_recharge = view.findViewById(R.id.tv_operator_recharge);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_status = view.findViewById(R.id.tv_status);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            cardView = view.findViewById(R.id.card_view);

        }
    }


    public RecyclerViewAdapterForHistoryMDDF(Context mContext, List<DataForrechargeHistory> historyList) {
        this.mContext = mContext;
        this.historyList = historyList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_history_mddf, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        DataForrechargeHistory history = historyList.get(position);
        // The JSON is parsed again each time the row is bound. No parsed result is kept.
        String itemData = history.getItem();
        // Malformed JSON makes JsonParser throw, which ends the bind for this row.
        JsonElement jsonElement = new JsonParser().parse(itemData);
        ItemData itemData1 = new Gson().fromJson(jsonElement, ItemData.class);


        String id = getColoredSpanned("Id : ", "#9E9E9E");
        String date = getColoredSpanned("Date : ", "#9E9E9E");
        String mobile = getColoredSpanned("Mobile : ", "#9E9E9E");
        String recharge = getColoredSpanned("Recharge of : ", "#9E9E9E");
        String opId = getColoredSpanned("Op Id : ", "#9E9E9E");

        // String.valueOf turns a null reference into the text "null" instead of throwing.
        String reference = String.valueOf(history.getReference());


        holder.tv_Date.setText(Html.fromHtml(date + " " + history.getRechargeDate()));
        holder.tv_transactioId.setText(Html.fromHtml(id + " " + reference));
        // The amount is shown as raw text with no label, unlike the other fields.
        holder.tv_amount.setText(itemData1.getAmount());
        holder.tv_mobile.setText(Html.fromHtml(mobile + " " + itemData1.getUserTo()));
        holder.tv_operator_txId.setText(Html.fromHtml(opId + " " + itemData1.getOperatorTxnId()));
        holder.tv_operator_recharge.setText(Html.fromHtml(recharge + " " + itemData1.getOperator()));


        // Hides the spinner first, so a recycled holder that showed a pending row does not keep
        // spinning. Only status 1 turns it back on.
        holder.progressBar.setVisibility(View.GONE);
        if (itemData1.getStatus() == 2) {

            String status = "Success";
            // a negative amount marks a refund
            Float amt = Float.parseFloat(itemData1.getAmount());
            if (amt < 0) {
                status = "Refund Success";

            }


            String statusSucess = getColoredSpanned(status, "#c6298b0b");
            holder.tv_status.setText(Html.fromHtml(statusSucess));
            holder.tv_status.setTextColor(Color.GREEN);
        } else if (itemData1.getStatus() == 3) {

            holder.tv_status.setText("Failed");
            holder.tv_status.setTextColor(Color.RED);
        } else if (itemData1.getStatus() == 1) {
            holder.tv_status.setText("Pending");
            holder.tv_status.setTextColor(Color.RED);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps text in a font tag, so getColoredSpanned("Id : ", "#9E9E9E") gives <font
     * color=#9E9E9E>Id : </font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }
}

/*
 * Backs a RecyclerView of recharge history entries with an optional loading row at the end, used
 * for paged loading. Callers append pages with add or addAll, call addLoadingFooter while the next
 * page is fetched, and call removeLoadingFooter once it arrives. The footer is an empty
 * DataForrechargeHistory kept as the last element of historyList, and getItemViewType reports
 * LOADING for that position only while isLoadingAdded is set. onCreateViewHolder inflates either
 * the history card or the loading row by that type. onBindViewHolder parses each entry's item JSON
 * into ItemData with Gson to fill labelled text fields and a colored status line.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.DataForrechargeHistory;
import talvino.mcv.svm.com.svmrecharge.model.ItemData;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private List<DataForrechargeHistory> historyList;
    private Context context;
    private final static String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";

    private static int startpage;
    /**
     * True between addLoadingFooter and removeLoadingFooter or clear; while true, the last list
     * element is the placeholder footer, not real data.
     */
    private boolean isLoadingAdded = false;

    public PaginationAdapter(Context context) {
        this.context = context;
        historyList = new ArrayList<>();
    }




    /**
     * Wraps text in an HTML font tag so Html.fromHtml can color only the label, e.g. ("Id : ",
     * "#9E9E9E") gives "<font color=#9E9E9E>Id : </font>", and the value appended after it keeps
     * the default color.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;

        View v1 = inflater.inflate(R.layout.layout_history_retailer, parent, false);
        viewHolder = new HistoryVH(v1);
        return viewHolder;
    }

    /**
     * Any viewType other than ITEM or LOADING returns null, but getItemViewType only produces
     * those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the switch, so at the footer position this is the empty placeholder; the
        // LOADING branch reads none of its fields.
        DataForrechargeHistory dataForRechargeHistory = historyList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                HistoryVH historyVH = (HistoryVH) holder;



                String jsonData=dataForRechargeHistory.getItem();

                // An entry without item JSON keeps its row but hides the card inside it.
                if(jsonData==null){
                    historyVH.cardView.setVisibility(View.GONE);
                }else {
                    // Set back to VISIBLE explicitly because a recycled holder may have been
                    // hidden by an earlier entry with null item JSON.
                    historyVH.cardView.setVisibility(View.VISIBLE);
                    JsonParser jp = new JsonParser(); //from gson
                    JsonElement je = jp.parse(jsonData);
                    Gson g = new Gson();
                    // ItemData supplies the recipient number, operator, operator transaction id,
                    // amount and numeric status; the other shown fields come from the history
                    // entry itself.
                    ItemData itemData = g.fromJson(je, ItemData.class);
                    String itemType = dataForRechargeHistory.getItemType();
                    String id = getColoredSpanned("Id : ", "#9E9E9E");
                    String date = getColoredSpanned("Date : ", "#9E9E9E");
                    String mobile = getColoredSpanned("Mobile : ", "#9E9E9E");
                    String operator_recharge = getColoredSpanned("Recharge of : ", "#9E9E9E");
                    String operator_txId = getColoredSpanned("Op Id : ", "#9E9E9E");
                    String transactioId = String.valueOf(dataForRechargeHistory.getReference());
                    String opening = getColoredSpanned("Opening Balance : ", "#9E9E9E");
                    String closing = getColoredSpanned("Closing Balance : ", "#9E9E9E");

                    double opBalnc = dataForRechargeHistory.getOpBal();
                    double getDebit = dataForRechargeHistory.getDebit();
                    double getCredit = dataForRechargeHistory.getCredit();
                    // Closing balance is derived, not read: opening plus credit minus debit, e.g.
                    // opening 500.0, credit 0.0, debit 100.0 gives 400.0.
                    double clBalnc = opBalnc + getCredit - getDebit;

                    historyVH.tv_Date.setText(Html.fromHtml(date + " " + dataForRechargeHistory.getRechargeDate()));
                    historyVH.tv_transactioId.setText(Html.fromHtml(id + " " + transactioId));
                    historyVH.tv_mobile.setText(Html.fromHtml(mobile + " " + itemData.getUserTo()));
                    historyVH.tv_operator_txId.setText(Html.fromHtml(operator_txId + " " + itemData.getOperatorTxnId()));
                    historyVH.tv_operator_recharge.setText(Html.fromHtml(operator_recharge + " " + itemData.getOperator()));

                    // The opening balance is concatenated as a double, so 500 shows as "500.0".
                    historyVH.tv_opening.setText(Html.fromHtml(opening + " " + dataForRechargeHistory.getOpBal()));
                    historyVH.tv_closing.setText(Html.fromHtml(closing + " " + clBalnc));
                    // Amount is set without a label or HTML.
                    historyVH.tv_amount.setText(itemData.getAmount());

                    // Hidden first so only the pending branch below shows it; a recycled holder
                    // may still have it visible from an earlier pending row.
                    historyVH.progressBar.setVisibility(View.GONE);
                    // Status 2 means success, 3 failure and 1 pending; failed and pending are both
                    // shown in red, and only pending shows the spinner.
                    if (itemData.getStatus() == 2) {
                        // A debit of zero or more is a normal success; a negative debit is
                        // labelled as a refund.
                        if (dataForRechargeHistory.getDebit() > 0 || dataForRechargeHistory.getDebit() == 0) {
                            historyVH.tv_status.setText("Success");
                            historyVH.tv_status.setTextColor(Color.GREEN);

                        } else if (dataForRechargeHistory.getDebit() < 0) {
                            historyVH.tv_status.setText("Refund Success");
                            historyVH.tv_status.setTextColor(Color.GREEN);
                        }
                    } else if (itemData.getStatus() == 3) {

                        historyVH.tv_status.setText("Failed");
                        historyVH.tv_status.setTextColor(Color.RED);
                    } else if (itemData.getStatus() == 1) {

                        historyVH.tv_status.setText("Pending");
                        historyVH.tv_status.setTextColor(Color.RED);
                        historyVH.progressBar.setVisibility(View.VISIBLE);
                    }

                }



                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than failing if setHistoryList was given null.
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 real entries plus the footer make 11 elements, so only position 10 is
        // LOADING while isLoadingAdded is true; after removeLoadingFooter every position is ITEM.
        return (position == historyList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(DataForrechargeHistory mc) {
        historyList.add(mc);
        // Each insertion is notified on its own, so addAll over n results fires n single-item
        // insert notifications at the end of the list.
        notifyItemInserted(historyList.size() - 1);
    }

    public void addAll(List<DataForrechargeHistory> moveResults) {
        // Items go after whatever is last, so the footer should be removed first; otherwise the
        // last real entry is treated as the loading row.
        for (DataForrechargeHistory result : moveResults) {
            add(result);
        }
    }

    public void remove(DataForrechargeHistory city) {
        // indexOf matches by equals and returns the first hit, so with duplicates only the first
        // copy goes; an element not in the list is ignored.
        int position = historyList.indexOf(city);
        if (position > -1) {
            historyList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first so the footer placeholder, if present, is removed like any
        // other element; each pass removes index 0 and sends its own removal notification.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder carries no data; it only gives getItemViewType a last position to map to
        // LOADING.
        add(new DataForrechargeHistory());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is last: on an empty list get(-1) throws IndexOutOfBoundsException,
        // and whatever non-null element is last gets removed.
        int position = historyList.size() - 1;
        DataForrechargeHistory result = getItem(position);

        if (result != null) {
            historyList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public DataForrechargeHistory getItem(int position) {
        return historyList.get(position);
    }

    /**
     * Main list's content ViewHolder
     */
    protected class HistoryVH extends RecyclerView.ViewHolder {
        public MyTextView tv_Date,tv_transactioId,tv_operator_recharge,tv_mobile
                ,tv_operator_txId,tv_opening,tv_closing,tv_status,statement,tv_amount,tv_closing_balance,tv_debit,tv_credit;
        public CardView cardView;
        public ProgressBar progressBar;
        private LinearLayout layout_linear;
        public HistoryVH(View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            progressBar=itemView.findViewById(R.id.progress_bar);


            tv_transactioId = itemView.findViewById(R.id.tv_transactioId);
            tv_operator_txId=itemView.findViewById(R.id.tv_operator_txId);
            tv_operator_recharge = itemView.findViewById(R.id.tv_operator_recharge);
            tv_status = itemView.findViewById(R.id.tv_status);

            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_debit = itemView.findViewById(R.id.tv_debit);
            tv_credit=itemView.findViewById(R.id.tv_credit);
            tv_opening =itemView.findViewById(R.id.tv_opening);
            tv_closing = itemView.findViewById(R.id.tv_closing);
            cardView=itemView.findViewById(R.id.card_view);
            layout_linear=itemView.findViewById(R.id.layout_linear);
            statement = itemView.findViewById(R.id.statement);
            tv_amount = itemView.findViewById(R.id.tv_amount);

        }

    }

    /**
     * ViewHolder for progressbar loader at the bottom
     */
    public static class LoadingVH extends RecyclerView.ViewHolder {
        /**
         * Static, so all LoadingVH instances share one field, and it refers to the progress bar of
         * the most recently created footer view.
         */
        public static ProgressBar progressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);

        }
    }


    /**
     * Returns the backing list itself, so changes to it bypass the adapter's notifications.
     */
    public List<DataForrechargeHistory> getHistoryList() {
        return historyList;
    }

    /**
     * Replaces the backing list without any notification to the RecyclerView; later add and remove
     * calls change the list passed in.
     */
    public void setHistoryList(List<DataForrechargeHistory> historyList) {
        this.historyList = historyList;
    }

}

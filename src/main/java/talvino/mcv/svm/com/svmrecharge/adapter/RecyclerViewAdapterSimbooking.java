/*
 * Shows a paged list of SIM booking records with an optional loading footer at the end.
 * bookingList belongs to the caller and is changed in place by add, remove and clear, each
 * followed by the matching notify call so RecyclerView stays in step. The footer is a blank
 * SimBookingData appended to the same list, and getItemViewType treats the last position as the
 * footer only while isLoadingAdded is true, so that flag and the list's tail must change together.
 * onCreateViewHolder and onBindViewHolder switch on ITEM or LOADING to build and fill the matching
 * holder.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.SimBookingData;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdapterSimbooking extends RecyclerView.Adapter {
    private Context context;
    public static Set<String> pre_user_interest = new TreeSet<>();
    /**
     * View type codes, returned by getItemViewType and switched on when creating and binding.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private ArrayList<SimBookingData> bookingList;
    private boolean isLoaderVisible;
    private int currentIndex;
    public boolean isLoadingAdded = false;
    private int sSelected = -1;

    public RecyclerViewAdapterSimbooking(Context context, ArrayList<SimBookingData> bookingList) {
        this.context = context;
        this.bookingList = bookingList;
    }

    /**
     * Builds a font tag so Html.fromHtml renders the label in the given color. For example,
     * ("Operator : ", "#9E9E9E") gives <font color=#9E9E9E>Operator : </font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        switch (getItemViewType(pos)) {
            case ITEM:
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                SimBookingData pojoOfJsonArray = bookingList.get(pos);
                // Each line is a grey label, a space and the plain value, all parsed as HTML.
                String transactionId = getColoredSpanned("Mobile Number : ", "#9E9E9E");
                String operator_txId = getColoredSpanned("Operator : ", "#9E9E9E");
                String scratch_date = getColoredSpanned("Amount : ", "#9E9E9E");
                String amount = getColoredSpanned("Op Id : ", "#9E9E9E");


                String STransacationId = pojoOfJsonArray.getSimNumber();
                listViewHolder.tvTransactioId.setText(Html.fromHtml(transactionId + " " + STransacationId));
                // tvDate shows the amount under the "Amount :" label, and tvAmount shows it again
                // without a label.
                String scratch_Date = String.valueOf(pojoOfJsonArray.getAmount());
                listViewHolder.tvDate.setText(Html.fromHtml(scratch_date + " " + scratch_Date));
                String operatorTxId = pojoOfJsonArray.getOperator();
                listViewHolder.tvOperatorTxId.setText(Html.fromHtml(operator_txId + " " + operatorTxId));
                String SAmount = String.valueOf(pojoOfJsonArray.getAmount());
                listViewHolder.tvAmount.setText(SAmount);



                listViewHolder.login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                break;
            case LOADING:
                // The progress bar is reached through the static field set by the most recently
                // created ProgressViewHolder, not through holder.
                ProgressViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewHolder is null only for a viewType other than ITEM or LOADING, and getItemViewType
        // returns only those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.item_sim_booking_layout, parent, false);
                viewHolder = new ListViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new ProgressViewHolder(v2);
                break;
        }
        return viewHolder;
    }


    /**
     * Appends to the caller's list and reports the new last index. With 5 items, the new one lands
     * at index 5.
     */
    public void add(SimBookingData sr) {
        bookingList.add(sr);
        notifyItemInserted(bookingList.size() - 1);
    }

    /**
     * Items are added one at a time, so each gets its own insert notification.
     */
    public void addAll(ArrayList < SimBookingData > datumArrayList) {
        for (SimBookingData sr : datumArrayList) {
            add(sr);
        }
    }

    /**
     * The footer is appended only when isLoaderVisible is true. The flag is copied first, so
     * getItemViewType already treats the new last position as the footer.
     */
    public void addLoadingFooter() {
        isLoadingAdded = isLoaderVisible;
        if (isLoadingAdded) {
            add(new SimBookingData());
        }
    }

    /**
     * isLoadingAdded is reset first. Then each pass removes index 0 with its own notifyItemRemoved
     * until the list is empty.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Drops the last row only when isLoaderVisible is true, and clears isLoadingAdded. On an empty
     * list the index is -1 and remove throws.
     */
    public void clearLastItem() {
        isLoadingAdded = isLoaderVisible;
        if (!isLoaderVisible) return;
        isLoadingAdded = false;
        int position = bookingList.size()-1;
        bookingList.remove(position);
        notifyItemRemoved(position);
    }

    public SimBookingData getItem(int position) {
        return bookingList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return bookingList != null ? bookingList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 rows and isLoadingAdded set, position 9 is LOADING and positions 0 to 8 are
        // ITEM.
        return (position == bookingList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Returns the live list, so changes made through it send no notifications.
     */
    public ArrayList < SimBookingData > getBookingList() {
        return bookingList;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public boolean isLoaderVisible() {
        return isLoaderVisible;
    }

    /**
     * Finds the item by equals and does nothing when indexOf returns -1.
     */
    public void remove(SimBookingData sr) {
        int position = bookingList.indexOf(sr);
        if (position > -1) {
            bookingList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the list with one full refresh. Unlike clear, it leaves isLoadingAdded unchanged.
     */
    public void removeAllItems() {
        bookingList.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer is removed only if the flag says one was added.
     */
    public void removeLoaderAddItem() {
        if (isLoadingAdded) removeLoadingFooter();
    }

    /**
     * Removes the last element whatever it is, provided it is non-null, so callers must make sure
     * it is the footer. getItem throws on an empty list.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = bookingList.size() - 1;
        SimBookingData sr = getItem(position);
        if (sr != null) {
            bookingList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * ButterKnife fills these fields through the generated binding class, which assigns them
     * directly, so they cannot be private.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.tv_transactioId)
        MyTextView tvTransactioId;
        @BindView(R.id.tv_operator_txId)
        MyTextView tvOperatorTxId;
        @BindView(R.id.tv_Date)
        MyTextView tvDate;
        @BindView(R.id.login)
        MyTextView login;
        @BindView(R.id.tv_amount)
        MyTextView tvAmount;
        @BindView(R.id.layout_linear)
        LinearLayout layoutLinear;


        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * The static fields are overwritten by every new footer holder, so they always point at the
     * latest inflated footer's views.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        @SuppressLint("StaticFieldLeak")
        public static ProgressBar progressBar;
        @SuppressLint("StaticFieldLeak")
        public static TextView noData;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
            noData = v.findViewById(R.id.noData);

        }
    }

}

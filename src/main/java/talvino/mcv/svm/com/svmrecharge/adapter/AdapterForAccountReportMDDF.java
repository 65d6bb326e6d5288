/*
 * Binds account-report rows for the RecyclerView using the same row layout and the same
 * parse-then-fill flow as the other report adapter. The difference is that it shows the credit and
 * debit amounts as separate lines in place of a single amount line. onBindViewHolder parses each
 * record's JSON item into ItemData on every bind and builds colored labels through
 * getColoredSpanned and Html.fromHtml. It derives the closing balance from the opening balance,
 * credit and debit. It then picks the status text from the parsed status, and a debit-only status
 * 2 row shows as Transferred.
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

public class AdapterForAccountReportMDDF extends RecyclerView.Adapter<AdapterForAccountReportMDDF.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list, used directly, so any change to it needs a notify call before the
     * RecyclerView shows it.
     */
    private List<DataForrechargeHistory> historyList;

    public AdapterForAccountReportMDDF(Context mContext, List<DataForrechargeHistory> historyList) {
        this.mContext = mContext;
        this.historyList = historyList;
    }

    /**
     * Returns a font-tag string for Html.fromHtml; for example ("Date : ", "#9E9E9E") becomes
     * <font color=#9E9E9E>Date : </font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }


    /**
     * Looks up the shared layout's views once per holder; tv_amount_main is not looked up here, so
     * this adapter leaves that view as the layout defines it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyTextView tv_transactioId,tv_operator_txId, tv_operator_recharge,tv_mobile,
                tv_opening, tv_closing_balance, tv_closing, tv_status,tv_debit, tv_credit, tv_Date;
        public CardView cardView;
        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
           tv_Date = view.findViewById(R.id.tv_Date);
           progressBar = view.findViewById(R.id.progress_bar);
            tv_transactioId = view.findViewById(R.id.tv_transactioId);
            tv_operator_txId = view.findViewById(R.id.tv_operator_txId);
            tv_operator_recharge = view.findViewById(R.id.tv_operator_recharge);
            tv_status = view.findViewById(R.id.tv_status);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_debit = view.findViewById(R.id.tv_debit);
            tv_credit = view.findViewById(R.id.tv_credit);
            tv_opening = view.findViewById(R.id.tv_opening);
            tv_closing = view.findViewById(R.id.tv_closing);
            cardView = view.findViewById(R.id.card_view);

        }
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataForrechargeHistory history = historyList.get(position);


        // Parsing runs on every bind and throws on malformed JSON, so a bad item string stops the
        // binding of that row.
        String asJson = history.getItem();
        JsonParser parser = new JsonParser();
        JsonElement mJson = parser.parse(asJson);
        Gson gson = new Gson();
        ItemData itemData = gson.fromJson(mJson, ItemData.class);

        String reId =  getColoredSpanned("Id : ","#9E9E9E");
        String dateColor =  getColoredSpanned("Date : ","#9E9E9E");
        String mobile = getColoredSpanned("Mobile : ","#9E9E9E");
        String reamount = getColoredSpanned("Recharge of : ","#9E9E9E");
        String operatorTxID =  getColoredSpanned("Op Id : ","#9E9E9E");

        String damount_debit =  getColoredSpanned("Debit Amount : ","#9E9E9E");
        String damount_credit = getColoredSpanned("Credit Amount : ","#9E9E9E");
        String Opening =  getColoredSpanned("Opening Balance : ","#9E9E9E");
        String Closing = getColoredSpanned("Closing Balance : ","#9E9E9E");

        double opening_balance;
        double credit_amount;
        double debit_amount;
        double closing_balance;
        String reference =String.valueOf(history.getReference());
        opening_balance =history.getOpBal();
        credit_amount =history.getCredit();
        debit_amount = history.getDebit();
        // Worked from the record, not read: opening 200.0 plus credit 50.0 minus debit 0.0 gives
        // 250.0 on the Closing line.
        closing_balance=opening_balance+credit_amount-debit_amount;

        // Values are appended by concatenation after a space, so a null getter result appears as
        // the text null.
        holder.tv_Date.setText(Html.fromHtml(dateColor+" "+history.getRechargeDate()));
        holder.tv_transactioId.setText(Html.fromHtml(reId+" "+reference));
        holder.tv_mobile.setText(Html.fromHtml(mobile+" "+itemData.getUserTo()));
        holder.tv_operator_txId.setText(Html.fromHtml(operatorTxID+" "+itemData.getOperatorTxnId()));
        holder.tv_operator_recharge.setText(Html.fromHtml(reamount+" "+itemData.getOperator()));
        // Both amount lines are always filled, even when one of them is zero.
        holder.tv_credit.setText(Html.fromHtml(damount_credit+" "+history.getCredit()));
        holder.tv_debit.setText(Html.fromHtml(damount_debit+" "+history.getDebit()));

        holder.tv_opening.setText(Html.fromHtml(Opening+" "+history.getOpBal()));
        holder.tv_closing.setText(Html.fromHtml(Closing+" "+closing_balance));

        // Reset on every bind so a reused holder does not keep a pending spinner; only status 1
        // turns it back on.
        holder.progressBar.setVisibility(View.GONE);
        // For status 2 a positive credit shows Credited, otherwise a positive debit shows
        // Transferred; with neither positive the status text is left as it was.
        if (itemData.getStatus() == 2) {
            Float.parseFloat(itemData.getAmount());

            if (history.getCredit() > 0) {
                String va =getColoredSpanned("Credited","#c6298b0b");
                holder.tv_status.setText(Html.fromHtml(va));
                holder.tv_status.setTextColor(Color.GREEN);
            } else {
                if (history.getDebit() > 0) {
                    String va =getColoredSpanned("Transferred","#c6298b0b");
                    holder.tv_status.setText(Html.fromHtml(va));
                    holder.tv_status.setTextColor(Color.GREEN);
                }
            }
        }
        else if(itemData.getStatus() == 3) {
            holder.tv_status.setText("Failed");
            holder.tv_status.setTextColor(Color.RED);
        }else if(itemData.getStatus() == 1) {
            holder.tv_status.setText("Pending");
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.tv_status.setTextColor(Color.RED);
        }
    }

    @Override
    public AdapterForAccountReportMDDF.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching so RecyclerView can add it, while the parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_accountreports_md_d_f, parent, false);
        return new AdapterForAccountReportMDDF.MyViewHolder(itemView);
    }
}

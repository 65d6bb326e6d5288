/*
 * Shows a retailer's recharge history as RecyclerView rows and opens a full-screen detail dialog
 * for a tapped row. onCreateViewHolder inflates layout_history_row, and onBindViewHolder fills it
 * from historyList at the given position. It picks the operator image from rechargeDatas by
 * matching operator names. Labels are HTML font spans from getColoredSpanned, parsed with
 * Html.fromHtml. The history field is shared: each bind overwrites it, so a row's click handler
 * reloads its own entry into history before buildDilaog reads it.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.DataForNewRechargeRetailerHistory;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.model.SquareImageView;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdpaterForRetailerNewHistory extends RecyclerView.Adapter<RecyclerViewAdpaterForRetailerNewHistory.MyViewHolder> {

    private Context mContext;
    private List<DataForNewRechargeRetailerHistory> historyList;
    private List<RechargeData> rechargeDatas;
    /**
     * Holds the entry most recently bound or clicked. buildDilaog reads only this field, so
     * whoever calls it must set it first.
     */
    private DataForNewRechargeRetailerHistory history;

    /**
     * Looks up the row views once, when the holder is made, so a bind only sets text, images and
     * listeners.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {
        private MyTextView tv_transactioId, tv_Date, tv_amount, tv_operator_txId, tv_status
                , tv_operator_recharge, tv_mobile,login_view;
        public SquareImageView imageView;
        private CardView cardView;

        private MyViewHolder(View view) {
            super(view);
            tv_Date = view.findViewById(R.id.tv_Date);
            tv_transactioId = view.findViewById(R.id.tv_transactioId);
            tv_operator_txId = view.findViewById(R.id.tv_operator_txId);
            tv_operator_recharge = view.findViewById(R.id.tv_operator_recharge);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_status = view.findViewById(R.id.tv_status);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            cardView =view.findViewById(R.id.card_view);
            login_view=view.findViewById(R.id.login_view);
            imageView=view.findViewById(R.id.opratorImage);

        }
    }


    /**
     * Both lists are kept by reference. Later changes to historyList change getItemCount and what
     * gets bound.
     */
    public RecyclerViewAdpaterForRetailerNewHistory(Context mContext, List<DataForNewRechargeRetailerHistory> historyList,List<RechargeData> rechargeDatas) {
        this.mContext = mContext;
        this.historyList = historyList;
        this.rechargeDatas=rechargeDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_history_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
         // Written to the shared field, so after scrolling it holds whichever row was bound last,
         // not necessarily the row that is tapped later.
         history = historyList.get(position);
        // Both resets matter because holders are reused. If no operator name matches below, or the
        // status is none of the four handled values, the row would otherwise keep the image or
        // status of the entry it showed before.
        holder.imageView.setImageDrawable(null);
        holder.tv_status.setText("");

        //-------------------- get image form model class-----------
        for (int i=0; i<historyList.size(); i++){

            for (int j=0;  rechargeDatas.size()>j; j++) {
                if (history.getOpName().equalsIgnoreCase(rechargeDatas.get(j).getName())) {
                    Glide.with(mContext).load(rechargeDatas.get(j).getThumbnail()).into(holder.imageView);
                }
            }
        }

        //-------------------- get image form model class-----------

        String someHtmlColor2 = "#9E9E9E";
        String id = getColoredSpanned("Id : ", someHtmlColor2);
        String date = getColoredSpanned("Date : ", someHtmlColor2);
        String mobile = getColoredSpanned("Mobile : ", someHtmlColor2);
        String recharge_of = getColoredSpanned("Recharge of : ", someHtmlColor2);
        String op_id = getColoredSpanned("Op Id : ", someHtmlColor2);

        String strTransationId = String.valueOf(history.getTxnId());

        // Each line is a grey label span, a space, then the raw value, e.g. "<font
        // color=#9E9E9E>Mobile : </font> 12345".
        holder.tv_Date.setText(Html.fromHtml(date + " " + history.getCreatedDate()));
        holder.tv_transactioId.setText(Html.fromHtml(id + " " + strTransationId));

        String amount=String.valueOf(history.getAmount());
        holder.tv_amount.setText(amount);
        holder.tv_mobile.setText(Html.fromHtml(mobile + " " + history.getRechargeNo()));
        holder.tv_operator_txId.setText(Html.fromHtml(op_id + " " + history.getMerOperatorTxnId()));
        holder.tv_operator_recharge.setText(Html.fromHtml(recharge_of + " " + history.getOpName()));

        // SUCCESS and REFUND show in green, and FAIL and PENDING in red, compared ignoring case.
        // getStrStatus must not be null, since equalsIgnoreCase is called on it. Any other status
        // keeps the empty text set above.
        if (!history.getStrStatus().equalsIgnoreCase("SUCCESS") ){
            if (history.getStrStatus().equalsIgnoreCase("FAIL") ){
                holder.tv_status.setText(history.getStrStatus());
                holder.tv_status.setTextColor(Color.RED);
            } else if (history.getStrStatus().equalsIgnoreCase("REFUND")) {
                String status = getColoredSpanned(history.getStrStatus(), "#c6298b0b");
                holder.tv_status.setText(Html.fromHtml(status));
                holder.tv_status.setTextColor(Color.GREEN);
            }else if (history.getStrStatus().equalsIgnoreCase("PENDING")){
                String status = history.getStrStatus();
                holder.tv_status.setText(status);
                holder.tv_status.setTextColor(Color.RED);
            }
        } else {
            String status = getColoredSpanned(history.getStrStatus(), "#c6298b0b");
            holder.tv_status.setText(Html.fromHtml(status));
            holder.tv_status.setTextColor(Color.GREEN);
        }
        // A new listener is set on every bind, replacing the one from the holder's previous row.
        // It captures position as it was at bind time, and reloads that entry from historyList
        // into the shared field before opening the dialog.
        holder.login_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                history= historyList.get(position);

                buildDilaog();

            }
        });
    }

    /**
     * Shows a full-screen detail dialog for the row held in history. The back layout is the only
     * control here that closes it.
     */
    private void buildDilaog() {

        // A fresh Dialog is built on every tap, using the adapter's Context. That Context must
        // therefore be one that can host a dialog, such as an Activity.
        final Dialog activeDialog = new Dialog(mContext, R.style.DialogAnimation);
        activeDialog.setContentView(R.layout.layout_detailed_history_top);

        final LinearLayout backLayout = activeDialog.findViewById(R.id.backlayout);
        final MyTextView tv_tansId = activeDialog.findViewById(R.id.tv_transactioId);
        final MyTextView tv_date = activeDialog.findViewById(R.id.tv_Date);
        final MyTextView tv_remark = activeDialog.findViewById(R.id.tv_remark);
        final MyTextView tv_status = activeDialog.findViewById(R.id.status);
        final MyTextView tv_mount = activeDialog.findViewById(R.id.amount);
        final MyTextView tv_txto = activeDialog.findViewById(R.id.tv_m_txTo);
        final MyTextView tv_from = activeDialog.findViewById(R.id.tv_rcV_from);

        String someHtmlColor2 = "#9E9E9E";
        String id = getColoredSpanned("Id : ", someHtmlColor2);
        String date = getColoredSpanned("Date : ", someHtmlColor2);
        String mobile = getColoredSpanned("Mobile : ", someHtmlColor2);
        String recharge_of = getColoredSpanned("Recharge of : ", someHtmlColor2);
        String op_id = getColoredSpanned("Op Id : ", someHtmlColor2);
        String amount = getColoredSpanned("Amount : ", someHtmlColor2);
        String remark = getColoredSpanned("Remark : ", someHtmlColor2);
        String strTransationId = String.valueOf(history.getTxnId());

        String remakrs=    history.getRemark();

        tv_remark.setText(Html.fromHtml(remark + " " + remakrs));
        tv_txto.setText(Html.fromHtml(mobile + " " + history.getRechargeNo()));
        tv_from.setText(Html.fromHtml(recharge_of + " " + history.getOpName()));
        tv_date.setText(Html.fromHtml(date + " " + history.getCreatedDate()));
        tv_tansId.setText(Html.fromHtml(id + " " + strTransationId));
        tv_mount.setText(Html.fromHtml(amount + " " + String.valueOf(history.getAmount())));

        String status = getColoredSpanned("Status : ", someHtmlColor2);

        // Same four statuses as the row, but here the text is the Status label plus the value, and
        // only the view colour changes: FAIL and PENDING red, SUCCESS and REFUND green. Any other
        // value leaves the status view as the layout sets it.
        if (!history.getStrStatus().equalsIgnoreCase("FAIL")) {

            if (history.getStrStatus().equalsIgnoreCase("SUCCESS")) {
                tv_status.setText(Html.fromHtml(status + " " + history.getStrStatus()));
                tv_status.setTextColor(Color.GREEN);

            } else if (history.getStrStatus().equalsIgnoreCase("PENDING")) {
                tv_status.setText(Html.fromHtml(status + " " + history.getStrStatus()));
                tv_status.setTextColor(Color.RED);

            } else if (history.getStrStatus().equalsIgnoreCase("REFUND")) {
                tv_status.setText(Html.fromHtml(status + " " + history.getStrStatus()));
                tv_status.setTextColor(Color.GREEN);
            }

        } else {
            tv_status.setText(Html.fromHtml(status + " " + history.getStrStatus()));
            tv_status.setTextColor(Color.RED);
        }

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeDialog.dismiss();
            }
        });



        activeDialog.show();

    }


    @Override
    public int getItemCount() {
        // The row count always follows historyList, not rechargeDatas.
        return historyList.size();
    }

    /**
     * Wraps text in an HTML font tag for Html.fromHtml, e.g. ("Id : ", "#9E9E9E") gives <font
     * color=#9E9E9E>Id : </font>. The text goes in as it is, so any markup inside it is parsed
     * too.
     */
    private String  getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }
}

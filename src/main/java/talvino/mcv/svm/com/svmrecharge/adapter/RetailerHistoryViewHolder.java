/*
 * Binds one retailer history entry, a RetailerHistoryNewModelClass.DataBean, into a
 * layout_history_retailer row for an easyrecyclerview RecyclerArrayAdapter. The constructor looks
 * up the row views and records the status view's starting colour. setData then fills labelled HTML
 * fields, sets the status text and colour, and wires two taps. Tapping statement opens a detail
 * dialog that buildDilaog builds from the same entry. Tapping the login view starts
 * RetailerComplaintActivity with the transaction id as the "txn" extra.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.RetailerHistoryNewModelClass;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerComplaintActivity;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RetailerHistoryViewHolder extends BaseViewHolder<RetailerHistoryNewModelClass.DataBean> implements RecyclerArrayAdapter.OnItemClickListener {

    public MyTextView tv_transactioId, tv_Date, tv_amount, tv_operator_txId, tv_status, tv_debit,statement
            , tv_operator_recharge,tv_opening,tv_closing, tv_mobile, tv_credit,tv_login,tv_closing_balance;
    public CardView cardView;
    private LinearLayout layout_linear;
    private String encryptedData, iv, token, uid;
   public ProgressBar progressBar;
    /**
     * Status colour read from the inflated layout before any bind, so setData can restore it on a
     * reused holder.
     */
    private int defaultStatusColor;

    /**
     * Shows a full-screen detail dialog for one entry. Date, balances and status are read from
     * dataBean, while id, mobile, operator, remark, amount and the Recharge From value come from
     * the string arguments. setData passes "" for retailer, so that line shows only its label. The
     * status gets no colour here, and the back layout dismisses the dialog.
     */
    private void buildDilaog(RetailerHistoryNewModelClass.DataBean dataBean, final String Date, final String TransactionId, double Opening, double Closing, final String Status, final String of, final String mobileNo, final String retailer, final String comment, final String amount1) {

        final Dialog activeDialog = new Dialog(t(), R.style.DialogAnimation);
        activeDialog.setContentView(R.layout.layout_detailed_history);

        final LinearLayout backLayout = activeDialog.findViewById(R.id.backlayout);
        final MyTextView tv_transactioId = activeDialog.findViewById(R.id.tv_transactioId);
        final MyTextView tv_Date = activeDialog.findViewById(R.id.tv_Date);
        final MyTextView tv_rcV_from = activeDialog.findViewById(R.id.tv_rcV_from);
        final MyTextView tv_m_txTo = activeDialog.findViewById(R.id.tv_m_txTo);
        final MyTextView tv_debit = activeDialog.findViewById(R.id.tv_debit);
        final MyTextView tv_credit = activeDialog.findViewById(R.id.tv_credit);
        final MyTextView tv_closing_type = activeDialog.findViewById(R.id.tv_closing_type);
        final MyTextView tv_remark = activeDialog.findViewById(R.id.tv_remark);
        final MyTextView tv_status = activeDialog.findViewById(R.id.status);
        final MyTextView tv_mount = activeDialog.findViewById(R.id.amount);

        String someHtmlColor2 = "#9E9E9E";
        String id = getColoredSpanned("Id : ", someHtmlColor2);
        String date = getColoredSpanned("Date : ", someHtmlColor2);
        String mobile = getColoredSpanned("Mobile : ", someHtmlColor2);
        String recharge_of = getColoredSpanned("Recharge of : ", someHtmlColor2);
        String amount = getColoredSpanned("Amount : ", someHtmlColor2);
        String strTransationId = String.valueOf(dataBean.getTxnId());
        String opening = getColoredSpanned("Opening Balance : ", someHtmlColor2);
        String closing = getColoredSpanned("Closing Balance : ", someHtmlColor2);
        String remark = getColoredSpanned("Remark : ", someHtmlColor2);
        String sstatus = getColoredSpanned("Status : ", someHtmlColor2);
        String rechae_from = getColoredSpanned("Recharge From : ", someHtmlColor2);

        tv_Date.setText(Html.fromHtml(date + " " + dataBean.getRechargeDate()));
        tv_transactioId.setText(Html.fromHtml(id + " " + TransactionId));
        tv_m_txTo.setText(Html.fromHtml(mobile + " " + mobileNo));
        tv_remark.setText(Html.fromHtml(remark + " " + comment));
        // Which view holds which value is set only by these lines. tv_closing_type gets the
        // operator, tv_credit the opening balance and tv_debit the closing balance, so a layout
        // change must follow these assignments rather than the ids.
        tv_closing_type.setText(Html.fromHtml(recharge_of + " " + of));
        tv_credit.setText(Html.fromHtml(opening + " " + dataBean.getOpBal()));
        tv_debit.setText(Html.fromHtml(closing + " " + dataBean.getClBal()));
        tv_rcV_from.setText(Html.fromHtml(rechae_from + " " + retailer));

       tv_mount.setText(Html.fromHtml(amount + " " + amount1));
        tv_status.setText(Html.fromHtml(sstatus + " " + dataBean.getStrStatus()));

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeDialog.dismiss();
            }
        });
        activeDialog.show();
    }

    /**
     * Wraps text in a font tag for Html.fromHtml, e.g. ("Date : ", "#9E9E9E") gives <font
     * color=#9E9E9E>Date : </font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public void onItemClick(int i) {

    }

    public RetailerHistoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_history_retailer);

        tv_Date = (MyTextView) c(R.id.tv_Date);
        tv_transactioId = (MyTextView) c(R.id.tv_transactioId);
        tv_operator_txId = (MyTextView) c(R.id.tv_operator_txId);
        tv_operator_recharge = (MyTextView) c(R.id.tv_operator_recharge);
        tv_status = (MyTextView) c(R.id.tv_status);
        // Must run after tv_status is found and before any setData call changes its colour.
        defaultStatusColor = tv_status.getCurrentTextColor();
        tv_mobile = (MyTextView) c(R.id.tv_mobile);
        tv_debit = (MyTextView) c(R.id.tv_debit);
        tv_credit = (MyTextView) c(R.id.tv_credit);
        tv_opening=(MyTextView)c(R.id.tv_opening);
        tv_closing=(MyTextView)c(R.id.tv_closing);
        cardView = (CardView) c(R.id.card_view);
        layout_linear = (LinearLayout) c(R.id.layout_linear);
        statement=(MyTextView)c(R.id.statement);
        tv_login=(MyTextView)c(R.id.login);
        tv_amount = (MyTextView) c(R.id.tv_amount);
    }


    /**
     * Called for each entry the holder shows. Every view and both click listeners are set again,
     * so nothing from the holder's previous entry remains.
     */
    @Override
    public void setData(final RetailerHistoryNewModelClass.DataBean dataBean) {
        Log.i("ViewHolder", "position" + u());
        JsonParser gsonParser = new JsonParser();
        String someHtmlColor2 = "#9E9E9E";
        String id = getColoredSpanned("Id : ", someHtmlColor2);
        String date = getColoredSpanned("Date : ", someHtmlColor2);
        String mobile = getColoredSpanned("Mobile : ", someHtmlColor2);
        String recharge_of = getColoredSpanned("Recharge of : ", someHtmlColor2);
        String op_id = getColoredSpanned("Op Id : ", someHtmlColor2);
        String opening = getColoredSpanned("Opening Balance : ", someHtmlColor2);
        String closing = getColoredSpanned("Closing Balance : ", someHtmlColor2);
        // Each line is a grey label span, a space, then the raw value, e.g. an opening balance of
        // 250.5 gives "Opening Balance : " in grey followed by " 250.5".
        tv_Date.setText(Html.fromHtml(date + " " + dataBean.getRechargeDate()));
        tv_transactioId.setText(Html.fromHtml(id + " " + String.valueOf(dataBean.getTxnId())));
        tv_mobile.setText(Html.fromHtml(mobile + " " + dataBean.getRechargeNo()));
        tv_operator_txId.setText(Html.fromHtml(op_id + " " + dataBean.getOpTxnId()));
        tv_operator_recharge.setText(Html.fromHtml(recharge_of + " " + dataBean.getOpName()));
        tv_opening.setText(Html.fromHtml(opening + " " + dataBean.getOpBal()));
        tv_closing.setText(Html.fromHtml(closing + " " + dataBean.getClBal()));
        tv_amount.setText(String.valueOf(dataBean.getAmount()));
        // The text is set before the colour checks, so a status outside the four known values
        // still appears, in the layout's default text colour.
        tv_status.setText(dataBean.getStrStatus());
        // Restores the layout colour before the checks below. Without it, a reused holder showing
        // a status such as "HOLD" would keep the red or green of the entry it showed before.
        tv_status.setTextColor(defaultStatusColor);

        // Compared ignoring case, and getStrStatus must not be null: FAIL and PENDING turn red,
        // SUCCESS and REFUND green, e.g. "success" shows green.
        if (!dataBean.getStrStatus().equalsIgnoreCase("FAIL")) {
            if (dataBean.getStrStatus().equalsIgnoreCase("SUCCESS")) {
                tv_status.setText(dataBean.getStrStatus());
                tv_status.setTextColor(Color.GREEN);

            } else if (dataBean.getStrStatus().equalsIgnoreCase("PENDING")) {
                tv_status.setText(dataBean.getStrStatus());
                tv_status.setTextColor(Color.RED);

            } else if (dataBean.getStrStatus().equalsIgnoreCase("REFUND")) {
                tv_status.setText(dataBean.getStrStatus());
                tv_status.setTextColor(Color.GREEN);

            }
        } else {

            tv_status.setText(dataBean.getStrStatus());
            tv_status.setTextColor(Color.RED);

        }


        // The listener captures this bind's dataBean, so the dialog shows the entry the row
        // displays when tapped. retailer is passed as "".
        statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buildDilaog(dataBean, dataBean.getRechargeDate(), String.valueOf(dataBean.getTxnId())
                        , dataBean.getOpBal(), dataBean.getClBal(), dataBean.getStrStatus(), dataBean.getOpName()
                        , dataBean.getRechargeNo(), "", dataBean.getRemark(), String.valueOf(dataBean.getAmount()));

            }
        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The transaction id goes as a String extra under "txn", so the activity must read
                // it with that key and type.
                t().startActivity(new Intent(t(), RetailerComplaintActivity.class).putExtra("txn", String.valueOf(dataBean.getTxnId())));

            }
        });


    }
}

/*
 * Shows each complaint in complaintList as a card row, setting an operator icon and a set of
 * labelled fields. The icon comes from matching the complaint's operator name, ignoring case,
 * against the names in rechargeDatas and loading that entry's thumbnail with Glide. Each label is
 * wrapped in a grey font tag, joined to its value and rendered through Html.fromHtml. The lists
 * are held by reference, so the caller has to notify the adapter after changing complaintList for
 * RecyclerView to see the new rows.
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

import com.bumptech.glide.Glide;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.model.ComplaintListData;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.model.SquareImageView;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdapterComplaintList extends RecyclerView.Adapter<RecyclerViewAdapterComplaintList.MyViewHolder> {

    private Context mContext;
    private List<ComplaintListData> complaintList;
    private List<RechargeData> rechargeDatas;
    private ComplaintListData complaint;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private MyTextView tv_id, tv_date, tv_remark, tv_operator_txId, tv_query, tv_rechargeNo, tv_status, tv_rechargeId;
        private CardView cardView;
        public SquareImageView imageView;


        private MyViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_remark = view.findViewById(R.id.tv_remark);
            tv_operator_txId = view.findViewById(R.id.tv_operator_txId);
            tv_query = view.findViewById(R.id.tv_query);
            tv_rechargeNo = view.findViewById(R.id.tv_rechargeNo);
            tv_status = view.findViewById(R.id.tv_status);
            tv_rechargeId = view.findViewById(R.id.tv_rechargeId);
            cardView = view.findViewById(R.id.card_view);
            tv_id = view.findViewById(R.id.tv_id);
            imageView = view.findViewById(R.id.opratorImage);
        }
    }


    /**
     * Both lists are kept by reference, not copied. Row count follows complaintList, and rechargeDatas
     * is only used to look up icons.
     */
    public RecyclerViewAdapterComplaintList(Context mContext, List<ComplaintListData> complaintList, List<RechargeData> rechargeDatas) {
        this.mContext = mContext;
        this.complaintList = complaintList;
        this.rechargeDatas = rechargeDatas;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_complaint_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // complaint is a field that every bind overwrites, so it always holds the row bound most
        // recently.
        complaint = complaintList.get(position);
        // Clears the icon first, so a recycled holder does not keep the previous row's icon when
        // no operator name matches.
        holder.imageView.setImageDrawable(null);
        // The match test below does not use i, so each pass of this loop repeats the same
        // comparisons and loads.
        for (int i = 0; i < complaintList.size(); i++) {

            for (int j = 0; j < rechargeDatas.size(); j++) {
                // A null getOpName() throws here; a null name in rechargeDatas just fails the
                // comparison.
                if (complaint.getOpName().equalsIgnoreCase(rechargeDatas.get(j).getName())) {
                    // When several entries match, each load targets the same view, and Glide
                    // replaces an earlier request for a view with the later one, so the last match
                    // is what shows.
                    Glide.with(mContext).load(rechargeDatas.get(j).getThumbnail()).into(holder.imageView);

                }

            }
        }


        // Each label becomes markup such as <font color=#9E9E9E>Id : </font>, so only the label is
        // grey.
        String id = getColoredSpanned("Id : ", "#9E9E9E");
        String rechId = getColoredSpanned("Recharge Id : ", "#9E9E9E");
        String number = getColoredSpanned("Recharge No : ", "#9E9E9E");
        String query = getColoredSpanned("Query : ", "#9E9E9E");
        String remark = getColoredSpanned("Remark : ", "#9E9E9E");
        String createdDate = getColoredSpanned("Date : ", "#9E9E9E");

        String rechargeId = String.valueOf(complaint.getTxnId());


        // With id 42 the HTML is the grey "Id : " followed by " 42", and fromHtml shows the value
        // in the view's own color.
        holder.tv_id.setText(Html.fromHtml(id + " " + complaint.getId()));
        holder.tv_rechargeId.setText(Html.fromHtml(rechId + " " + complaint.getTxnId()));
        holder.tv_rechargeNo.setText(Html.fromHtml(number + " " + complaint.getRechargeNo()));
        holder.tv_query.setText(Html.fromHtml(query + " " + complaint.getQuery()));
        holder.tv_remark.setText(Html.fromHtml(remark + " " + complaint.getAdminRemark()));
        holder.tv_date.setText(Html.fromHtml(createdDate + " " + complaint.getCreatedDate()));

        // Status 1 shows SUCCESS and status 2 shows PENDING. Any other value sets neither text nor
        // color, so the view keeps whatever it showed before.
        if (complaint.getRecStatus() == 1) {
            String statusSucess = getColoredSpanned("SUCCESS", "#c6298b0b");
            holder.tv_status.setText(Html.fromHtml(statusSucess));
            holder.tv_status.setTextColor(Color.GREEN);
        } else if (complaint.getRecStatus() == 2) {
            String statusPending = "PENDING";

            holder.tv_status.setText(Html.fromHtml(statusPending));
            holder.tv_status.setTextColor(Color.RED);
        }
    }

    /**
     * Builds a font tag around text with the color written unquoted, for example <font
     * color=#9E9E9E>Date : </font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // One row per complaint, so an empty complaintList shows nothing.
        return complaintList.size();
    }
}

/*
 * Lists payment requests, each decoded from its params JSON into Params with Gson and shown as
 * blue-labelled fields. Rows the current user may act on get accept and reject buttons. The
 * hosting context is also the AdapterInterface callback: the constructor casts it, and each button
 * click reports the row position with the decision string "Accepted" or "Rejected" through
 * sendCallback. Apart from the caller's list, the adapter keeps only the user id that decides
 * which rows get buttons.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.model.DataPaymentList;
import talvino.mcv.svm.com.svmrecharge.model.Params;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.model.SquareImageView;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class PaymentrequestListMDDAdapter extends RecyclerView.Adapter<PaymentrequestListMDDAdapter.MyViewHolder> {

    private Context mContext;
    private List<DataPaymentList> requestList;
    private List<RechargeData> rechargeDatas;
    /**
     * Current user's id, compared with each request's creator so users get no accept or reject
     * buttons on requests they created.
     */
    private int uid;
    private AdapterInterface adapterInterface;


    /**
     * Produces "<font color=#03A9F4>Bank : </font>" for ("Bank : ", "#03A9F4"), so Html.fromHtml
     * colors the label and leaves the value that follows in the default color.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private MyTextView userName, mobile, bank, refNo, tv_amount, tv_status, requestDate, remark, accept_request, reject_request;

        public SquareImageView imageView;
        private CardView cardView;

        private MyViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.userName);
            mobile = view.findViewById(R.id.mobile);
            bank = view.findViewById(R.id.bank);
            refNo = view.findViewById(R.id.refNo);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_status = view.findViewById(R.id.tv_status);
            requestDate = view.findViewById(R.id.requestDate);
            remark = view.findViewById(R.id.remark);
            accept_request = view.findViewById(R.id.accept_request);
            reject_request = view.findViewById(R.id.reject_request);
        }
    }


    public PaymentrequestListMDDAdapter(Context mContext, List<DataPaymentList> requestList, int uid) {
        this.mContext = mContext;
        this.requestList = requestList;
        this.uid = uid;
        // The context must implement AdapterInterface; otherwise this cast throws
        // ClassCastException at construction.
        this.adapterInterface = (AdapterInterface) mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_md_d_paymnt_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        DataPaymentList dataPaymentList = requestList.get(position);
        String jsonData = dataPaymentList.getParams();


        JsonParser jp = new JsonParser(); //from gson
        JsonElement je = jp.parse(jsonData);
        Gson g = new Gson();
        // Parsed on every bind; getParams must hold a JSON object string that maps onto Params.
        Params params = g.fromJson(je, Params.class);

        String userName = getColoredSpanned("User Name : ", "#03A9F4");
        String mobile = getColoredSpanned("Mobile : ", "#03A9F4");
        String bank = getColoredSpanned("Bank : ", "#03A9F4");
        String refNo = getColoredSpanned("Ref. No : ", "#03A9F4");
        String requestDate = getColoredSpanned("Date : ", "#03A9F4");
        String remark = getColoredSpanned("Remark : ", "#03A9F4");

        holder.userName.setText(Html.fromHtml(userName + " " + dataPaymentList.getUserName()));
        holder.mobile.setText(Html.fromHtml(mobile + " " + dataPaymentList.getUserMobile()));
        holder.bank.setText(Html.fromHtml(bank + " " + params.getBank()));
        holder.refNo.setText(Html.fromHtml(refNo + " " + params.getRefNo()));
        holder.remark.setText(Html.fromHtml(remark + " " + dataPaymentList.getRemark()));
        holder.requestDate.setText(Html.fromHtml(requestDate + " " + params.getPaymentDate()));
        holder.tv_amount.setText(params.getAmount());
        holder.tv_status.setText(dataPaymentList.getStatus());

        // Buttons are hidden when the request is the user's own, or already Accepted or Rejected
        // (case-insensitive), and shown for status New. The uid check comes first and
        // short-circuits, so status strings are compared only for other users' requests.
        if (uid == dataPaymentList.getCreatedBy() || dataPaymentList.getStatus().equalsIgnoreCase("Rejected") || dataPaymentList.getStatus().equalsIgnoreCase("Accepted")) {
            holder.accept_request.setVisibility(View.GONE);
            holder.reject_request.setVisibility(View.GONE);

        } else if (dataPaymentList.getStatus().equalsIgnoreCase("New")) {
            holder.accept_request.setVisibility(View.VISIBLE);
            holder.reject_request.setVisibility(View.VISIBLE);
        }




        // The listener captures the position given to this bind; listeners are attached again on
        // every bind, so a recycled holder reports its current row.
        holder.accept_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision goes to the host; this adapter does not change the item or its
                // status itself.
                adapterInterface.sendCallback(position, "Accepted");


            }
        });
        holder.reject_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterInterface.sendCallback(position, "Rejected");
            }
        });


    }

    @Override
    public int getItemCount() {
        // requestList must be non-null. The adapter holds the caller's list, so caller changes show
        // up after a notify.
        return requestList.size();
    }
}

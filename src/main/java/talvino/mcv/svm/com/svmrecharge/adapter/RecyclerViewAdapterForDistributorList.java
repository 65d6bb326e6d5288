/*
 * Shows distributors as cards with name, shop name, mobile and balance, each labelled with a grey
 * HTML font span. Taps go to the hosting Context, which the constructor casts to AdapterInterface.
 * A tap on the card sends the row position with the action string "recharge". A tap on the witdraw
 * view sends it with "widraw". The receiver tells the two actions apart by these exact strings.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RecyclerViewAdapterForDistributorList extends RecyclerView.Adapter<RecyclerViewAdapterForDistributorList.MyViewHolder> {

    private Context mContext;
    private List<DataForDistributorList> distributorList;
    /**
     * This is the same object as mContext, seen through the callback interface.
     */
    private AdapterInterface listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyTextView tv_distribuor_name, tv_distributor_shop_name, tv_mobile, tv_balance, witdraw;

        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            tv_distribuor_name = view.findViewById(R.id.tv_distribuor_name);
            tv_distributor_shop_name = view.findViewById(R.id.tv_distributor_shop_name);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_balance = view.findViewById(R.id.tv_balance);
            cardView = view.findViewById(R.id.card_view);
            witdraw = view.findViewById(R.id.witdraw);

        }
    }


    public RecyclerViewAdapterForDistributorList(Context mContext, List<DataForDistributorList> distributorList) {
        this.mContext = mContext;
        this.distributorList = distributorList;
        // The cast throws ClassCastException while the adapter is being built if the Context does
        // not implement AdapterInterface. It is done here, not on each tap.
        listener = (AdapterInterface) mContext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distributor_item_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DataForDistributorList distributor = distributorList.get(position);

        String srNo = getColoredSpanned("Name : ", "#9E9E9E");
        String ambunt = getColoredSpanned("Shop Name : ", "#9E9E9E");
        String mobile = getColoredSpanned("Mobile : ", "#9E9E9E");
        String balance = getColoredSpanned("Balance : ", "#9E9E9E");


        // Each line is the grey label followed by a space and the value, for example "Mobile : "
        // then the number. fromHtml renders the font tag and leaves the value in the default
        // color.
        holder.tv_distribuor_name.setText(Html.fromHtml(srNo + " " + distributor.getName()));
        holder.tv_distributor_shop_name.setText(Html.fromHtml(ambunt + " " + distributor.getCompanyName()));
        holder.tv_balance.setText(Html.fromHtml(balance + " " + distributor.getBalance()));
        holder.tv_mobile.setText(Html.fromHtml(mobile + " " + distributor.getMobile()));

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the position captured at bind time, so the index is that of the row when
                // it was last bound.
                listener.sendCallback(position,"recharge");

            }
        });
        holder.witdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same position as the card tap, but with the withdraw action string.
                listener.sendCallback(position,"widraw");
            }
        });
    }


    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // The row count comes from the shared distributorList.
        return distributorList.size();
    }
}

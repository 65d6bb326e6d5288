/*
 * Lists distributors in a RecyclerView with a text search and starts the withdraw or recharge
 * screen for the tapped distributor. contactList keeps the full list, while contactListFiltered is
 * the list the adapter binds and counts. The Filter built in getFilter computes a subset of
 * contactList, swaps it into contactListFiltered and then refreshes the view. goingListData is
 * passed unchanged to both started activities under the dataforgoinListMain extra.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.WidrawActvity;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private AdapterInterface adapterInterface;
    private List<DataForDistributorList> contactList;
    /**
     * Starts as the same list object as contactList, so the full list is shown until a filter
     * result replaces it.
     */
    private List<DataForDistributorList> contactListFiltered;
    String goingListData;


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public MyTextView tv_distribuor_name,tv_distributor_shop_name,tv_mobile,tv_balance;
        public MyTextView witdraw;
        public MyTextView recharge;
        public CardView cardView;

        private MyViewHolder(View view) {
            super(view);
            tv_distribuor_name = view.findViewById(R.id.tv_distribuor_name);
            tv_distributor_shop_name = view.findViewById(R.id.tv_distributor_shop_name);

           tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_balance = view.findViewById(R.id.tv_balance);

            cardView = view.findViewById(R.id.card_view);
            witdraw = view.findViewById(R.id.witdraw);
            // The recharge action is the view with id login.
            recharge = view.findViewById(R.id.login);
        }
    }


    public SearchAdapter(Context mContext, List<DataForDistributorList> contactList,String goingListData) {
        this.mContext = mContext;
        this.contactList = contactList;
        this.contactListFiltered = contactList;

        this.goingListData=goingListData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distributor_item_row, parent, false);
        return new MyViewHolder(itemView);
    }


    private String getColoredSpanned(String Text, String Color) {
        return "<font color=" + Color + ">" + Text + "</font>";
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding reads from the filtered list, so positions refer to the current search result,
        // not to the full list.
        final DataForDistributorList distributor = contactListFiltered.get(position);



        String name1 = getColoredSpanned("Name : ", "#9E9E9E");
        String shoname = getColoredSpanned("Shop Name : ", "#9E9E9E");
        String moble = getColoredSpanned("Mobile : ", "#9E9E9E");
        String balance=getColoredSpanned("Balance : ", "#9E9E9E");

        holder.tv_distribuor_name.setText(Html.fromHtml(name1 + " " + distributor.getName()));
        holder.tv_distributor_shop_name.setText(Html.fromHtml(shoname+ " " + distributor.getCompanyName()));
        holder.tv_balance.setText(Html.fromHtml(balance+ " " + distributor.getBalance()));
        holder.tv_mobile.setText(Html.fromHtml(moble + " " + distributor.getMobile()));
        // Withdraw puts the distributor's user id, converted to a string, in the userId extra.
        holder.witdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int userId;
                String goindLsData=goingListData;
                userId = distributor.getUserId();
                String uId=String.valueOf(userId);
                SearchAdapter.this.mContext.startActivity(new Intent(SearchAdapter.this.mContext, WidrawActvity.class)
                        .putExtra("userId",uId)
                        .putExtra("dataforgoinListMain",goindLsData));

            }
        });

        // Recharge puts the mobile number in the mobile extra and the role id, converted to a
        // string, in the roleId extra.
        holder.recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile;
                String goindLsData=goingListData;
                mobile = distributor.getMobile();
                int roleId= distributor.getRoleId();
                String n_Id=String.valueOf(roleId);
                SearchAdapter.this.mContext.startActivity(new Intent(SearchAdapter.this.mContext, DRechargeActivity.class)
                        .putExtra("mobile",mobile)
                        .putExtra("roleId",n_Id)
                        .putExtra("dataforgoinListMain",goindLsData)

                        );

            }
        });


    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. performFiltering runs on a worker thread and
        // always scans contactList, so every query filters the full list rather than the previous
        // result.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataForDistributorList> resultList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<DataForDistributorList> filteredList = new ArrayList<>();
                    for (DataForDistributorList row : contactList) {
                        // A row matches when the query occurs in its name or its mobile, either
                        // ignoring case or exactly as typed. For example, the query "ram" matches
                        // the name "Ramesh" through the lowercase test.
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())
                                || row.getName().contains(charSequence)
                                || row.getMobile().toLowerCase().contains(charString.toLowerCase())
                                || row.getMobile().contains(charSequence)

                                ) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread: the result replaces the bound list and the whole
                // RecyclerView is redrawn.
                contactListFiltered = (ArrayList<DataForDistributorList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}

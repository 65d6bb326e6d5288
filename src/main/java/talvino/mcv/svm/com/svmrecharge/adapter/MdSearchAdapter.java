/*
 * Shows distributors in a plain RecyclerView and narrows them with a text search. contactList
 * keeps every row and contactListFiltered holds the rows on screen; both start as the same list,
 * getFilter swaps contactListFiltered on the UI thread and calls notifyDataSetChanged, and
 * getItemCount and onBindViewHolder read only the filtered list. Row buttons open the master
 * distributor withdraw and recharge screens, forwarding stringData, without closing the current
 * screen.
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
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDRechargeActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDWidrawActvity;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class MdSearchAdapter extends RecyclerView.Adapter<MdSearchAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * The full, unfiltered rows; every search runs over this list, so widening a query brings back
     * rows a narrower one hid.
     */
    private List<DataForDistributorList> contactList;
    /**
     * The rows currently displayed; positions passed to onBindViewHolder index this list, not
     * contactList.
     */
    private List<DataForDistributorList> contactListFiltered;
    private AdapterInterface adapterInterface;
    String stringData;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyTextView tv_distribuor_name, tv_distributor_shop_name, tv_mobile, tv_balance;
        public CardView cardView;
        public MyTextView witdraw;
        public MyTextView recharge;

        private MyViewHolder(View view) {
            super(view);

            tv_distribuor_name = view.findViewById(R.id.tv_distribuor_name);
            tv_distributor_shop_name = view.findViewById(R.id.tv_distributor_shop_name);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_balance = view.findViewById(R.id.tv_balance);
            cardView = view.findViewById(R.id.card_view);
            witdraw=view.findViewById(R.id.witdraw);
            recharge=view.findViewById(R.id.login);
        }
    }

    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    public MdSearchAdapter(Context mContext, List<DataForDistributorList> contactList,String stringData) {
        this.mContext = mContext;
        this.contactList = contactList;
        contactListFiltered = contactList;
        this.stringData=stringData;
    }


    @Override
    public Filter getFilter() {
        // performFiltering runs on a Filter worker thread and only builds a result list; the
        // shared field is replaced in publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DataForDistributorList> resultList;
                // An empty query returns contactList itself rather than a new list, so the full
                // list is shown again.
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<DataForDistributorList> filteredList = new ArrayList<>();
                    // A row matches when its name or mobile contains the query after both are
                    // lowercased, e.g. query ram matches Ram Kumar and 98 matches 9876543210; a
                    // null name or mobile throws NullPointerException here.
                    for (DataForDistributorList row : contactList) {

                        // match on name or mobile number

                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence) ||
                        row.getMobile().toLowerCase().contains(charString.toLowerCase()) || row.getMobile().contains(charSequence)) {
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
                // The cast needs the result to be an ArrayList; for an empty query that result is
                // the list passed to the constructor.
                contactListFiltered = (ArrayList<DataForDistributorList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reads from the filtered list, so after a search position 0 is the first match.
        final DataForDistributorList distributor = contactListFiltered.get(position);
        String c1 = "#9E9E9E";
        String name = "Name : ";
        String shop_name = "Shop Name : ";
        String mob="Mobile : ";
        String balance="Balance : ";

        // Each label is wrapped in a grey font tag, e.g. <font color=#9E9E9E>Name : </font>, and
        // parsed with the value appended, so the value is read as HTML too.
        String colored_name = getColoredSpanned(name, c1);
        String colored_shop_name = getColoredSpanned(shop_name, c1);
        String colored_mob = getColoredSpanned(mob, c1);
        String colored_bal = getColoredSpanned(balance, c1);

        holder.tv_distribuor_name.setText(Html.fromHtml(colored_name+ " "+distributor.getName()));
        holder.tv_distributor_shop_name.setText(Html.fromHtml(colored_shop_name+ " " + distributor.getCompanyName()));
        holder.tv_balance.setText(Html.fromHtml(colored_bal+ " " + distributor.getBalance()));
        holder.tv_mobile.setText(Html.fromHtml(colored_mob+ " "+distributor.getMobile()));

        holder.witdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String dataforgoinListMain=stringData;

                String user_id = String.valueOf(distributor.getUserId());

                // Opens MDWidrawActvity with the user id as the string extra userId plus
                // stringData; this adapter does not finish the current screen.
                mContext.startActivity(new Intent(mContext, MDWidrawActvity.class).putExtra("userId",user_id)
                        .putExtra("dataforgoinListMain",stringData));
            }
        });

        holder.recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dataforgoinListMain=stringData;
                String mobile = distributor.getMobile();
                String roleId=String.valueOf(distributor.getRoleId());
                // The recharge screen receives mobile, roleId as a string and stringData; the item
                // is captured per bind, so a recycled holder uses its latest item.
                mContext.startActivity(new Intent(mContext, MDRechargeActivity.class)
                        .putExtra("mobile",mobile)
                        .putExtra("roleId",roleId)
                .putExtra("dataforgoinListMain",stringData));
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params without adding the row, which RecyclerView adds itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distributor_item_row, parent, false);

        return new MyViewHolder(itemView);
    }
}

package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;

/**
 * Recycler adapter for MD distributor rows. Every holder shares the same context and stringData.
 */
public class Mdhistory_Adapter extends RecyclerArrayAdapter<DataForDistributorList> implements Filterable {
    private   List<DataForDistributorList> contactListFiltered;
    /** Every row, kept at the first search so that a later, wider query finds the rows again. */
    private List<DataForDistributorList> allRows;

    private Context context1;
    private String stringData;
    public Mdhistory_Adapter(Context context, String stringData) {
        super(context);
        this.context1 = context;
        this.stringData=stringData;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MdHistoryViewHolder(parent,context1,stringData);
    }

    @Override
    public List<DataForDistributorList> getAllData() {
        return super.getAllData();
    }


    /**
     * A row matches when its name or mobile contains the query, ignoring case. Rows come from
     * allRows, an empty query shows them all, and getName() and getMobile() must not be null or
     * filtering throws NullPointerException.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    if (allRows == null) allRows = getAllData();
                    if (charString.isEmpty()) {
                        contactListFiltered = allRows;
                    } else {
                        List<DataForDistributorList> filteredList = new ArrayList<>();
                        for (DataForDistributorList row : allRows) {

                            if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence) ||
                                    row.getMobile().toLowerCase().contains(charString.toLowerCase()) || row.getMobile().contains(charSequence)) {
                                filteredList.add(row);
                            }
                        }

                        contactListFiltered = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = contactListFiltered;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // publishResults runs on the UI thread, so the shown rows are replaced there.
                    contactListFiltered = (ArrayList<DataForDistributorList>) filterResults.values;
                    clear();
                    addAll(contactListFiltered);
                }
            };

        }

}

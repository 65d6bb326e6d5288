/*
 * Feeds distributor entries to an easyrecyclerview list. Every row is created as a
 * DistributorListViewHolder that gets the adapter's context and the string given at construction,
 * whatever the view type.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;

public class DistriButorListAdapter extends RecyclerArrayAdapter<DataForDistributorList> {

    private Context context;
    /**
     * Passed unchanged to each holder, which forwards it to the activities its buttons start.
     */
    private String stringData;

    public DistriButorListAdapter(Context context,String stringDataInt) {
        super(context);
        this.context = context;
        stringData = stringDataInt;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistributorListViewHolder(parent,context,stringData);
    }

    /**
     * Only calls the superclass, so it returns the same list the superclass holds.
     */
    @Override
    public List<DataForDistributorList> getAllData() {
        return super.getAllData();
    }
}

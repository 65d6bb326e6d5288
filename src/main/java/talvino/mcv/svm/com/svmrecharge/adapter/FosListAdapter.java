/*
 * Feeds DataForDistributorList rows to an EasyRecyclerView list, building each row as a
 * FosListViewHolder.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;

public class FosListAdapter extends RecyclerArrayAdapter<DataForDistributorList> {
    private Context context1;
    private String stringData;
    public FosListAdapter(Context context, String stringData) {
        super(context);
        this.context1 = context;
        this.stringData=stringData;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the same context and stringData; the holder forwards stringData to
        // the next screen and casts the context to AppCompatActivity to finish it, so the context
        // must be one.
        return new FosListViewHolder(parent,context1,stringData);
    }

    @Override
    public List<DataForDistributorList> getAllData() {
        return super.getAllData();
    }
}

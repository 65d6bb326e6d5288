package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.distributorpanel.ExpandableListAdapter;

/**
 * The master distributor drawer: the distributor adapter with one more group (ITEM12) and the
 * child positions of the Payment Request and Retailers groups (SUBITEM1_D_k).
 */
public class ExpandableListAdapterMD extends ExpandableListAdapter {

    public static final int ITEM12 = 11;
    public static final int SUBITEM1_D_1 = 0;
    public static final int SUBITEM1_D_2 = 1;
    public static final int SUBITEM1_D_3 = 2;

    public ExpandableListAdapterMD(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        super(context, listDataHeader, listDataChild);
    }
}

/*
 * Builds the master distributor drawer menu as a map from group title to child titles: twelve
 * groups, of which three have children. Because the map is a LinkedHashMap, iterating its keys
 * yields the groups in insertion order, Home first and Logout last.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds the master distributor menu. The order must match the ITEMn positions that
 * MDistributorHome's click handlers use.
 */
public class ExpandableListDataPumpMD {
    /**
     * Declared as HashMap but returns a LinkedHashMap; the insertion order survives only while
     * callers iterate this object rather than copying it into a plain HashMap.
     */
    public static HashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<>();
        // Groups without children get an empty list so the adapter's child count is 0 rather than
        // a failed lookup.
        expandableListDetail.put("Home", new ArrayList<String>());
        expandableListDetail.put("Profile", new ArrayList<String>());
        expandableListDetail.put("History", new ArrayList<String>());
        expandableListDetail.put("Account Report", new ArrayList<String>());
        // Arrays.asList gives fixed-size lists; adding a child to one later throws
        // UnsupportedOperationException.
        expandableListDetail.put("Payment Request", Arrays.asList("Add New Payment", "Payment List"));
        // Sixth entry, position 5, which is ITEM6; its children sit at positions 0 to 2.
        expandableListDetail.put("Distributors", Arrays.asList("Add Distributor", "Distributor List", "Recharge Distributor"));
        expandableListDetail.put("Retailers", Arrays.asList("Add Retailer", "Retailer List", "Recharge Retailer"));
        expandableListDetail.put("Reset Password", new ArrayList<String>());
        expandableListDetail.put("Reset Pin", new ArrayList<String>());
        expandableListDetail.put("Reset Chain Password", new ArrayList<String>());
        expandableListDetail.put("Update", new ArrayList<String>());
        // Twelfth entry, position 11, equal to ExpandableListAdapterMD.ITEM12.
        expandableListDetail.put("Logout", new ArrayList<String>());
        return expandableListDetail;
    }
}

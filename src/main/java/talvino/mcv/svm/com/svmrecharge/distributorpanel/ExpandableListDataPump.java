/*
 * Builds the distributor navigation menu as a map from each group title to its child labels, for
 * an expandable list. A LinkedHashMap keeps iteration in insertion order, from Home to Logout,
 * even though the declared return type is HashMap. Every call creates a new map and new lists, so
 * callers can change them without affecting later calls.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static HashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<>();

        List<String> home = new ArrayList<String>();
        List<String> profile = new ArrayList<String>();
        List<String> history = new ArrayList<String>();
        List<String> accountReport = new ArrayList<String>();
        List<String> paymentRequest = new ArrayList<String>();
        List<String> retailers = new ArrayList<String>();
        List<String> fos = new ArrayList<String>();
        List<String> resetPassword = new ArrayList<String>();
        List<String> resetPin = new ArrayList<String>();
        // Backs the "Reset Chain Password" group.
        List<String> resetPassword1 = new ArrayList<String>();
        List<String> update = new ArrayList<String>();
        List<String> logout = new ArrayList<String>();


        // Only Retailers, FOS and Payment Request have children. The other groups get empty lists.
        retailers.add("Add Retailer");
        retailers.add("Retailer List");
        retailers.add("Recharge Retailer");

        fos.add("Add FOS");
        fos.add("FOS List");
        fos.add("Recharge FOS");

        paymentRequest.add("Add New Payment");
        paymentRequest.add("Payment List");

        // The put order fixes the iteration order of the twelve groups.
        expandableListDetail.put("Home", home);
        expandableListDetail.put("Profile", profile);
        expandableListDetail.put("History", history);
        expandableListDetail.put("Account Report", accountReport);
        expandableListDetail.put("Payment Request", paymentRequest);
        expandableListDetail.put("Retailers", retailers);
        expandableListDetail.put("FOS", fos);
        expandableListDetail.put("Reset Password", resetPassword);
        expandableListDetail.put("Reset Pin", resetPin);
        expandableListDetail.put("Reset Chain Password", resetPassword1);
        expandableListDetail.put("Update", update);
        expandableListDetail.put("Logout", logout);
        return expandableListDetail;
    }
}

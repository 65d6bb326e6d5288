/*
 * Takes the master distributor's add screen and replaces only the Retrofit call, so the form, the
 * encrypted body, the reply handling and the redirect to MDistributorHome all come from
 * AddMDistributorActivity while the request goes through addMDReatailer.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import java.util.Map;

import retrofit2.Call;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;

// The same add form, posted to MstDistributor/AddRetailer.
public class AddRetailerActivity extends AddMDistributorActivity {

    @Override
    protected Call<DataForOperator> addCall(Map<String, String> body) {
        return AppController.getInstance().getRetrofitServices().addMDReatailer(body);
    }
}

package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.AddDistributorActivity;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;

// The distributor's add form, posted to MstDistributor/AddDistributor for the logged-in master distributor.
public class AddMDistributorActivity extends AddDistributorActivity {

    protected Call<DataForOperator> addCall(Map<String, String> body) {
        return AppController.getInstance().getRetrofitServices().addDistributoe(body);
    }

    // the distributor's reply handling opens its home after an add; the master distributor goes to MDistributorHome
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.setClass(this, MDistributorHome.class));
    }

    @Override
    protected void sendAdd(String iv, String text) {
        Map<String, String> body = new HashMap<>();
        body.put("Iv", iv);
        body.put("Text", text);
        new CommonAsyncTask(this).send(addCall(body), "addDistributor", true);
    }
}

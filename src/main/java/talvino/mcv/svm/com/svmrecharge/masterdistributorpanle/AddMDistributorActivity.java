package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.AddDistributorActivity;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.util.Constants;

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
        final ProgressDialog pd = Constants.createProgressDialog(this);
        addCall(body).enqueue(new Callback<DataForOperator>() {
            @Override
            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                pd.dismiss();
                if (response.body() != null) {
                    getResponse(response.body(), "addDistributor");
                } else {
                    Toast.makeText(AddMDistributorActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(AddMDistributorActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

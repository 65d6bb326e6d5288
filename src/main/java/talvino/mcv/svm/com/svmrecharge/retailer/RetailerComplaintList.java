/*
 * Shows a retailer's complaint history. onCreate reads the user id and token from the stored login
 * JSON, which immediately sends an encrypted request (UserId, Token) through
 * CommonAsyncTask.complaintList, and then builds a fixed list of operator entries. The reply
 * arrives in getResponse under the tag "complaint". When its status is "1", its data field is
 * decrypted using the IV that came with the reply and parsed by Gson into a list of
 * ComplaintListData. An empty list shows the noData label; otherwise a one-column grid adapter
 * receives both the complaints and the operator list, so rechargeDatas must be filled before
 * getResponse builds it.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RecyclerViewAdapterComplaintList;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.ComplaintListData;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

public class RetailerComplaintList extends AppCompatActivity implements ApiResponse {


    private Context context;
    /**
     * iv is the IV of the outgoing request only; decryption uses the IV carried in the reply.
     * decryptedData holds the plaintext of the last reply.
     */
    private String uid, token, encryptedData, decryptedData, iv;

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.refresh_history)
    ImageView refreshHistory;
    /**
     * Replaced on every successful reply and handed straight to the adapter.
     */
    private List<ComplaintListData> yourArray;
    /**
     * Operator entries (string id, label, drawable) that the adapter receives together with the
     * complaints.
     */
    private List<RechargeData> rechargeDatas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_complaint_list);
        ButterKnife.bind(this);
        context = this;

        getUserData();
        prepareOperators();
    }

    private void getComplaintList() {

        // A new 16-length IV is made for every request, and the key is derived from
        // Constants.ENCRYPTIONKEY in the same way as on the submit screen.
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", uid);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The method is complaintList, but the tag passed is "complaint", which is the value
            // getResponse checks.
            new CommonAsyncTask(context).complaintList(iv, encryptedData, "complaint");
        } else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getUserData() {

        // Without a stored login, uid and token stay null and getComplaintList still sends the
        // request.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String storedDetails = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(storedDetails, LoginDataAfterDecryption.class);
            uid = String.valueOf(loginDataAfterDecryption.getUserId());
            token = loginDataAfterDecryption.getToken();

        }
        // The request is started here, inside getUserData, which means it is sent before
        // prepareOperators fills rechargeDatas.
        getComplaintList();

    }
    /**
     * Appends entries in a fixed order. Each entry pairs a string id with a label and a drawable,
     * and some drawables appear in more than one entry. The list is passed to the adapter
     * unchanged.
     */
    private void prepareOperators() {
        rechargeDatas = new ArrayList<>();
        RechargeData operator = new RechargeData("0","Aircel",R.drawable.aircel);
        rechargeDatas.add(operator);

        operator = new RechargeData("1","Airtel",R.drawable.airtel);
        rechargeDatas.add(operator);

        operator = new RechargeData("2","Idea",R.drawable.idea);
        rechargeDatas.add(operator);

        operator = new RechargeData("3","vodafone",R.drawable.vodaphone);
        rechargeDatas.add(operator);

        operator = new RechargeData("4","BSNL Recharge",R.drawable.bsnl);
        rechargeDatas.add(operator);

        operator = new RechargeData("5","MTS",R.drawable.uninor_logo);
        rechargeDatas.add(operator);

        operator = new RechargeData("6","Telenor Special",R.drawable.telenor);
        rechargeDatas.add(operator);

        operator = new RechargeData("7","Tata Docomo",R.drawable.tatadocomo);
        rechargeDatas.add(operator);

        operator = new RechargeData("8","Relince Gsm",R.drawable.icon6);
        rechargeDatas.add(operator);

        operator = new RechargeData("9","Jio Recharge",R.drawable.jio);
        rechargeDatas.add(operator);

        operator = new RechargeData("10","Airtel Postpaid",R.drawable.airtel);
        rechargeDatas.add(operator);

        operator = new RechargeData("11","Aircel Postpaid",R.drawable.aircel);
        rechargeDatas.add(operator);

        operator = new RechargeData("12","Vodafone Postpaid",R.drawable.vodafone);
        rechargeDatas.add(operator);

        operator = new RechargeData("13","Tata Postpaid",R.drawable.tatadocomo);
        rechargeDatas.add(operator);

        operator = new RechargeData("14","Idea Postpaid",R.drawable.idea);
        rechargeDatas.add(operator);

        operator = new RechargeData("15","MTS Postpaid",R.drawable.uninor_logo);
        rechargeDatas.add(operator);


        operator = new RechargeData("16","BSNL Recharge",R.drawable.bsnl);
        rechargeDatas.add(operator);

        operator = new RechargeData("17","AIRTEL DTH",R.drawable.airteltv);
        rechargeDatas.add(operator);

        operator = new RechargeData("18","Big Tv",R.drawable.bigtv);
        rechargeDatas.add(operator);

        operator = new RechargeData("19","Dish Tv",R.drawable.dishtv);
        rechargeDatas.add(operator);

        operator = new RechargeData("20","Sun Direct",R.drawable.sundirect);
        rechargeDatas.add(operator);

        operator = new RechargeData("21","Videocon D2H",R.drawable.videocond2h);
        rechargeDatas.add(operator);

        operator = new RechargeData("22","Money Transfer",R.drawable.moneytransfer);
        rechargeDatas.add(operator);

        operator = new RechargeData("22","Tata Sky",R.drawable.tatasky);
        rechargeDatas.add(operator);

        operator = new RechargeData("23","Videocon Special",R.drawable.videocon);
        rechargeDatas.add(operator);

        operator = new RechargeData("24","BSNL TopUp",R.drawable.bsnl);
        rechargeDatas.add(operator);

        operator = new RechargeData("25","Jodhpur VVNL",R.drawable.jodhpur_vvnl);
        rechargeDatas.add(operator);

        operator = new RechargeData("26","Rajasthan JVVNL",R.drawable.jvvnl);
        rechargeDatas.add(operator);

        operator = new RechargeData("27","Home Credit",R.drawable.home_credit);
        rechargeDatas.add(operator);

        operator = new RechargeData("28","ICICI Pru Life",R.drawable.icici_pru_life);
        rechargeDatas.add(operator);

        operator = new RechargeData("29","Paytm",R.drawable.paytmwallet);
        rechargeDatas.add(operator);
    }
    @Override
    public void getResponse(Object response, String from) {
        if (from.equalsIgnoreCase("complaint")) {
            // The complaint-list reply is read as a DataForOperator, taking its status, its
            // encrypted data and its own IV.
            DataForOperator dataForOperator = (DataForOperator) response;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String encryptData = dataForOperator.getData();
                String responseIv = dataForOperator.getIv();
                try {
                    // If decryption throws, the exception is only printed and decryptedData keeps
                    // its earlier value.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encryptData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), responseIv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The decrypted text is parsed into a JsonElement. It is expected to be a JSON
                // array whose objects match ComplaintListData.
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type List<ComplaintListData>,
                // so Gson builds typed elements instead of maps.
                yourArray = gson.fromJson(jsonElement, new TypeToken<List<ComplaintListData>>() {
                }.getType());
                // For an empty list only the label changes. Any adapter already set on
                // recyclerView stays in place.
                if (yourArray.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);
                } else {

                    noData.setVisibility(View.GONE);
                    // A span count of 1 gives one column, so rows are laid out like a vertical
                    // list.
                    GridLayoutManager manager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    RecyclerViewAdapterComplaintList adapter = new RecyclerViewAdapterComplaintList(context, yourArray,rechargeDatas);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }
}

/*
 * Shows the recharge offers for a mobile number and operator passed in by the launching intent,
 * and forwards the chosen offer's amount to RetailerRechargeActivity. onCreate binds the views,
 * sets up the toolbar and reads the stored login and intent extras. It then encrypts a request
 * with a fresh IV and, when online, hands it to CommonAsyncTask with the tag "offerData".
 * getResponse decrypts replies with that tag into dataBeanList and shows them; the adapter reports
 * a pick through sendCallback, which reads the same list by position and closes this screen.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RecyclerViewAdpterForOffer;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.RechargeOfferNew;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class ROfferActivity extends AppCompatActivity implements AdapterInterface, ApiResponse {

    @BindView(R.id.operator_name)
    MyTextView operatorName;
    @BindView(R.id.mobileNo)
    MyTextView mobileNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from intent extras in getUserData; each of these six is passed on unchanged in
     * sendCallback.
     */
    private String mobileNumber, operatorId, operatorIMage, operatorNme, rechargePlanCode, rechargeIDPrepaid;
    private String iv, encryptedData, decryptedData, ROfferCode;
    private Context context;
    private int uid;
    private String token;
    private RecyclerViewAdpterForOffer adapter;
    /**
     * Offers from the last successful reply; sendCallback indexes into it by adapter position, so
     * it must be the list the adapter was given.
     */
    private List<RechargeOfferNew> dataBeanList;

    /**
     * Installs the toolbar as the action bar with a white title and an up arrow; the listener
     * turns the arrow on again whenever the fragment back stack changes. The toolbar must already
     * be bound.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    /**
     * uid and token come from the stored login JSON and stay 0 and null when none is stored.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userData = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption profileModel = AppController.getInstance().getGson().
                    fromJson(userData, LoginDataAfterDecryption.class);
            uid = profileModel.getUserId();
            token = profileModel.getToken();
        }
        Intent intent = getIntent();
        // Absent extras come back as null and show as empty text in the two views below.
        if (intent != null) {
            mobileNumber = intent.getStringExtra("mobileNo");
            operatorNme = intent.getStringExtra("operatorName");
            rechargePlanCode = intent.getStringExtra("rechargePlanCode");
            operatorId = intent.getStringExtra("optId");
            operatorIMage = intent.getStringExtra("operatorImage");
            rechargeIDPrepaid = intent.getStringExtra("rechargeId");
            ROfferCode = intent.getStringExtra("ROfferCode");
        }
        operatorName.setText(operatorNme);
        mobileNo.setText(mobileNumber);
    }

    private void getofferData() {
        // A fresh IV for each request; the reply carries its own IV, which getResponse uses
        // instead.
        iv = CryptLib.generateRandomIV(16);
        JSONObject request = new JSONObject();
        try {
            request.put("Mobile", mobileNumber);
            // The circle id is a fixed value and is not read from the intent.
            request.put("CircleId", "RJ");
            request.put("OperatorId", operatorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(request),
                    CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Offline, no request is made and the list stays empty with no message.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).rechargeOffer(iv, encryptedData, "offerData");
        }
    }

    @Override
    public void getResponse(Object response, String tag) {
        // Only replies tagged "offerData" are handled; other tags are ignored.
        if (tag.equalsIgnoreCase("offerData")) {
            DataForLogin dataForLoginResponse = (DataForLogin) response;
            // Any status other than "1" leaves the screen unchanged.
            if (dataForLoginResponse.getStatus().equalsIgnoreCase("1")) {
                String data = dataForLoginResponse.getData();
                String iv = dataForLoginResponse.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonParser jsonParser = new JsonParser();
                JsonElement element = jsonParser.parse(decryptedData);
                Gson gson = new Gson();
                Type dataList = new TypeToken<List<RechargeOfferNew>>() {
                }.getType();
                // The decrypted text must be a JSON array; each element maps to one
                // RechargeOfferNew.
                dataBeanList = gson.fromJson(element, dataList);
                // An empty list sets no adapter, so nothing new is shown.
                if (!dataBeanList.isEmpty()) {
                    // A grid with one span lays the offers out as a single column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ROfferActivity.this, 1);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new RecyclerViewAdpterForOffer(context, dataBeanList);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);
        ButterKnife.bind(this);
        // context must be set before getofferData, which passes it to the connection check and
        // CommonAsyncTask; getUserData runs first so the mobile number and operator id go into the
        // request.
        context = this;
        toolbar = getToolbar();
        getUserData();
        getofferData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, including the up arrow, goes back; the item id does not change what
        // happens.
        item.getItemId();
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void sendCallback(int s, String text) {
        // s is the adapter position, e.g. s = 2 takes the third offer, whose amount is sent both
        // as "amount" and as "RechargeData".
        String amount = dataBeanList.get(s).getAmount();
        startActivity(new Intent(context, RetailerRechargeActivity.class).
                putExtra("MobileNo", mobileNumber)
                .putExtra("name", operatorNme)
                .putExtra("optId", operatorId)
                .putExtra("operatorImage", operatorIMage)
                .putExtra("amount", dataBeanList.get(s).getAmount())
                .putExtra("rechargePlanCode", rechargePlanCode)
                .putExtra("rechargeId", rechargeIDPrepaid)
                .putExtra("RechargeData", amount)
        );
        // finish removes this screen, so going back from the recharge screen does not return to
        // the offer list.
        finish();
    }
}

/*
 * Shows a retailer's recharge history. onCreate reads the saved login's user id and token,
 * encrypts a request with count 10 and sends it. getResponse then decrypts the reply and fills a
 * RecyclerView. The request uses a fresh random IV each time and the reply carries its own IV,
 * with both keyed from Constants.ENCRYPTIONKEY. The refresh icon repeats the request, while the
 * back icon and the system back button both return to RetailerNewActivity.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RecyclerViewAdpaterForRetailerNewHistory;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForNewRechargeRetailerHistory;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

public class HistoryActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ApiResponse  {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.noData) TextView noData;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.float_back) ImageView floatBack;
    @BindView(R.id.refresh_history) ImageView refreshHistory;

    private Context context;
    /**
     * uid stays 0 and token stays null when no saved login exists, and getHistoryData sends them
     * as they are.
     */
    private int uid;
    /**
     * count is sent as the string "10", not as a number.
     */
    private String token, count="10";
    /**
     * Every getHistoryData call overwrites iv and encryptedData, and getOperatorData reads them
     * right after. decryptedData holds the last decrypted reply.
     */
    private String iv,encryptedData, decryptedData;
    private List<RechargeData> rechargeDatas;
    /**
     * Replaced on each reply whose status is "1".
     */
    List<DataForNewRechargeRetailerHistory> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Must run after setContentView, so the @BindView fields exist before offVisibility uses
        // fab.
        ButterKnife.bind(this);

        context = this;
        offVisibility();

        Intent intent = getIntent();
        if (intent != null){
            String startdate = intent.getStringExtra("startpage");
            String enddate = intent.getStringExtra("endpage");
            String operator = intent.getStringExtra("operatorId");
        }

        // Order matters: getUserData sets the uid and token that getHistoryData puts into the
        // request.
        getUserData();

        getEnddateStartDate();

        getBeforeDate();

        getHistoryData();

        // Builds rechargeDatas, which getResponse passes to the history adapter together with the
        // records.
        prepareOperators();
    }

    private void getBeforeDate() {
        // Get the String From Start Date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String startDate = dateFormat.format(new Date());
    }

    private void getEnddateStartDate() {
        // Get the String From End Date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String endDate = dateFormat.format(new Date());
    }

    private void offVisibility() {
        // GONE rather than INVISIBLE, so the button also takes up no layout space.
        fab.setVisibility(View.GONE);
    }

    private void getUserData() {
        // The empty default means a missing key and a stored empty string are treated alike, and
        // both skip parsing. The JSON is then read again through the instance's preferences and
        // mapped with Gson.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson =
                    AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption details =
                    AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);

            uid = details.getUserId();
            token = details.getToken();
        }
    }

    /**
     * Creates a new 16-length IV for every request and sends it alongside the ciphertext in
     * getOperatorData. org.json's put removes the key when given a null value, so a null token
     * leaves "Token" out of the request.
     */
    private void getHistoryData() {
        // get Iv Dynamically
        iv = CryptLib.generateRandomIV(16);
        // method for encrypt json data
        JSONObject json = new JSONObject();
        try {
            json.put("userId", uid);
            json.put("count", count);
            json.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Derives the cipher key from Constants.ENCRYPTIONKEY with length argument 16.
            // getResponse uses the same derivation to decrypt replies.
            encryptedData =
                    DataEncrtDecrypt.getEncryptedData(String.valueOf(json), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sends the request that was just built.
        getOperatorData();
    }

    private void getOperatorData() {
        // Without a connection nothing is sent and only a toast appears, so the list stays as it
        // was.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // Tags the request "rechargeHistory", the only type getResponse acts on.
            new CommonAsyncTask(context).lasttentransaction(iv, encryptedData, "rechargeHistory");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void prepareOperators() {
        // Creates a new list on each call. Each entry pairs an id string, a display name and a
        // drawable, and the list order here is kept as given.
        rechargeDatas = new ArrayList<>();
        RechargeData data = new RechargeData("0", "Aircel", R.drawable.aircel);
        rechargeDatas.add(data);
        data = new RechargeData("1", "Airtel", R.drawable.airtel);
        rechargeDatas.add(data);
        data = new RechargeData("2", "Idea", R.drawable.idea);
        rechargeDatas.add(data);
        data = new RechargeData("3", "vodafone", R.drawable.vodaphone);
        rechargeDatas.add(data);
        data = new RechargeData("4", "BSNL Recharge", R.drawable.bsnl);
        rechargeDatas.add(data);
        data = new RechargeData("5", "MTS", R.drawable.uninor_logo);
        rechargeDatas.add(data);
        data = new RechargeData("6", "Telenor Special", R.drawable.telenor);
        rechargeDatas.add(data);
        data = new RechargeData("7", "Tata Docomo", R.drawable.tatadocomo);
        rechargeDatas.add(data);
        data = new RechargeData("8", "Relince Gsm", R.drawable.icon6);
        rechargeDatas.add(data);
        data = new RechargeData("9", "Jio Recharge", R.drawable.jio);
        rechargeDatas.add(data);
        data = new RechargeData("10", "Airtel Postpaid", R.drawable.airtel);
        rechargeDatas.add(data);
        data = new RechargeData("11", "Aircel Postpaid", R.drawable.aircel);
        rechargeDatas.add(data);
        data = new RechargeData("12", "Vodafone Postpaid", R.drawable.vodafone);
        rechargeDatas.add(data);
        data = new RechargeData("13", "Tata Postpaid", R.drawable.tatadocomo);
        rechargeDatas.add(data);
        data = new RechargeData("14", "Idea Postpaid", R.drawable.idea);
        rechargeDatas.add(data);
        data = new RechargeData("15", "MTS Postpaid", R.drawable.uninor_logo);
        rechargeDatas.add(data);
        data = new RechargeData("16", "BSNL Recharge", R.drawable.bsnl);
        rechargeDatas.add(data);
        data = new RechargeData("17", "AIRTEL DTH", R.drawable.airteltv);
        rechargeDatas.add(data);
        data = new RechargeData("18", "Big Tv", R.drawable.bigtv);
        rechargeDatas.add(data);
        data = new RechargeData("19", "Dish Tv", R.drawable.dishtv);
        rechargeDatas.add(data);
        data = new RechargeData("20", "Sun Direct", R.drawable.sundirect);
        rechargeDatas.add(data);
        data = new RechargeData("21", "Videocon D2H", R.drawable.videocond2h);
        rechargeDatas.add(data);
        data = new RechargeData("22", "Money Transfer", R.drawable.moneytransfer);
        rechargeDatas.add(data);
        data = new RechargeData("22", "Tata Sky", R.drawable.tatasky);
        rechargeDatas.add(data);
        data = new RechargeData("23", "Videocon Special", R.drawable.videocon);
        rechargeDatas.add(data);
        data = new RechargeData("24", "BSNL TopUp", R.drawable.bsnl);
        rechargeDatas.add(data);
        data = new RechargeData("25", "Jodhpur VVNL", R.drawable.jodhpur_vvnl);
        rechargeDatas.add(data);
        data = new RechargeData("26", "Rajasthan JVVNL", R.drawable.jvvnl);
        rechargeDatas.add(data);
        data = new RechargeData("27", "Home Credit", R.drawable.home_credit);
        rechargeDatas.add(data);
        data = new RechargeData("28", "ICICI Pru Life", R.drawable.icici_pru_life);
        rechargeDatas.add(data);
        data = new RechargeData("29", "Paytm", R.drawable.paytmwallet);
        rechargeDatas.add(data);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Always returns false, so no navigation item is shown as selected.
        return false;
    }

     /**
      * Both icons share this handler through HistoryActivity_ViewBinding, and the clicked view's
      * id picks the action.
      */
     @OnClick({R.id.float_back, R.id.refresh_history})
    public void submitData(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                // Opens RetailerNewActivity and finishes this one, so pressing back there does not
                // return here.
                startActivity(new Intent(context, RetailerNewActivity.class));
                finish();
                break;
            case R.id.refresh_history:
                // The bounce animation plays while getHistoryData builds a new IV and request. The
                // list changes only when a reply arrives.
                refreshHistory.startAnimation(AnimationUtils.loadAnimation(refreshHistory.getContext(), R.anim.bounce));
                getHistoryData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Does not call super. Back therefore does the same as the back icon: open
        // RetailerNewActivity, then finish.
        startActivity(new Intent(context, RetailerNewActivity.class));
        finish();
    }

    @Override
    public void getResponse(Object response, String type) {
        // Replies with any other type are ignored.
        if (type.equalsIgnoreCase("rechargeHistory")) {
            DataForOperator forOffers =(DataForOperator) response;
            // Any status other than "1" is ignored, and the previous list and noData state stay as
            // they were.
            if (forOffers.getStatus().equalsIgnoreCase("1")){
                String dataForOffers = forOffers.getData();
                String ivCode = forOffers.getIv();
                try {
                    // Decrypts with the IV returned in the reply, not the one that was sent.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(dataForOffers, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ivCode);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The decrypted text must be a JSON array of history records. The TypeToken gives
                // Gson the List element type, which would otherwise be lost to erasure.
                JsonElement element = new JsonParser().parse(decryptedData);
                historyList = new Gson().fromJson(element, new TypeToken<List<DataForNewRechargeRetailerHistory>>() {}.getType());
                // An empty array shows noData but leaves any earlier adapter and its rows in
                // place.
                if (historyList.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                    // A GridLayoutManager with span count 1 lays the items out in a single column.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(HistoryActivity.this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Every reply builds a new adapter from historyList and the operator list.
                    RecyclerViewAdpaterForRetailerNewHistory adapter = new RecyclerViewAdpaterForRetailerNewHistory(context,
                            historyList, rechargeDatas);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

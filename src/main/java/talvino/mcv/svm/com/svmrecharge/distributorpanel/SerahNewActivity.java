/*
 * Screen that fetches a list of distributor records from the server, shows them in a one-column
 * list and filters them as the user types. onCreate binds the views, reads the stored login record
 * for user id, role id and token, builds an encrypted request from them and sends it. The reply
 * comes back later through getResponse under the tag "distributorList", where it is decrypted,
 * parsed into DataForDistributorList items and handed to a new SearchAdapter. The search box
 * listener is attached in onCreate, but it only filters once that adapter exists, so typing before
 * the reply arrives leaves the list unchanged.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.SearchAdapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * Implements ApiResponse so CommonAsyncTask can hand the server reply back to getResponse.
 */
public class SerahNewActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.searchbox)
    EditText searchbox;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    private Context context;
    /**
     * Filled from the stored login record by getUserData; both stay 0 if no record is stored.
     */
    private int uid,roleid;
    /**
     * iv and encryptedData hold the outgoing request; decryptedData holds the plaintext JSON of
     * the last successful reply.
     */
    private String token,iv,encryptedData,userName1,email,balance,decryptedData;
    private List<DataForDistributorList> yourArray;
    private String startPage = "1";
    /**
     * Sent as the string "100", while the start page comes from count, so the first request asks
     * for pages 1 to 100.
     */
    private String endPage ="100";
    private   int count=1;
    private SearchAdapter adapter;



    /**
     * The tag "distributorList" is what getResponse matches to pick this reply; with no connection
     * only a toast is shown and no reply follows.
     */
    private void getDistributorList() {
        if (ConnectionDetector.isConnectingToInternet(context))
            new CommonAsyncTask(context).getDistributorRetailerList(iv, encryptedData, "distributorList");
        else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    private void getUserData() {
        // The login record is stored as JSON under "user_json"; if it is empty, uid and roleid
        // stay 0 and token stays null, and the request is still sent with those values.
        String uDetail = AppController.getPreferences("user_json", "");
        if (!uDetail.equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid   = loginDataAfterDecryption.getUserId();
            roleid=loginDataAfterDecryption.getRoleId();
            token=loginDataAfterDecryption.getToken();
        }
    }

    /**
     * Must run after getUserData, because it copies uid, roleid and token into the body. A fresh
     * 16-character IV is drawn for each request, and the key is CryptLib.SHA256 of the shared
     * constant with length 16, the same derivation getResponse uses to decrypt.
     */
    private void inintView() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("startPage", count);
                jsonObject.put("endPage", endPage);
                jsonObject.put("RoleId",roleid);
                jsonObject.put("Token", token);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        try {
            // If encryption throws, encryptedData keeps its earlier value (null on the first run),
            // and getDistributorList still sends it.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getDistributorList();
    }

    /**
     * Both onTextChanged and afterTextChanged pass the full current text to the adapter's filter,
     * so each edit runs the filter with the same string twice.
     */
    private void serachData() {
        searchbox.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter is null until the first successful reply; the catch absorbs the
                // resulting exception, so typing early changes nothing.
                try {
                    adapter.getFilter().filter(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    adapter.getFilter().filter(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before serachData uses searchbox, and getUserData
        // must fill the credentials before inintView encrypts them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serah_new);
        ButterKnife.bind(this);
        context=this;
        getUserData();
        inintView();
        serachData();
    }
    /**
     * Only float_back is routed here, and it acts like the system back button.
     */
    @OnClick(R.id.float_back)
    public void SbmitClick(View v) {
        switch (v.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Replies with other tags are ignored, and a status other than "1" leaves the screen as it
     * was, with no message.
     */
    @Override
    public void getResponse(Object response, String apiTag) {
        if (apiTag.equalsIgnoreCase("distributorList")) {
            DataForOperator dataForOperator = (DataForOperator) response;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String data = dataForOperator.getData();
                // The reply carries its own IV, which shadows the field, so decryption uses the
                // server's IV and not the one sent with the request.
                String iv = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The decrypted text must be a JSON array; Gson maps each element to one
                // DataForDistributorList, so a two-element array gives two rows.
                JsonParser parser = new JsonParser();
                JsonElement mJson =  parser.parse(decryptedData);
                Gson gson = new Gson();
               yourArray = gson.fromJson(mJson, new TypeToken<List<DataForDistributorList>>(){}.getType());
                // An empty array shows the noData label and leaves any earlier adapter in place.
                if(yourArray.isEmpty()){
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                    // A grid with span 1 lays the rows out as a single column. The adapter is
                    // rebuilt on every reply, and its string tag matches the value WidrawActvity
                    // compares dataforgoinListMain against to return to DistributorMainActivity.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new SearchAdapter(context, yourArray,"DisributorHomeRechegeWidrawList");
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }
}

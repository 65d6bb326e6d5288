/*
 * Shows the logged-in user's distributor list, paged and searchable, and opens a recharge or
 * withdraw screen for a chosen row. onCreate binds views, getUserData reads userId, token and role
 * from the stored login JSON and sets up the adapter and its load-more hook, then
 * getDistributorData requests page 1. Each request builds a JSON body, encrypts it with a key
 * hashed from the shared passphrase and a fresh 16-byte IV, and hands both to CommonAsyncTask.
 * Replies come back through getResponse, which decrypts them, parses DataForDistributorList rows
 * and appends them to both yourArray and the adapter. The iv and encryptedData fields carry each
 * request from the method that builds it to the method that sends it.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.Mdhistory_Adapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

public class MDistributorListActivity extends AppCompatActivity implements AdapterInterface,ApiResponse{

    // Passphrase shared with the server, hashed into the AES key
    private static final String ENCRYPTION_KEY = Constants.ENCRYPTIONKEY;

    private Mdhistory_Adapter adapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.recycler_view) EasyRecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.noData) TextView noData;
    @BindView(R.id.input_mobile) EditText inputMobile;
    @BindView(R.id.confirm) TextView confirm;
    @BindView(R.id.float_back) ImageView floatBack;
    @BindView(R.id.operator_name) TextView operatorName;
    private Context context;

    /**
     * endPage goes unchanged into every request; startPage comes from the launching intent and is
     * used only by search requests, while list and load-more requests send count.
     */
    private String startPage ,endPage ="10",token;
    private int uid;
    private String distributorList = "distributorList";
    /**
     * Cleared by each search before its request; list and load-more replies only ever append to
     * it.
     */
    private List<DataForDistributorList> yourArray = new ArrayList<>();
    /**
     * Set by getResponse: false after an empty page, which makes the next load-more pause instead
     * of sending a request.
     */
    private boolean loadMoreData=true;
    private int roleId;
    private String encryptedData, decryptedData;
    private String iv;
    /**
     * Page number sent by list and load-more requests. It starts at 1, grows in onLoadMore and
     * starts again at 1 with each search.
     */
    private int count = 1;
    /**
     * searchKey is the JSON field name of the last search (Mobile or Name) and searchText its
     * value; both stay null until the first search, so load-more before any search sends no
     * filter.
     */
    private String searchKey, searchText;



    private void getDistributorData() {
        // A new IV per request, kept in the field because the sending method reads the iv field
        // rather than taking a parameter.
        iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit
        JSONObject object = new JSONObject();
        try {
            // If a put fails, the exception is only printed and the request still goes out with
            // whatever fields were added.
            object.put("userId", uid);
            object.put("startPage", count);
            object.put("endPage", endPage);
            object.put("RoleId", roleId);
            object.put("Token", token);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The same CryptLib.SHA256(ENCRYPTION_KEY, 16) call derives the key when decrypting in
            // getResponse. If encryption throws, encryptedData keeps its previous value.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sends the iv and encryptedData just built; it must run after them, or it would send the
        // previous request's payload.
        getOperatorData();
    }
    /**
     * Same payload as getDistributorData plus the last search's Mobile or Name, but sent through
     * the load-more call. The caller has already advanced count.
     */
    private void getDistributorDataLoadMore() {
        iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("startPage", count);
            object.put("endPage", endPage);
            object.put("RoleId", roleId);
            object.put("Token", token);
            // Reusing the last search's filter keeps later pages of a search limited to the same
            // Mobile or Name.
            if (searchKey != null) object.put(searchKey, searchText);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorDataLoadMore();
    }
    private void getDistributorList(){
        // Connectivity is checked first; offline, nothing is sent and only a toast appears, so no
        // response arrives and the list stays as it is.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getDistributorList(iv, encryptedData, "distributorList");
        }
        else {
            Toast.makeText(context,"No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
    private void getOperatorData(){
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getDistributorList(iv, encryptedData, "distributorList");
        }
        else {
            Toast.makeText(context,"No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
    private void getOperatorDataLoadMore(){
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getDistributorListLoadMOre(iv, encryptedData, "distributorList");
        }
        else {
            Toast.makeText(context,"No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Makes the toolbar the action bar with an up arrow, and turns the arrow back on after every
     * fragment back-stack change.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
        return toolbar;
    }



    private void getUserData() {
        // Without stored user_json, uid, token and roleId keep their defaults (0, null, 0) and
        // requests go out with those; initall runs either way.
        if (!(AppController.getPreferences("user_json", "").equalsIgnoreCase(""))) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");

            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            token = data.getToken();
            roleId = data.getRoleId();
        }

        initall();
    }

    /**
     * Must run before any reply arrives, because getResponse and the load-more hook both use
     * adapter.
     */
    private void initall(){
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new Mdhistory_Adapter(context,"distributorList");
        recyclerView.setAdapter(adapter);

        // The item_loading row sits at the end of the list, and reaching it calls onLoadMore.
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1 arrives count is 1, so the first load-more makes it 2 and
                // asks for page 2. If the last reply was empty or the device is offline, pauseMore
                // stops the loading row instead.
                if (loadMoreData && ConnectionDetector.isConnectingToInternet(context)) {
                    count++;
                    getDistributorDataLoadMore();
                }
                else {
                    adapter.pauseMore();
                }
            }
        });
    }


    @Override
    public void getResponse(Object response, String jsonName) {

        // Only replies tagged distributorList are handled, and only when their status is 1;
        // anything else leaves the list unchanged.
        if (jsonName.equalsIgnoreCase("distributorList")) {
            DataForOperator result = (DataForOperator) response;
            String successMessage = result.getStatus();
            if (successMessage.equalsIgnoreCase("1")) {
                String encryptedData = result.getData();
                String iv = result.getIv();

                try {
                    // The reply carries its own IV in a local variable, so the iv field used for
                    // requests is not touched.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encryptedData, CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Each reply's page is appended to yourArray. sendCallback indexes into it, so
                // positions refer to all rows shown.
                JsonElement jelement = new JsonParser().parse(decryptedData);
                Gson gson = new Gson();
                List<DataForDistributorList> page = gson.fromJson(jelement, new TypeToken<List<DataForDistributorList>>() {
                }.getType());
                yourArray.addAll(page);
                // An empty page means there are no more rows, so later load-more calls pause; a
                // non-empty page turns loading back on.
                if (page.isEmpty()) {
                loadMoreData = false;
                }else
                    loadMoreData = true;
                // noData shows only when no rows have arrived since the last search, for example
                // after a search whose reply is an empty page.
                noData.setVisibility(yourArray.isEmpty() ? View.VISIBLE : View.GONE);

                // Only the new page goes to the adapter, so earlier rows are not added twice.
                adapter.addAll(page);
                adapter.notifyDataSetChanged();


            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent; startPage then stays null, and org.json drops a key put
            // with a null value, so search requests carry no startPage.
            startPage = intent.getStringExtra("startpage");
            distributorList = intent.getStringExtra("distributorList");
        }
        operatorName.setText("Distributor List");
        // Order matters: getUserData loads the login data and creates the adapter before
        // getDistributorData builds and sends the first page.
        getUserData();
        getDistributorData();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like back, and every item is reported as handled by returning
            // true.
            super.onBackPressed();
        }
        return true;
    }
    @Override
    public void sendCallback(int pos, String callfrom) {

        // pos indexes yourArray, which holds the same rows in the same order as the adapter.
        // recharge passes the row's mobile to MDRechargeActivity, widraw passes its userId as a
        // string to MDWidrawActvity, and any other callfrom does nothing.
        if (callfrom.equalsIgnoreCase("recharge")) {
            String mobile = (yourArray.get(pos).getMobile());
            String roleId = String.valueOf(yourArray.get(pos).getRoleId());
            startActivity(new Intent(context, MDRechargeActivity.class).putExtra("mobile", mobile));
        }
        else if (callfrom.equalsIgnoreCase("widraw")) {
            String userId = String.valueOf(yourArray.get(pos).getUserId());
            startActivity(new Intent(context, MDWidrawActvity.class).putExtra("userId", userId));
        }


    }

    @OnClick({R.id.confirm, R.id.float_back})
    public void submitSearch(View view) {
        switch (view.getId()) {

            case R.id.confirm:
                // Adapter rows are cleared here and yourArray inside getSearchDistrubutor, so both
                // start empty for the search results.
                adapter.clear();
                getSearchDistrubutor();

                break;
            case R.id.float_back:
                onBackPressed();
                break;

        }
    }

    private void getSearchDistrubutor() {
        String s = inputMobile.getText().toString();
        // Resets paging, so the first load-more after a search asks for page 2 of the results.
        count = 1;
        searchText = s;

        // Input made only of digits, including empty input, searches by Mobile; anything else
        // searches by Name. For example, 98765 sets searchKey to Mobile, and abc sets it to Name.
        if (s.matches("^[0-9]*$")) {
            yourArray.clear();
            iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit
            JSONObject object = new JSONObject();
            try {
                object.put("userId", uid);
                object.put("startPage", startPage);
                object.put("endPage", endPage);
                object.put("Mobile", s);
                searchKey = "Mobile";
                object.put("RoleId", roleId);
                object.put("Token", token);

            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else {

            yourArray.clear();
            iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit
            JSONObject object = new JSONObject();
            try {
                object.put("userId", uid);
                object.put("startPage", startPage);
                object.put("endPage", endPage);
                object.put("Name", s);
                searchKey = "Name";
                object.put("RoleId", roleId);
                object.put("Token", token);

            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Sent through the same call as the first page, so getResponse appends the results the
        // same way.
        getDistributorList();

    }


}

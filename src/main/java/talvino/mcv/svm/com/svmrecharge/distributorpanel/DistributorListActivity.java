/*
 * Shows a paged, searchable list of distributors that is loaded from the server through encrypted
 * requests. onCreate reads the start page from the intent, loads the saved login (user id, token,
 * role) and sets up the recycler view with a load-more listener, then asks for the first page.
 * Each request is built as JSON, encrypted with a fresh IV into the shared iv and encryptedData
 * fields, and then handed to CommonAsyncTask with the tag "distributorList". The builder must run
 * before the sender, because the sender reads those two fields. Replies come back through
 * getResponse, which decrypts them and appends the rows to the adapter. The search box and the
 * scroll-to-end paging share count, searchKey and searchText, so every later page keeps the
 * current filter.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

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
import android.widget.LinearLayout;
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
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.DistriButorListAdapter;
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

public class DistributorListActivity extends AppCompatActivity implements ApiResponse {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    /**
     * startPage comes from the "startpage" intent extra and is sent as-is in the first-page and
     * search requests. iv and encryptedData always hold the pair built by the most recent request
     * builder.
     */
    private String startPage, iv, encryptedData;
    /**
     * Sent unchanged as "endPage" in every request, whether first page, search or load-more.
     */
    private String endPage = "10";
    private Context context;
    private String token;
    private int uid, roleId;
    private String decryptedData;
    /**
     * Holds the rows parsed from the latest reply. A search clears it before sending.
     */
    private List<DataForDistributorList> yourArray;
    private DistriButorListAdapter adapter;
    /**
     * Set to false when a reply parses to an empty list. The load-more listener then pauses
     * instead of asking for another page.
     */
    private boolean loadMoreData = true;
    /**
     * Page number sent as startPage by load-more requests. A search resets it to 1, and each
     * scroll to the end increments it before sending, so the first load-more after a search asks
     * for page 2.
     */
    private int count=1;
    /**
     * searchKey is null until the first search and then holds "Mobile" or "Name". Load-more adds
     * searchKey: searchText to its request so later pages stay filtered.
     */
    private String searchKey, searchText;
    /**
     * onCreate replaces this with the intent extra of the same name, which is null when the extra
     * is absent.
     */
    private String RetailerList = "DistRetailerListRWNavigation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list2);
        // Binding has to follow setContentView so the views exist, and it has to come before
        // getUserData, which uses operatorName and recyclerView.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            startPage = intent.getStringExtra("startpage");
            RetailerList = intent.getStringExtra("DistRetailerListRWNavigation");
        }
        // getUserData fills uid, token and roleId and creates the adapter, so it must run before
        // the first request is built.
        getUserData();
        getDistributorData();
    }

    @OnClick({R.id.confirm, R.id.float_back})
    public void submitSearch(View view){
        switch (view.getId()) {
            case R.id.confirm:
                // Clearing first means the search results replace the shown rows instead of being
                // appended below them.
                adapter.clear();
                getSearchDistrubutor();
                break;
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }

    private void getSearchDistrubutor() {


        String mobileNo = inputMobile.getText().toString();
        // Resets paging so load-more continues from the start of the new result set.
        count = 1;
        searchText = mobileNo;

        // The pattern accepts only digits, and it also accepts the empty string. So "98765" and ""
        // search by Mobile, while "abc" searches by Name.
        if (mobileNo.matches("^[0-9]*$")) {
            if (yourArray != null) {
                yourArray.clear();
            }
            // Each request gets a new 16-character IV, which is sent alongside the ciphertext.
            iv = CryptLib.generateRandomIV(16);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("startPage", startPage);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Mobile", mobileNo);
                searchKey = "Mobile";
                jsonObject.put("RoleId", roleId);
                jsonObject.put("Token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The key is CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16). If encryption throws,
                // the exception is only printed and encryptedData keeps the value from the
                // previous request.
                encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            if (yourArray != null) {
                yourArray.clear();
            }
            iv = CryptLib.generateRandomIV(16);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("startPage", startPage);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Name", mobileNo);
                searchKey = "Name";
                jsonObject.put("RoleId", roleId);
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
        }
        // Sends the iv and encryptedData that were just built by whichever branch ran.
        getDistributorList();
    }


    /**
     * Installs the toolbar as the action bar with a white title and an up arrow, and re-enables
     * the arrow whenever the fragment back stack changes.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
        });
        return toolbar;
    }

    private void getUserData() {
        // Runs only when a non-empty "user_json" preference exists. Otherwise uid and roleId stay
        // 0 and token stays null, but the title and list setup still run.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userjson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDetails = AppController.getInstance().getGson().fromJson(userjson, LoginDataAfterDecryption.class);
            uid = loginDetails.getUserId();
            token = loginDetails.getToken();
            roleId = loginDetails.getRoleId();

        }

        operatorName.setText("Distributor List");
        initall();

    }

    private void initall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before any reply arrives, because getResponse and submitSearch
        // use it directly.
        adapter = new DistriButorListAdapter(context, "DistRetailerListRWNavigation");
        recyclerView.setAdapter(adapter);
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A new page is requested only while the last reply was non-empty and the device
                // is online. Otherwise pauseMore stops the loading footer from asking again.
                if (loadMoreData && ConnectionDetector.isConnectingToInternet(context)) {
                    count++;
                    getDistributorDataLoadMOre();// call method here to load more data
                } else {
                    adapter.pauseMore();
                }


            }
        });
    }


    /**
     * Builds the unfiltered first-page request using the intent's startPage rather than count.
     */
    private void getDistributorData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage",startPage );
            jsonObject.put("endPage", endPage);
            jsonObject.put("RoleId", roleId);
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

        getOperatorData();
    }

    /**
     * Builds the next-page request from count and adds the active search filter, if there is one.
     */
    private void getDistributorDataLoadMOre() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            // startPage is sent here as the integer count, not the string from the intent.
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
            jsonObject.put("RoleId", roleId);
            jsonObject.put("Token", token);
            if (searchKey != null) jsonObject.put(searchKey, searchText);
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
        getOperatorDataLoadMore();
    }

    private void getDistributorList() {

        // Makes the same call as getOperatorData. Both send the "distributorList" tag, so replies
        // reach the same branch of getResponse.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getDistributorRetailerList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getDistributorRetailerList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getOperatorDataLoadMore() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            // Uses the load-more call on CommonAsyncTask but the same tag, so its reply is also
            // appended by getResponse.
            asyncTask.getDistributorRetailerListLOadMOre(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, String from) {

        // Only replies tagged "distributorList" are handled here.
        if (from.equalsIgnoreCase("distributorList")) {
            DataForOperator getoperatorData = (DataForOperator) response;
            // Any status other than "1" is ignored without a message, and the list stays as it
            // was.
            if (getoperatorData.getStatus().equalsIgnoreCase("1")) {
                String data = getoperatorData.getData();
                // This local iv is the one the server returned for its payload, and it shadows the
                // request IV field.
                String iv = getoperatorData.getIv();

                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonParser parser = new JsonParser();
                // Parses the text that was decrypted last. If decryption threw, decryptedData
                // still holds the previous reply's text.
                JsonElement mJson = parser.parse(decryptedData);
                Gson gson = new Gson();
                Type type = new TypeToken<List<DataForDistributorList>>() {
                }.getType();
                yourArray = gson.fromJson(mJson, type);

                // An empty page marks the end of the data, and this stops further load-more
                // requests.
                if (yourArray.isEmpty()) {
                    loadMoreData = false;
                } else {
                    loadMoreData=true;
                }

                adapter.addAll(yourArray);
                // Rows are appended, not replaced. The "no data" text shows only when the adapter
                // holds nothing at all after appending.
                noData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button. The method returns true for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }


}

/*
 * Shows a paged, searchable list of retailers for the logged-in user, fetched over the network as
 * encrypted JSON. onCreate binds the views, reads the user id, role and token from saved
 * preferences, and sets up the adapter before sending the first page request. Each request builder
 * fills the shared iv and encryptedData fields, then a send method passes them to CommonAsyncTask.
 * Every reply comes back through getResponse under the distributorList tag, where it is decrypted,
 * parsed and appended to the adapter. Scrolling to the end asks for the next page, and a search
 * restarts paging with a Mobile or Name filter.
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
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

public class RetailerListActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    private Context context;
    /**
     * Sent unchanged as endPage in every request. Only the page number changes while paging.
     */
    private String endPage = "10";
    /**
     * Read from the startpage intent extra and used only in search requests. It is null when the
     * extra is absent.
     */
    private String startPage;
    /**
     * Holds only the rows parsed from the most recent response. The adapter accumulates the rows
     * shown across pages.
     */
    private List<DataForDistributorList> yourArray = new ArrayList<>();
    /**
     * encryptedData and iv are written by each request builder and read by the send method it
     * calls next, so a builder must always run before its send. Each request gets a fresh random
     * 16-character IV.
     */
    private String encryptedData;
    private String decryptedData;
    private String iv;
    private Mdhistory_Adapter adapter;
    private String RetailerList = "RetailerList";
    /**
     * Follows whether the last successful response had any rows. When false, load-more stops
     * asking for pages.
     */
    private boolean loadMoreData = true;
    /**
     * One-based page number sent as startPage. A new search resets it to 1, and it is incremented
     * before each load-more request, so the first load-more after a search asks for page 2.
     */
    private int count = 1;
    /**
     * A search sets these to Mobile or Name and the typed text. While searchKey is non-null,
     * load-more requests carry the same filter. Before any search it is null, so paging is
     * unfiltered.
     */
    private String searchKey, searchText;
    private String token;
    private int uid;
    private int roleId;


    /**
     * Builds the first-page request with startPage set to count, which is 1 at this point,
     * encrypts it, and sends it.
     */
    private void getDistributorData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("userId", uid);
            mainObject.put("startPage", count);
            mainObject.put("endPage", endPage);
            mainObject.put("RoleId", roleId);
            mainObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The key is derived from the shared constant with CryptLib.SHA256(..., 16).
            // getResponse decrypts replies with the same derived key.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(mainObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    private void getDistributorDataLoadMore() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.put("userId", uid);
            mainObject.put("startPage", count);
            mainObject.put("endPage", endPage);
            mainObject.put("RoleId", roleId);
            mainObject.put("Token", token);
            // Adds the active search filter, for example Mobile: 98765 after a numeric search, so
            // later pages stay within the search results.
            if (searchKey != null) mainObject.put(searchKey, searchText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(mainObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses the load-more variant of the call. Its reply still arrives in getResponse under the
        // distributorList tag.
        getOperatorDataLoadMore();
    }

    private void getDistributorList() {
        // Connectivity is checked first. When offline nothing is sent and only a toast is shown,
        // so no response follows and the list does not change.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getMDRetailerList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getMDRetailerList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void getOperatorDataLoadMore() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getMDRetailerListLOadMore(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts a new filtered listing from the search box. An all-digit text such as 98765 is sent
     * as Mobile, and any other text, such as abc1, is sent as Name. An empty box also matches the
     * digit pattern, so it is sent as an empty Mobile value.
     */
    private void getSearchDistrubutor() {
        String input_mobile = inputMobile.getText().toString();
        // Resetting the page counter makes later load-more calls continue this search from page 2.
        count = 1;
        searchText = input_mobile;
        boolean isTrue = input_mobile.matches("^[0-9]*$");
        try {
            if (isTrue) {
                // Clears the last parsed list. submitSearch has already cleared the rows on screen
                // from the adapter.
                yourArray.clear();
                iv = CryptLib.generateRandomIV(16);
                JSONObject mainObject = new JSONObject();
                try {
                    mainObject.put("userId", uid);
                    // The page value here is the startpage intent extra; count is not read in a
                    // search request.
                    mainObject.put("startPage", startPage);
                    mainObject.put("endPage", endPage);
                    mainObject.put("Mobile", input_mobile);
                    searchKey = "Mobile";
                    mainObject.put("RoleId", roleId);
                    mainObject.put("Token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(mainObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                getDistributorList();
            } else {
                yourArray.clear();
                iv = CryptLib.generateRandomIV(16);
                JSONObject mainObject = new JSONObject();
                try {
                    mainObject.put("userId", uid);
                    mainObject.put("startPage", startPage);
                    mainObject.put("endPage", endPage);
                    mainObject.put("Name", input_mobile);
                    searchKey = "Name";
                    mainObject.put("RoleId", roleId);
                    mainObject.put("Token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(mainObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                getDistributorList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Toolbar*/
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
        return this.toolbar;
    }

    private void getUserData() {
        // The saved user JSON is read only when it is present. Otherwise uid and roleId stay 0 and
        // token stays null, and those values are still sent in requests.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String string = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption datamodel = AppController.getInstance().getGson().fromJson(string, LoginDataAfterDecryption.class);
            uid = datamodel.getUserId();
            token = datamodel.getToken();
            roleId = datamodel.getRoleId();
        }
        // The title text is set whether or not user data was found.
        operatorName.setText("Retailer List");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_list);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            startPage = intent.getStringExtra("startpage");
            RetailerList = intent.getStringExtra("RetailerList");
            // User data is loaded only inside this branch, before any request is built.
            getUserData();
        }
        // The adapter must exist before the first request, because getResponse appends rows to it.
        initall();
        getDistributorData();

    }

    private void initall() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Mdhistory_Adapter(context, "RetailerList");
        recyclerView.setAdapter(adapter);
        // The adapter calls this listener to get the next page. pauseMore halts the loading footer
        // when paging is off or there is no connection.
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreData) {
                    if (ConnectionDetector.isConnectingToInternet(context)) {
                        // count is incremented only when a request will be attempted, so an
                        // offline scroll does not skip a page.
                        count++;
                        getDistributorDataLoadMore();
                    } else {
                        adapter.pauseMore();
                    }
                } else {
                    adapter.pauseMore();
                }
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void getResponse(Object response, String type) {
        // Only replies tagged distributorList are handled. The first page, load-more pages and
        // searches all use this tag, and all of them append to the adapter.
        if (type.equalsIgnoreCase("distributorList")) {
            DataForOperator dataForOperator = (DataForOperator) response;
            // A status other than "1" is ignored, which leaves the rows and loadMoreData as they
            // were.
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String operatorData = dataForOperator.getData();
                // Decryption uses the IV sent back with the response, not the one used for the
                // request.
                String iv = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(operatorData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonParser parser = new JsonParser();
                JsonElement mJson = parser.parse(decryptedData);
                Gson gson = new Gson();
                // yourArray is replaced with this page's rows, which are then appended to the
                // adapter.
                yourArray = gson.fromJson(mJson, new TypeToken<List<DataForDistributorList>>() {
                }.getType());
                // An empty page turns further load-more off, and a page with rows turns it back
                // on.
                if (yourArray.isEmpty()) {
                    loadMoreData = false;

                } else {
                    loadMoreData = true;
                }
                adapter.addAll(yourArray);
                // The empty-state text appears only when the adapter holds no rows at all, not
                // merely when this page is empty.
                noData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled. Only the home/up button acts, returning to the
        // previous screen.
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    /**
     * The search button clears the rows on screen before sending a new search. The back button
     * closes the screen.
     */
    @OnClick({R.id.confirm, R.id.float_back})
    public void submitSearch(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                adapter.clear();
                getSearchDistrubutor();
                break;
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }
}

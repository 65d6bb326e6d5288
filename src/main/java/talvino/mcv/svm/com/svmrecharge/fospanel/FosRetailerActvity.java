/*
 * Lists retailers page by page from the server and lets the user search them by mobile number or
 * by name. In onCreate the intent extras are read, getUserData loads uid, token and roleId,
 * initall sets up the recycler and its load-more hook, and getDistributorData requests the first
 * page. Each request is built as JSON, encrypted with a fresh iv into encryptedData and sent by
 * CommonAsyncTask with tag "distributorList". getResponse decrypts each reply, appends its list to
 * the adapter and sets loadMoreData by whether that page was empty. Reaching the list end raises
 * count and fetches the next page along with any active search, while a search clears the list and
 * starts again from page 1.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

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
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.FosListAdapter;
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

public class FosRetailerActvity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private LinearLayoutManager mLayoutManager;
    /**
     * Comes from the "startpage" extra and is sent only as the page value of a name search.
     */
    private String startPage;
    private String encryptedData;
    private String decryptedData;
    /**
     * Sent as "endPage" with every request.
     */
    private String endPage = "10";
    private FosListAdapter adapter;
    private Context context;
    /**
     * Set to false by an empty reply page, which makes onLoadMore pause instead of fetching.
     */
    private boolean loadMoreData = true;
    /**
     * The page number sent as "startPage". It starts at 1, goes up by one for each load-more, and
     * is reset to 1 by a search.
     */
    private int count = 1;
    /**
     * searchKey is null until the first search, then "Mobile" or "Name". searchText holds the text
     * entered at that search, so later pages continue the same filter.
     */
    private String searchKey, searchText;
    private String iv, token;
    private int uid, roleId;

    /**
     * Replaced on every reply with that page's parsed list. The adapter, not this list, keeps the
     * accumulated rows.
     */
    private List<DataForDistributorList> yourArray = new ArrayList<>();
    /**
     * Overwritten in onCreate by the extra of the same name, which is null when the extra is
     * absent.
     */
    private String FosRetailerList = "FosRetailerList";

    /**
     * Builds the request for the page in count with no search fields and no RoleId, then sends it
     * through getOperatorData.
     */
    private void getDistributorData() {

        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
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
     * Builds the same request as getDistributorData and adds the active search pair when there is
     * one. For example, after a search for "987" the second page sends "Mobile":"987" with
     * startPage 2.
     */
    private void getDistributorDataLoadMore() {

        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
            jsonObject.put("Token", token);
            // Uses searchText captured at search time, so paging is not affected by later edits to
            // the input box.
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

    /**
     * Used by search. Like the other two senders it uses tag "distributorList", so getResponse
     * handles every reply the same way.
     */
    private void getDistributorList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getFosRetailerList(iv, encryptedData, "distributorList");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getFosRetailerList(iv, encryptedData, "distributorList");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Goes through getFosRetailerListLoadMore in CommonAsyncTask, while the first page and search
     * go through getFosRetailerList.
     */
    private void getOperatorDataLoadMore() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getFosRetailerListLoadMore(iv, encryptedData, "distributorList");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * getUserData must run before getDistributorData. It sets the ids in the payload and, through
     * initall, creates the adapter that the reply is added to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fos_retailer_actvity);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            startPage = intent.getStringExtra("startpage");
            FosRetailerList = intent.getStringExtra("FosRetailerList");
        }
        getUserData();
        getDistributorData();
    }


    /**
     * Text made only of digits searches by "Mobile", and anything else searches by "Name". For
     * example, "98765" sends Mobile, while "ab1" sends Name. An empty box also matches the pattern
     * and sends an empty Mobile.
     */
    private void getSearchDistrubutor() {
        String mobile = inputMobile.getText().toString();
        count = 1;
        searchText = mobile;
        if (mobile.matches("^[0-9]*$")) {
            yourArray.clear();
            iv = CryptLib.generateRandomIV(16);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("startPage", count);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Mobile", mobile);
                searchKey = "Mobile";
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
        } else {
            yourArray.clear();
            iv = CryptLib.generateRandomIV(16);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                // The name branch sends startPage from the intent instead of count.
                jsonObject.put("startPage", startPage);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Name", mobile);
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
        // Sends through getDistributorList. The reply is then added to the adapter that
        // submitSearch has already cleared.
        getDistributorList();
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and a white title, and turns the up
     * arrow back on after every back stack change.
     */
    private Toolbar getToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
        return toolbar;
    }


    /**
     * Home goes back. Every item returns true, so the superclass handler never receives a menu
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    /**
     * roleId is used only by search requests. When "user_json" is empty, uid and roleId stay 0 and
     * token stays null.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String yourJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(yourJson, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            token = data.getToken();
            roleId = data.getRoleId();
        }

        initall();
    }


    /**
     * The adapter receives the literal "FosRetailerList" rather than the field. setMore shows the
     * item_loading footer and calls onLoadMore when the list end is reached.
     */
    private void initall() {

        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FosListAdapter(context, "FosRetailerList");
        recyclerView.setAdapter(adapter);
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When paging has ended or there is no connection, count is left unchanged and
                // pauseMore stops the footer. Otherwise count is raised before the request is
                // built, so page 2 follows page 1.
                if (loadMoreData && ConnectionDetector.isConnectingToInternet(context)) {
                    count = count + 1;
                    getDistributorDataLoadMore();
                } else {
                    adapter.pauseMore();
                }
            }
        });

    }


    /**
     * ButterKnife binds back and search clicks here. Search clears the adapter first, so results
     * replace the current rows instead of being added after them.
     */
    @OnClick({R.id.float_back, R.id.confirm})
    public void submitSearch(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;

            case R.id.confirm:
                adapter.clear();
                getSearchDistrubutor();
                break;

        }

    }

    /**
     * Only status "1" is handled, and any other reply leaves the list and loadMoreData as they
     * were.
     */
    @Override
    public void getResponse(Object response, String TAG) {
        if (TAG.equalsIgnoreCase("distributorList")) {
            DataForOperator listResponsePojo = (DataForOperator) response;
            if (listResponsePojo.getStatus().equalsIgnoreCase("1")) {
                String data = listResponsePojo.getData();
                String iv_str = listResponsePojo.getIv();
                try {
                    // Decrypts with the same derived key used for requests and with the IV that
                    // came with the reply.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv_str);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonElement element = new JsonParser().parse(decryptedData);
                Type listType = new TypeToken<List<DataForDistributorList>>() {
                }.getType();
                yourArray = new Gson().fromJson(element, listType);
                // An empty page ends paging. For example, if page 3 returns [], loadMoreData
                // becomes false and the next onLoadMore pauses instead of asking for page 4.
                if (yourArray.isEmpty()) {
                    loadMoreData = false;
                } else {
                    loadMoreData = true;

                }

                adapter.addAll(yourArray);
                // noData shows only when the adapter holds no rows after this page is added, so an
                // empty later page keeps the earlier rows visible.
                noData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

        }
    }
}

/*
 * Shows a paged, searchable list of records fetched from the server for the logged-in user.
 * onCreate reads the user id, token and role id from the stored login JSON, sets up the
 * RecyclerView with a load-more footer, then requests the first page. Every request builds a JSON
 * body, encrypts it with a fresh 16-character IV and a key derived from Constants.ENCRYPTIONKEY,
 * and hands the IV and ciphertext to CommonAsyncTask. Replies come back through getResponse tagged
 * "distributorList", are decrypted with the IV the server returned, parsed into
 * DataForDistributorList items and appended to the adapter. The fields count, searchKey and
 * searchText carry paging and search state between the first request, load-more requests and
 * searches.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.UnsupportedEncodingException;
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

public class FosListActivity extends AppCompatActivity implements ApiResponse {

    private int uid;
    /**
     * endPage stays "10" and is sent with every request; startPage and RetailerList are replaced
     * from the launching intent in onCreate, and startPage is only sent by search requests.
     */
    private String startPage, endPage = "10", RetailerList = "DistFosListRWNavigation";
    private String token, decryptedData, encryptedData, iv;
    private Context context;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set to false when a reply parses to an empty list, so the next load-more callback pauses the
     * footer instead of sending another request.
     */
    private boolean loadMoreData = true;
    /**
     * Page number sent as startPage by first-page and load-more requests; load-more increments it
     * before building the body, and a search resets it to 1.
     */
    private int count = 1;
    /**
     * searchKey is null until the first search, then "Mobile" or "Name"; load-more requests add it
     * with searchText so later pages keep the same filter.
     */
    private String searchKey, searchText;
    /**
     * Holds only the most recently parsed page; the adapter keeps the accumulated rows.
     */
    private List<DataForDistributorList> yourArray;
    private DistriButorListAdapter adapter;
    private int roleId;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.float_back)
    ImageView floatBack;

    /*Method for Get Data From the API*/
    private void getFosData() {
        // A new IV is made for each request and stored in the shared iv field, which
        // getOperatorData reads, so it must be set before that call.
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
            jsonObject.put("RoleId", roleId);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If encryption throws, the stack trace is printed and the method still goes on to the
            // send step with whatever encryptedData already holds.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /*Method for Get Data From the For Load More item in my List   */
    private void getFosDataLoadMore() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
            jsonObject.put("RoleId", roleId);
            jsonObject.put("Token", token);
            // The first-page body never carries a filter, but this one repeats the active search,
            // e.g. after searching "98" the page-2 request also carries "Mobile": "98".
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

    //Check Internet Connections
    private void getOperatorData() {
        // When offline only a toast is shown; nothing is sent, so getResponse is not called.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getFosList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getOperatorDataLoadMore() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            // Uses the same "distributorList" tag as the first-page request, so load-more replies
            // go through the same getResponse branch and are appended.
            asyncTask.getFosListLoadMOre(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the filter by the search text: digits only goes out as "Mobile", anything else as
     * "Name", e.g. "9876" sends Mobile and "Ravi" sends Name. An empty box matches ^[0-9]*$
     * because * allows zero digits, so it is sent as an empty Mobile filter.
     */
    private void getSearchDistrubutor() {
        String mcheckNo = inputMobile.getText().toString();
        // Resetting count means the first load-more after a search asks for page 2 of the filtered
        // results.
        count = 1;
        searchText = mcheckNo;

        if (mcheckNo.matches("^[0-9]*$")) {
            // Only the last parsed page is cleared here; the click handler clears the adapter
            // itself before calling this method.
            if (yourArray != null) yourArray.clear();
            iv = CryptLib.generateRandomIV(16);
            //encrypt json object
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                // The search body sends the startPage intent extra rather than count.
                jsonObject.put("startPage", startPage);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Mobile", mcheckNo);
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
            if (yourArray != null) yourArray.clear();
            iv = CryptLib.generateRandomIV(16);
            //encrypt json object
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("startPage", startPage);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Name", mcheckNo);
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
        // The reply arrives under the "distributorList" tag and is appended to the adapter that
        // was just emptied.
        getDistributorList();
    }

    private void getDistributorList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getFosList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Installs the toolbar as the action bar with a white title and the up arrow, and turns the
     * arrow back on after every fragment back stack change.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    private void getUserData() {
        // The stored login data is read only when "user_json" is non-empty; otherwise uid and
        // roleId stay 0 and token stays null for every request.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String json = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(json, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            token = data.getToken();
            roleId = data.getRoleId();
        }
        operatorName.setText("Fos List");
        // initall needs the views bound in onCreate and must create the adapter before any reply
        // reaches getResponse.
        initall();
    }

    private void initall() {
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new DistriButorListAdapter(context, "DistFosListRWNavigation");
        recyclerView.setAdapter(adapter);

        // Runs when the list is scrolled to the loading footer; pauseMore stops the footer when
        // the last page was empty or there is no connection.
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreData && ConnectionDetector.isConnectingToInternet(context)) {
                    // Pre-increment: the first load-more asks for page 2, since page 1 came from
                    // getFosData.
                    ++count;
                    getFosDataLoadMore();
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }

    @Override
    public void getResponse(Object object, String from) {
        if (from.equalsIgnoreCase("distributorList")) {
            DataForOperator operator = ((DataForOperator) object);
            // Only status "1" is handled; any other status is ignored without a message.
            if (operator.getStatus().equalsIgnoreCase("1")) {
                String data = operator.getData();
                // The server sends its own IV for the reply; this local variable shadows the
                // request IV field.
                String iv = operator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //Convert Json data into JSON array
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                yourArray = new Gson().fromJson(jsonElement, new TypeToken<List<DataForDistributorList>>() {
                }.getType());
                // An empty page means no more data; any non-empty page allows further load-more
                // requests.
                if (yourArray.isEmpty()) {
                    loadMoreData = false;
                } else {
                    loadMoreData = true;
                }
                adapter.addAll(yourArray);
                // Visibility depends on the adapter's total count, not on this page, so an empty
                // later page keeps the earlier rows and leaves the message hidden.
                noData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fos_list);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra is null when the intent does not carry it, and that null is what a
            // search sends as startPage.
            startPage = intent.getStringExtra("startpage");
            RetailerList = intent.getStringExtra("DistFosListRWNavigation");
        }

        // getUserData must run first so uid, token, roleId and the adapter are ready before the
        // first page is requested.
        getUserData();
        getFosData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow acts as back; the method returns true for every menu item.
            super.onBackPressed();
        }
        return true;
    }

    @OnClick({R.id.confirm, R.id.float_back})
    public void submitSearch(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Clearing the adapter first makes search results replace the list instead of
                // being appended to it.
                adapter.clear();
                getSearchDistrubutor();
                break;
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }
}

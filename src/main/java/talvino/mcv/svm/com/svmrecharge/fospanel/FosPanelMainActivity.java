/*
 * Runs the field user's dashboard: it shows name and balance from the stored login JSON, a paged
 * and searchable distributor list, and a navigation drawer. Each server call builds a JSON body,
 * encrypts it with a fresh IV into the shared iv and encryptedData fields, and then passes both to
 * CommonAsyncTask with a tag. Replies return through getResponse, which branches on that tag,
 * decrypts with the IV sent back and updates the list or the profile. onCreate loads the user and
 * builds the adapter before the first list request, and onResume refreshes the balance each time
 * the screen returns.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.adapter.FosListAdapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHistoryActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RechargeMDitributor;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * Implements ApiResponse so that replies from CommonAsyncTask arrive in getResponse with the tag
 * given at send time.
 */
public class FosPanelMainActivity  extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,ApiResponse {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.add_distributors)
    TextView addDistributors;
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    private Context context;
    /**
     * Filled from the stored login JSON; if nothing is stored they keep 0 and null, and requests
     * go out with those values.
     */
    private int uid, roleid;
    /**
     * startPage and endPage are strings sent only by search; endPage "10" is also sent by the
     * paged requests.
     */
    private String startPage = "1", endPage = "10", userName, email, balance, token;
    /**
     * iv and encryptedData hold only the latest request, so each builder method overwrites them
     * just before its sender reads them; a builder and its sender must run as a pair with no other
     * request in between.
     */
    private String iv, encryptedData, decryptedData;
    /**
     * Holds only the last page received, while the adapter keeps every item added so far.
     */
    private List<DataForDistributorList> yourArray;
    private LinearLayoutManager mLayoutManager;
    private FosListAdapter adapter;
    /**
     * Set false when a page comes back empty, which makes the load-more footer pause instead of
     * asking again.
     */
    private boolean loadMoreData = true;
    /**
     * Page number sent as startPage by the initial and load-more requests; search resets it to 1.
     */
    private int count = 1;
    /**
     * Remembered from the last search so that load-more pages keep the same filter; searchKey
     * stays null until the first search, so plain paging sends no filter.
     */
    private String searchKey, searchText;
    private boolean doubleBackToExitPressedOnce;
    private TextView text_username,text_useremail;
    private void drawersetup(Toolbar toolbar) {
        DrawerLayout dlDrawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, dlDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        dlDrawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Set after syncState so the custom icon is the last one applied to the toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_side_menu);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * The "distributorList" tag routes the reply to the list branch of getResponse; when offline,
     * only a toast is shown and nothing is sent.
     */
    private void getDistributorList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getFosRetailerList(iv, encryptedData, "distributorList");
        } else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
    /**
     * Uses a different CommonAsyncTask call but the same tag, so load-more replies are appended
     * exactly like the first page.
     */
    private void getDistributorListLOadMOre() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getFosRetailerListLoadMore(iv, encryptedData, "distributorList");
        } else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
     /**
      * Picks the search field from the input: "9876" matches the digits-only pattern and goes out
      * as Mobile, while "Ravi" goes out as Name. An empty box also matches the pattern and is sent
      * as Mobile with "".
      */
     private void getSerachDistributorData() {
        String mobilevalidation = inputMobile.getText().toString();
        // Resetting to 1 makes the next load-more after a search ask for page 2 of the new
        // results.
        count = 1;
        searchText = mobilevalidation;
        boolean isNumeric = mobilevalidation.matches("^[0-9]*$");
        if (isNumeric) {
            if (yourArray != null) {
                yourArray.clear();
            }
            iv = CryptLib.generateRandomIV(16);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("startPage", startPage);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Mobile",mobilevalidation);
                // Recorded so that inintViewLoadMore repeats the same filter on later pages.
                searchKey = "Mobile";
                jsonObject.put("RoleId",roleid);
                jsonObject.put("Token",token);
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
        }  else {
            if (yourArray != null) {
                yourArray.clear();
            }
            iv = CryptLib.generateRandomIV(16);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("startPage", startPage);
                jsonObject.put("endPage", endPage);
                jsonObject.put("Name",mobilevalidation);
                searchKey = "Name";
                jsonObject.put("RoleId",roleid);
                jsonObject.put("Token",token);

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
        // Both branches share this send, so the reply replaces the list that submit cleared.
        getDistributorList();
    }
    /**
     * Reads the profile saved at login, fills the id, role, token and header fields, and then
     * builds the list adapter.
     */
    private void getUserData() {

        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            //from sharedpreference get your saved json when login successfull insted of shared preference you can use sql lte also
            String getuserdata = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption arraylist = AppController.getInstance().getGson().fromJson(getuserdata, LoginDataAfterDecryption.class);
            //from arraylist  you can set data as per your requirment
            uid = arraylist.getUserId();
           roleid=arraylist.getRoleId();
           token = arraylist.getToken();
            userName = arraylist.getName();
            email = arraylist.getEmail();
            balance = String.valueOf(arraylist.getBalance());
            name.setText(userName);
            money.setText(balance);

        }
        // Runs even without stored data, so the adapter exists before inintView's reply arrives.
        initAll();
    }
     /**
      * First unfiltered page. startPage here is the int count (1 at start), unlike search, which
      * sends the string startPage.
      */
     private void inintView() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
            jsonObject.put("Token",token);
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
        getDistributorList();
    }
    /**
     * Example: after the first page, count is 2, so the body is userId, startPage 2, endPage "10",
     * Token and, after a mobile search, Mobile with the searched text.
     */
    private void inintViewLoadMore() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
            jsonObject.put("Token",token);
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
        getDistributorListLOadMOre();
    }
    /**
     * Creates the list and its adapter with an item_loading footer; reaching the footer triggers
     * onLoadMore.
     */
    private void initAll() {
        mLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(mLayoutManager);
        adapter=new FosListAdapter(context,"FosPanelMainRechargerWidraw");
        recycler.setAdapter(adapter);
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches the next page only if the previous page had items and the device is
                // online; otherwise pauseMore stops the footer from firing again.
                if(loadMoreData&& ConnectionDetector.isConnectingToInternet(context)){
                    // Incremented before the body is built, so the request asks for the following
                    // page.
                    count++;
                    inintViewLoadMore();
                }
                else {
                    adapter.pauseMore();
                }

            }
        });
    }
    /**
     * Builds one body and sends it twice, once through getRefreshData and once through
     * getResumeData; both sends use the same iv and encryptedData and the same "refreshdata" tag.
     */
    private void refreshBalance() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("Token",token);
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
        getRefreshData();
        getResumeData();

    }
    /**
     * Sends the current iv and encryptedData, tagged "refreshdata", so the reply updates the
     * profile and balance.
     */
    private void getRefreshData() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getRefreshData(iv, encryptedData, "refreshdata");
        } else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

    }
    /**
     * Same tag as getRefreshData, so replies from either call go to the same branch of
     * getResponse.
     */
    private void getResumeData() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getDataOnResume(iv, encryptedData, "refreshdata");
        } else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

    }
    /**
     * The onResume path: the same userId and Token body as refreshBalance, sent only through
     * getDataOnResume.
     */
    private void refreshbalanceOnresume() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("Token",token);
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
        getResumeData();
    }
    /**
     * The tag decides the cast, so CommonAsyncTask must deliver a DataForOperator for
     * "distributorList" and a DataForLogin for "refreshdata", or the cast throws
     * ClassCastException.
     */
    @Override
    public void getResponse(Object responseCall, String valueFor) {
        if (valueFor.equalsIgnoreCase("distributorList")) {
            DataForOperator dataForOperator = (DataForOperator) responseCall;
            String status = dataForOperator.getStatus();
            // Only status "1" changes the list; any other status leaves the adapter as it is.
            if (status.equalsIgnoreCase("1")){
                String toEncrypt = dataForOperator.getData();
                String toIv=dataForOperator.getIv();
                try {
                    // The key is derived the same way as for requests, but the IV is the one the
                    // reply carries.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(toEncrypt,CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16),toIv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement obj = parser.parse(decryptedData);
                // The decrypted text must be a JSON array of distributor entries.
                yourArray = new Gson().fromJson(obj, new TypeToken<List<DataForDistributorList>>() {
                }.getType());
                // An empty page turns off further loading until a later page has items.
                if (yourArray.isEmpty()) {
                    loadMoreData = false;
                } else {
                    loadMoreData = true;
                }
                // Appends rather than replaces: a first page of 10 items and a second page of 4
                // leave 14 in the adapter.
                adapter.addAll(yourArray);
                // The empty message shows only when the adapter has no items after the append.
                noData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();

            }
        }

        else if(valueFor.equalsIgnoreCase("refreshdata")){
            // Stores the refreshed profile as the new user_json and then updates the header from
            // it.
            DataForLogin dataForLogin = (DataForLogin) responseCall;
            String status = dataForLogin.getStatus();
            if (status.equalsIgnoreCase("1")){
                String toEncrypt = dataForLogin.getData();
                String toIv=dataForLogin.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(toEncrypt,CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16),toIv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement obj = parser.parse(decryptedData);
                LoginDataAfterDecryption data = new Gson().fromJson(obj, LoginDataAfterDecryption.class);
                Gson gson = AppController.getInstance().getGson();
                String json = gson.toJson(data);
                //saved json data in my case i have set in sharedpreference but you can set other dbs as local storage
                AppController.getInstance().getPreferenceEditor().putString("user_json", json).commit();
                // Rereads the stored copy, so the fields match exactly what was saved.
                if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
                    //from sharedpreference get your saved json when login successfull insted of shared preference you can use sql lte also
                    String getuserdata = AppController.getInstance().getPreference().getString("user_json", "");

                    LoginDataAfterDecryption arraylist = AppController.getInstance().getGson().fromJson(getuserdata, LoginDataAfterDecryption.class);
                    //from arraylist  you can set data as per your requirment
                    uid = arraylist.getUserId();
                    token = arraylist.getToken();
                    userName = arraylist.getName();
                    email = arraylist.getEmail();
                    balance = String.valueOf(arraylist.getBalance());
                    name.setText(userName);
                    money.setText(balance);
                }



            } else if (status.equalsIgnoreCase("0")){
                // Status "0" shows the server's message; any other status other than "1" is
                // ignored.
                Toast.makeText(context, dataForLogin.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
     }
     /**
      * Exits only on a second back press; the first press just arms the flag and shows a toast.
      */
     @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this,"Please click BACK again to exit",Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so the second press must come within two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
    /**
     * Order matters: the layout must exist before binding, and getUserData must set uid and token
     * and build the adapter before inintView sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fos_panel_main);
        ButterKnife.bind(this);
        context = FosPanelMainActivity.this;
        setSupportActionBar(toolbarCommon);
        drawersetup(toolbarCommon);
        getUserData();
        inintView();

    }
     @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Already on this screen, so nothing starts and the drawer just closes.
        if (id == R.id.home_data) {
        } else if (id == R.id.profile) {
            startActivity(new Intent(FosPanelMainActivity.this, FosProfileActivity.class));

        } else if (id == R.id.history) {
            // History opens with startpage "1" and endpage "50" passed as string extras.
            startActivity(new Intent(FosPanelMainActivity.this, MDistributorHistoryActivity.class).putExtra("startpage", "1").putExtra("endpage", "50"));

        } else if (id == R.id.contactus) {
            startActivity(new Intent(FosPanelMainActivity.this, ContactUsActivity.class));
        }
        else if (id == R.id.logout) {
            // Logs out only when a stored profile exists. It clears every preference, not just
            // user_json, and finishes so that Back cannot return here; with no profile, only the
            // drawer closes.
            if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
                AppController.getInstance().getPreferenceEditor().clear().commit();
                startActivity(new Intent(context, LoginActivity.class));
                finish();
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        item.getItemId();


        return super.onOptionsItemSelected(item);
    }
    /**
     * Also runs right after onCreate, so the first launch sends both the list request and the
     * balance request.
     */
    @Override
    protected void onResume() {
        refreshbalanceOnresume();
        super.onResume();
    }

    /**
     * One handler serves both clickable views, which are wired up by the binding class.
     */
    @OnClick({R.id.add_distributors, R.id.confirm})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.add_distributors:
                startActivity(new Intent(context, AddFosRetailerActvity.class));
                break;
            case R.id.confirm:
                // The adapter is cleared first so search results replace the current list instead
                // of being appended to it.
                adapter.clear();
                getSerachDistributorData();
                break;
        }
    }
}

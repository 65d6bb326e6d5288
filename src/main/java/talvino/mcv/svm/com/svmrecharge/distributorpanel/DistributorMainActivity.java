/*
 * Home screen of the distributor panel. onCreate reads the saved login record from preferences
 * into uid, roleid and token and shows the name, email and balance. It then sets up a paged list
 * fed by the server, requests news for the banner and marquee, and builds the expandable side
 * menu. Each request builder (inintView, inintViewLoadMore, getNewsData, refreshbalanceOnresume,
 * refreshBalance) does the same steps: it puts a small JSON body together, encrypts it under a
 * fresh IV into the shared fields iv and encryptedData, and hands both to CommonAsyncTask with a
 * tag. Replies come back through getResponse, which switches on that tag, decrypts the payload and
 * parses it with Gson.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPinActivity;
import talvino.mcv.svm.com.svmrecharge.adapter.DistriButorListAdapter;
import talvino.mcv.svm.com.svmrecharge.adapter.PageAdaptewrforBannerMdd;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.ExpandableListAdapterMD;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.AcccountreportsMd;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDPaymnetRequestList;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHistoryActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MdChainResetActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.RechargeMDitributor;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorList;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForNews;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.AddPaymnetRequestActivity;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class DistributorMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse {
    // Passphrase shared with the server for request/response encryption
    private static final String ENCRYPTION_KEY = Constants.ENCRYPTIONKEY;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.user_email)
    TextView userEmail;
    @BindView(R.id.myblnce)
    TextView myblnce;
    @BindView(R.id.blnctext)
    TextView blnctext;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.add_distributors)
    TextView addDistributors;
    @BindView(R.id.marquee_text)
    MyTextView marqueeText;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.slider_main)
    AutoScrollViewPager sliderMain;
    @BindView(R.id.indicator)
    InkPageIndicator indicator;
    @BindView(R.id.dummy)
    ImageView dummy;
    @BindView(R.id.list_slidermenu)
    ExpandableListView listSlidermenu;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.card_view)
    CardView cardView;

    /**
     * Text items from the last "newsData" reply; their titles are joined into the scrolling
     * marquee line.
     */
    private List<DataForNews.TextNewsBean> yourArray1;
    /**
     * Image items from the last "newsData" reply, handed to the banner pager's adapter.
     */
    private List<DataForNews.ImageNewsBean> headerImage;
    /**
     * Session token from the stored login record, sent as "Token" in every request body built
     * here.
     */
    private String token;
    /**
     * User id from the stored login record, sent as "userId"; it stays 0 if no record was saved.
     */
    private int uid;
    private int roleid;
    private String userName1;
    private String email;
    private LinearLayoutManager mLayoutManager;
    private String startPage = "1";
    /**
     * Sent as "endPage" in list requests and stays "10" for every page; only count changes between
     * pages.
     */
    private String endPage = "10";
    /**
     * Cleared when a list page comes back empty and set again when one has rows; the load-more
     * listener only fetches while it is true.
     */
    private boolean loadMoreData = true;
    /**
     * Page number sent as "startPage". It starts at 1 for the first request and is incremented
     * before each load-more request, so the second page is asked for with startPage 2 and endPage
     * "10".
     */
    private int count = 1;
    private List<DataForDistributorList> yourArray;
    private DistriButorListAdapter adapter;
    private Context context;
    /**
     * Shared by all request builders: each one overwrites it, then its send method reads it. A
     * builder and its send must therefore run back to back, with no other request built in
     * between.
     */
    private String encryptedData;
    /**
     * selectItem forwards the chosen menu position to this when it is non-null.
     */
    private NavigationDrawerCallbacks mCallbacks;
    /**
     * IV for the request being built, paired with encryptedData; replies carry their own IV, which
     * getResponse reads from the response object.
     */
    private String iv;
    private String balance;
    /**
     * Holds the JSON text of the most recent decrypted reply, whatever its tag.
     */
    private String decryptedData;
    private DrawerLayout drawer;


    /**
     * Menu group titles, in the key-set order of listDataChild. Group clicks are matched by
     * position against the ExpandableListAdapter ITEM constants, so this order must agree with
     * them.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    /**
     * Position last passed to selectItem; confMenu marks it checked when the menu is built.
     */
    private int mCurrentSelectedPosition = 0;

    /**
     * Exiting takes two presses within two seconds. The first press sets the flag, shows a toast
     * and schedules a reset 2000 ms later. A second press before the reset reaches
     * super.onBackPressed and leaves the screen. A press after the reset starts the cycle again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so the reset runs on it too and never races
        // with onBackPressed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Builds the side menu from ExpandableListDataPump data and wires item, group and child clicks
     * to screens. It uses the context field, so it runs last in onCreate, after context is set.
     */
    private void confMenu() {
        drawer = findViewById(R.id.drawer_layout);
        // A plain item click records the position through selectItem and closes the drawer.
        listSlidermenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectItem(position);
                drawer.closeDrawer(Gravity.START);

            }
        });

        listDataChild = ExpandableListDataPump.getData();
        listDataHeader = new ArrayList<>(listDataChild.keySet());

        ExpandableListAdapter expandableListAdapter = new ExpandableListAdapter(context, listDataHeader, listDataChild);
        listSlidermenu.setAdapter(expandableListAdapter);

        listSlidermenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });


        // Returning false lets ExpandableListView expand or collapse the group itself, which is
        // how the groups with children (ITEM5, ITEM6, ITEM7) open. Every other group starts a
        // screen and returns true, so the click is consumed and nothing expands.
        listSlidermenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Groups with children are left to expand
                if (groupPosition == ExpandableListAdapter.ITEM5) {
                    return false;
                } else if (groupPosition == ExpandableListAdapter.ITEM6 || groupPosition == ExpandableListAdapter.ITEM7) {
                    return false;
                } else if (groupPosition == ExpandableListAdapter.ITEM1) {
                    startActivity(new Intent(context, DistributorMainActivity.class));
                } else if (groupPosition == ExpandableListAdapter.ITEM2) {
                    startActivity(new Intent(context, DistributorProfileActivity.class));

                } else if (groupPosition == ExpandableListAdapter.ITEM3) {
                    // History opens with operatorId "0" and a range of pages 1 to 500.
                    startActivity(new Intent(context, MDistributorHistoryActivity.class).putExtra("operatorId", "0").putExtra("startpage", "1").putExtra("endpage", "500"));

                } else if (groupPosition == ExpandableListAdapter.ITEM4) {
                    // Account reports open with operatorId "-1" and pages 1 to 10.
                    startActivity(new Intent(context, AcccountreportsMd.class).putExtra("operatorId", "-1").putExtra("startpage", "1").putExtra("endpage", "10"));

                } else if (groupPosition == ExpandableListAdapter.ITEM8) {
                    startActivity(new Intent(context, ResetPasswordActivity.class).putExtra("activityName", "Ditributor"));
                } else if (groupPosition == ExpandableListAdapter.ITEM9) {
                    startActivity(new Intent(context, ResetPinActivity.class).putExtra("activityName", "Ditributor"));
                } else if (groupPosition == ExpandableListAdapter.ITEM10) {
                    startActivity(new Intent(context, MdChainResetActivity.class).putExtra("activityName", "Ditributor"));

                } else if (groupPosition == ExpandableListAdapter.ITEM11) {


                    // Opens this app's store listing. The market: URI is tried first; if no
                    // installed app can handle it, startActivity throws ActivityNotFoundException
                    // and the web URL is opened instead.
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else if (groupPosition == ExpandableListAdapterMD.ITEM12) {
                    // Logout is matched against ExpandableListAdapterMD.ITEM12. It only acts when
                    // a saved user record exists: it then clears every stored preference, opens
                    // the login screen and finishes this one so Back cannot return here.
                    String userjson = AppController.getPreferences("user_json", "");
                    if (!userjson.equalsIgnoreCase("")) {
                        AppController.getInstance().getPreferenceEditor().clear().commit();
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }


                return true;
            }
        });
        // Child clicks are routed by group. ITEM5 children are matched against
        // ExpandableListAdapterMD.SUBITEM1_D_1 and SUBITEM1_D_2 (add a payment request, list
        // payment requests). ITEM6 and ITEM7 share the SUBITEM1_1 to SUBITEM1_3 positions to add,
        // list or recharge, the first group for retailers and the second for FOS users. Returning
        // true consumes the click.
        listSlidermenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                if (groupPosition == ExpandableListAdapter.ITEM5) {
                    if (childPosition == ExpandableListAdapterMD.SUBITEM1_D_1) {

                        startActivity(new Intent(context, AddPaymnetRequestActivity.class).putExtra("activityName", "Distributor"));
                    } else if (childPosition == ExpandableListAdapterMD.SUBITEM1_D_2) {

                        startActivity(new Intent(context, MDPaymnetRequestList.class).putExtra("activityName", "Distributor"));
                    }
                } else if (groupPosition == ExpandableListAdapter.ITEM6) {
                    if (childPosition == ExpandableListAdapter.SUBITEM1_1) {

                        startActivity(new Intent(context, AddDistributorActivity.class));
                    } else if (childPosition == ExpandableListAdapter.SUBITEM1_2) {

                        // The list screen gets pages 1 to 10 plus a marker extra that tells it how
                        // it was reached.
                        startActivity(new Intent(context, DistributorListActivity.class).putExtra("startpage", "1").putExtra("endpage", "10").putExtra("DistRetailerListRWNavigation", "DistRetailerListRWNavigation"));
                    } else if (childPosition == ExpandableListAdapter.SUBITEM1_3) {
                        startActivity(new Intent(context, RechargeDistributorActivity.class));
                    }
                } else if (groupPosition == ExpandableListAdapter.ITEM7) {
                    if (childPosition == ExpandableListAdapter.SUBITEM1_1) {
                        startActivity(new Intent(context, AddFosActivity.class));
                    } else if (childPosition == ExpandableListAdapter.SUBITEM1_2) {
                        startActivity(new Intent(context, FosListActivity.class).putExtra("startpage", "1").putExtra("DistFosListRWNavigation", "DistFosListRWNavigation"));
                    } else if (childPosition == ExpandableListAdapter.SUBITEM1_3) {
                        startActivity(new Intent(context, RechargeFosActivity.class));
                    }
                }
                return true;
            }
        });
        // Re-applies the last checked position after the adapter is set.
        listSlidermenu.setItemChecked(mCurrentSelectedPosition, true);


    }

    private boolean doubleBackToExitPressedOnce;

    /**
     * The order of these steps matters. ButterKnife.bind must come before any bound view is
     * touched. context must be set before requests and the menu use it. getUserData must run
     * before inintView and getNewsData because it fills uid, roleid and token. It also calls
     * initall, which creates the adapter that the first list reply is added to.
     */
    @Nullable
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_distributor_main);
        ButterKnife.bind(this);
        context = this;
        setSupportActionBar(toolbarCommon);
        drawersetup(toolbarCommon);

        getUserData();
        inintView();
        getNewsData();
        // A marquee TextView only scrolls while selected, so it is selected here once.
        marqueeText.setSelected(true);
        confMenu();
    }

    /**
     * Builds an encrypted {userId, Token} body and sends it through getResumeData; the reply
     * arrives tagged "refreshdata" and updates the stored record and the balance views.
     */
    private void refreshbalanceOnresume() {

        // A new 16-character IV is made for each request and sent along with the ciphertext.
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If either exception is thrown, only a stack trace is printed. encryptedData then
            // keeps whatever the previous builder stored, and the send below still runs.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getResumeData();
    }

    /**
     * Sends the news request only when online. Unlike the list and refresh sends, nothing is shown
     * when offline.
     */
    private void getNewsData1(String iv, String encryptedData) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getNewsData(iv, encryptedData, "newsData");

        }
    }

    /**
     * Connects the toolbar's navigation button to the drawer through an ActionBarDrawerToggle. It
     * also routes NavigationView item clicks to onNavigationItemSelected on this activity.
     */
    private void drawersetup(Toolbar toolbarCommon) {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbarCommon, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // syncState makes the toggle's indicator match whether the drawer starts open or closed.
        actionBarDrawerToggle.syncState();
        // Set after syncState so that this icon is the one shown on the toolbar.
        toolbarCommon.setNavigationIcon(R.drawable.ic_side_menu);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Returning true makes the inflated menu_home items visible in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();


        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles taps on NavigationView items. home_data does nothing because this is already the
     * home screen. History opens with pages 1 to 50 and, unlike the side-menu entry, no
     * operatorId. Logout follows the same rule as the side menu. The drawer closes after any item,
     * and returning true marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.

        int id = item.getItemId();
        if (id == R.id.home_data) {

        } else if (id == R.id.profile) {
            Intent intent = new Intent(this, DistributorProfileActivity.class);
            startActivity(intent);

        } else if (id == R.id.history) {
            Intent intent = new Intent(this, MDistributorHistoryActivity.class).putExtra("startpage", "1").putExtra("endpage", "50");
            startActivity(intent);

        } else if (id == R.id.contactus) {
            Intent intent = new Intent(this, ContactUsActivity.class);
            startActivity(intent);

        } else if (id == R.id.logout) {
            String userJson = AppController.getPreferences("user_json", "");
            if (!userJson.equalsIgnoreCase("")) {
                AppController.getInstance().getPreferenceEditor().clear().commit();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Creates the list's layout manager and adapter before any list reply can arrive. setMore adds
     * an item_loading footer; when the user scrolls to it, onLoadMore runs.
     */
    private void initall() {
        mLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(mLayoutManager);
        adapter = new DistriButorListAdapter(context, "DisributorHomeRechegeWidrawList");
        recycler.setAdapter(adapter);
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {


            @Override
            public void onLoadMore() {
                // With more data expected and a connection, the page counter moves on (1 to 2 on
                // the first scroll) and the next page is requested. Otherwise pauseMore stops the
                // footer from asking again.
                if (loadMoreData && ConnectionDetector.isConnectingToInternet(context)) {
                    count++;
                    inintViewLoadMore();
                } else {
                    adapter.pauseMore();
                }

            }
        });


    }

    /**
     * Builds the same body as inintView for the current count and sends it through the load-more
     * call. Both use the "distributorList" tag, so the rows of each new page are appended to the
     * adapter.
     */
    private void inintViewLoadMore() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage",endPage);
            jsonObject.put("RoleId", roleid);
            jsonObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getDistributorListLoadMore();

    }

    /**
     * Builds and sends the first list request; count is still 1 here.
     */
    private void inintView() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("startPage", count);
            jsonObject.put("endPage", endPage);
            jsonObject.put("RoleId", roleid);
            jsonObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getDistributorList();

    }

    /**
     * Loads the saved "user_json" record, if any, into the id, role, token, name, email and
     * balance fields and shows them in the header views. With no record, the fields keep their
     * defaults (0 and null) and the views stay unchanged. initall runs in both cases, so the
     * adapter always exists before the first list reply.
     */
    private void getUserData() {
        String userJson = AppController.getPreferences("user_json", "");
        if (!userJson.equalsIgnoreCase("")) {
            userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            roleid = loginDataAfterDecryption.getRoleId();
            token = loginDataAfterDecryption.getToken();
            userName1 = loginDataAfterDecryption.getName();
            email = loginDataAfterDecryption.getEmail();
            balance = String.valueOf(loginDataAfterDecryption.getBalance());
            userName.setText(userName1);
            userEmail.setText(email);
            myblnce.setText(balance);
            // The search field's hint names retailers.
            searchEt.setHint("Search Retailer...");

        }
        initall();

    }

    /**
     * ButterKnife routes clicks on the two bound views here. Tapping the search field opens a
     * separate search screen rather than filtering in place.
     */
    @Nullable
    @OnClick({R.id.add_distributors, R.id.search_et})
    public void submit(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.add_distributors:
                intent = new Intent(context, AddDistributorActivity.class);
                startActivity(intent);
                break;
            case R.id.search_et:
                intent = new Intent(context, SerahNewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the first-page request with the shared iv and encryptedData, so inintView must have
     * filled them just before. It shows a toast when offline.
     */
    private void getDistributorList() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getDistributorRetailerList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same as getDistributorList but through the load-more call. Its reply carries the same tag,
     * so getResponse treats both alike.
     */
    private void getDistributorListLoadMore() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getDistributorRetailerListLoadMore(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Dispatches replies by tag, ignoring case. The tag decides the cast: DataForOperator for
     * "distributorList" and "newsData", DataForLogin for "refreshdata". Status "1" means the reply
     * carries an encrypted payload and its own IV. For the list and refresh tags, any other status
     * except "0" is ignored.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getResponse(Object object, String instance) {

        if (instance.equalsIgnoreCase("distributorList")) {
            DataForOperator dataForOperator = (DataForOperator) object;

            String status = dataForOperator.getStatus();
            if (status.equalsIgnoreCase("1")) {
                String responseData = dataForOperator.getData();
                String ivFromApi = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(responseData, CryptLib.SHA256(ENCRYPTION_KEY, 16), ivFromApi);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement mJsonElement = parser.parse(decryptedData);
                // The anonymous TypeToken subclass keeps the List element type so Gson can build
                // DataForDistributorList objects.
                yourArray = new Gson().fromJson(mJsonElement, new TypeToken<List<DataForDistributorList>>() {
                }.getType());


                // An empty page means the server has no more rows. Clearing the flag makes the
                // next onLoadMore call pauseMore instead of fetching. Any page with rows turns
                // loading back on.
                if (yourArray.isEmpty()) {

                    loadMoreData = false;

                } else {
                    loadMoreData = true;
                }
                // addAll appends; rows from earlier pages are kept, so the list grows page by
                // page.
                adapter.addAll(yourArray);
                adapter.notifyDataSetChanged();


            }
        } else if (instance.equalsIgnoreCase("refreshdata")) {
            // Stores the refreshed login record under "user_json", then reads it back and updates
            // the id, token, name, email and balance fields. roleid is not touched in this branch.
            // The balance goes into both myblnce and myBalance.
            DataForLogin dataForLogin = (DataForLogin) object;
            String status = dataForLogin.getStatus();
            if (status.equalsIgnoreCase("1")) {
                String responseData = dataForLogin.getData();
                String ivFromApi = dataForLogin.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(responseData, CryptLib.SHA256(ENCRYPTION_KEY, 16), ivFromApi);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement mJsonElement = parser.parse(decryptedData);
                LoginDataAfterDecryption loginDataAfterDecryption = new Gson().fromJson(mJsonElement, LoginDataAfterDecryption.class);
                String userdetails = AppController.getInstance().getGson().toJson(loginDataAfterDecryption);

                // commit writes synchronously, so the read just below sees the new record.
                AppController.getInstance().getPreferenceEditor().putString("user_json", userdetails).commit();

                String userJson = AppController.getPreferences("user_json", "");
                if (!userJson.equalsIgnoreCase("")) {
                    userJson = AppController.getInstance().getPreference().getString("user_json", "");
                    LoginDataAfterDecryption loginDataAfterDecryption1 = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
                    uid = loginDataAfterDecryption1.getUserId();
                    token = loginDataAfterDecryption1.getToken();
                    userName1 = loginDataAfterDecryption1.getName();
                    email = loginDataAfterDecryption1.getEmail();
                    balance = String.valueOf(loginDataAfterDecryption1.getBalance());
                    userName.setText(userName1);
                    userEmail.setText(email);
                    myblnce.setText(balance);
                    myBalance.setText(balance);

                }

            } else if (status.equalsIgnoreCase("0")) {


                // Status "0" carries a readable message from the server, shown as a long toast.
                Toast.makeText(context, dataForLogin.getMessage(), Toast.LENGTH_LONG).show();

            }
        } else if (instance.equalsIgnoreCase("newsData")) {
            // Fills the banner pager and the marquee from a "newsData" reply.
            DataForOperator dataForOperator = (DataForOperator) object;

            String status = dataForOperator.getStatus();
            if (status.equalsIgnoreCase("1")) {
                String responseData = dataForOperator.getData();
                String ivFromApi = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(responseData, CryptLib.SHA256(ENCRYPTION_KEY, 16), ivFromApi);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement mJsonElement = parser.parse(decryptedData);
                DataForNews dataForNews = new Gson().fromJson(mJsonElement, DataForNews.class);

                try {
                    headerImage = dataForNews.getImageNews();
                    // The pager scrolls 7 times slower than the default between pages, moves every
                    // 10000 ms, and with cycle on wraps from the last banner back to the first.
                    sliderMain.setScrollDurationFactor(7);
                    sliderMain.setAdapter(new PageAdaptewrforBannerMdd(context, headerImage));
                    sliderMain.setInterval(10000);
                    sliderMain.setCycle(true);
                    sliderMain.startAutoScroll();
                    yourArray1 = dataForNews.getTextNews();
                    String marqueetext = "";
                    // Titles are joined with " | ", including after the last one; titles "A" and
                    // "B" give "A | B | ".
                    for (int i = 0; yourArray1.size() > i; i++) {
                        marqueetext = marqueetext + yourArray1.get(i).getTitle() + " | ";

                    }
                    marqueeText.setText(marqueetext);

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {

                Toast.makeText(context, dataForOperator.getMessage(), Toast.LENGTH_SHORT).show();

            }

        }


    }

    /**
     * Callback that selectItem uses to report the chosen side-menu position to whoever holds
     * mCallbacks.
     */
    public interface NavigationDrawerCallbacks {

        void onNavigationDrawerItemSelected(int id);
    }

    /**
     * Builds an encrypted {userId, Token} body and passes iv and encryptedData straight to
     * getNewsData1; the reply is tagged "newsData".
     */
    private void getNewsData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("userId", uid);
            jsonObject1.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject1), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getNewsData1(iv, encryptedData);
    }

    /**
     * Runs after onCreate too, so the first launch already sends one balance refresh, and each
     * return to this screen sends another.
     */
    @Override
    protected void onResume() {
        refreshbalanceOnresume();
        super.onResume();
    }

    /**
     * Sends through the getRefreshData call, but with the same "refreshdata" tag as getResumeData,
     * so both replies go through the same branch of getResponse.
     */
    private void getRefreshData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getRefreshData(iv, encryptedData, "refreshdata");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the shared iv and encryptedData, so refreshbalanceOnresume or refreshBalance must have
     * filled them just before.
     */
    private void getResumeData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getDataOnResume(iv, encryptedData, "refreshdata");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds one encrypted {userId, Token} body and sends it through both getRefreshData and
     * getResumeData. Each reply is handled by the "refreshdata" branch, so the stored record and
     * balance views are written once per reply.
     */
    private void refreshBalance() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("userId", uid);
            jsonObject1.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject1), CryptLib.SHA256(ENCRYPTION_KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getRefreshData();
        getResumeData();
    }


    /**
     * Records the position, marks it checked, closes the drawer and notifies mCallbacks. The null
     * checks let it be called safely before the list, the drawer or the callback is set.
     */
    private void selectItem(int position) {

        mCurrentSelectedPosition = position;

        if (listSlidermenu != null) {
            listSlidermenu.setItemChecked(position, true);
        }
        if (drawer != null) {
            drawer.closeDrawer(Gravity.START);
        }

        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

}

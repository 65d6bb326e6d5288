/*
 * Runs the master-distributor home screen. On creation it reads the saved login JSON from
 * preferences into the user id, role, token, name, email and balance, then sends encrypted
 * requests for the first page of a list and for news; each resume sends a request for fresh
 * account data. Every request builder puts a JSON body, encrypted with a new 16-character IV, into
 * the shared iv and encryptedData fields and then hands both to CommonAsyncTask with a tag.
 * getResponse branches on that tag, decrypts the reply and updates the list adapter, the stored
 * user JSON, the balance views, the banner slider or the marquee. A drawer with an expandable
 * menu, plus a NavigationView, routes to other screens.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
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
import java.lang.reflect.Type;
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
import talvino.mcv.svm.com.svmrecharge.adapter.Mdhistory_Adapter;
import talvino.mcv.svm.com.svmrecharge.adapter.PageAdaptewrforBannerMdd;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.ExpandableListAdapter;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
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

/**
 * Drawer menu item clicks arrive in onNavigationItemSelected, and network results arrive in
 * getResponse with the tag the request was sent under.
 */
public class MDistributorHome extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse {
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_email)
    TextView userEmail;
    /**
     * Created in initall and shared by the first page and every load-more page; getResponse
     * appends each decoded page to it rather than replacing its contents.
     */
    private Mdhistory_Adapter adapter;

    private NavigationDrawerCallbacks mCallbacks;
    /**
     * Built in confMenu from the map that ExpandableListDataPumpMD returns; the header order is
     * the iteration order of that map's key set.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    /**
     * Holds the most recently decoded list page, which getResponse overwrites on every
     * "distributorList" reply.
     */
    List<DataForDistributorList> yourArray;
    List<DataForNews.TextNewsBean> yourArray1;
    List<DataForNews.ImageNewsBean> headerImage;

    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.dummy)
    ImageView dummy;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.blnctext)
    TextView blnctext;
    @BindView(R.id.myblnce)
    TextView myblnce;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.add_distributors)
    TextView addDistributors;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.marquee_text)
    MyTextView marqueeText;
    @BindView(R.id.slider_main)
    AutoScrollViewPager sliderMain;

    @BindView(R.id.indicator)
    InkPageIndicator indicator;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    /**
     * Each list request sends count as startPage and this string as endPage, so every page request
     * carries endPage "10".
     */
    private String startPage = "1";
    private String endPage = "10";
    /**
     * Written by every request builder and then read by its sender. A second builder called before
     * the first sender has run would overwrite the values the first one needs, so each builder
     * calls its sender straight away.
     */
    private String decryptedData, iv, encryptedData;
    private LinearLayoutManager mLayoutManager;
    private Context context;
    private String userName1;
    private String email;
    private int uid;
    private String token;
    private String balance;
    private int roleid;
    /**
     * Set to false when a page decodes to an empty list, which makes the load-more listener pause
     * instead of asking for another page.
     */
    private boolean loadMoreData = true;
    /**
     * Page number for the list. It starts at 1 for the first request and is raised by one before
     * each load-more request, so the third page goes out with startPage 3.
     */
    private int count = 1;
    private DrawerLayout drawer;
    private int mCurrentSelectedPosition = 0;

    @BindView(R.id.my_balance)
    TextView myBalance;

    /**
     * True only during the two seconds after a first back press; a second press inside that window
     * exits.
     */
    private boolean doubleBackToExitPressedOnce;

    /**
     * Wires the expandable drawer menu. It depends on ButterKnife having bound listSlidermenu and
     * on context already being set, which is why onCreate calls it last.
     */
    private void confMenu() {
        drawer = findViewById(R.id.drawer_layout);

        // Runs selectItem, which already closes the drawer, so the drawer is closed twice on an
        // item click.
        listSlidermenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
                drawer.closeDrawer(Gravity.START);
            }
        });
        listDataChild = ExpandableListDataPumpMD.getData();
        listDataHeader = new ArrayList<>(listDataChild.keySet());
        listSlidermenu.setAdapter(new ExpandableListAdapterMD(context, listDataHeader, listDataChild));
        listSlidermenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        // Returning false for the three parent groups lets ExpandableListView expand or collapse
        // them to show their children. Returning true for every other group consumes the click
        // after any screen has been started.
        listSlidermenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                Intent itemIntent = null;
                if (groupPosition == ExpandableListAdapterMD.ITEM5) {
                    return false;
                } else if (groupPosition == ExpandableListAdapterMD.ITEM6) {
                    return false;
                } else if (groupPosition == ExpandableListAdapterMD.ITEM7) {
                    return false;
                } else if (groupPosition == ExpandableListAdapterMD.ITEM1) {
                    itemIntent = new Intent(context, MDistributorHome.class);
                } else if (groupPosition == ExpandableListAdapterMD.ITEM2) {
                    itemIntent = new Intent(context, MasterDistributorProfileActivity.class);
                } else if (groupPosition == ExpandableListAdapterMD.ITEM3) {
                    // The extras are strings, not ints: page range "1" to "500" and operator "0"
                    // for history. The account report at ITEM4 uses "1" to "100" and operator
                    // "-1".
                    itemIntent = new Intent(context, MDistributorHistoryActivity.class).putExtra("startpage", "1").putExtra("endpage", "500").putExtra("operatorId", "0");
                } else if (groupPosition == ExpandableListAdapterMD.ITEM4) {
                    itemIntent = new Intent(context, AcccountreportsMd.class).putExtra("startpage", "1").putExtra("endpage", "100").putExtra("operatorId", "-1");
                } else if (groupPosition == ExpandableListAdapterMD.ITEM8) {
                    itemIntent = new Intent(context, ResetPasswordActivity.class).putExtra("activityName", "MasterDitributor");
                } else if (groupPosition == ExpandableListAdapterMD.ITEM9) {
                    itemIntent = new Intent(context, ResetPinActivity.class).putExtra("activityName", "MasterDitributor");
                }
                else if (groupPosition == ExpandableListAdapter.ITEM10) {
                    itemIntent = new Intent(context, MdChainResetActivity.class).putExtra("activityName", "MasterDitributor");
                }
                else if (groupPosition == ExpandableListAdapterMD.ITEM11) {
                    // Opens this app's store page through a market: link first. If no app handles
                    // that link, ActivityNotFoundException is caught and the web page is opened
                    // instead.
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        // No market app installed, fall back to the web store page
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else if (groupPosition == ExpandableListAdapterMD.ITEM12) {
                    // Logs out only when stored user JSON exists. Clearing the whole preference
                    // file removes the session, and finish() keeps this screen out of the back
                    // stack. With no stored JSON the click is consumed and nothing happens.
                    String preference = AppController.getPreferences("user_json", "");

                    if (!preference.equalsIgnoreCase("")) {
                        AppController.getInstance().getPreferenceEditor().clear().commit();
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                // Branches that start their own activity, or log out, leave itemIntent null, so
                // this start is skipped for them.
                if (itemIntent != null) {
                    startActivity(itemIntent);
                }
                return true;
            }
        });

        // Child positions are compared within each group that expands (ITEM6, ITEM7 and ITEM5). A
        // child position not matched in its group returns early without navigating. A child in any
        // other group falls through with a null intent and only returns true.
        listSlidermenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent itemIntent = null;
                if (groupPosition == ExpandableListAdapterMD.ITEM6) {
                    if (childPosition == ExpandableListAdapter.SUBITEM1_1) {
                        itemIntent = new Intent(context, AddMDistributorActivity.class);
                    } else if (childPosition == ExpandableListAdapter.SUBITEM1_2) {
                        itemIntent = new Intent(context, MDistributorListActivity.class).putExtra("startpage", "1").putExtra("endpage", "10").putExtra("distributorList", "distributorList");
                    } else if (childPosition == ExpandableListAdapter.SUBITEM1_3) {
                        itemIntent = new Intent(context, RechargeMDitributor.class);
                    } else {
                        return true;
                    }

                } else if (groupPosition == ExpandableListAdapterMD.ITEM7) {
                    if (childPosition == ExpandableListAdapterMD.SUBITEM1_D_1) {
                        itemIntent = new Intent(context, AddRetailerActivity.class);
                    } else if (childPosition == ExpandableListAdapterMD.SUBITEM1_D_2) {
                        itemIntent = new Intent(context, RetailerListActivity.class).putExtra("startpage", "1").putExtra("endpage", "10").putExtra("RetailerList", "RetailerList");
                    } else if (childPosition == ExpandableListAdapterMD.SUBITEM1_D_3) {
                        itemIntent = new Intent(context, RechargeRetailer.class);
                    } else {
                        return true;
                    }
                } else if (groupPosition == ExpandableListAdapterMD.ITEM5) {
                    if (childPosition == ExpandableListAdapterMD.SUBITEM1_D_1) {
                        // The payment screens receive "MasterDistributor" as activityName, while
                        // the reset screens in the group handler receive "MasterDitributor"; the
                        // receiving activities compare these exact strings.
                        itemIntent = new Intent(context, AddPaymnetRequestActivity.class).putExtra("activityName", "MasterDistributor");
                    } else if (childPosition == ExpandableListAdapterMD.SUBITEM1_D_2) {
                        itemIntent = new Intent(context, MDPaymnetRequestList.class).putExtra("activityName", "MasterDistributor");
                    } else {
                        return true;
                    }
                }

                if (itemIntent != null) {
                    startActivity(itemIntent);
                }

                return true;
            }
        });
        // Marks the remembered position, which is 0 unless selectItem has changed it, as checked.
        listSlidermenu.setItemChecked(mCurrentSelectedPosition, true);
    }

    @BindView(R.id.list_slidermenu)
    ExpandableListView listSlidermenu;

    /**
     * Records the position, checks that row, closes the drawer and notifies the callback. Each
     * step is guarded, so it also works before the views are bound or when no callback is set.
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

    /**
     * Lets a listener learn which drawer position was chosen; selectItem calls it only when
     * mCallbacks is not null.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Ties the drawer to the toolbar's navigation button. syncState runs before the icon is set,
     * so the custom side-menu icon is not replaced by the toggle's default indicator.
     */
    private void drawersetup(Toolbar toolbar) {
        DrawerLayout drawerlayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_side_menu);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * The order matters. ButterKnife binds views before any of them is used, getUserData loads
     * uid, roleid and token before inintView and getNewsData put them into request bodies, and
     * getUserData also calls initall so the adapter exists before any list reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_home);
        ButterKnife.bind(this);
        context = this;
        setSupportActionBar(toolbarCommon);
        drawersetup(toolbarCommon);
        getUserData();
        inintView();
        getNewsData();
        marqueeText.setSelected(true);
        confMenu();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * The home item does nothing because this screen is home. Every branch ends by closing the
     * drawer and returning true, so the item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home_data) {
            // Already on the home screen
        } else if (id == R.id.profile) {
            Intent intent = new Intent(MDistributorHome.this, MasterDistributorProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.history) {
            // Unlike the drawer's history entry, this sends the range "1" to "50" and no
            // operatorId extra.
            Intent intent = new Intent(MDistributorHome.this, MDistributorHistoryActivity.class).putExtra("startpage", "1").putExtra("endpage", "50");
            startActivity(intent);
        } else if (id == R.id.contactus) {
            Intent intent = new Intent(MDistributorHome.this, ContactUsActivity.class);
            startActivity(intent);

        } else if (id == R.id.logout) {
            // Same logout rule as the drawer menu: it clears all preferences and returns to login
            // only when user JSON is stored.
            String preference = AppController.getPreferences("user_json", "");
            if (!preference.equalsIgnoreCase("")) {
                AppController.getInstance().getPreferenceEditor().clear().commit();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Tapping the search field opens a separate search screen instead of accepting typing here.
     */
    @OnClick({R.id.add_distributors, R.id.search_et})
    public void submit(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.add_distributors:
                intent = new Intent(context, AddMDistributorActivity.class);
                startActivity(intent);
                break;
            case R.id.search_et:
                intent = new Intent(context, MDSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets up the list. When the adapter reaches its load-more footer, the listener asks for the
     * next page only if the last page was not empty and the device is online; otherwise pauseMore
     * stops the footer so it does not keep loading.
     */
    private void initall() {
        mLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(mLayoutManager);
        adapter = new Mdhistory_Adapter(context, "HomeRechergeWidraw");
        recycler.setAdapter(adapter);
        adapter.setMore(R.layout.item_loading, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreData && ConnectionDetector.isConnectingToInternet(MDistributorHome.this.context)) {
                    // count rises before the request is built, so the body carries the new page
                    // number: after the first page, count becomes 2.
                    count++;
                    inintViewLoadMore();
                } else {
                    adapter.pauseMore();
                }
            }
        });
    }
    /**
     * Encrypts one body holding only userId and Token, then sends it to both the refresh and the
     * resume endpoints. Both calls read the same iv and encryptedData, and both replies arrive
     * under the "refreshdata" tag.
     */
    private void refreshBalance() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userId", uid);
            jobj.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(jobj + "", CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getRefreshData();
        getResumeData();
    }

    /**
     * Like refreshBalance but sends only the resume request; onResume calls it.
     */
    private void refreshbalanceOnresume() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userId", uid);
            jobj.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(jobj + "", CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getResumeData();
    }

    /**
     * Builds the first-page request. count is still 1 here, so the body holds userId, startPage 1,
     * endPage "10", RoleId and Token, and it goes out through the plain list call.
     */
    private void inintView() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userId", uid);
            jobj.put("startPage", count);
            jobj.put("endPage", endPage);
            jobj.put("RoleId", roleid);
            jobj.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(jobj + "", CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getDistributorList();
    }

    /**
     * Same body as inintView, using the incremented count, but sent through the load-more call.
     * Its reply also carries the "distributorList" tag, so it is appended to the same adapter.
     */
    private void inintViewLoadMore() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userId", uid);
            jobj.put("startPage", count);
            jobj.put("endPage", endPage);
            jobj.put("RoleId", roleid);
            jobj.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(jobj + "", CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getMdDistributorlist();
    }

    /**
     * Reads the session saved at login. With no stored JSON, uid and roleid stay 0, token stays
     * null and the header views are left unchanged, but initall still runs so the list is always
     * set up.
     */
    private void getUserData() {
        String preference = AppController.getPreferences("user_json", "");
        if (!preference.equalsIgnoreCase("")) {
            String string1 = AppController.getInstance().getPreference().getString("user_json", "");
            Gson gson = AppController.getInstance().getGson();
            // The balance is turned into text with String.valueOf, so the views show it exactly as
            // the model holds it, with no currency formatting.
            LoginDataAfterDecryption contactsArray = gson.fromJson(string1, LoginDataAfterDecryption.class);
            uid = contactsArray.getUserId();
            roleid = contactsArray.getRoleId();
            token = contactsArray.getToken();
            userName1 = contactsArray.getName();
            email = contactsArray.getEmail();
            balance = String.valueOf(contactsArray.getBalance());
            userName.setText(userName1);
            myBalance.setText(balance);
            userEmail.setText(email);
            myblnce.setText(balance);
        }
        initall();
    }

    /**
     * Sends the current iv and encryptedData for the first list page. When offline it only shows a
     * toast; no request is sent and count is left unchanged.
     */
    private void getDistributorList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getDistributorList(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Load-more sender. onLoadMore has already checked the connection, so the toast here shows
     * only if the connection drops between those two checks.
     */
    private void getMdDistributorlist() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getDistributorListLoadMore(iv, encryptedData, "distributorList");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the balance request to the refresh endpoint under the "refreshdata" tag, whose reply
     * getResponse handles.
     */
    private void getRefreshData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getRefreshData(iv, encryptedData, "refreshdata");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same request to the resume endpoint, also tagged "refreshdata", so getResponse
     * cannot tell its reply from getRefreshData's.
     */
    private void getResumeData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getDataOnResume(iv, encryptedData, "refreshdata");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives every CommonAsyncTask result. The tag decides which model the response is cast to
     * and how it is used. Each branch decrypts the data field with the IV the server returned, not
     * the one this screen sent, using the same SHA-256-derived 16-character key.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void getResponse(Object resp, String urlType) {
        if (urlType.equalsIgnoreCase("distributorList")) {
            DataForOperator decryptDataObject = (DataForOperator) resp;
            String status = decryptDataObject.getStatus();
            // Only status "1" is handled for the list; any other status leaves the adapter and
            // loadMoreData unchanged.
            if (status.equalsIgnoreCase("1")) {
                String data = decryptDataObject.getData();
                String iv = decryptDataObject.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                JsonElement parseString = new JsonParser().parse(decryptedData);
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the generic List<DataForDistributorList>
                // type, so Gson builds typed elements instead of maps.
                Type listOfcontactsArray = new TypeToken<List<DataForDistributorList>>() {
                }.getType();
                yourArray = gson.fromJson(parseString, listOfcontactsArray);
                // An empty page is the end-of-list signal. loadMoreData goes false, and the next
                // onLoadMore pauses the footer instead of asking for count + 1.
                if (yourArray.isEmpty()) {
                    loadMoreData = false;
                } else {
                    loadMoreData = true;
                }
                adapter.addAll(yourArray);
                adapter.notifyDataSetChanged();
            }
        } else if (urlType.equalsIgnoreCase("refreshdata")) {
            DataForLogin decryptDataObject = (DataForLogin) resp;
            String status = decryptDataObject.getStatus();
            if (status.equalsIgnoreCase("1")) {
                String data = decryptDataObject.getData();
                String iv = decryptDataObject.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                JsonElement parseString = new JsonParser().parse(decryptedData);
                Gson gson = new Gson();
                // Writes the refreshed account back over the saved login JSON, then reads it back
                // to update the fields and views. uid, token, name, email and balance are
                // refreshed, but roleid keeps its value from getUserData.
                LoginDataAfterDecryption contactsArray = gson.fromJson(parseString, LoginDataAfterDecryption.class);
                String userdetail = AppController.getInstance().getGson().toJson(contactsArray);
                AppController.getInstance().getPreferenceEditor().putString("user_json", userdetail).commit();
                String preference = AppController.getPreferences("user_json", "");
                if (!preference.equalsIgnoreCase("")) {
                    String string1 = AppController.getInstance().getPreference().getString("user_json", "");
                    Gson gson1 = AppController.getInstance().getGson();
                    LoginDataAfterDecryption contactsArray1 = gson1.fromJson(string1, LoginDataAfterDecryption.class);
                    uid = contactsArray1.getUserId();
                    token = contactsArray1.getToken();
                    userName1 = contactsArray1.getName();
                    email = contactsArray1.getEmail();
                    balance = String.valueOf(contactsArray1.getBalance());
                    userName.setText(userName1);
                    userEmail.setText(email);
                    myBalance.setText(balance);
                    myblnce.setText(balance);
                }
            } else if (status.equalsIgnoreCase("0")) {
                // Status "0" shows the server's message; any other status is ignored.
                Toast.makeText(context, decryptDataObject.getMessage(), Toast.LENGTH_LONG).show();
            }
        }else if (urlType.equalsIgnoreCase("newsData")){
            DataForOperator contactsWraperObject = (DataForOperator) resp;
            if (contactsWraperObject.getStatus().equalsIgnoreCase("1")) {
                String data = contactsWraperObject.getData();
                String iv = contactsWraperObject.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                JsonElement parseString = new JsonParser().parse(decryptedData);
                Gson gson = new Gson();
                DataForNews contactsArray = gson.fromJson(parseString, DataForNews.class);
                try {
                    // Banner setup: scroll animation slowed by a factor of 7, a new page every
                    // 10000 ms, and cycling back to the first page after the last.
                    headerImage = contactsArray.getImageNews();
                    sliderMain.setScrollDurationFactor(7);
                    sliderMain.setAdapter(new PageAdaptewrforBannerMdd(context, headerImage));
                    sliderMain.setInterval(10000);
                    sliderMain.setCycle(true);
                    sliderMain.startAutoScroll();

                    yourArray1 = contactsArray.getTextNews();
                    // Joins all text-news titles for the marquee, each followed by " | ". Titles A
                    // and B give "A | B | ", and an empty list gives "".
                    String abc = "";
                    for (int k = 0; yourArray1.size() > k; k++) {
                        abc += yourArray1.get(k).getTitle() + " | ";
                    }
                    marqueeText.setText(abc);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (contactsWraperObject.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, contactsWraperObject.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The request is built before super.onResume. Because onResume also follows onCreate, the
     * first launch sends the list, news and account requests one after another; each builder first
     * overwrites the shared iv and encryptedData.
     */
    @Override
    protected void onResume() {
        refreshbalanceOnresume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // A second press inside the window falls through to the normal back behaviour, which
        // finishes this screen.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so two presses more than two seconds apart each show the
        // toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Builds the news request from userId and Token only, then passes iv and encryptedData
     * straight on as arguments rather than leaving the sender to read the fields.
     */
    private void getNewsData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userId", uid);
            jobj.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(jobj + "", CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getNewsData1(iv, encryptedData);
    }

    /**
     * Sends the news request under the "newsData" tag. When offline it sends nothing, and unlike
     * the other senders it shows no toast.
     */
    private void getNewsData1(String ivKey, String encriptData) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getNewsData(ivKey, encriptData, "newsData");
        }
    }

}

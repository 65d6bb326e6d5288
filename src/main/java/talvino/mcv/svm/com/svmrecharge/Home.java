/*
 * Hosts the retailer home screen: a navigation drawer, a bottom bar and a fragment container, with
 * the user's balance shown in two places. onCreate reads the stored login JSON to fill the user
 * fields, which drive role routing and the drawer header. onResume and the refresh button each
 * send an encrypted balance request. getResponse decrypts the reply, writes it back as the stored
 * login JSON and updates both balance labels. Back presses on the home fragment need two presses
 * within two seconds to close the whole task.
 */
package talvino.mcv.svm.com.svmrecharge;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.activity.AboutUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ReferAndEarnActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPinActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FosPanelMainActivity;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.retailer.ActvityReportsRetailer;
import talvino.mcv.svm.com.svmrecharge.retailer.ComplaintStatusActivty;
import talvino.mcv.svm.com.svmrecharge.retailer.HistoryActivity;
import talvino.mcv.svm.com.svmrecharge.retailer.HistoryTransaction;
import talvino.mcv.svm.com.svmrecharge.retailer.ProfileFragmnet;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerFragment;
import talvino.mcv.svm.com.svmrecharge.retailer.SettingFRagmnet;
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * Receives drawer item selections through onNavigationItemSelected and network replies through
 * getResponse, where the tag tells the reply apart.
 */
public class Home extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse {
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.profile)
    LinearLayout profile;
    @BindView(R.id.offer)
    LinearLayout offer;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    private Toolbar toolbar;
  /**
   * Static, so it holds the label of the most recently created Home instance; getResponse and
   * drawersetup write to it.
   */
  public static  TextView my_balance;
    private Context context;
    private JSONObject logoutjson;
    private TextView nameuser, emailuser, myblnce;
    private String email, name, token;
    public static ImageView refresh1;
    private double balance;
    /**
     * Stays empty when no login JSON is stored, and then none of the role branches in getUserData
     * match.
     */
    private String RoleId = "";
    private int userId;
    private Menu menu;
    @BindView(R.id.home)
    LinearLayout home;
    @BindView(R.id.setting_ll)
    LinearLayout settingLl;
    @BindView(R.id.refresh)
    ImageView refresh;
    private String encryptedData, decryptedData;
    private String iv;
    /**
     * Assigned in drawersetup and looked up again in onNavigationItemSelected before the drawer is
     * closed.
     */
    DrawerLayout drawer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        context = Home.this;

        // Must run before drawersetup, because drawersetup writes name, email, balance and
        // my_balance, and all of them are assigned here. It also runs after context is set, since
        // its role branches build intents from context.
        getUserData();

        // Sets the bound toolbar as the action bar, then drawersetup ties the drawer toggle to
        // that same toolbar.
        setSupportActionBar(toolbarCommon);
        drawersetup(toolbarCommon);
        NavigationView navigationView = findViewById(R.id.nav_view);
    }

    /**
     * Links the drawer to the toolbar's navigation button and fills the drawer header with the
     * user data loaded by getUserData.
     */
    @SuppressLint("SetTextI18n")
    private void drawersetup(Toolbar toolbar) {
         drawer = findViewById(R.id.drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_side_menu);
        NavigationView navigationView = findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        nameuser = header.findViewById(R.id.user_name);
        emailuser = header.findViewById(R.id.user_email);
        myblnce = header.findViewById(R.id.myblnce);
        nameuser.setText(name);
        emailuser.setText(email);
        // A balance of 250.0 appears as the currency sign followed by "250.0"; the value is a
        // double, so whole amounts keep their ".0".
        my_balance.setText( "\u20B9 "+balance);
        myblnce.setText( "\u20B9 "+balance);
        navigationView.setNavigationItemSelectedListener(this);

    }



    /**
     * Keeps the menu reference and returns true so the options menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        return true;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * Copies the user fields out of the stored login JSON, then chooses a screen by role id. With
     * no stored JSON the fields keep their defaults: userId 0, token null, balance 0.0.
     */
    private void getUserData() {
        refresh = findViewById(R.id.refresh);
        my_balance = findViewById(R.id.my_balance);
        // Reads the preference through AppController to check that it is non-empty, then reads it
        // again to parse it into LoginDataAfterDecryption.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String logindata = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption dataAfterDecryption = AppController.getInstance().getGson().fromJson(logindata, LoginDataAfterDecryption.class);
            RoleId = String.valueOf(dataAfterDecryption.getRoleId());
            userId =dataAfterDecryption.getUserId();
            name = dataAfterDecryption.getName();
            email = dataAfterDecryption.getEmail();
            balance = dataAfterDecryption.getBalance();
            token = dataAfterDecryption.getToken();
        }
        // Route non-retailer roles to their own panels
        if (RoleId.equalsIgnoreCase("3")) {
            Intent intent = new Intent(context, MDistributorHome.class);
            startActivity(intent);
        } else if (RoleId.equalsIgnoreCase("4")) {
            Intent intent = new Intent(context, DistributorMainActivity.class);
            startActivity(intent);
        }else if (RoleId.equalsIgnoreCase("5")) {
            Intent intent = new Intent(context, FosPanelMainActivity.class);
            startActivity(intent);
        } else if (RoleId.equalsIgnoreCase("6")) {
            // Role "6" stays on this activity and shows RetailerFragment. For roles "3", "4" and
            // "5" another activity is started, but this one is not finished.
            BaseAppFragments fragment = new RetailerFragment();
            addFragment(Home.this, fragment, RetailerFragment.class.getSimpleName(), true);


        }
    }


    /**
     * Each branch opens a screen or acts on the session. Whichever branch runs, and also when none
     * matches, the drawer is closed afterwards and true is returned so the item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.update) {
            final String appPackageName = getPackageName();
            try {
                // Tries the store app's market scheme first; if no activity can handle it, the
                // catch opens the same details page in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

        } else if (id == R.id.notification) {
            startActivity(new Intent(this, HistoryTransaction.class).putExtra("startpage", "1").putExtra("endpage", "100").putExtra("operatorId", "0"));

        } else if (id == R.id.contactus) {
            startActivity(new Intent(this, ContactUsActivity.class));

        } else if (id == R.id.logout) {
            // Clears every preference, not only user_json, before going to the login screen.
            // finish() takes Home off the back stack. With nothing stored the branch does nothing
            // except close the drawer.
            if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
                AppController.getInstance().getPreferenceEditor().clear().commit();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.profile) {
            BaseAppFragments fragment = new ProfileFragmnet();
            addFragment(Home.this, fragment, ProfileFragmnet.class.getSimpleName(), true);

        } else if (id == R.id.enquirylist) {
            startActivity(new Intent(this, ActvityReportsRetailer.class).putExtra("startpage", "1").putExtra("endpage", "100"));

        } else if (id == R.id.resetPassword) {
            Intent intent = new Intent(context, ResetPasswordActivity.class);
            intent.putExtra("activityName", "Retailer");
            startActivity(intent);
        } else if (id == R.id.resetPin) {
            Intent intent = new Intent(context, ResetPinActivity.class);
            intent.putExtra("activityName", "Retailer");
            startActivity(intent);
        } else if (id == R.id.about_us) {
            Intent intent = new Intent(context, AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.community) {
            Intent intent = new Intent(context, ReferAndEarnActivity.class);
            startActivity(intent);
        } else if (id == R.id.transaction) {
            Intent intent = new Intent(context, HistoryActivity.class);
            startActivity(intent);
        }
        drawer = findViewById(R.id.drawer);

        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * The home, profile and settings ids pick a fragment, which is added once the switch ends. The
     * offer and refresh ids leave fragment null, so no fragment is added for them.
     */
    @OnClick({R.id.home, R.id.profile, R.id.setting_ll, R.id.offer, R.id.refresh})
    public void submitClick(View view) {
        BaseAppFragments fragment=null;
        Class fragmentClass = null;
        switch (view.getId()) {
            case R.id.home:
                fragment = new RetailerFragment();
                fragmentClass = RetailerFragment.class;
                break;
            case R.id.profile:
                fragment = new ProfileFragmnet();
                fragmentClass = ProfileFragmnet.class;
                break;
            // Opens the complaint status screen with a "Dth" extra rather than loading a fragment.
            case R.id.offer:
                startActivity(new Intent(context, ComplaintStatusActivty.class).putExtra("Dth", "SVM offer"));
                break;
            case R.id.setting_ll:
                fragment = new SettingFRagmnet();
                fragmentClass = SettingFRagmnet.class;
                break;
            case R.id.refresh:
                getMainBalanceClicck();
                break;

        }
        if (fragment != null) {
            addFragment(  Home.this, fragment,  fragmentClass.getSimpleName(), true);
        }
    }

    /**
     * Both getMainBalance and getMainBalanceClicck use the tag "mainbalance", so this one branch
     * handles both requests.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getResponse(Object response, String Tag) {
        if (Tag.equalsIgnoreCase("mainbalance")) {
            DataForLogin data1 = (DataForLogin) response;
            String status = data1.getStatus();
            // Status "1" carries encrypted user data; status "0" carries a message to show; any
            // other status is ignored.
            if (status.equalsIgnoreCase("1")) {
                String encryptedData = data1.getData();
                String iv = data1.getIv();
                try {
                    // Decrypts with the IV sent in the reply and a key derived from
                    // Constants.ENCRYPTIONKEY through CryptLib.SHA256 with length 16. The same
                    // derivation is used when the request is encrypted.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encryptedData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                JsonParser jsonParser = new JsonParser();
                JsonElement tradeElement = jsonParser.parse(decryptedData);

                Gson gson = new Gson();
                LoginDataAfterDecryption dataAfterDecryption = gson.fromJson(tradeElement, LoginDataAfterDecryption.class);
                // Overwrites the stored login JSON with the fresh server data, so the next
                // getUserData call reads the new balance and token.
                String userlogindata = AppController.getInstance().getGson().toJson(dataAfterDecryption);
                AppController.getInstance().getPreferenceEditor().putString("user_json", userlogindata).commit();
                balance = dataAfterDecryption.getBalance();
                my_balance.setText( "\u20B9 "+balance);
                myblnce.setText( "\u20B9 "+balance);

            }else if (status.equalsIgnoreCase("0")) {
                // Shows the server's message.
                Toast.makeText(context, data1.getMessage(),Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * The balance is requested before super.onResume, on every resume, including the first one
     * right after onCreate has loaded userId and token.
     */
    @Override
    protected void onResume() {
        getMainBalance();
        super.onResume();
    }

    /**
     * Builds {userId, Token}, encrypts it under a new random 16-character IV and sends the
     * ciphertext together with the IV, so the server can decrypt it. When offline it only shows a
     * toast.
     */
    private void getMainBalance() {

        String iv = CryptLib.generateRandomIV(16);
        logoutjson = new JSONObject();
        try {
            logoutjson.put("userId", userId);
            logoutjson.put("Token", token);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(logoutjson), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        if (ConnectionDetector.isConnectingToInternet(context)){
            new CommonAsyncTask(context).getBalance(iv, encryptedData, "mainbalance");
        }else {
            Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as getMainBalance except that it calls getBalanceClick; it runs when the refresh view
     * is clicked.
     */
    private void getMainBalanceClicck() {

        String iv = CryptLib.generateRandomIV(16);
        logoutjson = new JSONObject();
        try {
            logoutjson.put("userId", userId);
            logoutjson.put("Token", token);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(logoutjson), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        if (ConnectionDetector.isConnectingToInternet(context)){
            new CommonAsyncTask(context).getBalanceClick(iv, encryptedData, "mainbalance");
        }else {
            Toast.makeText(context,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set by the first back press on the home fragment; a Handler clears it again after 2000 ms.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * A first press sets the flag, shows a toast and schedules the reset. A second press within
     * 2000 ms finishes every activity in the task and plays a slide-out exit animation.
     */
    private void callFinishApp() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            ActivityCompat.finishAffinity(this);
            overridePendingTransition(0, R.anim.slide_out_bottom);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        this.showToast( "Press back again to exit");

        // The Handler is created on the UI thread, so the reset runs there too and needs no
        // synchronization with onBackPressed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }
    /**
     * Only when RetailerFragment is the fragment in layout_container does back need a double
     * press. Any other fragment gets the default back behavior.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof RetailerFragment) {

            callFinishApp();

        } else {
            Log.e("else","else");
            super.onBackPressed();
        }
    }
}

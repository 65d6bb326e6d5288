/*
 * Retailer home screen: on create it binds the views, loads the stored login record, shows the
 * balance, starts an app-version check and sends two encrypted requests, one for the operator list
 * and one for the news. Every request body is the JSON pair userId/Token, encrypted with a key
 * derived from Constants.ENCRYPTIONKEY and a fresh 16-character IV. The body is handed to
 * CommonAsyncTask with a type tag. Replies come back through getResponse, which branches on that
 * tag, decrypts the payload and either stores it in preferences or updates the screen. The balance
 * is fetched again on every resume, and the tiles open other activities with identifying extras.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.pixelcan.inkpageindicator.InkPageIndicator;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import talvino.mcv.svm.com.svmrecharge.BaseActivity;
import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.PageAdaptewrforBanner;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForNews;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.OperatorDataAfterDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

/**
 * Implementing ApiResponse lets CommonAsyncTask call getResponse back; the tags "mainbalance",
 * "operatorData" and "newsData" passed when sending must match the strings checked there, or the
 * reply is dropped.
 */
public class RetailerNewActivity extends BaseActivity implements ApiResponse {
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.dth_booking)
    LinearLayout dthBooking;
    @BindView(R.id.trainTicket)
    ImageView trainTicket;
    @BindView(R.id.movie_ticket)
    ImageView movieTicket;
    @BindView(R.id.prepaid_recharge)
    LinearLayout prepaidRecharge;
    @BindView(R.id.recharge_postpaid)
    LinearLayout rechargePostpaid;
    @BindView(R.id.shopping_mall)
    LinearLayout shoppingMall;
    @BindView(R.id.dth_recharge)
    LinearLayout dthRecharge;
    @BindView(R.id.money_tranfser)
    LinearLayout moneyTranfser;
    @BindView(R.id.svm_offer)
    LinearLayout svmOffer;
    @BindView(R.id.complaint)
    LinearLayout complaint;
    @BindView(R.id.slider_main)
    AutoScrollViewPager sliderMain;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.indicator)
    InkPageIndicator indicator;
    @BindView(R.id.card_view1)
    CardView cardView1;
    @BindView(R.id.sim_book_image)
    ImageView simBookImage;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.profile_notification)
    ImageView profileNotification;
    /**
     * iv, encryptedData and decryptedData are shared scratch fields, overwritten by each outgoing
     * request and each incoming reply. userId and token come from getUserData and must be set
     * before any request body is built; if no login record is stored, requests carry userId 0 and
     * a null token.
     */
    private String RoleId, iv, encryptedData, decryptedData, name, email, token;
    private int userId;
    /**
     * Shown as the rupee sign plus the double's default text, so 250.5 displays as "₹ 250.5" and
     * 250 displays as "₹ 250.0".
     */
    private double balance;
    private Context context;
    /**
     * Request body reused by the balance requests; getNewsData and inintView declare a local of
     * the same name that hides this field.
     */
    private JSONObject logoutjson;
    /**
     * currentVersion is filled from the installed package and latestVersion by GetLatestVersion on
     * a background thread; the two are compared only in onPostExecute.
     */
    String currentVersion, latestVersion;
    /**
     * Holds the update dialog once it is shown so a later check can dismiss it; it stays null
     * until showUpdateDialog runs.
     */
    Dialog updateDialog;
    @BindView(R.id.marquee_text)
    MyTextView marqueeText;
    @BindView(R.id.electricity_bill)
    LinearLayout electricityBill;
    @BindView(R.id.loan_paymnet)
    LinearLayout loanPaymnet;
    @BindView(R.id.water_bill)
    LinearLayout waterBill;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * Text news items from the last news reply; their titles are joined into the marquee.
     * headerImage holds the banner items for the slider.
     */
    private List<DataForNews.TextNewsBean> yourArray;
    @BindView(R.id.paytm_cash)
    LinearLayout paytmCash;
    @BindView(R.id.logout)
    ImageView logout;

    private ArrayList<Integer> ImagesArray = new ArrayList<>();
    private List<DataForNews.ImageNewsBean> headerImage;
    @BindView(R.id.home_click)
    ImageView homeClick;

    /**
     * Reads the installed versionName, then starts the store-version check. Because execute is
     * called only after currentVersion is assigned, onPostExecute always has the installed version
     * to compare against.
     */
    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        currentVersion = pInfo.versionName;

        new GetLatestVersion().execute();
    }

    /**
     * Sends a balance request on resume. The reply arrives in getResponse under "mainbalance".
     * With no connection it shows a toast instead of sending.
     */
    private void getMainBalance() {
        // A new random IV for each request; it travels alongside the ciphertext, because
        // decryption needs both the derived key and the same IV.
        String ivrandom = CryptLib.generateRandomIV(16);
        logoutjson = new JSONObject();

        try {
            logoutjson.put("userId", userId);
            logoutjson.put("Token", token);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The same SHA256(ENCRYPTIONKEY, 16) key derivation is used in getResponse to decrypt,
            // so the two sides must stay in step. If encryption throws, encryptedData keeps
            // whatever the previous request left there.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(logoutjson), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ivrandom);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            {
                new CommonAsyncTask(context).getBalance(ivrandom, encryptedData, "mainbalance");
            }
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same body and encryption as getMainBalance, but sent through getBalanceClick for the refresh
     * button. The reply uses the same "mainbalance" tag, so getResponse treats it exactly like the
     * resume-time fetch.
     */
    private void getMainBalanceClicck() {
        String ivrandom = CryptLib.generateRandomIV(16);
        logoutjson = new JSONObject();

        try {
            logoutjson.put("userId", userId);
            logoutjson.put("Token", token);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(logoutjson), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ivrandom);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            {
                new CommonAsyncTask(context).getBalanceClick(ivrandom, encryptedData, "mainbalance");
            }
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the news request body, storing the IV in the shared iv field, then passes it on to
     * getNewsData1.
     */
    private void getNewsData() {
        JSONObject logoutjson = null;
        iv = CryptLib.generateRandomIV(16);
        logoutjson = new JSONObject();
        try {
            logoutjson.put("userId", userId);
            logoutjson.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(logoutjson), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getNewsData1(iv, encryptedData);
    }

    /**
     * Sends only when connected; offline it does nothing at all, unlike the balance calls, which
     * show a toast.
     */
    private void getNewsData1(String iv, String data) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getNewsData(iv, data, "newsData");
        }
    }

    /**
     * Same pattern as getNewsData1, but tagged "operatorData". Offline the request is silently
     * skipped.
     */
    private void getOperatorData(String iv, String data) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getOperatorData(iv, data, "operatorData");
        }
    }

    /**
     * If "user_json" is empty, the fields keep their defaults: userId 0, token null, balance 0.0,
     * so the label reads "₹ 0.0". onCreate calls this before inintView and getNewsData because
     * both read userId and token.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String json = AppController.getInstance().getPreference().getString("user_json", "");
            // This record is rewritten by getResponse after every successful balance reply, so the
            // balance shown here is the last one fetched.
            LoginDataAfterDecryption dataLogin = AppController.getInstance().getGson().fromJson(json, LoginDataAfterDecryption.class);
            RoleId = String.valueOf(dataLogin.getRoleId());
            userId = dataLogin.getUserId();
            name = dataLogin.getName();
            email = dataLogin.getEmail();
            balance = dataLogin.getBalance();
            token = dataLogin.getToken();
        }
        myBalance.setText("\u20B9 " + balance);
        getCurrentVersion();

    }

    /**
     * Builds and sends the operator-list request with the same userId/Token body and a fresh IV.
     */
    private void inintView() {
        JSONObject logoutjson = null;
        iv = CryptLib.generateRandomIV(16);
        logoutjson = new JSONObject();
        try {
            logoutjson.put("userId", userId);
            logoutjson.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(logoutjson), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData(iv, encryptedData);
    }


    /**
     * Compares the installed versionName with the version text scraped from the store page and
     * offers an update when the store's version is newer.
     */
    private class GetLatestVersion extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                //It retrieves the latest version by scraping the content of current version from play store at runtime
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=talvino.mcv.svm.com.svmrecharge&hl=en").get();
                // Takes the text of the seventh element carrying that class. Any exception,
                // whether from the network or a missing index, leaves latestVersion null, and
                // onPostExecute then skips the comparison.
                latestVersion = doc.getElementsByClass("htlgb").get(6).text();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // onPostExecute does not use this result for the comparison; the scraped text reaches
            // it through the latestVersion field.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                // Only a store version newer than the installed one shows the dialog. Text that is
                // not a dotted number, or an older version, counts as no update.
                if (isNewerVersion(latestVersion, currentVersion)) {
                    if (!isFinishing() && !isDestroyed()) { // don't show a dialog on a finishing or destroyed activity
                        showUpdateDialog();
                    }
                } else {
                    try {
                        // When no newer version is found, a dialog shown by an earlier check is
                        // closed. If none was ever shown, updateDialog is null and the catch
                        // absorbs the exception.
                        updateDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                super.onPostExecute(jsonObject);
            }
        }
    }


    /** True when latest and current are dotted numbers and latest is the higher version. */
    private static boolean isNewerVersion(String latest, String current) {
        // Only latest is trimmed. Example: "1.10" against "1.9" splits into [1,10] and [1,9];
        // index 0 is equal, and at index 1 10 > 9 gives true. "1.2" against "1.2.0" pads the
        // missing part with 0, all parts are equal, and the result is false. Text such as "Varies
        // with device" fails the pattern, so the result is false.
        if (!latest.trim().matches("\\d+(\\.\\d+)*") || !current.matches("\\d+(\\.\\d+)*")) return false;
        String[] l = latest.trim().split("\\."), c = current.split("\\.");
        for (int i = 0; i < Math.max(l.length, c.length); i++) {
            long a = i < l.length ? Long.parseLong(l[i]) : 0, b = i < c.length ? Long.parseLong(c[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled, so back or an outside tap cannot close it. Update opens the
     * store page with ACTION_VIEW; Cancel finishes this activity, so the home screen is not left
     * open with the dialog gone.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("A New Update is Available").setIcon(R.drawable.svm_update);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=talvino.mcv.svm.com.svmrecharge&hl=en")));
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        // show() both displays the dialog and returns it; keeping it lets onPostExecute dismiss it
        // later.
        updateDialog = builder.show();

    }

    /**
     * Each branch follows the same rule: status "1" means success, so the data is decrypted with
     * the IV sent in the reply. Status "0" shows the server message as a toast. Any other status
     * is ignored.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getResponse(Object response, String type) {
        if (type.equalsIgnoreCase("mainbalance")) {
            DataForLogin requestObject = (DataForLogin) response;
            String status = requestObject.getStatus();
            if (status.equalsIgnoreCase("1")) {
                String data = requestObject.getData();
                String iv = requestObject.getIv();
                try {
                    // If decryption throws, decryptedData still holds the previous reply's
                    // plaintext, and parsing goes ahead with that.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                LoginDataAfterDecryption loginDataAfterDecryption = new Gson().fromJson(jsonElement, LoginDataAfterDecryption.class);
                String json_login1 = AppController.getInstance().getGson().toJson(loginDataAfterDecryption);
                // Saves the refreshed login record under "user_json", which getUserData reads on
                // the next create, so the stored balance follows the last server reply.
                AppController.getInstance().getPreferenceEditor().putString("user_json", json_login1).commit();
                balance = loginDataAfterDecryption.getBalance();
                // Updates only the label; userId and token are not refreshed from this reply.
                myBalance.setText("\u20B9 " + balance);
            } else if (status.equalsIgnoreCase("0")) {
                Toast.makeText(context, requestObject.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (type.equalsIgnoreCase("operatorData")) {
            DataForOperator requestObject = (DataForOperator) response;
            if (requestObject.getStatus().equalsIgnoreCase("1")) {
                String data = requestObject.getData();
                String iv = requestObject.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                // The TypeToken keeps the generic element type, which a plain class literal would
                // lose to erasure, so Gson builds OperatorDataAfterDecrypt objects rather than
                // maps.
                List<OperatorDataAfterDecrypt> dataLogin = new Gson().fromJson(jsonElement, new TypeToken<List<OperatorDataAfterDecrypt>>() {
                }.getType());
                String json_login23 = AppController.getInstance().getGson().toJson(dataLogin);
                // Stored under "json_operator"; nothing in this activity reads it back.
                AppController.getInstance().getPreferenceEditor().putString("json_operator", json_login23).commit();
            } else if (requestObject.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, requestObject.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (type.equalsIgnoreCase("newsData")) {
            // The news reply is read through the same status/data/iv wrapper type as the operator
            // reply.
            DataForOperator requestObject = (DataForOperator) response;
            if (requestObject.getStatus().equalsIgnoreCase("1")) {
                String data = requestObject.getData();
                String iv = requestObject.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                DataForNews dataForNews = new Gson().fromJson(jsonElement, DataForNews.class);
                try {
                    headerImage = dataForNews.getImageNews();
                    // The scroll animation is slowed by a factor of 7, pages advance every 10000
                    // ms (10 s), and cycling wraps from the last banner back to the first.
                    sliderMain.setScrollDurationFactor(7);
                    sliderMain.setAdapter(new PageAdaptewrforBanner(context, headerImage));
                    sliderMain.setInterval(10000);
                    sliderMain.setCycle(true);
                    sliderMain.startAutoScroll();
                    yourArray = dataForNews.getTextNews();
                    String word = "";
                    // Each title is followed by " | ", so ["A","B"] becomes "A | B | " and an
                    // empty list leaves the marquee empty.
                    for (int m = 0; m < yourArray.size(); m++) {
                        word = word + yourArray.get(m).getTitle() + " | ";
                    }
                    marqueeText.setText(word);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException np) {
                    np.printStackTrace();
                }

            } else if (requestObject.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, requestObject.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * ButterKnife.bind must come before getUserData, since that writes to myBalance. The order
     * getUserData, inintView, getNewsData ensures both requests carry the loaded userId and token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_new);
        ButterKnife.bind(this);
        context = RetailerNewActivity.this;
        getUserData();
        inintView();
        getNewsData();
        // Marquee scrolling in a TextView only runs while the view is selected, so without this
        // the news line stays still.
        marqueeText.setSelected(true);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, including right after onCreate, so the balance
        // is fetched again after any launched screen closes.
        getMainBalance();
        super.onResume();

    }

    /**
     * One handler serves every tile: most play the bounce animation and then start an activity.
     * The rechargeId string lets RetailerOperatorActivity be opened for different tiles, and the
     * "Dth" extra carries the title text for the other targets.
     */
    @OnClick({R.id.refresh, R.id.dth_booking, R.id.trainTicket, R.id.movie_ticket, R.id.prepaid_recharge,
            R.id.recharge_postpaid, R.id.shopping_mall, R.id.dth_recharge, R.id.money_tranfser,
            R.id.svm_offer, R.id.complaint, R.id.loan_paymnet,
            R.id.paytm_cash, R.id.electricity_bill, R.id.logout, R.id.water_bill, R.id.sim_book_image, R.id.home_click})
    public void submitClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The refresh button uses the click variant of the balance request; its reply updates
            // the label through the same "mainbalance" branch.
            case R.id.refresh:
                refresh.startAnimation(AnimationUtils.loadAnimation(refresh.getContext(), R.anim.bounce));
                getMainBalanceClicck();
                break;
            case R.id.dth_booking:
                dthBooking.startAnimation(AnimationUtils.loadAnimation(dthBooking.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerDthbookingActivity.class).putExtra("Dth", "DTH Booking");
                intent.putExtra("rechargeId", "8");
                startActivity(intent);
                break;
            case R.id.trainTicket:
                trainTicket.startAnimation(AnimationUtils.loadAnimation(trainTicket.getContext(), R.anim.bounce));
                // Train, movie, shopping-mall and the logout-id icon all open
                // ComplaintStatusActivty, differing only in the "Dth" text passed.
                intent = new Intent(RetailerNewActivity.this, ComplaintStatusActivty.class).putExtra("Dth", "Train Booking");
                startActivity(intent);
                break;
            case R.id.movie_ticket:
                movieTicket.startAnimation(AnimationUtils.loadAnimation(movieTicket.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, ComplaintStatusActivty.class).putExtra("Dth", "Movie Ticket Booking");
                startActivity(intent);
                break;
            case R.id.prepaid_recharge:
                prepaidRecharge.startAnimation(AnimationUtils.loadAnimation(prepaidRecharge.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "0");
                startActivity(intent);
                break;
            case R.id.recharge_postpaid:
                rechargePostpaid.startAnimation(AnimationUtils.loadAnimation(rechargePostpaid.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "2");
                startActivity(intent);
                break;
            case R.id.shopping_mall:
                shoppingMall.startAnimation(AnimationUtils.loadAnimation(shoppingMall.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, ComplaintStatusActivty.class).putExtra("Dth", "Shopping Mall");
                startActivity(intent);
                break;
            case R.id.dth_recharge:
                dthRecharge.startAnimation(AnimationUtils.loadAnimation(dthRecharge.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "1");
                startActivity(intent);
                break;
            case R.id.money_tranfser:
                moneyTranfser.startAnimation(AnimationUtils.loadAnimation(moneyTranfser.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "4");
                startActivity(intent);
                break;
            case R.id.svm_offer:
                svmOffer.startAnimation(AnimationUtils.loadAnimation(svmOffer.getContext(), R.anim.bounce));
                // The offer tile opens RetailerComplaintList with "SVM offer" as its "Dth" text.
                intent = new Intent(RetailerNewActivity.this, RetailerComplaintList.class).putExtra("Dth", "SVM offer");
                startActivity(intent);

                break;
            case R.id.complaint:
                complaint.startAnimation(AnimationUtils.loadAnimation(complaint.getContext(), R.anim.bounce));

                intent = new Intent(RetailerNewActivity.this, DTHCustomerCareActivity.class);
                startActivity(intent);

                break;
            case R.id.loan_paymnet:
                loanPaymnet.startAnimation(AnimationUtils.loadAnimation(loanPaymnet.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "6");
                startActivity(intent);
                break;
            case R.id.paytm_cash:
                paytmCash.startAnimation(AnimationUtils.loadAnimation(paytmCash.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "7");
                startActivity(intent);
                break;
            case R.id.electricity_bill:
                electricityBill.startAnimation(AnimationUtils.loadAnimation(electricityBill.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "3");
                startActivity(intent);
                break;
            case R.id.water_bill:
                waterBill.startAnimation(AnimationUtils.loadAnimation(waterBill.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, RetailerOperatorActivity.class).putExtra("rechargeId", "9");
                startActivity(intent);
                break;

            // This id opens ComplaintStatusActivty with "Bus Booking"; nothing in this handler
            // signs the user out or clears stored data.
            case R.id.logout:
                logout.startAnimation(AnimationUtils.loadAnimation(logout.getContext(), R.anim.bounce));
                intent = new Intent(RetailerNewActivity.this, ComplaintStatusActivty.class).putExtra("Dth", "Bus Booking");
                startActivity(intent);
                break;

            // This image is the only item here that starts its activity without playing the bounce
            // animation.
            case R.id.sim_book_image:
                intent = new Intent(RetailerNewActivity.this, SimBookingActivity.class);
                startActivity(intent);
                break;
            case R.id.home_click:
                homeClick.startAnimation(AnimationUtils.loadAnimation(homeClick.getContext(), R.anim.bounce));
                // Shows the bottom menu as a dialog fragment; getTag() is still null for a
                // fragment not yet added, so it is shown without a tag.
                BottomMenuFragment fragment = new BottomMenuFragment();
                fragment.show(getSupportFragmentManager(),
                        fragment.getTag());
                break;
            default:
                break;
        }

    }

}

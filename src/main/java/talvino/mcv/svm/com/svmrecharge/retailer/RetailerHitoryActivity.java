/*
 * Shows a retailer's recharge history as a paged list with a filter dialog. On creation it clears
 * the saved filter dates and sets both the start and end date to today. It reads the user id and
 * token from the stored login JSON, builds the list adapter and requests page 1. Each request
 * builds a JSON body with the user, the date range, a mobile number, the page number and a page
 * size of 10, and hands it to CommonAsyncTask under the tag "rechargeHistory". Results return
 * through getResponse, which appends rows. Scrolling to the end asks for the next page with the
 * same filter, and submitting the filter restarts at page 1.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RetailerHistoryViewHolder;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.model.RetailerHistoryNewModelClass;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * Acts as the load-more listener for the list and as the ApiResponse callback that CommonAsyncTask
 * reports results to.
 */
public class RetailerHitoryActivity extends AppCompatActivity implements RecyclerArrayAdapter.OnLoadMoreListener,ApiResponse{
    /**
     * Holds the rows from the last successful response. onLoadMore stops paging when this is null
     * or empty.
     */
    List<RetailerHistoryNewModelClass.DataBean> dataList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private Context context;
    /**
     * Filled from the launching intent's extras in onCreate. getStringExtra gives null when an
     * extra is missing, so these can become null.
     */
    private String startPage = "";
    private String endPage = "";
    private String operatorId = "";
    private List<RechargeData> rechargeDatas;
    /**
     * Request body shared by the three builder methods and the two senders. Each build overwrites
     * it, so the sender always posts the most recent build.
     */
    private JsonElement root;
    private JSONObject jsonObject;
    /**
     * uid and token stay 0 and null if no login JSON is stored.
     */
    private int uid;
    private String token;
    private String iv, encryptedData, decryptedData;
    private String fromdate = "";
    private String todate = "";
    /**
     * Date sent as StartDate on every request. getBeforeDate sets it to today, and the filter's
     * submit sets it to the chosen from-date, so later load-more pages keep that start.
     */
    private String yesterdayAsString;
    /**
     * Date sent as EndDate. It starts as today and is replaced by the filter's to-date on submit.
     * It is also the dialog's fallback text for both date fields.
     */
    private String seDate;

    private RecyclerArrayAdapter<RetailerHistoryNewModelClass.DataBean> adapter;
    private String mobileNumber = "";
    private EditText mobileNo;
    private TextView fromDateView;
    private TextView toDateView;

    /**
     * One calendar is shared by both date pickers, so picking a from-date also moves the initial
     * date of the to-date picker.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener date, date1;
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;

    private int mYear, mMonth, mDay, mHour, mMinute;
    private Handler handler = new Handler();
    /**
     * Page number sent as PageNo. onLoadMore increments it and the filter submit resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_hitory);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        context = RetailerHitoryActivity.this;

        Intent in = getIntent();
        // Extras are only read when an intent is present; otherwise the three fields keep their
        // empty-string defaults.
        if(in!=null){
            startPage=in.getStringExtra("startpage");
            endPage=in.getStringExtra("endpage");
            operatorId=in.getStringExtra("operatorId");
        }
        // Clears dates picked in an earlier visit, so the filter dialog falls back to seDate until
        // the user picks new ones.
        AppController.deletePrefrences("StartDate", "");
        AppController.deletePrefrences("EndDate", "");

        prepareOperators();


        // Both dates must be set before getHistoryData, which sends them. Both listeners must
        // exist before the dialog's date fields can be tapped.
        getEnddateStartDate();
        getBeforeDate();
        poldatepicker();
        poldatepicker1();
        // getUserData also calls initall, so uid, token and the adapter are ready before the first
        // request's response arrives in getResponse.
        getUserData();
        getHistoryData();

    }

    @OnClick({R.id.float_back,R.id.fab})
    public void sbubmitClick(View v){
        // The back button opens RetailerNewActivity and finishes this screen, so it is not left on
        // the back stack. The fab opens the filter dialog.
        switch (v.getId()){
            case R.id.float_back:
                startActivity(new Intent(context, RetailerNewActivity.class));
                finish();
                break;
            case R.id.fab:
                openDialogforFilter();
                break;
        }
    }

    /**
     * Formats the current date, not the previous day, as yyyy-MM-dd. Locale.US keeps the digits
     * and separators fixed whatever the device language.
     */
    private void getBeforeDate() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date myDate = new Date();
        yesterdayAsString = dateFormat.format(myDate);
    }

    /**
     * Produces the same value as getBeforeDate, so the first request covers only today.
     */
    private void getEnddateStartDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date myDate = new Date();
        seDate = dateFormat.format(myDate);
    }
    /**
     * Builds the same request as getHistoryData, but with the dates passed in, and sends it
     * through the first-page sender. The body posted is root. The encrypt and decrypt steps only
     * set the encryptedData and decryptedData fields.
     */
    private void getFilorHistoryData(String startdate,String enddate) {
        // A new 16-character IV is made for each request and kept in the shared iv field.
        iv = CryptLib.generateRandomIV(16);
        JsonObject rootObj = new JsonObject();
        try {
            rootObj.addProperty("UserId", uid);
            rootObj.addProperty("EndDate", enddate);
            rootObj.addProperty("MobileNo", mobileNumber);

            rootObj.addProperty("StartDate", startdate);
            // PageNo is sent as a number, while Count is sent as the string "10", which sets the
            // page size.
            rootObj.addProperty("PageNo",page);
            rootObj.addProperty("Count", "10");
            rootObj.addProperty("Token", token);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Reparsing the serialized object gives root its own JsonElement tree, separate from
        // rootObj.
        root = new JsonParser().parse(rootObj.toString());

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            decryptedData = DataEncrtDecrypt.getDecryptedData(String.valueOf(encryptedData), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }
    /**
     * Initial first-page request. It reads the shared date fields, so it must run after
     * getEnddateStartDate and getBeforeDate.
     */
    private void getHistoryData() {
        iv = CryptLib.generateRandomIV(16);
        JsonObject rootObj = new JsonObject();
        try {
            rootObj.addProperty("UserId", uid);
            rootObj.addProperty("EndDate", seDate);
            rootObj.addProperty("MobileNo", mobileNumber);

            rootObj.addProperty("StartDate", yesterdayAsString);
            rootObj.addProperty("PageNo",page);
            rootObj.addProperty("Count", "10");
            rootObj.addProperty("Token", token);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        root = new JsonParser().parse(rootObj.toString());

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
     * Same body as getHistoryData, but routed to accountReportsLOadMore. page has already been
     * advanced by onLoadMore, and the response still comes back tagged "rechargeHistory".
     */
    private void getHistoryDataLoadMore() {
        iv = CryptLib.generateRandomIV(16);
        JsonObject rootObj = new JsonObject();
        try {
            rootObj.addProperty("UserId", uid);
            rootObj.addProperty("EndDate", seDate);
            rootObj.addProperty("MobileNo", mobileNumber);

            rootObj.addProperty("StartDate", yesterdayAsString);
            rootObj.addProperty("PageNo",page);
            rootObj.addProperty("Count", "10");
            rootObj.addProperty("Token", token);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        root = new JsonParser().parse(rootObj.toString());

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperatorDataLOadMore();
    }



    @Override
    public void onLoadMore() {
        // An empty or null last page means the server has no more rows. Pausing the footer and
        // hiding the progress view stops the list from asking again. For example, if page 3
        // returns an empty list, the next scroll ends here and page stays 3.
        if (dataList == null || dataList.isEmpty()) {
            adapter.pauseMore();
            recyclerView.getProgressView().setVisibility(View.GONE);
            return;
        }
        // page is incremented before sending. If the connection check then fails, the number stays
        // advanced and that page is skipped on the next scroll.
        page++;
        getHistoryDataLoadMore();
    }


    private void getOperatorData() {
        // When there is no connection, only a toast is shown and no request is made, so the list
        // keeps its current rows.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).retailerHistoryNew(root, "rechargeHistory");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    private void getOperatorDataLOadMore() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).accountReportsLOadMore(root, "rechargeHistory");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getUserData() {
        // The stored login JSON is parsed only when the preference is non-empty. Otherwise uid and
        // token keep their defaults and the request goes out with them.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJsonString = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(userJsonString, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
        }
        // initall runs whether or not login data was found, so the adapter always exists.
        initall();
    }
    private void initall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The only adapter override is the view holder factory. Each row is bound by
        // RetailerHistoryViewHolder.
        adapter = new RecyclerArrayAdapter<RetailerHistoryNewModelClass.DataBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RetailerHistoryViewHolder(parent);
            }
        };
        // setAdapterWithProgress shows the progress view until the first data arrives. setMore
        // registers this activity as the load-more listener, with view_more as the footer.
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

    }
    /**
     * A new dialog and new views are made on every open. fromDateView, toDateView and mobileNo are
     * reassigned each time, so the date listeners and the contact result always write into the
     * latest dialog.
     */
    private void openDialogforFilter() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        final       View dialogView = inflater.inflate(R.layout.layout_finalfare, null);
        fromDateView = dialogView.findViewById(R.id.fromDate);
        toDateView = dialogView.findViewById(R.id.toDate);
        mobileNo = dialogView.findViewById(R.id.input_username);
        TextView btnSubmit = dialogView.findViewById(R.id.confirm);
        ImageView imgContact = dialogView.findViewById(R.id.img_contact);

        String startdate = AppController.getPreferences("StartDate", "");
        String enddate = AppController.getPreferences("EndDate", "");

        // A saved StartDate wins. Without one, the from-field shows seDate, the current end date,
        // rather than the current start date.
        if(startdate.equalsIgnoreCase("")) {
            fromDateView.setText(seDate);
        }else{
            fromDateView.setText(startdate);
        }
        if(enddate.equalsIgnoreCase("")) {
            toDateView.setText(seDate);
        }else {
            toDateView.setText(enddate);
        }
        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at myCalendar's date, which is the last date picked in either
                // field, or now if nothing has been picked.
                new DatePickerDialog(context, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty mobile field is sent as an empty MobileNo.
                mobileNumber = mobileNo.getText().toString();
                fromdate = fromDateView.getText().toString();
                todate = toDateView.getText().toString();
                // Copying the picked range into seDate and yesterdayAsString makes later load-more
                // requests keep this filter.
                seDate = todate;
                yesterdayAsString = fromdate;
                try {
                    // The page is reset and the old rows are removed before the request, because
                    // getResponse only appends. Without this, filtered rows would follow the
                    // previous results.
                    page=1;
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    getFilorHistoryData(fromdate, todate);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

                alertDialog.dismiss();
            }
        });

        imgContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contacts picker. onActivityResult puts the chosen number into
                // mobileNo, which is read only when Submit is tapped.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);

            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }
    private void poldatepicker() {
        // Stores the picked day in the shared calendar, then polupdateLabel writes it to the
        // from-field and to preferences.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                polupdateLabel();
            }
        };
    }
    private void poldatepicker1() {
        // Same as the from-date listener, but it updates the to-field through polupdateLabel1.
        date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                polupdateLabel1();
            }
        };
    }
    private void polupdateLabel() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Fills the from-field and fromdate with one format, e.g. a picked 7th of month 0 in year
        // 2000 becomes "2000-01-07". Saving StartDate lets a reopened dialog show the same date
        // until onCreate clears it.
        fromDateView.setText(sdf.format(myCalendar.getTime()));
        fromdate = sdf.format(myCalendar.getTime());
        AppController.savePreferences("StartDate", fromdate);
    }
    private void polupdateLabel1() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Same as polupdateLabel, but for the to-field, the todate field and the EndDate
        // preference.
        toDateView.setText(sdf.format(myCalendar.getTime()));
        todate = sdf.format(myCalendar.getTime());
        AppController.savePreferences("EndDate", todate);
    }
    private void prepareOperators() {
        // Builds a fixed list of RechargeData entries, each with a string id, a display name and a
        // drawable icon.
        rechargeDatas = new ArrayList<>();
        RechargeData a = new RechargeData("0", "Aircel", R.drawable.aircel);
        rechargeDatas.add(a);

        a = new RechargeData("1", "Airtel", R.drawable.airtel);
        rechargeDatas.add(a);

        a = new RechargeData("2", "Idea", R.drawable.idea);
        rechargeDatas.add(a);

        a = new RechargeData("3", "vodafone", R.drawable.vodaphone);
        rechargeDatas.add(a);

        a = new RechargeData("4", "BSNL Recharge", R.drawable.bsnl);
        rechargeDatas.add(a);

        a = new RechargeData("5", "MTS", R.drawable.uninor_logo);
        rechargeDatas.add(a);

        a = new RechargeData("6", "Telenor Special", R.drawable.telenor);
        rechargeDatas.add(a);

        a = new RechargeData("7", "Tata Docomo", R.drawable.tatadocomo);
        rechargeDatas.add(a);

        a = new RechargeData("8", "Relince Gsm", R.drawable.icon6);
        rechargeDatas.add(a);

        a = new RechargeData("9", "Jio Recharge", R.drawable.jio);
        rechargeDatas.add(a);

        a = new RechargeData("10", "Airtel Postpaid", R.drawable.airtel);
        rechargeDatas.add(a);

        a = new RechargeData("11", "Aircel Postpaid", R.drawable.aircel);
        rechargeDatas.add(a);

        a = new RechargeData("12", "Vodafone Postpaid", R.drawable.vodafone);
        rechargeDatas.add(a);

        a = new RechargeData("13", "Tata Postpaid", R.drawable.tatadocomo);
        rechargeDatas.add(a);

        a = new RechargeData("14", "Idea Postpaid", R.drawable.idea);
        rechargeDatas.add(a);

        a = new RechargeData("15", "MTS Postpaid", R.drawable.uninor_logo);
        rechargeDatas.add(a);

        a = new RechargeData("16", "BSNL Recharge", R.drawable.bsnl);
        rechargeDatas.add(a);

        a = new RechargeData("17", "AIRTEL DTH", R.drawable.airteltv);
        rechargeDatas.add(a);

        a = new RechargeData("18", "Big Tv", R.drawable.bigtv);
        rechargeDatas.add(a);

        a = new RechargeData("19", "Dish Tv", R.drawable.dishtv);
        rechargeDatas.add(a);

        a = new RechargeData("20", "Sun Direct", R.drawable.sundirect);
        rechargeDatas.add(a);

        a = new RechargeData("21", "Videocon D2H", R.drawable.videocond2h);
        rechargeDatas.add(a);

        a = new RechargeData("22", "Money Transfer", R.drawable.aircel);
        rechargeDatas.add(a);

        a = new RechargeData("22", "Tata Sky", R.drawable.tatasky);
        rechargeDatas.add(a);

        a = new RechargeData("23", "Videocon Special", R.drawable.videocon);
        rechargeDatas.add(a);

        a = new RechargeData("24", "BSNL TopUp", R.drawable.bsnl);
        rechargeDatas.add(a);

    }
    @Override
    public void getResponse(Object obj, String from) {
        // First-page and load-more requests both use this tag, so both append through this branch.
        // Other tags are ignored.
        if (from.equalsIgnoreCase("rechargeHistory")) {
            RetailerHistoryNewModelClass rechargeCustomModelClass = (RetailerHistoryNewModelClass) obj;
            // Only status "1" changes the screen. Any other status leaves the list, dataList and
            // the no-data label as they were.
            if (rechargeCustomModelClass.getStatus().equalsIgnoreCase("1")) {
                recyclerView.setVisibility(View.VISIBLE);

                dataList = rechargeCustomModelClass.getData();
                Gson gson = new GsonBuilder().create();
                JsonArray myCustomArray = gson.toJsonTree(dataList).getAsJsonArray();

                // When the response has no data array, the no-data label is shown and no rows are
                // added. An empty array is still passed to addAll.
                if (dataList!= null) {
                    try {
                        noData.setVisibility(View.GONE);
                        adapter.addAll(dataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            // Only the contacts request code is handled here, and only when the user confirmed a
            // pick.
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        // The contact's _ID is used to look up its phone rows. HAS_PHONE_NUMBER
                        // "1" means at least one number is stored.
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Queries the phone table for rows belonging to this contact and takes
                            // the first row's "data1" column as the number. Any other numbers of
                            // that contact are ignored.
                            Cursor phones = getContentResolver()
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            // Drop a leading trunk "0" or a "+" country code prefix; other formats are used as they are
                            String cnumber = "";
                            // Example: "0 98765 43210" becomes " 98765 43210" after dropping the
                            // "0", then "9876543210" once spaces are removed. "+12 3456" loses its
                            // first three characters and becomes "3456".
                            if (cNumber.startsWith("0")) {
                                cnumber = cNumber.substring(1, cNumber.length());
                            } else if (cNumber.startsWith("+")) {
                                cnumber = cNumber.substring(3, cNumber.length());
                            } else {
                                cnumber = cNumber;
                            }
                            // Removes every run of whitespace, including the spaces contacts often
                            // store between digit groups.
                            String cnNumer = cnumber.replaceAll("\\s+", "");
                            mobileNo.setText(cnNumer);

                        }

                    }
                }
                break;
        }
    }
}

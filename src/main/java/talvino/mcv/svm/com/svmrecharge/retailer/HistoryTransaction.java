/*
 * Shows the logged-in user's recharge history in a paged RecyclerView and fetches each page from a
 * server with an encrypted request. onCreate reads the operator from the intent, sets today's date
 * as both ends of the range, loads the user id and token from preferences, then asks for the first
 * page. The scroll listener asks for the next pages. Each request builder puts a JSON body,
 * encrypted with a fresh IV, into shared fields and hands it to CommonAsyncTask under a tag
 * string. getResponse matches that tag, then decrypts and parses the reply into
 * DataForrechargeHistory rows for PaginationAdapter. A filter dialog resets paging, swaps in a new
 * adapter and queries again with the chosen dates and mobile number, which can be picked from
 * contacts.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.PaginationAdapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.interfaces.SOService;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.DataForrechargeHistory;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.PaginationScrollListener;

public class HistoryTransaction extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener, ApiResponse {
    private Context context;
    /**
     * Filled from the "startpage" and "endpage" intent extras. endPage is reset to count*20 on
     * each scroll load.
     */
    private String startPage="",endPage="";
    /**
     * uid and token come from the stored login JSON in getUserData. If no "user_json" preference
     * exists, they stay 0 and null and are still sent in every request.
     */
    private int uid;
    private String token;
    private List<RechargeData> rechargeDatas;

    private LinearLayoutManager mLayoutManager;
    /**
     * Paging state shared with the scroll listener. currentPage is sent as "startPage" in page
     * requests: it starts at 0, gains 1 per scroll load and goes back to PAGE_START when a filter
     * is applied.
     */
    private static final int PAGE_START = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Upper bound reported to the scroll listener. loadMoreData sets isLastPage only when
     * currentPage reaches exactly this value.
     */
    private int TOTAL_PAGES=500;
    private int currentPage = PAGE_START;
    /**
     * Holds the most recently parsed page of rows, replaced on every successful reply.
     */
    private ArrayList<DataForrechargeHistory> yourArray =new ArrayList<DataForrechargeHistory>();
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;

    /**
     * 1 for the first load or the first load after a filter. getResponse tests count == 1 to
     * choose firstPageData over loadMoreData. Each scroll adds 1, so after two scroll loads count
     * is 3 and endPage is "60".
     */
    private int count=1;
    /**
     * Each request builder overwrites encryptedData and iv, and
     * getOperatorData/getOperatorDataLOadMore then read them. The builder must therefore run right
     * before the send.
     */
    private String encryptedData;
    private String decryptedData;
    private String iv;

    /**
     * yesterdayAsString is sent as "startDate" and seDate as "endDate". Both start as today's date
     * in yyyy-MM-dd form, and the filter dialog overwrites them.
     */
    private  String yesterdayAsString;
    private  String seDate;
    /**
     * operatorId comes from the intent. fromdate, todate and mobileNumber are set by the filter
     * dialog, and mobileNumber stays empty until a filter is applied.
     */
    private String operatorId="",fromdate="",todate="",mobileNumber="";
    /**
     * These views belong to the most recently opened filter dialog and are reassigned each time it
     * opens. That lets the date pickers and onActivityResult write into the dialog that is
     * showing.
     */
    private  EditText mobileNo;
    private  TextView fromDateView;
    private  TextView toDateView;
    /**
     * Replaced by a fresh adapter when a filter is applied, which drops the old rows.
     */
    private  PaginationAdapter adapter;
    private boolean loadMoreData = true;

    private SOService mService;
    /**
     * Scratch values that the date pickers fill with the current date before opening.
     */
    private int mYear,mMonth,mDay,mHour,mMinute;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_transaction);
        ButterKnife.bind(this);
        context=this;
        mService = AppController.getInstance().getRetrofitServices();
        Intent intent=getIntent();
        // A missing extra makes getStringExtra return null, so operatorId may be null here.
        if (intent!=null){
            startPage=intent.getStringExtra("startpage");
            endPage=intent.getStringExtra("endpage");
            operatorId=intent.getStringExtra("operatorId");
        }
        prepareOperators();
        getEnddateStartDate();
        getBeforeDate();
        getUserData();
        adapter = new PaginationAdapter(this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The first request goes out with currentPage 0 and count 1, so its reply is routed to
        // firstPageData.
        getHistoryDataLoadMore();
        recyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is reported through isLoading() below, and loadMoreData sets it back
                // to false when the page arrives. On the first scroll, currentPage goes from 0 to
                // 1, count becomes 2 and endPage becomes "40".
                isLoading = true;
                currentPage+=1;
                count++;
                endPage=String.valueOf(count*20);
                getHistoryDataLoadMore();
            }
            @Override
            public int getTotalPageCount() {
                // Always 500, the value of TOTAL_PAGES.
                return TOTAL_PAGES;
            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }
    /**
     * Sets seDate, the default end date, to today as yyyy-MM-dd. Locale.US keeps the output
     * independent of the device locale.
     */
    private void getEnddateStartDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDateandTime = sdf.format(new Date());
        seDate=currentDateandTime;
    }

    /**
     * Bound to the fab through the generated binding. Only the fab id is handled, and it opens the
     * filter dialog.
     */
    @OnClick(R.id.fab)
    public void sbubmitClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                openDialogforFilter();
                break;
        }
    }

    /**
     * Also formats the current date, so by default the start and end dates are equal and the range
     * covers only today.
     */
    private void getBeforeDate(){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String yesordayDate = sdf.format(date);
        yesterdayAsString=yesordayDate;
    }

    /**
     * Runs only when the "user_json" preference is non-empty. Gson maps it to
     * LoginDataAfterDecryption to get the user id and token.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginData = AppController.getInstance().getGson()
                    .fromJson(userJson, LoginDataAfterDecryption.class);
            uid = loginData.getUserId();
            token = loginData.getToken();
        }
    }

    /**
     * Builds the same encrypted body as the page request, but with "startPage" set to count, a
     * fixed "endPage" of "100" and no mobile number. It sends under the "rechargeHistory" tag.
     */
    private void getHistoryData() {
        // A new 16-length IV is made for each request and sent with the ciphertext so the server
        // can decrypt it.
        iv = CryptLib.generateRandomIV(16);
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.put("userId", uid);
            loginObject.put("operatorId", operatorId);
            loginObject.put("endDate", seDate);
            loginObject.put("startDate", yesterdayAsString);
            loginObject.put("startPage", count);
            loginObject.put("endPage", "100");
            loginObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(loginObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //encrypt
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }
    /**
     * Requests one page: "startPage" is currentPage and "endPage" is always "20". The range comes
     * from yesterdayAsString and seDate, so after a filter the scroll loads keep the filtered
     * dates and mobile number. The reply is tagged "rechargeHistoryLoadMore".
     */
    private void getHistoryDataLoadMore() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.put("userId", uid);
            loginObject.put("operatorId", operatorId);
            loginObject.put("endDate", seDate);
            loginObject.put("startDate", yesterdayAsString);
            loginObject.put("mobileNo", mobileNumber);
            loginObject.put("startPage", currentPage);
            loginObject.put("endPage", "20");
            loginObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(loginObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //encrypt
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorDataLOadMore();
    }
    /**
     * Used by the filter dialog after paging is reset. It sends the chosen dates explicitly and
     * replies through the same "rechargeHistoryLoadMore" tag as scroll loads.
     */
    private void getFilorHistoryData(String startDate,String endDate) {
        iv = CryptLib.generateRandomIV(16);
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.put("userId", uid);
            loginObject.put("operatorId", operatorId);
            loginObject.put("endDate", endDate);
            loginObject.put("startDate", startDate);
            loginObject.put("mobileNo", mobileNumber);
            loginObject.put("startPage", currentPage);
            loginObject.put("endPage", "20");
            loginObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(loginObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //encrypt
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            decryptedData = DataEncrtDecrypt.getDecryptedData(String.valueOf(encryptedData), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //decrypt

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorDataLOadMore();
    }

    /**
     * Sends the current iv and encryptedData only when ConnectionDetector reports a connection.
     * Otherwise it shows a toast and nothing is sent.
     */
    private void getOperatorData(){
        if (ConnectionDetector.isConnectingToInternet(context)){
            new CommonAsyncTask(context).accountReports(iv,encryptedData,"rechargeHistory");
        }else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as getOperatorData but with the "rechargeHistoryLoadMore" tag, which getResponse routes
     * to firstPageData or loadMoreData.
     */
    private void getOperatorDataLOadMore(){
        if (ConnectionDetector.isConnectingToInternet(context)){
            new CommonAsyncTask(context).accountReports(iv,encryptedData,"rechargeHistoryLoadMore");
        }else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles a scroll-loaded page. It removes the footer added by the previous load, clears
     * isLoading and appends the non-empty rows. It then adds a new footer unless currentPage
     * equals 500, in which case it sets isLastPage to stop further loads.
     */
    private void loadMoreData(ArrayList<DataForrechargeHistory> yourArray){
        adapter.removeLoadingFooter();
        isLoading = false;
        if (yourArray !=null&& yourArray.size()>0){
            adapter.addAll(yourArray);
        }
        if (currentPage!=TOTAL_PAGES){
            adapter.addLoadingFooter();
        }else {
            isLastPage=true;
        }
    }
    /**
     * Handles the first page after start or after a filter. There is no footer yet, so nothing is
     * removed. A footer is added for any currentPage up to 500, and currentPage is 0 here.
     */
    private void firstPageData(ArrayList<DataForrechargeHistory> yourArray){
        if (yourArray !=null&& yourArray.size()>0){
            adapter.addAll(yourArray);
        }
        if (currentPage<=TOTAL_PAGES){
            adapter.addLoadingFooter();
        }else {
            isLastPage=true;
        }
    }



    /**
     * Returns false for every item, so no navigation item is handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }



    /**
     * Builds the operator list as RechargeData entries made of an id string, a display label and a
     * logo drawable.
     */
    private void prepareOperators() {
        rechargeDatas = new ArrayList<>();
       RechargeData a = new RechargeData("0","Aircel",R.drawable.aircel);
        rechargeDatas.add(a);
        a = new RechargeData("1","Airtel",R.drawable.airtel);
        rechargeDatas.add(a);
        a = new RechargeData("2","Idea", R.drawable.idea);
        rechargeDatas.add(a);

        a = new RechargeData("3","vodafone", R.drawable.vodaphone);
        rechargeDatas.add(a);

        a = new RechargeData("4","BSNL Recharge", R.drawable.bsnl);
        rechargeDatas.add(a);

        a = new RechargeData("5","MTS", R.drawable.uninor_logo);
        rechargeDatas.add(a);
        a = new RechargeData("6","Telenor Special",R.drawable.telenor);
        rechargeDatas.add(a);
        a = new RechargeData("7","Tata Docomo",R.drawable.tatadocomo);
        rechargeDatas.add(a);
        a = new RechargeData("8","Relince Gsm",R.drawable.icon6);
        rechargeDatas.add(a);
        a = new RechargeData("9","Jio Recharge",R.drawable.jio);
        rechargeDatas.add(a);
        a = new RechargeData("10","Airtel Postpaid",R.drawable.airtel);
        rechargeDatas.add(a);
        a = new RechargeData("11","Aircel Postpaid",R.drawable.aircel);
        rechargeDatas.add(a);
        a = new RechargeData("12","Vodafone Postpaid",R.drawable.vodafone);
        rechargeDatas.add(a);
        a = new RechargeData("13","Tata Postpaid",R.drawable.tatadocomo);
        rechargeDatas.add(a);
        a = new RechargeData("14","Idea Postpaid",R.drawable.idea);
        rechargeDatas.add(a);
        a = new RechargeData("15","MTS Postpaid",R.drawable.uninor_logo);
        rechargeDatas.add(a);
        a = new RechargeData("16","BSNL Recharge",R.drawable.bsnl);
        rechargeDatas.add(a);
        a = new RechargeData("17","AIRTEL DTH",R.drawable.airteltv);
        rechargeDatas.add(a);
        a = new RechargeData("18","Big Tv",R.drawable.bigtv);
        rechargeDatas.add(a);
        a = new RechargeData("19","Dish Tv",R.drawable.dishtv);
        rechargeDatas.add(a);
        a = new RechargeData("20","Sun Direct",R.drawable.sundirect);
        rechargeDatas.add(a);
        a = new RechargeData("21","Videocon D2H",R.drawable.videocond2h);
        rechargeDatas.add(a);
        a = new RechargeData("22","Money Transfer",R.drawable.aircel);
        rechargeDatas.add(a);
        a = new RechargeData("22","Tata Sky",R.drawable.tatasky);
        rechargeDatas.add(a);
        a = new RechargeData("23","Videocon Special",R.drawable.videocon);
        rechargeDatas.add(a);
        a = new RechargeData("24","BSNL TopUp",R.drawable.bsnl);
        rechargeDatas.add(a);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Dispatches on the tag passed with the request. Replies are used only when their status is
     * "1", and their data is decrypted with the IV the reply carries.
     */
    @Override
    public void getResponse(Object response,String stringCall) {
        if (stringCall.equalsIgnoreCase("rechargeHistory")){
            DataForOperator dataForOperator=(DataForOperator)response;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String data = dataForOperator.getData();
                // This local iv is the one from the reply. It shadows the field that holds the IV
                // of the last request.
                String iv = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //decrypt

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // parse the decrypted JSON string into the history list
                JsonElement element = new JsonParser().parse(decryptedData);
                // Gson maps the decrypted JSON array to a list of DataForrechargeHistory through
                // the TypeToken.
                yourArray = new Gson().fromJson(element, new TypeToken<List<DataForrechargeHistory>>() {
                }.getType());
                adapter.addAll(yourArray);
                if (currentPage != TOTAL_PAGES)
                    adapter.removeLoadingFooter();
                else
                    isLastPage = false;
            }

        }else if (stringCall.equalsIgnoreCase("rechargeHistoryLoadMore")){
            DataForOperator dataForOperator=(DataForOperator)response;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String data = dataForOperator.getData();
                String iv = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //decrypt

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // parse the decrypted JSON string into the history list
                JsonElement element = new JsonParser().parse(decryptedData);
                yourArray = new Gson().fromJson(element, new TypeToken<List<DataForrechargeHistory>>() {
                }.getType());
                // count is 1 for the initial load and again right after a filter, so those replies
                // go to firstPageData. Once a scroll has raised count to 2 or more, replies go to
                // loadMoreData.
                if (count == 1) {
                    firstPageData(yourArray);
                } else
                    loadMoreData(yourArray);//set to Adapter;
            }

        }
    }

    /**
     * Opens RetailerNewActivity and finishes this screen for every menu item, whatever its id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        Intent intent=new Intent(context, RetailerNewActivity.class);
        startActivity(intent);
        finish();
        return true;
    }
    /**
     * The date fields open pre-filled with yesterdayAsString and seDate. OK copies the chosen range
     * into them, so later scroll loads keep using the filtered range.
     */
    private void openDialogforFilter(){
      // The dialog is final so the OK listener can dismiss it.
      final  AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(HistoryTransaction.this);
        View subView = inflater.inflate(R.layout.layout_finalfare, null);
         // Stored in fields rather than locals so openFromDate, openTodate and onActivityResult
         // can update them.
         fromDateView = subView.findViewById(R.id.fromDate);
         toDateView = subView.findViewById(R.id.toDate);
        mobileNo = subView.findViewById(R.id.input_username);
        final TextView ok = subView.findViewById(R.id.confirm);
        fromDateView.setText(yesterdayAsString);
        toDateView.setText(seDate);
        ImageView contact = subView.findViewById(R.id.img_contact);

        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFromDate();
            }
        });
        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTodate();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumber=mobileNo.getText().toString();
                 fromdate=fromDateView.getText().toString();
                 todate=toDateView.getText().toString();
                 seDate=todate;
                 yesterdayAsString=fromdate;
                 // Paging is reset so the filtered reply counts as a first page: count 1 routes it
                 // to firstPageData, and the next scroll requests page 1.
                 currentPage=PAGE_START;
                 count=1;
                 isLastPage=false;
                 isLoading=false;
                 // A new adapter drops every row and footer from the unfiltered list before the
                 // filtered results arrive.
                 adapter = new PaginationAdapter(HistoryTransaction.this);
                 recyclerView.setAdapter(adapter);
                 getFilorHistoryData(fromdate,todate);
                alertDialog.dismiss();
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The chosen contact comes back to onActivityResult under
                // REQUEST_CODE_PICK_CONTACTS.
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
            }
        });
        alertDialog.setView(subView);
        alertDialog.show();
    }


    /**
     * Opens a picker preset to today and writes the chosen start date into the dialog. Calendar
     * months start at 0, hence monthOfYear + 1. Parts are not zero-padded, so picking the 5th of
     * March gives "-3-5" where the default uses "-03-05".
     */
    private void openFromDate(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year_,
                                          int monthOfYear, int dayOfMonth) {
                        fromdate = year_+"-"+ (monthOfYear + 1)+"-"+ dayOfMonth;
                        fromDateView.setText(fromdate);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }
    /**
     * Same as openFromDate but for the end date, which it writes to todate and the to-date view.
     */
    private void openTodate(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year_,
                                          int monthOfYear, int dayOfMonth) {
                        todate = year_+"-"+ (monthOfYear + 1)+"-"+ dayOfMonth;
                        toDateView.setText(todate);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }




    /**
     * Ties the contact-pick intent to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // managedQuery ties this cursor to the activity's lifecycle, so it is not
                    // closed here, unlike the phones cursor below.
                    Cursor c =  managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id =c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasNumber =c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasNumber.equalsIgnoreCase("1")) {
                            Cursor phones =getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = " + id, null, null);
                            phones.moveToFirst();
                            String phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            String sNumber=phoneNumber;

                            // strip the leading zero or the "+" country prefix
                            String formatNumb = null;
                            // A leading "0" is dropped: "09876543210" becomes "9876543210". A
                            // leading "+" drops three characters: "+91 98765 43210" becomes "98765
                            // 43210" and then "9876543210" once whitespace is removed. Any other
                            // form is used as it is.
                            if (sNumber.startsWith("0")) {
                                 formatNumb = sNumber.substring(1, sNumber.length());

                            }
                            else
                            if (sNumber.startsWith("+")) {
                                 formatNumb = sNumber.substring(3, sNumber.length());

                            }
                            else
                            {
                                formatNumb = sNumber;
                            }
                            String temp = formatNumb.replaceAll("\\s+", "");
                            // This only fills the dialog's mobile field. mobileNumber changes only
                            // when OK is pressed.
                            mobileNo.setText(temp);
                        }
                    }
                }
                break;
        }
    }
}

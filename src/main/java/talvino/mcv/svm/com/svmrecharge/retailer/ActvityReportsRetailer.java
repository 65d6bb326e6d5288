/*
 * Screen that asks the server for a retailer's recharge history and lists it. onCreate reads the
 * paging and operator extras, loads uid and token from the stored user_json, sets both default
 * dates to today and sends a first request; the floating filter button opens a dialog whose dates,
 * mobile number and contact picker feed a second request. Both request builders put their JSON
 * into the shared iv and encryptedData fields before getOperatorData sends them through
 * CommonAsyncTask. The reply comes back in getResponse under the flag rechargeHistory, where it is
 * decrypted, parsed into DataForrechargeHistory items and shown in the RecyclerView, or replaced
 * by the noData label.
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
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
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
import java.lang.reflect.Type;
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
import talvino.mcv.svm.com.svmrecharge.adapter.AccountreportsAdapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.DataForrechargeHistory;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.RechargeData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

public class ActvityReportsRetailer extends AppCompatActivity implements RecyclerArrayAdapter.OnLoadMoreListener, ApiResponse {

    /**
     * Request code that onActivityResult matches to recognise the contact picker's result.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    /**
     * Replaced by each successful reply and cleared by the filter dialog; the adapter made in
     * getResponse holds this same list object.
     */
    List<DataForrechargeHistory> historyList;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.float_back)
    ImageView floatBack;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.noData)
    TextView noData;

    /**
     * Kept as fields because the date picker callbacks and onActivityResult write into them after
     * the dialog is built; mobileNo stays null until the filter dialog has been opened once.
     */
    private TextView fromDateView, toDateView;
    private EditText mobileNo;
    private int mYear, mMonth, mDay;
    private String fromdate, todate;
    /**
     * These start as empty strings, but onCreate overwrites them with getStringExtra, which gives
     * null when the extra is absent; org.json drops a key whose put value is null, so such a field
     * is left out of the request.
     */
    private String startPage = "";
    private String endPage = "";
    private String token, operatorId;
    private String iv;
    /**
     * iv and encryptedData are shared between the two request builders and getOperatorData, so
     * each builder must set both before calling it.
     */
    private String encryptedData, decryptedData, yesterdayAsString, seDate;
    private int uid;
    private Context context;
    private String mobileNumber;
    private List<RechargeData> rechargeDatas;
    private AccountreportsAdapter adapter;

    /**
     * Despite the name, this formats today's date, not yesterday's, as yyyy-MM-dd; the result is
     * the first request's startDate.
     */
    private void getBeforeDate() {
        yesterdayAsString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Same today-date format as getBeforeDate; seDate serves as the first request's endDate and as
     * the starting text of the filter dialog's date fields.
     */
    private void getEnddateStartDate() {
        seDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()); //To format the date to String
    }

    /**
     * Builds the filtered request from the dialog values. It differs from getHistoryData by
     * sending fromdate, todate and mobileNo in place of the today dates. A fresh 16-character IV
     * is made for each request and sent along with the ciphertext, and the key is derived from
     * Constants.ENCRYPTIONKEY through CryptLib.SHA256 with length 16.
     */
    private void getFilorHistoryData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("operatorId", operatorId);
            object.put("endDate", todate);
            object.put("startDate", fromdate);
            object.put("mobileNo", mobileNumber);
            object.put("startPage", startPage);
            object.put("endPage", endPage);
            object.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If encryption throws, the exception is only printed and encryptedData keeps its previous
        // value, which getOperatorData then sends.
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperatorData();
    }
    /**
     * First request, made from onCreate; with both dates set to today it covers a single day, and
     * it needs uid and token from getUserData to be set already.
     */
    private void getHistoryData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("operatorId", operatorId);
            object.put("endDate", seDate);
            object.put("startDate", yesterdayAsString);
            object.put("startPage", startPage);
            object.put("endPage", endPage);
            object.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperatorData();
    }

    /**
     * Sends the shared iv and encryptedData under the tag rechargeHistory, which getResponse
     * matches on. Offline, only a toast is shown and no request is queued.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context))
            new CommonAsyncTask(context).accountReports(iv, encryptedData, "rechargeHistory");
        else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    private void getUserData() {
        // When no user_json is stored, nothing is read: uid stays 0 and token stays null, so the
        // request then carries userId 0 and no Token key.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption user = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            //Extracting data from LoginDataAfterDecryption.java file
            uid = user.getUserId();
            token = user.getToken();
        }
    }

    private void openDialogforFilter() {

        // A new dialog is built on each fab press, so the view fields are rebound to the newest
        // dialog's views.
        final AlertDialog dialog = new AlertDialog.Builder(ActvityReportsRetailer.this).create();
        View convertView = LayoutInflater.from(ActvityReportsRetailer.this).inflate(R.layout.layout_finalfare, null);
        fromDateView = convertView.findViewById(R.id.fromDate);
        toDateView = convertView.findViewById(R.id.toDate);
        mobileNo = convertView.findViewById(R.id.input_username);
        TextView confirm = convertView.findViewById(R.id.confirm);
        ImageView imgcontact = convertView.findViewById(R.id.img_contact);


        // Both date fields start at today's date, so confirming without picking sends a one-day
        // range.
        fromDateView.setText(seDate);
        toDateView.setText(seDate);

        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFromDate();
            }
        });
        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTodate();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are read from the views at confirm time, so a picked date or contact
                // counts only if its field still shows it.
                mobileNumber = mobileNo.getText().toString();
                fromdate = fromDateView.getText().toString();
                todate = toDateView.getText().toString();
                if (historyList != null)
                    historyList.clear();
                // The adapter shows this same list, so it must hear of the clear even if no reply comes.
                if (adapter != null) adapter.notifyDataSetChanged();
                getFilorHistoryData();
                dialog.dismiss();
            }
        });

        imgcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Let the user pick a contact to fill in the mobile number
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The picked contact comes back in onActivityResult under
                // REQUEST_CODE_PICK_CONTACTS, which writes its number into mobileNo.
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
            }
        });
        dialog.setView(convertView);
        dialog.show();
    }

    private void openFromDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on the current day each time, not on the date the field already shows.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, hence the +1; the parts are not zero-padded, so
                        // month 2 and day 5 end in -3-5 where the default yyyy-MM-dd text would
                        // end in -03-05.
                        fromdate = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;

                        fromDateView.setText(fromdate);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void openTodate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        todate = year + "-"
                                + (monthOfYear + 1) + "-" + dayOfMonth;
                        toDateView.setText(todate);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onLoadMore() {

    }
    /**
     * Fills rechargeDatas with eleven RechargeData entries whose ids run from "0" to "10", each
     * with a name and a drawable; a new list replaces any earlier one.
     */
    private void prepareOperators() {
        RechargeData rechargeData = null;
        rechargeDatas = new ArrayList<RechargeData>();
        rechargeData = new RechargeData("0", "Aircel", R.drawable.aircel);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("1", "Airtel", R.drawable.airtel);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("2", "idea", R.drawable.idea);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("3", "vodafone", R.drawable.vodafone);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("4", "Bsnl", R.drawable.bsnl);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("5", "MTS", R.drawable.uninor_logo);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("6", "Telenor", R.drawable.telenor);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("7", "Tata Docomo", R.drawable.tatadocomo);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("8", "Relince Gsm", R.drawable.icon6);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("9", "Jio", R.drawable.jio);
        rechargeDatas.add(rechargeData);
        rechargeData = new RechargeData("10", "Tata indicom", R.drawable.tatadocomo);
        rechargeDatas.add(rechargeData);
    }
    @Override
    public void getResponse(Object responseBodyModel, String flag) {

        // Only replies tagged rechargeHistory with status "1" are handled; any other status leaves
        // the screen as it was.
        if (flag.equalsIgnoreCase("rechargeHistory")) {
            DataForOperator dta = (DataForOperator) responseBodyModel;
            if (dta.getStatus().equalsIgnoreCase("1")) {
                String data = dta.getData();
                // The reply carries its own IV, and that one is used for decryption rather than
                // the request's iv field, which this local name shadows.
                String iv = dta.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // If decryption threw, decryptedData still holds the text of any earlier reply, or
                // null.
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                //Parsing the given json string in the response
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the generic type, so Gson builds a List of
                // DataForrechargeHistory rather than raw maps.
                Type analyticsType = new TypeToken<List<DataForrechargeHistory>>() {
                }.getType();
                historyList = gson.fromJson(jsonElement, analyticsType);

                // On an empty list only noData is shown; the adapter is not replaced, so the
                // RecyclerView keeps whatever list it last held.
                if (historyList.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                    GridLayoutManager manager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // A new adapter is built on each non-empty reply and bound to this historyList
                    // instance, which the filter dialog later clears.
                    adapter = new AccountreportsAdapter(context, historyList);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    // Takes the first row of the picked contact, then its HAS_PHONE_NUMBER flag;
                    // only "1" goes on to the phone lookup.
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Queries the phone rows for that contact id and uses only the first
                            // row's data1 column.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            // Strip the leading zero or the country code prefix
                            if (cNumber.startsWith("0")) {
                                // Leading zero: drops one character and all whitespace, so "0 12
                                // 34" becomes "1234".
                                String number = cNumber.substring(1, cNumber.length()).replaceAll("\\s+", "");
                                mobileNo.setText(number);

                            } else if (cNumber.startsWith("+")) {
                                // Plus sign: drops the first three characters, which assumes a
                                // two-digit country code, then all whitespace, so "+12 345 67"
                                // becomes "34567".
                                String number = cNumber.substring(3, cNumber.length()).replaceAll("\\s+", "");
                                mobileNo.setText(number);
                            } else {
                                // Any other number is kept whole, with only its whitespace
                                // removed.
                                mobileNo.setText(cNumber.replaceAll("\\s+", ""));
                            }
                        }
                    }
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actvity_reports_retailer);
        ButterKnife.bind(this);
        context = this;

        // The extras must be read before getHistoryData runs, since it sends startPage, endPage
        // and operatorId.
        Intent intent = getIntent();
        if (intent != null) {
            startPage = intent.getStringExtra("startpage");
            endPage = intent.getStringExtra("endpage");
            operatorId = intent.getStringExtra("operatorId");
        }
        // Order matters: user data and both dates must be set before getHistoryData builds the
        // request, or those values go out as null or are missing.
        getUserData();
        getEnddateStartDate();
        getBeforeDate();
        getHistoryData();
        prepareOperators();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        // Returns true for every item, so any menu item is consumed here, not only home.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife binds both views to this one handler; the view id chooses between the filter
     * dialog and going back.
     */
    @OnClick({R.id.fab, R.id.float_back})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                openDialogforFilter();
                break;
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }
}

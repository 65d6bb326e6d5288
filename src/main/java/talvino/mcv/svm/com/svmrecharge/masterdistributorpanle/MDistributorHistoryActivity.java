/*
 * Shows the logged-in user's recharge transaction history as a list: first for the current day,
 * then for a date range and mobile number chosen in a filter dialog. onCreate reads paging and
 * operator values from the launching intent and the user id and token from saved preferences, then
 * sends the first request. Each request builder encrypts a JSON body with a fresh IV into the
 * shared iv and encryptedData fields, and getOperatorData then sends them. The reply comes back
 * through getResponse, which decrypts it and rebuilds the list. The from and to pickers share one
 * Calendar and save each choice, so the next dialog opens with it.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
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
import talvino.mcv.svm.com.svmrecharge.adapter.RecyclerViewAdapterForHistoryMDDF;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.DataForrechargeHistory;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * getResponse handles replies tagged "rechargeHistory", the key that getOperatorData passes with
 * every request it sends.
 */
public class MDistributorHistoryActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    private GridLayoutManager mLayoutManager;
    /**
     * Starts as "-1", but onCreate replaces it with the "operatorId" extra whenever an intent is
     * present, so it is null if that extra is absent.
     */
    private String operatorId="-1";
    private int uid;
    /**
     * iv and encryptedData are written by the request builders and read by getOperatorData, so a
     * build must be followed by its send before the next build. startPage and endPage come from
     * the intent and are never changed.
     */
    private String iv, encryptedData, decryptedData, token, startPage, endPage;
    /**
     * Holds the rows of the last reply. getResponse replaces it with a new list that the adapter
     * then wraps, and the filter confirm clears it in place.
     */
    private List<DataForrechargeHistory> yourArray = new ArrayList<>();
    private TextView fromDateView, toDateView;
    /**
     * Stay empty until a date is picked or the filter is confirmed; only getFilterHistoryData
     * sends them.
     */
    private String fromdate="", todate="";
    private String yesterdayAsString;
    private String seDate;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Both picker listeners write into this one Calendar, and both dialogs open on its date, so
     * picking a from-date moves the starting point of the to-date picker.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener dateSetListener, dateSetListener1;
    private Context context;
    /**
     * Matched in onActivityResult to recognise the contact-picker result.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private EditText mobileNo;
    private int mHour, mMinute;
    /**
     * Empty until the filter is confirmed; only the filtered request carries it.
     */
    private String mobileNumber="";
    /**
     * Stays null until the first non-empty reply, which is why the filter confirm checks it before
     * notifying.
     */
    private RecyclerViewAdapterForHistoryMDDF adapter;
    /**
     * Formats the current date as yyyy-MM-dd with Locale.US, which keeps the digits ASCII, into
     * yesterdayAsString. No day is subtracted, so the first request starts and ends on the same
     * day.
     */
    private void getBeforeDate() {
        final String DATE_FORMAT_NOW = "yyyy-MM-dd";
        Calendar calendar = Calendar.getInstance();
        Date yesterday = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.US);
        yesterdayAsString = sdf.format(yesterday);
    }

    /**
     * Stores the current date, in the same format, in seDate. seDate becomes the endDate of the
     * first request and the default for both dialog dates.
     */
    private void getEnddateStartDate() {
        final String DATE_FORMAT_NOW = "yyyy-MM-dd";
        Calendar calendar = Calendar.getInstance();

        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.US);
        seDate = sdf.format(date);
    }

    /**
     * Builds the filtered request from the confirmed dialog values, including mobileNo, and sends
     * it at once. Exceptions from JSON building or encryption are only logged, and the send still
     * goes ahead.
     */
    private void getFilterHistoryData() {

        // Each request gets a fresh IV, which travels with the ciphertext so that the reply side
        // can decrypt it.
        iv = CryptLib.generateRandomIV(16); //16 bytes IV

        JSONObject json = new JSONObject();
        try {
            json.put("userId", uid);
            json.put("operatorId", operatorId);
            json.put("endDate", todate);
            json.put("startDate", fromdate);
            json.put("mobileNo", mobileNumber);
            json.put("startPage", startPage);
            json.put("endPage", endPage);
            json.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // getResponse decrypts with this same derived key, so the two calls must stay in step.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /**
     * Builds the unfiltered first request from seDate and yesterdayAsString, without mobileNo. It
     * needs getUserData and both date methods to run first. org.json's put drops a key whose value
     * is null, so a missing token leaves out "Token" entirely.
     */
    private void getHistoryData() {

        iv = CryptLib.generateRandomIV(16); //16 bytes IV

        JSONObject json = new JSONObject();
        try {
            json.put("userId", uid);
            json.put("operatorId", operatorId);
            json.put("endDate", seDate);
            json.put("startDate", yesterdayAsString);
            json.put("startPage", startPage);
            json.put("endPage", endPage);
            json.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /**
     * When offline, only a toast is shown and no request is made, so the list keeps what it showed
     * before.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context)
                    .getDitributorHistoty(iv, encryptedData, "rechargeHistory");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
        return toolbar;
    }

    /**
     * Reads the stored "user_json" login record and parses it with Gson. If nothing is stored, uid
     * stays 0 and token stays null.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String loginData = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(loginData, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
        }
    }

    /**
     * Builds a new dialog on every open and points fromDateView, toDateView and mobileNo at its
     * views. The picker listeners and onActivityResult write into whichever dialog is newest.
     */
    private void openDialogforFilter() {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.layout_finalfare, null);
        fromDateView = dialogView.findViewById(R.id.fromDate);
        toDateView = dialogView.findViewById(R.id.toDate);
        mobileNo = dialogView.findViewById(R.id.input_username);
        TextView confirm = dialogView.findViewById(R.id.confirm);
        ImageView img_contact = dialogView.findViewById(R.id.img_contact);
        // Dates saved by an earlier pick win over today's date, so a filter range persists across
        // dialogs and app restarts.
        String proFromDate = AppController.getPreferences("StartDate", "");
        String proEndDate = AppController.getPreferences("EndDate", "");
        if (proFromDate.equalsIgnoreCase("")) {
            fromDateView.setText(seDate);
        } else {
            fromDateView.setText(proFromDate);
        }
        if (proEndDate.equalsIgnoreCase("")) {
            toDateView.setText(seDate);
        } else {
            toDateView.setText(proEndDate);
        }
        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(context, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(context, dateSetListener1, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileNumber = mobileNo.getText().toString();
                fromdate = fromDateView.getText().toString();
                todate = toDateView.getText().toString();
                // Copying the range into seDate makes a later dialog default to the filtered end
                // date when nothing is saved. yesterdayAsString is read only by getHistoryData,
                // which only onCreate calls.
                seDate = todate;
                yesterdayAsString = fromdate;
                // A NullPointerException while clearing or sending is only logged, and the dialog
                // still closes below.
                try {
                    yourArray.clear();
                    // The adapter shows this same list, so it must hear of the clear even if no reply comes.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    getFilterHistoryData();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                alertDialog.dismiss();
            }
        });
        img_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system contact picker. The chosen contact comes back to
                // onActivityResult under REQUEST_CODE_PICK_CONTACTS.
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    private void openFromDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                fromdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                fromDateView.setText(fromdate);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void openTodate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                todate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                toDateView.setText(todate);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Creates the from-date listener once, from onCreate. It must exist before the dialog is
     * opened, because the DatePickerDialog receives whatever this field holds at that moment.
     */
    private void poldatepicker() {
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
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

    /**
     * Same as poldatepicker, but for the to-date listener, which updates toDateView and the
     * "EndDate" preference.
     */
    private void poldatepicker1() {
        dateSetListener1 = new DatePickerDialog.OnDateSetListener() {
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

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged, and the formatter
     * prints it one-based and zero-padded. A picked month index of 2 shows as "03". Saving
     * "StartDate" makes the next dialog reopen on this date.
     */
    private void polupdateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDateView.setText(sdf.format(myCalendar.getTime()));
        fromdate = sdf.format(myCalendar.getTime());
        AppController.savePreferences("StartDate",fromdate);
    }

    private void polupdateLabel1() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDateView.setText(sdf.format(myCalendar.getTime()));
        todate = sdf.format(myCalendar.getTime());
        AppController.savePreferences("EndDate",todate);
    }

    @Override
    public void getResponse(Object object, String key) {
        // Replies under any other key are ignored.
        if (key.equalsIgnoreCase("rechargeHistory")) {
            DataForOperator dataForOperator = (DataForOperator) object;
            // Any status other than "1" leaves the list and the views as they were.
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String responseData = dataForOperator.getData();
                String iv1 = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(responseData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv1);

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                // The decrypted text is expected to be a JSON array, and Gson maps it to a list of
                // DataForrechargeHistory through the TypeToken type.
                JsonElement mJson =  parser.parse(decryptedData);
                Gson gson = new Gson();
                Type type = new TypeToken<List<DataForrechargeHistory>>(){}.getType();
                yourArray = gson.fromJson(mJson, type);
                // An empty list shows noData and detaches any adapter set by an earlier response.
                if (yourArray.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(null);

                } else {
                    noData.setVisibility(View.GONE);
                    // A one-column grid, so rows stack like a vertical list. The layout manager
                    // and adapter are rebuilt on every non-empty reply.
                    mLayoutManager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The adapter wraps the new yourArray, so a later clear in the filter confirm
                    // empties exactly what is on screen.
                    adapter = new RecyclerViewAdapterForHistoryMDDF(context, yourArray);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only the contact-pick result is handled. Other request codes fall through untouched.
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // Reads the picked contact's first row. Its _ID keys the phone-number query
                    // below.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id =
                                c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone =
                                c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // A contact without a phone number leaves the mobile field unchanged.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Only the first phone row is used. "data1" is the column that holds
                            // the number for Phone rows.
                            phones.moveToFirst();
                            String cnumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            String phoneNo = null;
                            // Drop a leading trunk "0" or a "+" with two-digit country code
                            if (cnumber.startsWith("0")) {
                                phoneNo = cnumber.substring(1, cnumber.length());
                            } else if (cnumber.startsWith("+")) {
                                phoneNo = cnumber.substring(3, cnumber.length());
                            } else {
                                // Numbers that start with anything else are used as they are.
                                phoneNo = cnumber;
                            }
                            // Whitespace is removed after the prefix is trimmed. For example, "+12
                            // 345 678" loses "+12" to give " 345 678", which then becomes
                            // "345678".
                            mobileNo.setText(phoneNo.replaceAll("\\s+", ""));
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            startPage = intent.getStringExtra("startpage");
            endPage = intent.getStringExtra("endpage");
            operatorId = intent.getStringExtra("operatorId");
        }
        operatorName.setText("Transaction History");
        getUserData();
        // Order matters: uid, token and both dates must be set before getHistoryData builds its
        // JSON, and the listeners must exist before the filter dialog can be used.
        getEnddateStartDate();
        getBeforeDate();
        poldatepicker();
        poldatepicker1();
        getHistoryData();

    }

    /**
     * Home triggers back navigation. Returning true for every item keeps all menu events from
     * reaching the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
        }
        return true;
    }


    /**
     * The generated binding routes clicks on both views here. fab opens the filter dialog and
     * float_back leaves the screen.
     */
    @OnClick({R.id.fab, R.id.float_back})
    public void sbubmitClick(View view) {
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

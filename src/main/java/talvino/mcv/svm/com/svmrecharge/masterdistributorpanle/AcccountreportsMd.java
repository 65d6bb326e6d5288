/*
 * Shows a master distributor's recharge history as a list fetched from the server, with a dialog
 * for filtering it by date range and mobile number. onCreate reads paging and operator values from
 * the launching intent and the user id and token from the stored login JSON, sets the default
 * dates, and sends the first request. Each request builder writes a fresh iv and encryptedData
 * into fields that getOperatorData then sends, so a builder must run before each send. getResponse
 * decrypts the reply with the iv carried in that reply, parses it into DataForrechargeHistory
 * items and rebuilds the RecyclerView. The filter dialog's confirm button and the contact picker
 * both feed the same request fields before a new request is sent.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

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
import talvino.mcv.svm.com.svmrecharge.adapter.AdapterForAccountReportMDDF;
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

public class AcccountreportsMd extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    TextView noData;

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    /**
     * Today's date as yyyy-MM-dd; the default end date of the first request and the starting text
     * of both date views in the filter dialog.
     */
    private String seDate;
    private String startPage, endPage;
    private String yesterdayAsString;
    /**
     * Kept only if getIntent() returns null; otherwise onCreate replaces it with the "operatorId"
     * extra, which is null when that extra is absent.
     */
    private String operatorId = "-1";
    private String decryptedData;

    private String encryptedData;
    private String iv;
    private String token;
    private AdapterForAccountReportMDDF adapter;

    private TextView fromDateView,toDateView;
    private String fromdate, todate, mobileNumber;
    private EditText mobileNo;

    private int uid;
    private Context context;

    private int mYear, mMonth, mDay, mHour, mMinute;

    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Last parsed reply; the filter's confirm button clears it before sending a new request.
     */
    private List<DataForrechargeHistory> yourArray = new ArrayList<>();

    /**
     * Formats the current moment, not the previous day, so the default request's startDate and
     * endDate hold the same date.
     */
    private void getBeforeDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date yesterday = new Date();

        yesterdayAsString = dateFormat.format(yesterday);
    }

    private void getEnddateStartDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date today = new Date();
        seDate = dateFormat.format(today);

    }

    /**
     * Makes the bound toolbar the action bar with white title text and an up arrow, and shows the
     * arrow again whenever the fragment back stack changes.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow goes back; every other item also returns true, so it is reported as
        // handled without any action.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;

        }
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acccountreports_md);
        ButterKnife.bind(this);
        context = this;
        // The extras must be read before getHistoryData, which puts startPage, endPage and
        // operatorId into the request.
        Intent i = getIntent();
        if (i != null) {
            startPage = i.getStringExtra("startpage");
            endPage = i.getStringExtra("endpage");
            operatorId = i.getStringExtra("operatorId");
        }

        // Order matters: uid and token, then both dates, must be set before getHistoryData
        // serialises them; otherwise the request carries 0 and nulls.
        getUserData();
        getEnddateStartDate();

        getBeforeDate();
        getHistoryData();
    }

    private void getUserData() {
        // With no stored "user_json", uid stays 0 and token stays null, and the request is still
        // sent with those values.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userObject = AppController.getInstance().getPreference().getString("user_json", "");

            LoginDataAfterDecryption userData = AppController.getInstance().getGson().fromJson(userObject, LoginDataAfterDecryption.class);
            uid = userData.getUserId();
            token = userData.getToken();
        }
    }

    private void getHistoryData() {
        // A new 16-character IV per request; it is kept in the field because getOperatorData sends
        // it alongside the ciphertext.
        iv = CryptLib.generateRandomIV(16);
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", uid);
            obj.put("operatorId", operatorId);
            obj.put("endDate", seDate);
            obj.put("startDate", yesterdayAsString);
            obj.put("startPage", startPage);
            obj.put("endPage", endPage);
            obj.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The JSON text is encrypted with a key that CryptLib.SHA256 derives from
            // Constants.ENCRYPTIONKEY, the same derivation getResponse uses to decrypt.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(obj), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /**
     * Builds the filtered request from the dialog's values; unlike getHistoryData it also sends
     * mobileNo, which is an empty string when the field was left blank.
     */
    private void getFilterHistoryData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", uid);
            obj.put("operatorId", operatorId);
            obj.put("endDate", todate);
            obj.put("startDate", fromdate);
            obj.put("mobileNo", mobileNumber);
            obj.put("startPage", startPage);
            obj.put("endPage", endPage);
            obj.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(obj), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /**
     * Sends the current iv and encryptedData under the tag "rechargeHistory"; getResponse acts
     * only on that tag. Offline, only a toast is shown and the list on screen stays as it was.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).getDitributorHistoty(iv, encryptedData, "rechargeHistory");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getResponse(Object objResult, String from) {
        if (from.equalsIgnoreCase("rechargeHistory")) {
            DataForOperator data = (DataForOperator) objResult;
            // Any status other than "1" leaves the list and the noData view unchanged.
            if (data.getStatus().equalsIgnoreCase("1")) {
                String encData = data.getData();
                // This local iv, taken from the reply, hides the request's iv field; decryption
                // must use the IV the server sent.
                String iv = data.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonParser parser = new JsonParser();
                // The decrypted text is expected to be a JSON array, which the TypeToken maps to a
                // List of DataForrechargeHistory.
                JsonElement element = parser.parse(decryptedData);
                Type listType = new TypeToken<List<DataForrechargeHistory>>() {
                }.getType();

                yourArray = new Gson().fromJson(element, listType);
                // On an empty reply only noData is shown; the RecyclerView keeps whatever adapter
                // it already had.
                if (yourArray.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                    // A one-column grid acts as a vertical list; the layout manager and adapter
                    // are both rebuilt for each non-empty reply.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new AdapterForAccountReportMDDF(context, yourArray);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }




    /**
     * The float_back image works like the back button.
     */
    @OnClick(R.id.float_back)
    public void submit() {
        onBackPressed();
    }

    @OnClick(R.id.fab)
    public void filter() {
        openDialogforFilter();
    }

    /**
     * Builds a fresh dialog each time, and the fromDateView, toDateView and mobileNo fields are
     * pointed at its views, so onActivityResult writes the picked contact into the dialog opened
     * most recently.
     */
    private void openDialogforFilter() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(AcccountreportsMd.this);
        View dialogLayout = inflater.inflate(R.layout.layout_finalfare, null);

        fromDateView = dialogLayout.findViewById(R.id.fromDate);
        toDateView = dialogLayout.findViewById(R.id.toDate);

        mobileNo = dialogLayout.findViewById(R.id.input_username);

        TextView confirm = dialogLayout.findViewById(R.id.confirm);
        ImageView imgContact = dialogLayout.findViewById(R.id.img_contact);

        // Both dates start at today, so confirming without picking anything filters one day,
        // yyyy-MM-dd to the same yyyy-MM-dd.
        fromDateView.setText(seDate);
        toDateView.setText(seDate);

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

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible texts are read at confirm time, so a picked date or contact counts
                // only if it is still shown in the view.
                mobileNumber = mobileNo.getText().toString();
                fromdate = fromDateView.getText().toString();
                todate = toDateView.getText().toString();

                try {
                    // Both branches send the same filtered request; the list is cleared only when
                    // it holds items.
                    if (!yourArray.isEmpty()) {
                        yourArray.clear();
                        // The adapter shows this same list, so it must hear of the clear even if no reply comes.
                        if (adapter != null) adapter.notifyDataSetChanged();
                        getFilterHistoryData();
                    } else {
                        getFilterHistoryData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                dialog.dismiss();
            }
        });
        imgContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system contact picker; the chosen contact comes back in
                // onActivityResult under REQUEST_CODE_PICK_CONTACTS.
                Intent contactPickerIntent =
                        new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
            }
        });


        dialog.setView(dialogLayout);
        dialog.show();
    }

    /**
     * Opens a date picker for the start date and writes the chosen date into both fromdate and the
     * start-date view.
     */
    private void openFromDate() {
        // The picker opens at the current date, not at the date already shown in the view.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(AcccountreportsMd.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from 0, hence the +1; no zero padding is added, so
                        // month index 2, day 5 gives "year-3-5" rather than the yyyy-MM-dd form of
                        // the default date.
                        fromdate = year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth;
                        fromDateView.setText(fromdate);

                    }
                }, mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Same as openFromDate but fills todate and the end-date view.
     */
    private void openTodate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(AcccountreportsMd.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        todate = year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth;
                        toDateView.setText(todate);
                    }
                }, mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Handles only the contact picker; any other request code falls through the switch with no
     * action.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_CONTACTS:
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    // Reads the picked contact's row to get its _ID and HAS_PHONE_NUMBER; a
                    // contact whose flag is not "1" leaves the mobile field unchanged.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Queries the phone rows belonging to that contact id; only the first
                            // row is used.
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = " + id, null, null);
                            phones.moveToFirst();
                            // "data1" is the column that
                            // ContactsContract.CommonDataKinds.Phone.NUMBER names, the phone
                            // number itself.
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            String number = null;

                            // Strip the leading "0" or the "+" with a two-digit country code
                            if (cNumber.startsWith("0")) {
                                // For example "0987 654 321" loses its leading zero, becomes "987
                                // 654 321", and then has its spaces removed, giving "987654321".
                                number = cNumber.substring(1, cNumber.length());
                                String output;
                                output = number.replaceAll("\\s+", "");
                                mobileNo.setText(output);
                            } else if (cNumber.startsWith("+")) {
                                // Drops '+' and the next two characters: "+12 345 678" becomes
                                // "345678". Numbers starting with neither '0' nor '+' are used as
                                // they are.
                                number = cNumber.substring(3, cNumber.length());
                                String output;
                                output = number.replaceAll("\\s+", "");
                                mobileNo.setText(output);
                            } else {
                                mobileNo.setText(cNumber.replaceAll("\\s+", ""));
                            }
                        }
                    }
                }
                break;
        }
    }
}

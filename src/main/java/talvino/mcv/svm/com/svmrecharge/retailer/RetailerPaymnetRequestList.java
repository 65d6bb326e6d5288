/*
 * Shows the signed-in user's payment requests and lets them re-query with a filter. onCreate sets
 * both date fields to today's date and reads the user id and token from the stored login JSON. It
 * then sends an encrypted request, and the reply comes back through getResponse under the key
 * "payment_request". There it is decrypted and parsed into DataPaymentList rows for the
 * RecyclerView. The floating button opens a dialog whose spinners and date pickers write into the
 * shared status, rtype, seDate and yesterdayAsString fields. Its confirm button clears the current
 * rows and repeats the request with those values.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.PaymnetRequestListAdapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataPaymentList;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.StateList;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

public class RetailerPaymnetRequestList extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Last list parsed from a successful reply. The adapter is built on this same list object, so
     * clearing it also empties the rows on screen.
     */
    private List<DataPaymentList> yourArray;
    private Context context;
    private String endDate = "";
    private String startDate = "";
    /**
     * Paging range sent unchanged with every request.
     */
    private String startPage = "1";
    private String endPage = "100";
    private int uid;
    private String token,decryptedData;
    private String iv, encryptedData;
    /**
     * seDate is sent as startDate and yesterdayAsString as endDate. Both start as today's date in
     * yyyy-MM-dd and are replaced by the dialog's text on confirm.
     */
    private String seDate, yesterdayAsString;
    private StateList stateList;
    private PaymnetRequestListAdapter adapter;
    /**
     * An empty status means no status filter is sent. A spinner value of "All" is turned into
     * empty just before sending.
     */
    private String status="";
    /**
     * Starts as "1". Once the type spinner is used, it holds the picked label instead.
     */
    private String rtype="1";
    private TextView fromDateView, toDateView;
    private int mYear, mMonth, mDay,mHour,mMinute;
    private String fromdate, todate;
    /**
     * Spinner entries in display order. Both "All" entries end up as an empty status in the
     * request.
     */
    private static final String[] STATUS = new String[]{
            "All","All","New", "Accepted", "Rejected"
    };
    private static final String[] Request_Type = new String[]{
            "Sent","Sent"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. The dates and the user id and token must be set before
        // getPaymentListData builds its JSON; otherwise it would send null dates, a zero user id
        // and a null token.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_paymnet_request_list);
        ButterKnife.bind(this);
        context=this;
        getEnddateStartDate();
        getBeforeDate();
        getUserData();
        getPaymentListData();
    }


    /**
     * Formats the current date, not an earlier one, with Locale.US so the digits stay ASCII
     * whatever the device locale.
     */
    private void getBeforeDate() {
        SimpleDateFormat s3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        yesterdayAsString = s3.format(new Date());
    }

    private void getFilorHistoryData() {
    }

    private void getEnddateStartDate() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        seDate = s.format(new Date());
    }


    /**
     * Builds the filter JSON from the shared fields, encrypts it with a fresh IV and sends it.
     * When there is no connection nothing is sent and nothing is shown to the user.
     */
    private void getPaymentListData() {
        if(status.equalsIgnoreCase("All")){
            status="";
        }
        // A new 16-character IV is made for each request and passed alongside the ciphertext so
        // the server can decrypt it with the shared key.
        iv = CryptLib.generateRandomIV(16);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("Token", token);
            object.put("status", status);
            object.put("rtype", rtype);
            object.put("endDate",yesterdayAsString);
            object.put("startDate",seDate);
            object.put("startPage", startPage);
            object.put("endPage", endPage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The key is derived from Constants.ENCRYPTIONKEY through CryptLib.SHA256 with length
            // 16, the same derivation getResponse uses to decrypt. Failures here are only printed.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(Constants.ENCRYPTIONKEY,16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The call returns before the reply arrives; the result is delivered later to
            // getResponse with this key.
            new CommonAsyncTask(context).getPaymentRequestList(iv, encryptedData, "payment_request");
        }
    }
    /**
     * Without a stored "user_json" preference, uid stays 0 and token stays null.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption profileUpdateBean = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = profileUpdateBean.getUserId();
            token=profileUpdateBean.getToken();
        }
    }



    /**
     * The spinner listeners write status and rtype directly. A value picked before the dialog is
     * dismissed without confirming therefore still applies to the next request.
     */
    private void openDialogforFilter() {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.layout_finalfare_payment_request, null);
        // The date TextViews are kept in fields so the picker callbacks in openFromDate and
        // openTodate can write into them.
        fromDateView =  view.findViewById(R.id.fromDate);
        toDateView = view.findViewById(R.id.toDate);
        final MaterialSpinner spinnerone = view.findViewById(R.id.spinner);
        final MaterialSpinner typespinner = view.findViewById(R.id.spinner1);
        TextView confirm = view.findViewById(R.id.confirm);


        // The date fields start at the current seDate and yesterdayAsString, so reopening the
        // dialog shows the last from-date and to-date.
        fromDateView.setText(seDate);
        toDateView.setText(yesterdayAsString);

        spinnerone.setItems(STATUS);
        spinnerone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                status=item ;
            }
        });
        typespinner.setItems(Request_Type);
        typespinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                rtype = item;
            }
        });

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
                // status is read again from the spinner text on confirm. This way a value shown
                // but never reselected still counts, and "All" is mapped to empty later in
                // getPaymentListData.
                status = spinnerone.getText().toString();
                fromdate=fromDateView.getText().toString();
                todate=toDateView.getText().toString();
                // Whatever text the date fields hold becomes the request range. Picked dates have
                // no zero padding, so month index 2 and day 5 give "-3-5", unlike the padded form
                // used for today.
                seDate=fromdate;
                yesterdayAsString=todate;
                if (yourArray != null) {
                    // Clearing the shared list right away removes the old rows while the new
                    // request is pending.
                    yourArray.clear();
                    // the adapter only exists once a non-empty list was loaded
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getPaymentListData();
                dialog.dismiss();
            }
        });


        dialog.setView(view);
        dialog.show();
    }
    /**
     * The picker always opens on today, not on the date already in the field. monthOfYear is
     * zero-based, hence the +1.
     */
    private void openFromDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        fromdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        fromDateView.setText(fromdate);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
    }

    /**
     * Same as openFromDate, but writes into the to-date field and todate.
     */
    private void openTodate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        todate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        toDateView.setText(todate);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    @OnClick({R.id.float_back, R.id.fab})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.fab:
                openDialogforFilter();
                break;

        }
    }
    /**
     * Handles only the "payment_request" key. Status "1" decrypts and shows the list, "0" shows
     * the no-data text, and any other status leaves the screen as it is.
     */
    @Override
    public void getResponse(Object object, String key) {
        if (key.equalsIgnoreCase("payment_request")) {
            DataForLogin profileBean = (DataForLogin) object;
            if (profileBean.getStatus().equalsIgnoreCase("1")) {
                String responseIv = profileBean.getIv();
                String data = profileBean.getData();
                try {
                    // Decrypts with the IV sent in the reply, not the one used for the request.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), responseIv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                Gson gson1 = new Gson();
                // The TypeToken keeps the generic element type so Gson builds DataPaymentList
                // objects rather than plain maps.
                Type listType1 = new TypeToken<List<DataPaymentList>>() {
                }.getType();
                yourArray = gson1.fromJson(jsonElement, listType1);
                // A new adapter is attached for each non-empty reply. On an empty reply the old
                // adapter stays attached, but after a confirm its list has already been cleared,
                // so only the no-data text is visible.
                if (!yourArray.isEmpty()) {
                    noData.setVisibility(View.GONE);
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new PaymnetRequestListAdapter(context, yourArray);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    noData.setVisibility(View.VISIBLE);
                }

            } else if (profileBean.getStatus().equalsIgnoreCase("0")) {
                noData.setVisibility(View.VISIBLE);
            }
        }
    }
}

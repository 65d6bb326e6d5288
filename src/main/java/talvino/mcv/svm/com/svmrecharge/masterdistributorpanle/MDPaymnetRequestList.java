/*
 * Shows the logged-in user's payment requests and lets each one be accepted or rejected, with a
 * dialog to filter the list. onCreate sets a one-day default filter, reads userId and token from
 * the stored login JSON, then calls getPaymentListData. That method encrypts a JSON payload with a
 * fresh IV and hands it to CommonAsyncTask. Results come back through getResponse, keyed by
 * service type: "payment_request" decrypts and shows the list, and "process_payment_request"
 * reloads it after a row has been processed. Row actions arrive from the adapter through
 * sendCallback, which opens the process dialog, and that dialog calls transferBalance. The filter
 * dialog and the request builders share the fields status, rtype, seDate and yesterdayAsString.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.PaymentrequestListMDDAdapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.AdapterInterface;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataPaymentList;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.Params;
import talvino.mcv.svm.com.svmrecharge.model.StateList;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextViewBold;

/**
 * Implements AdapterInterface so the list adapter can report row actions through sendCallback, and
 * ApiResponse so CommonAsyncTask can return results through getResponse.
 */
public class MDPaymnetRequestList extends AppCompatActivity implements AdapterInterface, ApiResponse {

    // passphrase the AES key is derived from
    private static final String KEY = Constants.ENCRYPTIONKEY;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;

    /**
     * Holds the most recently decoded list and is the same list handed to the adapter. It is null
     * until the first successful load, and the filter confirm clears it in place.
     */
    private List<DataPaymentList> yourArray;
    /**
     * status and rtype hold spinner labels until getPaymentListData rewrites them to wire values.
     * seDate is sent as startDate and yesterdayAsString as endDate. The fields endDate and
     * startDate are set in onCreate but are not put into any payload.
     */
    private String activityName, seDate, yesterdayAsString, fromdate, todate,
            iv, encryptedData, status, rtype, status1, endDate, startDate, startPage, endPage, decryptedData, token, ammount;
    /**
     * uid stays 0 and token stays null if no login JSON is stored. mYear, mMonth and mDay only
     * seed the date pickers.
     */
    private int uid, requestId, mDay, mYear, mMonth, mHour, mMinute;

    /**
     * These are assigned only when the filter dialog is inflated, so getEnddateStartDateDilaog
     * must not run before that.
     */
    private TextView toDateView, fromDateView;
    private MyTextViewBold processrequestamount;
    private StateList etMobile1;
    private EditText amount, remark;
    private Context context;
    private PaymentrequestListMDDAdapter adapter;

    // items of the filter dialog spinners
    private static final String[] STATUS = new String[]{
            "All", "All", "New", "Accepted", "Rejected"
    };
    /**
     * Spinner labels. getPaymentListData maps "Sent" to "1" and "Received" to "2".
     */
    private static final String[] Request_Type = new String[]{
            "Received", "Sent"
    };


    /**
     * getBeforeDate
     **/
    private void getBeforeDate() {
        // Locale.US keeps the digits ASCII whatever the device locale, so the server always
        // receives yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Holds the current date, not the previous day. It is sent as endDate.
        yesterdayAsString = sdf.format(new Date());
    }

    /**
     * getEnddateStartDate
     **/

    private void getEnddateStartDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Sent as startDate. With getBeforeDate also set to today, the first query covers a single
        // day.
        seDate = sdf.format(new Date());
    }

    /** get End date Start Date Dialog**/
    private void getEnddateStartDateDilaog() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        seDate = sdf.format(new Date());
        // Resets both dialog labels to today each time the filter dialog opens, so earlier picks
        // are not carried over.
        fromDateView.setText(seDate);
        toDateView.setText(seDate);
    }

    /**
     * get payment request list
     **/
    private void getPaymentListData() {

        // status and rtype are changed in place, so a later reload sees values that are already
        // mapped: "" stays "", and "2" matches neither branch and stays "2". For example, choosing
        // "Sent" in the filter gives rtype "1".
        if (status.equalsIgnoreCase("All")) {
            status = "";
        }
        if (rtype.equalsIgnoreCase("Sent")) {
            rtype = "1";
        } else if (rtype.equalsIgnoreCase("Received")) {
            rtype = "2";
        }
        // A fresh 16-length IV is made per request and kept in the shared iv field, which is sent
        // alongside the ciphertext.
        iv = CryptLib.generateRandomIV(16);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("Token", token);
            object.put("status", status);
            object.put("rtype", rtype);
            // The to-date goes under the key endDate and the from-date under startDate.
            object.put("endDate", yesterdayAsString);
            object.put("startDate", seDate);
            // These are the strings "1" and "100" set in onCreate. Nothing in this class changes
            // them.
            object.put("startPage", startPage);
            object.put("endPage", endPage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If encryption throws, encryptedData keeps its previous value (null on the first
            // call), and the request is still sent.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // With no connectivity nothing is sent and nothing is shown, so the list keeps its current
        // contents.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The result arrives later in getResponse under the service type "payment_request".
            new CommonAsyncTask(context).getPaymentRequestList(iv, encryptedData, "payment_request");
        }
    }

    /**
     * getUserData
     **/

    private void getUserData() {
        String loginResponse = AppController.getPreferences("user_json", "");
        // With no stored login, uid and token keep their defaults and requests go out with them.
        if (!loginResponse.equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            // Gson maps the stored login JSON onto LoginDataAfterDecryption, which supplies the
            // user id and token for every payload.
            LoginDataAfterDecryption LoginDataAfterDecryption = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = LoginDataAfterDecryption.getUserId();
            token = LoginDataAfterDecryption.getToken();
        }
    }

    /**
     * Open Dialog For Process Request!
     **/
    private void openDialogForPaymentprocess(String status, String requestAmount, String action, int reqId) {
        // A new dialog is built on each call. The amount and remark fields are reassigned to this
        // dialog's views every time.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View dialogView = layoutInflater.inflate(R.layout.layout_dialog_paymnt_accept_reject, null);
        processrequestamount = dialogView.findViewById(R.id.process_request_amount);
        LinearLayout linearLayout = dialogView.findViewById(R.id.ll_ammount);
        amount = dialogView.findViewById(R.id.amount);
        remark = dialogView.findViewById(R.id.remark);
        AppCompatButton transfer = dialogView.findViewById(R.id.btn_transfer);
        // "Rejected" hides the amount section and relabels the button "Ok". "Accepted" shows the
        // section and prefills the requested amount, which the user may edit. Any other action
        // leaves the layout as it was inflated.
        if (action.equalsIgnoreCase("Rejected")) {
            transfer.setText("Ok");
            linearLayout.setVisibility(View.GONE);
        } else if (action.equalsIgnoreCase("Accepted")) {
            linearLayout.setVisibility(View.VISIBLE);
            processrequestamount.setText("Requested Process Amount : " + requestAmount);
            amount.setText(requestAmount);
        }
        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at click time, so an edited amount is what gets sent. For a
                // rejection, transferBalance replaces it with "0".
                String ammount = amount.getText().toString();
                String remarks = remark.getText().toString();
                transferBalance(ammount, remarks, action, reqId);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdpaymnet_request_list);
        // Must follow setContentView so the IDs resolve. It fills the @BindView fields and wires
        // submitClick.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            activityName = intent.getStringExtra("activityName");
        }
        getEnddateStartDate();
        getBeforeDate();
        // The defaults ask for every status ("") and rtype "2" ("Received"), which is the first
        // entry in Request_Type.
        status = "";
        rtype = "2";
        endDate = "";
        startDate = "";
        startPage = "1";
        endPage = "100";
        // Must run before getPaymentListData so that uid and token are present in the first
        // payload.
        getUserData();
        getPaymentListData();
    }

   @Override
     public void sendCallback(int pos, String action) {
        // pos indexes yourArray, the same list the adapter was built from, so positions match
        // while that adapter is attached.
        status1 = yourArray.get(pos).getStatus();
        requestId = yourArray.get(pos).getId();
        // Each row carries a nested JSON string. It is parsed into Params only to get the
        // requested amount.
        String params = yourArray.get(pos).getParams();
        JsonElement jsonElement = new JsonParser().parse(params);
        Params params1 = new Gson().fromJson(jsonElement, Params.class);
        ammount = params1.getAmount();
        openDialogForPaymentprocess(status1, ammount, action, requestId);
    }

    /**
     * Open Dialog For Filter
     **/
    private void openDialogforFilter() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View dialogView = layoutInflater.inflate(R.layout.layout_finalfare_payment_request, null);
        // These assignments must come before getEnddateStartDateDilaog, which writes into these
        // views.
        fromDateView = dialogView.findViewById(R.id.fromDate);
        toDateView = dialogView.findViewById(R.id.toDate);
        final MaterialSpinner operator = dialogView.findViewById(R.id.spinner);
        final MaterialSpinner Transfer_Type = dialogView.findViewById(R.id.spinner1);
        TextView confirm = dialogView.findViewById(R.id.confirm);
        getEnddateStartDateDilaog();
        operator.setItems(STATUS);
        // The listeners change status and rtype as soon as an item is picked, even if the dialog
        // is later dismissed without confirming. Those values then feed the next reload.
        operator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                status = item.toString();
            }
        });

        Transfer_Type.setItems(Request_Type);
        Transfer_Type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                rtype = item.toString();
            }
        });
        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFromDate();
            }
        });
        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTodate();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm re-reads the text each spinner currently shows, so the request uses the
                // visible choice even if no listener fired.
                status = operator.getText().toString();
                rtype = Transfer_Type.getText().toString();
                fromdate = fromDateView.getText().toString();
                todate = toDateView.getText().toString();
                // The chosen from-date becomes startDate and the to-date becomes endDate in the
                // next request.
                seDate = fromdate;
                yesterdayAsString = todate;
                // Empties the list and redraws before the new response arrives, so stale rows are
                // not shown while loading.
                if (yourArray != null) {
                    yourArray.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getPaymentListData();
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }


    /**
     * From Date
     **/
    private void openFromDate() {
        // The picker always opens on today, not on the date already in the label.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added. There is no zero padding:
                        // monthOfYear 3 and day 7 give "year-4-7", whereas the initial label from
                        // SimpleDateFormat reads "year-04-07".
                        fromdate = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        fromDateView.setText(fromdate);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * To date
     **/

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
                        // Same unpadded year-month-day format as openFromDate.
                        todate = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        toDateView.setText(todate);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Transfer Balance
     **/
    private void transferBalance(String amount, String remaks, String action, int requId) {

        // A rejection always sends Amount "0", whatever the dialog field held.
        if (action.equalsIgnoreCase("Rejected")) {
            amount = "0";
        }
        // A new IV is made for this request as well, and it overwrites the shared iv field.
        iv = CryptLib.generateRandomIV(16);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("Token", token);
            object.put("ReqId", requId);
            // Status carries the action label exactly as the adapter passed it, for example
            // "Accepted" or "Rejected".
            object.put("Status", action);
            object.put("Message", remaks);
            object.put("Amount", amount);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(KEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The result comes back in getResponse under "process_payment_request".
            new CommonAsyncTask(context).processPamentRequest(iv, encryptedData, "process_payment_request");
        }

    }

    @Override
    public void getResponse(Object commonResponse, String serviceType) {
        // Dispatches on the service type string that was passed when the request was sent.
        if (serviceType.equalsIgnoreCase("payment_request")) {
            DataForLogin dataForLogin = (DataForLogin) commonResponse;
            // Status "1" carries an encrypted list. It is decrypted with the IV returned in the
            // response, not with the one that was sent.
            if (dataForLogin.getStatus().equalsIgnoreCase("1")) {
                String iv_decrypted = dataForLogin.getIv();
                String encryptedData = dataForLogin.getData();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encryptedData, CryptLib.SHA256(KEY, 16), iv_decrypted);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // If decryption threw, decryptedData still holds its previous value, or null
                // before any success.
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                // The anonymous TypeToken keeps the generic type List<DataPaymentList> so Gson can
                // build typed elements.
                yourArray = new Gson().fromJson(jsonElement, new TypeToken<List<DataPaymentList>>() {
                }.getType());
                // The adapter is rebuilt on every successful load. An empty list shows the noData
                // label and detaches the old adapter.
                if (!yourArray.isEmpty()) {
                    noData.setVisibility(View.GONE);
                    // A one-column grid, which lays rows out as a plain vertical list.
                    GridLayoutManager mLayoutManager1 = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(mLayoutManager1);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter = new PaymentrequestListMDDAdapter(context, yourArray, uid);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    noData.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(null);
                }
            } else if (dataForLogin.getStatus().equalsIgnoreCase("0")) {
                // Status "0" shows the empty label. Any other status leaves the screen unchanged.
                noData.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(null);
            }
        } else if (serviceType.equalsIgnoreCase("process_payment_request")) {
            DataForLogin dataForLogin = (DataForLogin) commonResponse;
            // "1" reloads the list with the current filter and then toasts. "0" only toasts. Any
            // other status returns without feedback.
            if (dataForLogin.getStatus().equalsIgnoreCase("1")) {
                getPaymentListData();
            } else if (!dataForLogin.getStatus().equalsIgnoreCase("0")) {
                return;
            }
            Toast.makeText(context, dataForLogin.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife routes clicks on both views here. The back arrow leaves the screen and the FAB
     * opens the filter dialog.
     */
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
}

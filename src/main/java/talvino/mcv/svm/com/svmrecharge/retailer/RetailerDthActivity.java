/*
 * DTH recharge screen that reads the chosen operator from intent extras and the logged-in user
 * from the stored "user_json" preference, then lets the retailer fetch a bill for a DTH ID or
 * submit a recharge. Both requests follow the same path: build a JSON object holding uid, the ID,
 * the operator and the token, encrypt it with a fresh IV from CryptLib.generateRandomIV(16) and a
 * key from CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), then pass the IV and ciphertext to
 * CommonAsyncTask. Results arrive in getResponse, routed by the tag string sent with the request
 * ("makeRecharge" or "fetchBillInfo"). The fields iv, encryptedData, mobileNo and message are
 * shared between the request builders and the response handler, so each new request overwrites the
 * previous one's values.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.FetchBillNewData;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

/**
 * Implementing ApiResponse supplies getResponse, which handles results tagged "makeRecharge" and
 * "fetchBillInfo".
 */
public class RetailerDthActivity extends AppCompatActivity implements ApiResponse {

    /**
     * Set to this activity in onCreate and used for toasts, Picasso loads, the dialog and
     * CommonAsyncTask.
     */
    private Context context;

    @BindView(R.id.ope_name)
    TextView opeName;

    @BindView(R.id.op_image)
    ImageView opImage;

    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.view_plan)
    TextView viewPlan;

    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.image_operator)
    ImageView imageOperator;

    @BindView(R.id.selectOperator)
    EditText selectOperator;

    @BindView(R.id.operator)
    ImageView operator;

    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;

    /**
     * Tapping this view starts a bill fetch for the DTH ID typed in etMobile.
     */
    @BindView(R.id.fetchBillAmmount)
    TextView fetchBillAmmount;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.CustomerName)
    MyTextView CustomerName;
    @BindView(R.id.amount_payble)
    MyTextView amountPayble;
    @BindView(R.id.balance_detail)
    MyTextView balanceDetail;
    @BindView(R.id.bill_message)
    MyTextView billMessage;
    /**
     * Shown only after a bill fetch succeeds, when the customer details are filled in.
     */
    @BindView(R.id.ll_dth_recharge)
    LinearLayout llDthRecharge;
    /**
     * name is the operator's display name and drives both the input-length filter and the
     * per-operator ID check; optId is sent as OperatorId; message holds the latest server message,
     * which openPopup reads.
     */
    private String name, operatorImage, mobileNo, maxdigit, mindigit, optId, message;
    /**
     * Stays 0 when no stored user exists, as do token (null) and user_balance (0.0).
     */
    private int uid;
    /**
     * iv and encryptedData are overwritten by each request; ammount holds the amount text exactly
     * as typed.
     */
    private String encryptedData, decryptedData, iv, token, ammount;
    private double user_balance;

    /**
     * Views must be bound before getUserData writes into them, and getIntentData must run first
     * because getUserData reads name; without a "name" extra, name is null and setEditTextLength
     * throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_dth);
        ButterKnife.bind(this);
        context = RetailerDthActivity.this;
        getIntentData();
        getUserData();
    }

    /**
     * A missing extra leaves its field null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            optId = intent.getStringExtra("optId");
            name = intent.getStringExtra("name");
            maxdigit = intent.getStringExtra("maxdigit");
            mindigit = intent.getStringExtra("mindigit");
            operatorImage = intent.getStringExtra("operatorImage");
        }
    }

    /**
     * The stored JSON is parsed into LoginDataAfterDecryption for uid, token and balance; with no
     * stored user those keep their defaults, so the balance shows as "₹ 0.0". The double is
     * concatenated directly, so a balance of 150.5 displays as "₹ 150.5".
     */
    private void getUserData() {
        String userJson = AppController.getPreferences("user_json", "");
        if (!userJson.equalsIgnoreCase("")) {
            userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
            user_balance = loginDataAfterDecryption.getBalance();
        }
        setEditTextLength();
        opeName.setText(name);
        selectOperator.setText(name);
        balance.setText("\u20B9 " + user_balance);
        // Both operator image views load the same file name appended to the same base path.
        Picasso.with(context).load("https://www.recharge-portal.example/includes/img/operator/" + operatorImage).into(opImage);
        Picasso.with(context).load("https://www.recharge-portal.example/includes/img/operator/" + operatorImage).into(imageOperator);

    }

    // Limits the DTH ID input length according to the selected operator
    private void setEditTextLength() {

        // Matching ignores case, and setFilters replaces any filters already on etMobile: 10
        // characters for AIRTEL Digital, Tata Sky and Videocon D2H, 12 for BIG Tv and Dish TV, and
        // 15 for Sun Direct. An unlisted operator gets no length cap.
        if (name.equalsIgnoreCase("AIRTEL Digital")) {
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (name.equalsIgnoreCase("BIG Tv")) {
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else if (name.equalsIgnoreCase("Dish TV")) {
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else if (name.equalsIgnoreCase("Sun Direct")) {
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (name.equalsIgnoreCase("Tata Sky")) {
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (name.equalsIgnoreCase("Videocon D2H")) {
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            return;
        }
    }

    /**
     * For recharge, both fields must be non-empty, then the ID length is checked per operator:
     * exactly 10 for Airtel Digital and Tata Sky, 12 for BIG Tv, 11 for Dish TV and Sun Direct,
     * and 4 to 9 for Videocon D2H. For example, a 5-digit Videocon ID passes, while a 10-digit one
     * shows the toast. An operator not listed does nothing.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.btn_recharge,R.id.fetchBillAmmount,R.id.float_back})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                btnRecharge.startAnimation(AnimationUtils.loadAnimation(btnRecharge.getContext(), R.anim.bounce));
                ammount = etAmount.getText().toString();
                mobileNo = etMobile.getText().toString();

                // The comparison ignores case, so the intent's "AIRTEL Digital" matches here.
                if (name.equalsIgnoreCase("Airtel Digital")) {
                    if (!isValid()) return;
                    else {
                        // The matching lower and upper bounds mean the length must be exactly 10.
                        if (mobileNo != null && (mobileNo.length() >= 10 && mobileNo.length() <= 10)) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("BIG Tv")) {
                    if (!isValid()) return;
                    else {
                        if (mobileNo != null && (mobileNo.length() >= 12 && mobileNo.length() <= 12)) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Dish TV")) {
                    if (!isValid()) return;
                    else {
                        if (mobileNo != null && (mobileNo.length() >= 11 && mobileNo.length() <= 11)) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Sun Direct")) {
                    if (!isValid()) return;
                    else {
                        if (mobileNo != null && (mobileNo.length() >= 11 && mobileNo.length() <= 11)) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Tata Sky")) {
                    if (!isValid()) return;
                    else {
                        if (mobileNo != null && (mobileNo.length() >= 10 && mobileNo.length() <= 10)) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Videocon D2H")) {
                    if (!isValid()) return;
                    else {
                        // This is the only operator given a range instead of an exact length.
                        if (mobileNo != null && (mobileNo.length() >= 4 && mobileNo.length() <= 9)) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.fetchBillAmmount:
                fetchBillAmmount.startAnimation(AnimationUtils.loadAnimation(fetchBillAmmount.getContext(), R.anim.bounce));
                // Bill fetch needs only a non-empty ID; no per-operator length is checked here.
                if (isValidDTHID()) {
                    mobileNo = etMobile.getText().toString();
                    fetchBIllData(mobileNo);
                } else {
                    return;
                }
                break;
            case R.id.float_back:
                onBackPressed();
                break;

        }
    }

    /**
     * Builds the recharge payload with Amount as the typed string and OperatorId as the raw optId
     * string. If encryption throws, the exception is printed and getOperatorData still runs with
     * whatever encryptedData already held.
     */
    private void inintView() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("userId", uid);
            paramObject.put("RechargeNo", mobileNo);
            paramObject.put("Amount", ammount);
            paramObject.put("OperatorId", optId);
            paramObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(paramObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData(iv, encryptedData);
    }

    /**
     * Sends only when a connection is detected; otherwise nothing happens and no message is shown.
     */
    private void getOperatorData(String iv, String encryptedData) {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).makeRecharge(iv, encryptedData, "makeRecharge");
        }
    }

    /**
     * Both tags cast the response to DataForOperator. Status "1" means success and "0" shows the
     * server message; any other status is ignored.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getResponse(Object response, String tag) {
        if (tag.equalsIgnoreCase("makeRecharge")) {
            DataForOperator dataForOperator = ((DataForOperator) response);
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                StringTokenizer st = new StringTokenizer(message, ".");
                // openPopup reads the message field, so message must be assigned before this call.
                openPopup();
            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                message = dataForOperator.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        } else if (tag.equalsIgnoreCase("fetchBillInfo")) {
            DataForOperator dataForOperator = ((DataForOperator) response);
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                // On success the payload is encrypted, and the server returns its own IV, so it is
                // decrypted with that IV and the same derived key before being parsed into
                // FetchBillNewData.
                String data = dataForOperator.getData();
                String iv = dataForOperator.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement mJson = parser.parse(decryptedData);
                Gson gson = new Gson();
                FetchBillNewData fetchBillData = gson.fromJson(mJson, FetchBillNewData.class);

                // The fetched amount is written into etAmount, so a following recharge tap submits
                // that amount for the same ID.
                etAmount.setText(fetchBillData.getAmount());
                etMobile.setText(mobileNo);
                llDthRecharge.setVisibility(View.VISIBLE);
                // Each label is wrapped in a font tag, and Html.fromHtml renders it coloured,
                // followed by a plain value: "Balance : " becomes "<font color=#27A1CA>Balance :
                // </font>" plus " " and the balance.
                String one = getColoredSpanned("Customer Name : ", "#27A1CA");
                String two = getColoredSpanned("Balance : ", "#27A1CA");
                String three = getColoredSpanned("Amount Payable : ", "#27A1CA");
                String four = getColoredSpanned("Message : ", "#27A1CA");

                CustomerName.setText(Html.fromHtml(one+ " " + fetchBillData.getName()));
                amountPayble.setText(Html.fromHtml(three + " " + fetchBillData.getAmount()));
                balanceDetail.setText(Html.fromHtml(two + " " + fetchBillData.getBalance()));
                billMessage.setText(Html.fromHtml(four + " " + fetchBillData.getMessage()));

            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                message = dataForOperator.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The ID is checked before the amount, so the amount is not checked when the ID is empty.
     */
    private boolean isValid() {

        if (!Validations.isFieldNotEmpty(etMobile))
            return false;
        if (!Validations.isFieldNotEmpty(etAmount))
            return false;
        else
            return true;
    }

    private boolean isValidDTHID() {

        if (!Validations.isFieldNotEmpty(etMobile))
            return false;
        else
            return true;
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so the
     * user leaves through the login view. That view opens HistoryActivity, dismisses the dialog
     * and finishes this screen, so back does not return here.
     */
    private void openPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(v);

        TextView login = v.findViewById(R.id.login);
        TextView rechargeStatus = v.findViewById(R.id.rechargestatus);
        rechargeStatus.setText(message);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HistoryActivity.class));
                dialog.dismiss();
                finish();

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The parameter shadows the field of the same name, which the caller has already set. Unlike
     * the recharge payload, there is no Amount, and OperatorId is parsed to an int; a null or
     * non-numeric optId throws NumberFormatException.
     */
    private void fetchBIllData(String mobileNo) {

        iv = CryptLib.generateRandomIV(16);
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("userId", uid);
            paramObject.put("RechargeNo", mobileNo);
            paramObject.put("OperatorId", Integer.parseInt(optId));
            paramObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(paramObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        fetchBillInformation();
    }

    /**
     * With no connection it shows a short "No Internet Connection" toast instead of sending.
     */
    private void fetchBillInformation() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).fetchBillDetail(iv, encryptedData, "fetchBillInfo");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
    }
    /**
     * Returns raw HTML text for Html.fromHtml; e.g. ("Message : ", "#27A1CA") gives "<font
     * color=#27A1CA>Message : </font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

}

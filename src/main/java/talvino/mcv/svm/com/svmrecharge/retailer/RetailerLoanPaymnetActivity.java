/*
 * Loan repayment screen: it takes operator details from the launching intent and the user id,
 * token and balance from the stored "user_json" session, then lets the user fetch a bill for a
 * loan account and submit a payment. Both requests build a JSON payload, encrypt it with a fresh
 * random IV and a key from CryptLib.SHA256, and hand it to CommonAsyncTask with a tag. Results
 * return through getResponse, which branches on that tag: "fetchBill" decrypts the bill and fills
 * the form and summary panel, and a successful "makeRecharge" opens a non-cancelable dialog that
 * leads to HistoryActivity. onCreate must bind views before the session data is written into them.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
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

public class RetailerLoanPaymnetActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.opertaor_imag)
    ImageView opertaorImag;
    @BindView(R.id.et_loan_number)
    EditText etLoanNumber;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    @BindView(R.id.fetchBillAmmount)
    TextView fetchBillAmmount;
    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.CustomerName)
    MyTextView CustomerName;
    @BindView(R.id.amount_payble)
    MyTextView amountPayble;
    @BindView(R.id.account_number)
    MyTextView accountNumber;
    @BindView(R.id.ll_loan)
    LinearLayout llLoan;
    @BindView(R.id.et_registerd_mNo)
    EditText etRegisterdMNo;

    private Context context;
    /**
     * Strings shared between the click handler, the request builders and the response callback; iv
     * and encryptedData are overwritten on every request, and message holds the last server
     * message shown in the dialog.
     */
    private String maxdigit, mindigit, optId, name, cutomerName, ammount,registerdMobileNo="",
            encryptedData, operatorImage, decryptedData, iv, token, message, loanNumber;

    /**
     * Filled from the session in getUserData; they keep their defaults (0, null, 0.0) if no
     * "user_json" is stored.
     */
    private int uid;
    private ProgressDialog pd;
    private double balnace;


    /**
     * Builds and sends the bill-fetch request for the loan account number; OperatorId is parsed to
     * an int, so a null or non-numeric optId throws NumberFormatException here, which the
     * JSONException catch does not handle.
     */
    private void fetchbioll(String rechargeNo) {
        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("RechargeNo", rechargeNo);
            jsonObject.put("OperatorId", Integer.parseInt(optId));
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The payload is encrypted with the IV generated above; the same key derivation is
            // used in getResponse to decrypt the server's reply.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The IV travels with the ciphertext so the receiver can decrypt it; the reply arrives
        // later in getResponse under the "fetchBill" tag.
        fetchBillData(iv, encryptedData);

    }

    /**
     * Reads the session only when the "user_json" preference is non-empty, then fills the header
     * from the session and intent values.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String jsonData = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption pojo = AppController.getInstance().getGson().fromJson(jsonData, LoginDataAfterDecryption.class);
            uid = pojo.getUserId();
            token = pojo.getToken();
            balnace = pojo.getBalance();

        }
        operatorName.setText(name);
        // The double is concatenated directly, so a balance of 1500.5 shows as "₹ 1500.5" and 1500
        // shows as "₹ 1500.0".
        myBalance.setText("\u20B9 " + balnace);
        // Remark starts as the operator name and is replaced with the customer name once a bill is
        // fetched.
        remark.setText(name);
        // The operator logo is loaded by Picasso from the image name passed in the intent, into
        // opertaorImag.
        Picasso.with(context).load("https://images.example/includes/img/operator/" + operatorImage).into(opertaorImag);
        Picasso.with(context).load(("https://images.example/includes/img/operator/" + operatorImage)).into(opertaorImag);


    }

    /**
     * Checks the loan number, the account/customer field and the amount in that order, stopping at
     * the first empty one; the registered mobile number and remark are not checked.
     */
    private boolean isValid() {

        if (!Validations.isFieldNotEmpty(etLoanNumber)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(etAccountNo)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(etAmount)) {
            return false;
        }
        return true;
    }

    /**
     * Any extra that is missing stays null; optId null makes the later Integer.parseInt in
     * fetchbioll throw.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            optId = (intent.getStringExtra("optId"));
            name = (intent.getStringExtra("name"));
            maxdigit = (intent.getStringExtra("maxdigit"));
            mindigit = (intent.getStringExtra("mindigit"));
            operatorImage = (intent.getStringExtra("operatorImage"));
        }
    }

    /**
     * Builds and sends the payment request; the caller passes the account-number field's text,
     * which goes out as CustName, and OperatorId and Amount are sent as strings.
     */
    private void inintView(String ammount, String lonNumeber, String accountNumber,String registerdMobileNo) {
        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);

            jsonObject.put("RechargeNo", lonNumeber);
            jsonObject.put("CustName", accountNumber);
            jsonObject.put("CustMobile", registerdMobileNo);

            jsonObject.put("Amount", ammount);
            jsonObject.put("OperatorId", optId);
            jsonObject.put("Token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperatorData(iv, encryptedData);

    }

    /**
     * Wraps text in a font tag for Html.fromHtml, e.g. ("Amount Payable : ", "#27A1CA") gives
     * "<font color=#27A1CA>Amount Payable : </font>".
     */
    private String getColoredSpanned(String text, String color) {
        return  "<font color=" + color + ">" + text + "</font>";
    }

    private void fetchBillData(String iv, String encryptedData) {

        // Without a connection nothing is sent and the user gets no message.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).fetchBillDetail(iv, encryptedData, "fetchBill");
        }
    }

    private void getOperatorData(String iv, String encryptedData) {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The "makeRecharge" tag comes back as the status argument of getResponse and selects
            // the payment branch there.
            new CommonAsyncTask(context).makeRecharge(iv, encryptedData, "makeRecharge");
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife binds, and getIntentData must run
     * before getUserData, which reads name and operatorImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_loan_paymnet);
        ButterKnife.bind(this);
        context = this;
        getIntentData();
        getUserData();
    }

    /**
     * One handler for three views, chosen by view id.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.btn_recharge, R.id.float_back, R.id.fetchBillAmmount})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();

                break;
            case R.id.fetchBillAmmount:
                ((TextView) view).startAnimation(AnimationUtils.loadAnimation(fetchBillAmmount.getContext(), R.anim.bounce));
                loanNumber = etLoanNumber.getText().toString();

                // Only an empty string is rejected; the text is not trimmed, so spaces alone still
                // trigger a fetch.
                if (loanNumber.length() == 0) {
                    Toast.makeText(context, "Please Enter Loan AC Number", Toast.LENGTH_SHORT).show();
                } else {

                    fetchbioll(loanNumber);
                }


                break;
            case R.id.btn_recharge:
                ((AppCompatButton) view).startAnimation(AnimationUtils.loadAnimation(btnRecharge.getContext(), R.anim.bounce));
                ammount = etAmount.getText().toString();
                // All four fields are read fresh on each click, so edits made after a bill fetch
                // are what gets submitted.
                loanNumber = etLoanNumber.getText().toString();
                cutomerName = etAccountNo.getText().toString();
                registerdMobileNo = etRegisterdMNo.getText().toString();

                if (isValid()) {
                    inintView(ammount, loanNumber, cutomerName, registerdMobileNo);
                }
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so its login button is the only way out; it opens
     * HistoryActivity and finishes this screen so back does not return to the filled form. message
     * must already be set before this is called.
     */
    private void openPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(view);
        TextView tvLogin = view.findViewById(R.id.login);
        TextView timer = view.findViewById(R.id.rechargestatus);
        timer.setText(message);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, HistoryActivity.class));
                dialog.dismiss();
                finish();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void getResponse(Object object, String status) {
        // status is the tag given to CommonAsyncTask and object is cast to DataForOperator; only
        // statuses "1" (success) and "0" (failure) are handled, and any other value does nothing.
        if (status.equalsIgnoreCase("makeRecharge")) {

            DataForOperator data = (DataForOperator) object;
            if (data.getStatus().equalsIgnoreCase("1")) {


                message = (((DataForOperator) object).getMessage());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();


                StringTokenizer tokens = new StringTokenizer(message, ".");

                openPopup();

            } else if (data.getStatus().equalsIgnoreCase("0")) {
                message = (((DataForOperator) object).getMessage());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }
        } else if (status.equalsIgnoreCase("fetchBill")) {
            DataForOperator data = (DataForOperator) object;
            if (data.getStatus().equalsIgnoreCase("1")) {
                message = (((DataForOperator) object).getMessage());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();


                // The bill data comes back encrypted with its own IV from the server, decrypted
                // with the same key derivation used for requests.
                String encryptedData = ((DataForOperator) object).getData();
                String iv = ((DataForOperator) object).getIv();


                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encryptedData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(decryptedData);

                Gson gson = new Gson();
                // The decrypted JSON is mapped onto FetchBillNewData to read amount, account
                // number and name.
                FetchBillNewData bill = gson.fromJson(element, FetchBillNewData.class);

                // Pre-fills the form from the bill so the user can pay straight away; remark gets
                // the customer name.
                etAmount.setText(bill.getAmount());
                etAccountNo.setText(bill.getAccountNumber());
                remark.setText(bill.getName());



                // The summary panel is revealed only after a successful fetch.
                llLoan.setVisibility(View.VISIBLE);

                String myBalance = getColoredSpanned("Customer Name : ", "#27A1CA");
                String amountPayable = getColoredSpanned("Amount Payable : ", "#27A1CA");
                String accountNum = getColoredSpanned("Account Number : ", "#27A1CA");

                // Each line is a colored label plus the value, e.g. "<font color=#27A1CA>Customer
                // Name : </font> " followed by the bill's name.
                CustomerName.setText(Html.fromHtml(myBalance + " " + bill.getName()));
                amountPayble.setText(Html.fromHtml(amountPayable + " " + bill.getAmount()));
                accountNumber.setText(Html.fromHtml(accountNum + " " + bill.getAccountNumber()));




            } else if (data.getStatus().equalsIgnoreCase("0")) {
                message = (((DataForOperator) object).getMessage());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }

        }


    }

}

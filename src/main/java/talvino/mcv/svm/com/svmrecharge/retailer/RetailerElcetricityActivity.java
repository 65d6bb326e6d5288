/*
 * Runs the electricity bill payment screen. The operator chosen earlier arrives in intent extras,
 * and the user id, token and balance come from the stored login JSON. Fetching a bill turns the K
 * number into a JSON request, encrypts it with a fresh random IV and sends it through
 * CommonAsyncTask tagged "fetchBill". getResponse handles replies by that tag and by
 * "makeRecharge". A fetched bill is decrypted, parsed and used to fill the form and a details
 * panel. Paying sends a similar encrypted request; on success a dialog shows the server message
 * and leads to HistoryActivity. onCreate has to read the intent before getUserData shows the
 * operator name and image.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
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

public class RetailerElcetricityActivity extends AppCompatActivity implements ApiResponse {
    private ProgressDialog pd;

    /**
     * Holds the last encrypted request payload and its IV. Each fetch or payment overwrites them
     * before sending.
     */
    private String encryptedData = null;
    private String iv = null;
    /**
     * Holds the plaintext JSON of the last fetched bill, which getResponse parses.
     */
    private String decryptedData = null;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.fetchBillAmmount)
    TextView fetchBillAmmount;
    private Context context;

    /**
     * Filled from the stored login JSON. With nothing stored, uid stays 0 and token stays null,
     * yet both still go into every request.
     */
    private int uid;
    private String token;
    private double balnace;

    private String optId;
    private String name;
    private String operatorImage;
    /**
     * The last server message. openPopup reads it for the status text, so it must be set before
     * the popup opens.
     */
    private String message;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.opertaor_imag)
    ImageView opertaorImag;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.cutomerMobileNumber)
    EditText cutomerMobileNumber;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.ammount_payble)
    MyTextView ammountPayble;
    @BindView(R.id.bill_number)
    MyTextView billNumber;
    @BindView(R.id.CustomerName)
    MyTextView CustomerName;
    @BindView(R.id.bill_due_date)
    MyTextView billDueDate;
    @BindView(R.id.ll_detail_bill_fetch)
    LinearLayout llDetailBillFetch;
    @BindView(R.id.et_kno)
    EditText etKno;

    /**
     * Dispatches on the tag without regard to case and casts the reply to DataForOperator for both
     * tags. Status "1" counts as success, "0" only shows a toast, and any other status does
     * nothing.
     */
    @Override
    @RequiresApi(api = 19)
    public void getResponse(Object response, String tag) {
        if (tag.equalsIgnoreCase("makeRecharge")) {
            DataForOperator loginModel = (DataForOperator) response;
            if (loginModel.getStatus().equalsIgnoreCase("1")) {
                message = loginModel.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                StringTokenizer st = new StringTokenizer(message, ".");
                openPopup();

            } else if (loginModel.getStatus().equalsIgnoreCase("0")) {
                message = loginModel.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }

        } else if (tag.equalsIgnoreCase("fetchBill")) {
            DataForOperator dataForOperator = (DataForOperator) response;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                String data = dataForOperator.getData();
                String iv1 = dataForOperator.getIv();
                try {
                    // The key comes from the same derivation used to encrypt requests, while the
                    // IV comes from the reply, not from the field iv.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data,
                            CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv1);

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonElement jelement = new JsonParser().parse(decryptedData);

                FetchBillNewData fetchBillNewData =
                        new Gson().fromJson(jelement, FetchBillNewData.class);

                etAmount.setText(fetchBillNewData.getAmount());
                etAccountNo.setText(fetchBillNewData.getAccountNumber());
                remark.setText(fetchBillNewData.getName());
                cutomerMobileNumber.setText(fetchBillNewData.getMobile());
                // The fetched values are locked against touch editing so the payment uses what the
                // server returned. The customer mobile field stays editable.
                etAccountNo.setFocusableInTouchMode(false);
                etAmount.setFocusableInTouchMode(false);
                remark.setFocusableInTouchMode(false);


                // Each label is wrapped in a colored font tag, e.g. "<font color=#27A1CA>Bill
                // Number : </font>". The value is appended after a space, and Html.fromHtml
                // renders the result.
                String dim = "#27A1CA";
                String Name = getColoredSpanned("Customer Name : ", dim);
                String DueDate = getColoredSpanned("Bill Due Date : ", dim);
                String AmtPayble = getColoredSpanned("Amount Payable : ", dim);
                String BillNo = getColoredSpanned("Bill Number : ", dim);
                // The details panel is shown only after a successful fetch.
                llDetailBillFetch.setVisibility(View.VISIBLE);
                CustomerName.setText(Html.fromHtml(Name + " " + fetchBillNewData.getName()));
                billDueDate.setText(Html.fromHtml(DueDate + " " + fetchBillNewData.getDueDate()));
                ammountPayble.setText(Html.fromHtml(AmtPayble + " " + fetchBillNewData.getAmount()));
                billNumber.setText(Html.fromHtml(BillNo + " " + fetchBillNewData.getBillNumber()));

            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                message = dataForOperator.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }


        }
    }


    /**
     * A single handler serves the fetch link, the pay button and the back image, told apart by the
     * clicked view's id.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.btn_recharge, R.id.float_back, R.id.fetchBillAmmount})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.fetchBillAmmount:
                Animation animation = AnimationUtils.loadAnimation(fetchBillAmmount.getContext(), R.anim.bounce);
                fetchBillAmmount.startAnimation(animation);
                final String kNumber = etKno.getText().toString();
                // Only an empty K number is rejected here; text that is only spaces is sent as is.
                if (kNumber.length() == 0) {
                    Toast.makeText(context, "Please Enter K. Number", Toast.LENGTH_SHORT).show();
                } else {
                    fetchbioll(kNumber);
                }
                break;

            case R.id.btn_recharge:
                Animation animation1 = AnimationUtils.loadAnimation(btnRecharge.getContext(), R.anim.bounce);
                btnRecharge.startAnimation(animation1);
                // The field values are read before validation, but they are used only when isValid
                // passes.
                final String amount = etAmount.getText().toString();
                final String rechargeNo = etKno.getText().toString();
                final String custName = remark.getText().toString();
                final String accountNo = etAccountNo.getText().toString();
                if (isValid()) {
                    inintView(amount, rechargeNo, custName, accountNo);
                }


                break;
            case R.id.float_back:
                onBackPressed();
                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_elcetricity);
        // bind must follow setContentView and come before getUserData, which writes into the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        getIntentData();
        getUserData();
    }

    private void getUserData() {
        // The user fields are filled only when a non-empty login JSON is stored; otherwise the
        // balance shows as 0.0.
        String user_json = AppController.getPreferences("user_json", "");
        if (!user_json.equalsIgnoreCase("")) {
            user_json = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginModel = AppController.getInstance().getGson().fromJson(user_json, LoginDataAfterDecryption.class);
            uid = loginModel.getUserId();
            token = loginModel.getToken();
            String email = loginModel.getEmail();
            balnace = loginModel.getBalance();


        }
        operatorName.setText(name);
        // Prefixes the rupee sign, e.g. a balance of 250.5 shows as "₹ 250.5".
        myBalance.setText("\u20B9 " + balnace);

        // The image URL is a fixed path plus operatorImage; a missing extra makes the path end in
        // "null".
        Picasso.with(context)
                .load("https://www.rechargeportal.example/includes/img/operator/" + this.operatorImage)
                .into(opertaorImag);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, optId, name and operatorImage stay null.
        if (intent != null) {

            optId = intent.getStringExtra("optId");
            name = intent.getStringExtra("name");
            operatorImage = intent.getStringExtra("operatorImage");


        }

    }


    /**
     * Sends the bill request only when ConnectionDetector reports connectivity. Otherwise nothing
     * is sent and the user sees no message.
     */
    private void fetchBillData(final String iv1, final String encryptedData) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.fetchBillDetail(iv1, encryptedData, "fetchBill");
        }
    }

    private void fetchbioll(String kNumber) {

        // A new 16-character IV is made for each request, stored in iv and sent along with the
        // ciphertext.
        iv = CryptLib.generateRandomIV(16);
        JSONObject fetchBill = new JSONObject();
        try {
            fetchBill.put("userId", uid);
            fetchBill.put("RechargeNo", kNumber);
            fetchBill.put("OperatorId", optId);
            fetchBill.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The key is derived from Constants.ENCRYPTIONKEY by CryptLib.SHA256 with argument 16,
            // the same derivation getResponse uses to decrypt. If encryption throws, encryptedData
            // keeps its previous value.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(fetchBill),
                    CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        fetchBillData(iv, encryptedData);


    }

    /**
     * Returns the text inside a font tag whose color attribute is left unquoted; it is meant for
     * Html.fromHtml.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Builds the payment request. The K number goes in as RechargeNo and the remark field's text
     * as CustName, beside the amount, account number, operator and token, encrypted the same way
     * as the bill fetch.
     */
    private void inintView(String amount, String rechargeNo, String custName, String accountNo) {


        iv = CryptLib.generateRandomIV(16);
        JSONObject recharge = new JSONObject();
        try {
            recharge.put("userId", uid);
            recharge.put("RechargeNo", rechargeNo);
            recharge.put("Amount", amount);
            recharge.put("AccountNo", accountNo);
            recharge.put("CustName", custName);
            recharge.put("OperatorId", optId);
            recharge.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(recharge),
                    CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperatorData(iv, encryptedData);

    }

    /**
     * Sends the payment tagged "makeRecharge" only when connected; getResponse handles the reply
     * by that tag.
     */
    private void getOperatorData(final String iv, final String encryptedData) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.makeRecharge(iv, encryptedData, "makeRecharge");
        }
    }

    /**
     * Checks K number, amount, remark and customer mobile in that order and stops at the first
     * empty one. The account number is not checked.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(etKno)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(etAmount)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(remark)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(cutomerMobileNumber)) {
            return false;
        }
        return true;
    }


    /**
     * Uses the dialog_otp_registration_login layout to show the payment result. Its login view
     * acts as the button that continues to history.
     */
    private void openPopup() {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(context).create();

        LayoutInflater inflater = LayoutInflater.from(context);

        View content = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        alertDialog.setView(content);


        TextView btnlogin = content.findViewById(R.id.login);
        TextView rechargeStatus = content.findViewById(R.id.rechargestatus);
        // Shows the message stored by getResponse just before this call.
        rechargeStatus.setText(message);

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        HistoryActivity.class);
                startActivity(intent);
                alertDialog.dismiss();
                // Finishing after starting HistoryActivity keeps Back from returning to the form
                // that was just paid.
                finish();

            }
        });

        // A dialog that cannot be cancelled can only be left through its button, so the user
        // always ends up in history.
        alertDialog.setCancelable(false);
        alertDialog.show();


    }

}

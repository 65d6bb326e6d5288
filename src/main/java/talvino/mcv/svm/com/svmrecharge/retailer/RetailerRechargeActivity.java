/*
 * Runs the retailer screen for recharging a mobile number or paying a bill for one operator. The
 * operator, amount, number and screen mode arrive as intent extras. Each request is a JSON payload
 * encrypted with a fresh random IV and handed to CommonAsyncTask. The server's answer comes back
 * through getResponse, routed by the service code passed with the request. onCreate must bind the
 * views, then read the intent, then load the saved login data, because the last step shows values
 * the intent step sets; the count field blocks a second recharge while one is pending.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import talvino.mcv.svm.com.svmrecharge.util.TypeYourPinInterface;
import talvino.mcv.svm.com.svmrecharge.util.TypeYourPinLayout;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

/**
 * Implements ApiResponse so that CommonAsyncTask can hand the results of both makeRecharge and
 * fetchBillInfo back to getResponse on this activity.
 */
public class RetailerRechargeActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.recharge_offer)
    AppCompatButton rechargeOffer;
    @BindView(R.id.browse_plan)
    AppCompatButton browsePlan;
    @BindView(R.id.fetchBill)
    TextView fetchBill;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    /**
     * The user id, token and balance come from the stored login JSON; uid and token go into every
     * request payload.
     */
    private int uid;
    private String encryptedData, decryptedData, message;
    /**
     * These are filled from intent extras in getIntentData; mobileNo and ammount are overwritten
     * from the text fields each time a button needs them.
     */
    private String token, name, optId, opImage, rechargePlanCode, recharge_sms, recharge_web, ammount, rechargeId, mobileNo, ROfferCode;
    private double balnace;
    private ProgressDialog pd;
    private Context context;
    /**
     * Holds the IV for a bill fetch only: fetchBIllData sets it and fetchBillInformation reads it,
     * so those two must run in that order. A recharge uses a local IV in inintView instead.
     */
    private String iv;
    /**
     * A value of 0 means no recharge request is pending; 1 or more means one was sent and has not
     * yet been answered with a failure or closed from the success popup.
     */
    private int count = 0;
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;

    @BindView(R.id.selectOperator)
    EditText selectOperator;
    @BindView(R.id.mob_number)
    MyTextView mobNumber;
    @BindView(R.id.amount_payble)
    MyTextView amountPayble;
    @BindView(R.id.bill_due_date)
    MyTextView billDueDate;
    @BindView(R.id.CustomerName)
    MyTextView CustomerName;
    @BindView(R.id.operator_image)
    ImageView operatorImage;
    @BindView(R.id.image_operator)
    ImageView imageOperator;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.phone_book)
    ImageView phoneBook;
    @BindView(R.id.ll_loan)
    LinearLayout llLoan;

    /**
     * When no login JSON is stored, uid stays 0, token stays null and the balance shows as 0.0.
     * Any NullPointerException during the view setup is logged, and the steps after it in the try
     * block are skipped.
     */
    @SuppressLint("SetTextI18n")
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJSON = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption profileData = AppController.getInstance().getGson().fromJson(userJSON, LoginDataAfterDecryption.class);
            uid = profileData.getUserId();
            token = profileData.getToken();
            balnace = profileData.getBalance();
        }
        recharge_sms = AppController.getPreferences("recharge_sms", "");
        recharge_web = AppController.getPreferences("recharge_web", "");
        try {
            selectOperator.setText(name);
            operatorName.setText(name);
            etAmount.setText(ammount);
            etMobile.setText(mobileNo);
            myBalance.setText("₹" + balnace);
            // Limits typing to 10 characters, which matches the exact 10-character check in the
            // recharge branch of submitClick.
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            // The operator image file name from the intent is appended to a fixed base path, and
            // the same image is loaded into both the header view and the form view.
            Picasso.with(context).load("https://www.topupservice.example/includes/img/operator/" + opImage).into(operatorImage);
            Picasso.with(context).load("https://www.topupservice.example/includes/img/operator/" + opImage).into(imageOperator);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    @OnClick({R.id.btn_recharge, R.id.float_back, R.id.recharge_offer, R.id.browse_plan, R.id.phone_book, R.id.fetchBill})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.fetchBill:
                // The bill fetch only checks that the field is not empty; the number's format is
                // not validated here.
                if (!etMobile.getText().toString().isEmpty()) {
                    mobileNo = etMobile.getText().toString();
                    fetchBIllData(mobileNo);
                } else {
                    Toast.makeText(context, "Enter mobile number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.phone_book:
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE_PICK_CONTACTS);
                break;
            case R.id.browse_plan:
                browsePlan.startAnimation(AnimationUtils.loadAnimation(browsePlan.getContext(), R.anim.bounce));
                // The current text is copied into mobileNo before validation, so the plan screen
                // receives exactly what is typed.
                mobileNo = etMobile.getText().toString();
                if (isValidMobileNo()) {
                    Intent intent = new Intent(context, BowsePlanActivity.class);
                    intent.putExtra("rechargePlanCode", rechargePlanCode);
                    intent.putExtra("mobileNo", mobileNo);
                    intent.putExtra("operatorName", name);
                    intent.putExtra("rechargeId", rechargeId);
                    intent.putExtra("optId", optId);
                    intent.putExtra("operatorImage", opImage);
                    startActivity(intent);
                }
                break;
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.recharge_offer:
                rechargeOffer.startAnimation(AnimationUtils.loadAnimation(rechargeOffer.getContext(), R.anim.bounce));
                mobileNo = etMobile.getText().toString();
                if (isValidMobileNo()) {
                    Intent intent = new Intent(context, ROfferActivity.class);
                    intent.putExtra("rechargePlanCode", rechargePlanCode);
                    intent.putExtra("mobileNo", mobileNo);
                    intent.putExtra("operatorName", name);
                    intent.putExtra("optId", optId);
                    intent.putExtra("ROfferCode", ROfferCode);

                    intent.putExtra("rechargeId", rechargeId);
                    intent.putExtra("operatorImage", opImage);
                    startActivity(intent);
                }
                break;
            case R.id.btn_recharge:
                btnRecharge.startAnimation(AnimationUtils.loadAnimation(btnRecharge.getContext(), R.anim.bounce));
                // Only the first tap sends a request; later taps just report that it is pending
                if (count == 0) {
                    if (btnRecharge.isEnabled()) {
                    }
                    ammount = etAmount.getText().toString();
                    mobileNo = etMobile.getText().toString();
                    if (isValid()) {
                        // The two bounds together require exactly 10 characters. For example, a
                        // 9-digit entry shows the toast and leaves count at 0, so the user can
                        // correct it and tap again.
                        if (mobileNo != null && mobileNo.length() >= 10 && mobileNo.length() <= 10) {
                            inintView();
                            // The counter goes up only once the request is sent. It goes back to 0
                            // when the server refuses it or from the success popup's button.
                            count++;
                        } else {
                            Toast.makeText(context, "Please enter 10 digit Mobile No", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (count >= 1) {
                    Toast.makeText(context, "Your Request is in Process", Toast.LENGTH_LONG).show();
                    btnRecharge.setClickable(false);
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // managedQuery leaves the contact cursor's lifecycle to the activity, so it is
                    // not closed here, unlike the phone cursor below.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    try {
                        if (c != null) {
                            if (c.getCount() > 0) {
                                c.moveToFirst();
                                // The contact's _ID selects its rows in the phone data table; the
                                // query runs only when HAS_PHONE_NUMBER is "1".
                                String contactId = String.valueOf(c.getInt(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID)));
                                String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                                if (hasPhone.equalsIgnoreCase("1")) {
                                    Cursor phones = context.getContentResolver().query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                            null, null);
                                    assert phones != null;
                                    String phoneNumber;
                                    try {
                                        phones.moveToFirst();
                                        // "data1" is the column that holds the phone number, and
                                        // only the first phone row of the contact is used.
                                        phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                                    } finally {
                                        phones.close();
                                    }
                                    // Strip a leading trunk "0" or a "+" with two-digit country code
                                    if (phoneNumber.startsWith("0")) {
                                        phoneNumber = phoneNumber.substring(1, phoneNumber.length());
                                        phoneNumber = phoneNumber.replaceAll("\\s+", "").trim();
                                        etMobile.setText(phoneNumber);
                                    } else if (phoneNumber.startsWith("+")) {
                                        // Worked example: "+91 98765 43210" minus its first three
                                        // characters is " 98765 43210", and removing the
                                        // whitespace gives "9876543210". Likewise, "09876543210"
                                        // from the branch above becomes "9876543210".
                                        phoneNumber = phoneNumber.substring(3, phoneNumber.length());
                                        phoneNumber = phoneNumber.replaceAll("\\s+", "").trim();
                                        etMobile.setText(phoneNumber);
                                    } else if (phoneNumber.startsWith("")) {
                                        phoneNumber = phoneNumber.substring(0, phoneNumber.length());
                                        phoneNumber = phoneNumber.replaceAll("\\s+", "").trim();
                                        etMobile.setText(phoneNumber);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Copies the extras into fields, then picks the layout from rechargeId. "0" shows the offer
     * and plan buttons, "2" turns the screen into bill payment with a fetch-bill link, and any
     * other value hides all three. If rechargeId is null, the NullPointerException is caught and
     * the layout keeps its default visibility.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            optId = intent.getStringExtra("optId");
            name = intent.getStringExtra("name");
            intent.getStringExtra("maxdigit");
            intent.getStringExtra("mindigit");
            opImage = intent.getStringExtra("operatorImage");
            ROfferCode = intent.getStringExtra("ROfferCode");
            ammount = intent.getStringExtra("amount");
            mobileNo = intent.getStringExtra("MobileNo");
            rechargePlanCode = intent.getStringExtra("rechargePlanCode");
            rechargeId = intent.getStringExtra("rechargeId");
        }
        try {
            if (rechargeId.equalsIgnoreCase("0")) {
                rechargeOffer.setVisibility(View.VISIBLE);
                browsePlan.setVisibility(View.VISIBLE);
                fetchBill.setVisibility(View.GONE);
            } else if (rechargeId.equalsIgnoreCase("2")) {
                rechargeOffer.setVisibility(View.GONE);
                browsePlan.setVisibility(View.GONE);
                btnRecharge.setText("PAY BILL");
                fetchBill.setVisibility(View.VISIBLE);
            } else {
                rechargeOffer.setVisibility(View.GONE);
                browsePlan.setVisibility(View.GONE);
                fetchBill.setVisibility(View.GONE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows a titleless PIN dialog; the listener it sets only shows a toast when a PIN is typed.
     */
    private void openPinDialog() {
        final Dialog pinDialog = new Dialog(RetailerRechargeActivity.this, R.style.DialogAnimation);
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.layout_type_pin);
        final TypeYourPinLayout typeYourPinLayout;
        typeYourPinLayout = findViewById(R.id.type_your_pin_layout);
        typeYourPinLayout.setTypeYourPinInterface(new TypeYourPinInterface() {
            @Override
            public void onPinTyped(String typedPin) {
                Toast.makeText(context, "Working", Toast.LENGTH_SHORT).show();
            }
        });
        pinDialog.show();

    }

    private void setupTypeYourPin() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getResponse(Object response, String serviceCode) {
        DataForOperator baseResponse;
        if (serviceCode.equalsIgnoreCase("makeRecharge")) {
            baseResponse = (DataForOperator) response;
            if (baseResponse.getStatus().equalsIgnoreCase("1")) {
                message = baseResponse.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                StringTokenizer tokens = new StringTokenizer(message, ".");
                // On success count is not reset here; only the popup's button resets it, and that
                // button also closes the screen.
                openPopup();
            } else if (baseResponse.getStatus().equalsIgnoreCase("0")) {
                message = baseResponse.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                // Resetting the counter and clickability lets the user change the input and submit
                // again after a refusal.
                count = 0;
                btnRecharge.setClickable(true);
            }
        } else if (serviceCode.equalsIgnoreCase("fetchBillInfo")) {
            baseResponse = (DataForOperator) response;
            if (baseResponse.getStatus().equalsIgnoreCase("1")) {
                message = baseResponse.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                String data = baseResponse.getData();
                String iv = baseResponse.getIv();
                try {
                    // Decrypts the response with the same key derivation used to build the request
                    // and with the IV the server returned. If a checked exception is thrown,
                    // decryptedData keeps its previous value and parsing still goes ahead with it.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement mJson = parser.parse(decryptedData);
                Gson gson = new Gson();
                // The decrypted JSON is mapped onto FetchBillNewData, which supplies the amount,
                // name, due date and number shown below.
                FetchBillNewData fetchBillData = gson.fromJson(mJson, FetchBillNewData.class);
                etAmount.setText(fetchBillData.getAmount());
                etMobile.setText(mobileNo);
                llLoan.setVisibility(View.VISIBLE);
                // Each label is wrapped in a font tag, so Html.fromHtml shows it in the accent
                // colour and the bill value after it in the default colour.
                String txt5 = getColoredSpanned("Customer Name : ", "#27A1CA");
                String txt6 = getColoredSpanned("Bill Due Date : ", "#27A1CA");
                String txt7 = getColoredSpanned("Amount Payable : ", "#27A1CA");
                String txt8 = getColoredSpanned("Mobile Number : ", "#27A1CA");

                CustomerName.setText(Html.fromHtml(txt5 + " " + fetchBillData.getName()));
                billDueDate.setText(Html.fromHtml(txt6 + " " + fetchBillData.getDueDate()));
                amountPayble.setText(Html.fromHtml(txt7 + " " + fetchBillData.getAmount()));
                mobNumber.setText(Html.fromHtml(txt8 + " " + fetchBillData.getMobile()));
                etAmount.setText(fetchBillData.getAmount());
                // After a fetch, the number can no longer take focus by touch, which keeps the
                // bill tied to it, while the amount stays editable.
                etMobile.setFocusableInTouchMode(false);
                etAmount.setFocusableInTouchMode(true);
            } else if (baseResponse.getStatus().equalsIgnoreCase("0")) {
                message = baseResponse.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The popup cannot be cancelled, so its button is the only way out: it resets count, opens the
     * history screen, and finishes this activity.
     */
    private void openPopup() {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.dialog_otp_registration_login, null);
        alertDialog.setView(promptView);
        final TextView login = promptView.findViewById(R.id.login);
        final TextView tv = promptView.findViewById(R.id.rechargestatus);
        tv.setText(message);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 0;
                startActivity(new Intent(context, HistoryActivity.class));
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * For example, ("Bill Due Date : ", "#27A1CA") gives "<font color=#27A1CA>Bill Due Date :
     * </font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Sends the iv and encryptedData fields prepared by fetchBIllData; when there is no
     * connection, nothing is sent and only a toast is shown.
     */
    private void fetchBillInformation() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.fetchBillInfo(iv, encryptedData, "fetchBillInfo");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The service code "makeRecharge" passed here is the one getResponse checks to route the
     * reply.
     */
    private void getOperatorData(String iv, String data) {
        CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
        commonAsyncTask.makeRecharge(iv, data, "makeRecharge");
    }

    /**
     * Builds the recharge payload from uid, the number, the amount, the operator id and the token.
     * It encrypts the payload with a fresh 16-character IV and a key derived by CryptLib.SHA256
     * from the constant, then sends it. If encryption throws, the request still goes out with
     * whatever encryptedData held before.
     */
    private void inintView() {
        String iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("RechargeNo", mobileNo);
            jsonObject.put("Amount", ammount);
            jsonObject.put("OperatorId", optId);
            jsonObject.put("Token", token);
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
     * Builds the same payload as a recharge but without Amount, and stores its IV in the field
     * that fetchBillInformation sends.
     */
    private void fetchBIllData(String rechargeNo) {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("RechargeNo", rechargeNo);
            jsonObject.put("OperatorId", optId);
            jsonObject.put("Token", token);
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
        fetchBillInformation();
    }

    /**
     * A recharge needs a valid mobile number and a non-empty amount; the && skips the amount check
     * when the number fails.
     */
    private boolean isValid() {
        return Validations.isValidMobile(etMobile) && Validations.isFieldNotEmpty(etAmount);
    }

    private boolean isValidMobileNo() {
        return Validations.isValidMobile(etMobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_recharge);
        ButterKnife.bind(this);
        context = this;
        // getIntentData must run before getUserData, which displays the operator name, amount,
        // number and image that it sets.
        getIntentData();
        getUserData();
    }

    /**
     * Sends price as the body of a text message to a fixed destination and shows a toast. On
     * failure, the toast shows the exception's message.
     */
    public void sendSMS(String phoneNo, String price) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage("0000-000-123", null, price, null, null);
            Toast.makeText(getApplicationContext(), "Message Sent",
                    Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
}

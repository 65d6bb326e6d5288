/*
 * Sends a mobile recharge for one operator. The operator id, name and image file come from the
 * launching Intent, and the user id, token and balance come from the stored login JSON. A button
 * click validates the form, builds the recharge JSON, encrypts it with a fresh IV and sends it
 * under the key "makeRecharge". getResponse shows the server's message; on status "1" it also
 * opens a dialog that can only be left through the button leading to HistoryActivity.
 * onActivityResult fills the mobile field from a contact picked under request code 1.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class RetailerPaytmCashActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.ope_name)
    TextView opeName;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    @BindView(R.id.selectOperator)
    EditText selectOperator;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.image_operator)
    ImageView imageOperator;
    @BindView(R.id.op_image)
    ImageView opImage;
    private Context context;
    private String name, ammount, mobileNo, optId, encryptedData, token;
    private int uid;
    private ProgressDialog pd;
    private String message;
    /**
     * Request code matched in onActivityResult for the contact picker result.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private String operatorImage;
    /**
     * Balance from the login data, shown once in getUserData and not refreshed after a recharge.
     */
    private double balnace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_paytm_cash);
        ButterKnife.bind(this);
        context = this;
        getIntentData();
        getUserData();
    }

    /**
     * Without an Intent, optId, name and operatorImage stay null, and the operator fields then
     * show nothing.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            optId = intent.getStringExtra("optId");
            name = intent.getStringExtra("name");
            intent.getStringExtra("maxdigit");
            intent.getStringExtra("mindigit");
            operatorImage = intent.getStringExtra("operatorImage");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void getResponse(Object object, String key) {
        // Only the "makeRecharge" reply is handled. message is set before openPopup runs because
        // the dialog reads that field.
        if (key.equalsIgnoreCase("makeRecharge")) {
            DataForOperator loginResponse = (DataForOperator) object;
            if (loginResponse.getStatus().equalsIgnoreCase("1")) {
                message = loginResponse.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                new StringTokenizer(message, ".");
                openPopup();
            } else if (loginResponse.getStatus().equalsIgnoreCase("0")) {
                message = loginResponse.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void getOperatorData(String iv, String encryptedData) {
        new CommonAsyncTask(context).makeRecharge(iv, encryptedData, "makeRecharge");
    }

    @OnClick({R.id.btn_recharge, R.id.float_back})
    public void makepaymnet(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                btnRecharge.startAnimation(AnimationUtils.loadAnimation(btnRecharge.getContext(), R.anim.bounce));
                ammount = etAmount.getText().toString();
                mobileNo = etMobile.getText().toString();
                if (isValid()) {
                    // Together the two bounds demand exactly 10 characters. A 12-character number
                    // passes isValid here but is still rejected with the toast.
                    if (mobileNo != null && mobileNo.length() >= 10 && mobileNo.length() <= 10) {
                        inintView();
                    } else {
                        Toast.makeText(context, "Please enter 10 digit Mobile No", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }
    private boolean isValid() {
        return Validations.isValidMobile(etMobile) && Validations.isFieldNotEmpty(selectOperator) && Validations.isFieldNotEmpty(etAmount);
    }
    /**
     * Sends uid and token as loaded by getUserData and the amount as the raw text from the field.
     */
    private void inintView() {
        String iv = CryptLib.generateRandomIV(16);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("RechargeNo", mobileNo);
            object.put("Amount", ammount);
            object.put("OperatorId", optId);
            object.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Uses the same key derivation as the other encrypted requests. The IV travels with
            // the data so the server can decrypt it.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData(iv, encryptedData);
    }
    /**
     * The dialog is not cancelable, so back presses and outside taps are ignored. Its only exit is
     * the button, which starts HistoryActivity and then dismisses.
     */
    private void openPopup() {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(view);
        TextView login = view.findViewById(R.id.login);
        TextView rechargestatus = view.findViewById(R.id.rechargestatus);
        rechargestatus.setText(message);
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HistoryActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Reacts only to request code 1 with RESULT_OK. It reads the picked contact's id, and only
     * when HAS_PHONE_NUMBER is "1" does it fetch that contact's first phone row.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // The contact id is concatenated into the selection, and the first
                            // matching row's "data1" column supplies the number.
                            Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phone.moveToFirst();
                            String cNumber = phone.getString(phone.getColumnIndex("data1"));
                            phone.close();
                            String trimmedPhone;
                            // A leading "0" loses one character and a leading "+" loses three. For
                            // example, "+12 345 678" becomes " 345 678" before the whitespace is
                            // stripped.
                            if (cNumber.startsWith("0")) {
                                trimmedPhone = cNumber.substring(1, cNumber.length());
                            } else if (cNumber.startsWith("+")) {
                                trimmedPhone = cNumber.substring(3, cNumber.length());
                            } else if (cNumber.startsWith("")) {
                                trimmedPhone = cNumber.substring(0, cNumber.length());
                            } else {
                                return;
                            }
                            // Removes all whitespace inside the number, so " 345 678" becomes
                            // "345678".
                            trimmedPhone = trimmedPhone.replaceAll("\\s+", "");
                            trimmedPhone = trimmedPhone.trim();
                            etMobile.setText(trimmedPhone);
                        }
                    }
                }
                break;
        }
    }
    /**
     * Fills the labels after the preferences are read, so the balance shown is the stored one. A
     * double such as 250 is printed as "₹ 250.0".
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption profileUpdateBean = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = profileUpdateBean.getUserId();
            token = profileUpdateBean.getToken();
            balnace = profileUpdateBean.getBalance();
        }
        selectOperator.setText(name);
        opeName.setText(name);
        balance.setText("\u20b9 " + balnace);
        // The image URL is a fixed operator image path with the file name from the Intent
        // appended. The result is loaded into opImage.
        Picasso.with(context).load("https://www.topup-service.example/includes/img/operator/" + operatorImage).into(opImage);
        Picasso.with(context).load("https://www.topup-service.example/includes/img/operator/" + operatorImage).into(opImage);

    }
}

/*
 * Screen for adding an FOS under the signed-in distributor, following the same path as the
 * distributor add screen. Stored login data supplies the user id and token. The form is validated
 * and built into a JSON payload with kit limit, margin rate and a fixed flat-margin flag, then
 * encrypted with a fresh IV and posted through CommonAsyncTask.addFOsDistributor. The reply comes
 * back under the "addDistributor" tag. Success decrypts the message, shows it and opens
 * DistributorMainActivity; status "0" only shows the server message. The contact icon fills the
 * mobile field from a picked contact.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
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

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForDistributorAdd;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class AddFosActivity extends AppCompatActivity implements ApiResponse {
    /**
     * Tag for the contact-picker request, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private Context context;
    private int uid;

    private String token;
    /**
     * Set by addFOsProcess and read by addFos, so the build step must run before the send step.
     */
    private String encryptedData;
    private String iv;
    private String decryptedData;


    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_moblie)
    EditText inputMoblie;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.input_margin_rates)
    EditText inputMarginRates;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.input_key_limits)
    EditText inputKeyLimits;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.checkb)
    CheckBox checkb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fos);
        ButterKnife.bind(this);
        context = this;
        // Caps the mobile field at 10 characters, including numbers set from the contact picker.
        inputMoblie.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Loads uid and token before any submit can use them.
        getUserData();
    }

    @OnClick({R.id.login, R.id.img_contact})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.login:
                if (isValid()) {
                    // Runs only when every field check passes.
                    addFOsProcess();
                }
                break;
            case R.id.img_contact:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
                break;
        }
    }

    private void addFOsProcess() {
        String name = inputName.getText().toString();
        String mobile = inputMoblie.getText().toString();
        String email = inputEmail.getText().toString();
        String address = inputAddress.getText().toString();
        String marginRates = inputMarginRates.getText().toString();
        String keyLimits = inputKeyLimits.getText().toString();
        // A fresh 16-character IV per submit, kept in the field so addFos sends the IV that
        // encrypted the data.
        iv = CryptLib.generateRandomIV(16);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("UserId", uid);
            jSONObject.put("Name", name);
            jSONObject.put("Mobile", mobile);
            jSONObject.put("Email", email);
            jSONObject.put("Address", address);
            // The key-limits field's text is sent under "KitLimit"; both limit and margin go as
            // strings, as typed.
            jSONObject.put("KitLimit", keyLimits);
            jSONObject.put("MarginRate", marginRates);
            // Always sends the string "true", regardless of any form input.
            jSONObject.put("IsOnFlatMargin", "true");
            // A null token removes the key under Android's JSONObject.put, so "Token" is left out
            // when no login was stored.
            jSONObject.put("Token", token);
        } catch (JSONException ex) {
            // A failed put skips the rest of the fields, but the partial object is still encrypted
            // and sent.
            ex.printStackTrace();
            // Exception in the JSON data.
        }
        try {
            String plainText = String.valueOf(jSONObject);
            // Must match the key derivation in getResponse, or the reply cannot be decrypted.
            String key = CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16);

            encryptedData = DataEncrtDecrypt.getEncryptedData(plainText, key, iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        addFos();

    }

    private void addFos() {
        // When offline, only a toast is shown and nothing is retried.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask1 = new CommonAsyncTask(context);
            // Uses the tag "addDistributor", the tag getResponse below checks, so the two strings
            // must stay equal.
            commonAsyncTask1.addFOsDistributor(iv, encryptedData, "addDistributor");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void getUserData() {
        // An empty preference means no stored login, leaving uid at 0 and token null.
        if (!AppController.getPreferences("user_json", "").
                equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();


        }
    }

    private boolean isValid() {
        // Every check here only requires a non-empty field, unlike the distributor screen's mobile
        // and email format checks. The first empty field stops validation.
        if (!Validations.isFieldNotEmpty(inputName)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputMoblie)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputEmail)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputAddress)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputMarginRates)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputMarginRates)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputKeyLimits)) {
            return false;
        }
        return true;
    }

    @Override
    public void getResponse(Object o, String reqFor) {
        // Replies for other tags are ignored.
        if (reqFor.equalsIgnoreCase("addDistributor")) {
            DataForOperator dataForOperator = (DataForOperator) o;
            // Status "1" is success and "0" is failure with a message; other statuses produce no
            // feedback.
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String data = dataForOperator.getData();
                // The reply's own IV, not the request IV, is used for decryption.
                String ive = dataForOperator.getIv();

                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ive);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Only the message of the decrypted DataForDistributorAdd is used, as the toast
                // text.
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                String creater = new Gson().fromJson(jsonElement, DataForDistributorAdd.class).getMessage();
                Toast.makeText(context, creater, Toast.LENGTH_SHORT).show();

                Intent intent=new Intent(context,DistributorMainActivity.class);
                startActivity(intent);
                // Closing this screen keeps back navigation from returning to the submitted form.
                finish();

            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                String message = dataForOperator.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }


        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_PICK_CONTACTS:
                // A cancelled pick changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // The activity manages this cursor's lifecycle, so only the phones cursor is
                    // closed by hand.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Contacts with no phone number leave the mobile field as it was.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Only the first phone row is read; "data1" holds the number.
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            // Strip the leading 0 or the "+" country prefix from the picked number
                            String number;
                            // Example: "09876543210" becomes "9876543210", and "+12 34567 89012"
                            // loses its first three characters, giving " 34567 89012".
                            if (cNumber.startsWith("0")) {
                                number = cNumber.substring(1, cNumber.length());
                            } else {
                                if (!cNumber.startsWith("+")) {
                                    number = cNumber;
                                } else {
                                    number = cNumber.substring(3, cNumber.length());
                                }
                            }
                            // Removing whitespace last turns " 34567 89012" into "3456789012",
                            // which fits the 10-character filter.
                            String finalnum = number.replaceAll("\\s+", "");
                            inputMoblie.setText(finalnum);
                        }
                    }
                }
                break;
        }
    }
}

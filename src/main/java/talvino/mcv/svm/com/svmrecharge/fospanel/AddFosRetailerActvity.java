/*
 * Builds the add-retailer form: five typed fields and the stored user id and token become one JSON
 * request. The request is encrypted with a fresh IV and sent through CommonAsyncTask under the
 * call type "addDistributor". The reply comes back through getResponse, which decrypts the payload
 * on status "1", shows its message and returns to FosPanelMainActivity. A contact picker can fill
 * the mobile field. onCreate must run first, so the views are bound and uid and token are loaded
 * before any click reaches submit.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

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

public class AddFosRetailerActvity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_ammount)
    EditText inputAmmount;
    @BindView(R.id.input_moblie)
    EditText inputMoblie;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    private Context context;
    /**
     * encryptedData and iv are rewritten on every submit by addFosREtailer and then read by
     * addFosRetailer, so each request carries its own IV. decryptedData holds the last decrypted
     * reply.
     */
    private String encryptedData, decryptedData, iv, token;
    /**
     * If no user_json preference exists, uid stays 0 and token stays null, and both are sent as
     * they are.
     */
    private int uid;
    /**
     * Matched in onActivityResult so that only the contact picker's result fills the mobile field.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;

    /**
     * Reads all five fields at click time, with the input_ammount field supplying CompanyName, and
     * encrypts them. It then calls the similarly named addFosRetailer, which does the sending.
     */
    private void addFosREtailer() {
        String name = inputName.getText().toString();
        String comapnyName = inputAmmount.getText().toString();
        String mobilr = inputMoblie.getText().toString();
        String email = inputEmail.getText().toString();
        String address = inputAddress.getText().toString();
        // The IV is sent next to the ciphertext in fosAddRetailer, so the receiver can decrypt
        // with the shared key.
        iv = CryptLib.generateRandomIV(16);//generate iv
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put rejects only invalid values such as NaN numbers. Any exception is
        // printed, and the keys added so far are still encrypted.
        try {
            jsonObject.put("UserId", uid);
            jsonObject.put("Name", name);
            jsonObject.put("CompanyName", comapnyName);
            jsonObject.put("Mobile", mobilr);
            jsonObject.put("Email", email);
            jsonObject.put("Address", address);
            jsonObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // jsonObject + "" gives the compact JSON text. The key comes from CryptLib.SHA256 of
            // Constants.ENCRYPTIONKEY with length 16, the same derivation getResponse uses to
            // decrypt, so both must change together.
            encryptedData = DataEncrtDecrypt.getEncryptedData(jsonObject + "",
                    CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        addFosRetailer();
    }

    /**
     * Sends only when a connection is detected. Otherwise it shows a toast and leaves the form
     * filled so the user can retry. "addDistributor" is the call type getResponse matches.
     */
    private void addFosRetailer() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask etopupAsyncTask = new CommonAsyncTask(context);
            etopupAsyncTask.fosAddRetailer(iv, encryptedData, "addDistributor");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the logged-in user's JSON, cached in preferences under user_json, with the app's Gson
     * into LoginDataAfterDecryption. An empty preference leaves uid and token untouched.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String jsonObject = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(jsonObject, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            token = data.getToken();
        }
    }

    /**
     * Both bound views land here. The contact icon opens the system contact list, and its result
     * returns through onActivityResult. The submit button sends only when isValid passes.
     */
    @OnClick({R.id.img_contact, R.id.login})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.img_contact:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
                break;
            case R.id.login:
                if (isValid()) {
                    addFosREtailer();
                }
        }
    }

    /**
     * Checks the fields in form order and returns false at the first one that fails. Only presence
     * is checked here; the mobile length is capped separately by the filter set in onCreate.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputName)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputAmmount)) {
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
        return true;
    }

    /**
     * CommonAsyncTask calls this back, and other call types are ignored. Status "1" decrypts the
     * data field, shows its message, opens FosPanelMainActivity and finishes, so Back cannot
     * return to the filled form. Status "0" shows the plain message, and any other status does
     * nothing.
     */
    @Override
    public void getResponse(Object response, String calltype) {

        if (calltype.equalsIgnoreCase("addDistributor")) {
            DataForOperator data = (DataForOperator) response;
            if (data.getStatus().equalsIgnoreCase("1")) {
                String data2 = data.getData();
                // The reply carries its own IV, and that IV is used for decryption instead of the
                // one sent with the request.
                String callback = data.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data2,
                            CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), callback);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(decryptedData);
                DataForDistributorAdd data1 = new Gson().fromJson(element, DataForDistributorAdd.class);
                Toast.makeText(context, data1.getMessage(), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, FosPanelMainActivity.class));
                finish();
            } else if (data.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Only a picker result with RESULT_OK is handled. Cancelling the picker leaves the mobile
     * field as it was.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // The first row of the picked contact gives its _ID and the HAS_PHONE_NUMBER
                    // flag, which is "1" when the contact has a number.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Queries the phone rows for that contact id and takes the "data1"
                            // column of the first row, so a contact with several numbers yields
                            // whichever row comes first.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            String withoutPrefix = "";
                            String trimmedNumber = "";
                            // strip a leading "0" or a "+" with a two-digit country code
                            if (cNumber.startsWith("0")) {
                                withoutPrefix = cNumber.substring(1, cNumber.length());
                                trimmedNumber = withoutPrefix.replaceAll("\\s+", "");
                            } else if (cNumber.startsWith("+")) {
                                withoutPrefix = cNumber.substring(3, cNumber.length());
                                trimmedNumber = withoutPrefix.replaceAll("\\s+", "");
                            } else {
                                trimmedNumber = cNumber.replaceAll("\\s+", "");
                            }

                            // The 10-character LengthFilter from onCreate also applies to setText,
                            // so a longer result is cut to its first 10 characters.
                            inputMoblie.setText(trimmedNumber);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Views are bound before the filter touches inputMoblie, and context is set before any click
     * or callback uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fos_retailer_actvity);
        ButterKnife.bind(this);
        context = this;
        inputMoblie.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        getUserData();
    }
}

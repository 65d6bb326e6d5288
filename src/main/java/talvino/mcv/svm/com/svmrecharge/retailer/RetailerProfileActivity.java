/*
 * Shows the logged-in retailer's name, email and address and sends edits of them to the server. On
 * creation it reads the user id and token from stored login JSON, then encrypts a request with a
 * fresh IV and sends it through CommonAsyncTask. getResponse decrypts the "profileData" reply,
 * saves it under "prifilejson" and fills the fields. Edit makes the fields editable; submit
 * validates them and sends a "profileUpdate" request, and on success a dialog restarts at
 * RetailerNewActivity. Each request is built into the shared iv and encryptedData fields just
 * before it is sent.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.ProfileData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class RetailerProfileActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.tv_edit)
    MyTextView tvEdit;
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.float_back)
    ImageView floatBack;
    /**
     * Server message from a successful update, set in getResponse and shown by openPopup.
     */
    private String message;
    /**
     * Plaintext JSON of the last profile reply, parsed into ProfileData right after decryption.
     */
    private String decryptedData;
    /**
     * Ciphertext of the request being sent; each new request overwrites it.
     */
    private String encryptedData;
    /**
     * IV of the outgoing request, sent alongside the ciphertext so the other side can decrypt it.
     */
    private String iv;
    private String token;
    private Context context;
    /**
     * User id and token from stored login data; if nothing is stored they stay 0 and null and
     * requests carry those values.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_profile);
        ButterKnife.bind(this);
        context = this;
        // Order matters: getUserData must fill uid and token before getProfileData puts them into
        // the request.
        getUserData();
        getProfileData();

    }

    /**
     * Returns true for every item, so each menu event counts as handled, but only the home item
     * goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * One handler serves three views and branches on the clicked id; the edit view only unlocks
     * editing and sends nothing.
     */
    @OnClick({R.id.tv_edit, R.id.login,R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Shows the submit control and lets the three fields take focus on touch so the
                // user can type into them.
                login.setVisibility(View.VISIBLE);
                inputUsername.setFocusableInTouchMode(true);
                inputEmail.setFocusableInTouchMode(true);
                inputAddress.setFocusableInTouchMode(true);
                break;
            case R.id.login:
                if (isValid()) {
                    initView();
                }
                break;
            case R.id.float_back:
              // The back image behaves like the system back key.
              onBackPressed();
         }
    }

    /**
     * Stops at the first field that Validations.isFieldNotEmpty rejects, so the remaining fields
     * are not checked on that pass.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputUsername)) {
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
     * Checks "user_json" through AppController.getPreferences, then reads the same key from the
     * preference object and parses it with Gson; an empty value leaves uid and token unchanged.
     */
    private void getUserData() {
        String preferences = AppController.getPreferences("user_json", "");
        if (!preferences.equalsIgnoreCase("")) {
            String logindata = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption userData = AppController.getInstance().getGson().fromJson(logindata, LoginDataAfterDecryption.class);
            uid = userData.getUserId();
            token = userData.getToken();

        }
    }

    /**
     * Builds the update body, encrypts it, then hands it to getOperatorData, which sends it under
     * the "profileUpdate" tag.
     */
    private void initView() {
        String username = inputUsername.getText().toString();
        String email = inputEmail.getText().toString();
        String address = inputAddress.getText().toString();

        // A fresh random IV for every request.
        iv = CryptLib.generateRandomIV(16); //16bytes IV
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("userId", uid);
            paramObject.put("name", username);
            paramObject.put("email", email);
            paramObject.put("address", address);
            paramObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // String.valueOf yields the object's JSON text, for example {"userId":5,"Token":"abc"} for
        // the profile fetch.
        final String plainText = String.valueOf(paramObject);

        try {
            // The key comes from CryptLib.SHA256 over Constants.ENCRYPTIONKEY with length 16; if
            // either exception is caught, encryptedData keeps its previous value.
            encryptedData = DataEncrtDecrypt.getEncryptedData(plainText, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /**
     * Same steps as initView, but the body holds only userId and Token, and profileData sends it
     * under the "profileData" tag.
     */
    private void getProfileData() {
        iv = CryptLib.generateRandomIV(16); //16bytes IV
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("userId", uid);
            paramObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        final String plainText = String.valueOf(paramObject);

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(plainText, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        profileData();
    }

    private void getOperatorData() {
        // Checks connectivity before creating the task; when offline the request is dropped after
        // a toast.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            // getResponse branches on this same tag string.
            asyncTask.profileUpdate(iv, encryptedData, "profileUpdate");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void profileData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.profileData(iv, encryptedData, "profileData");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Dispatches on the tag, ignoring case, and casts the response to DataForOperator in both
     * branches; only status "1" is acted on, and any other status is ignored with no feedback.
     */
    @Override
    public void getResponse(Object response, String tag) {

        if (tag.equalsIgnoreCase("profileUpdate")) {
            DataForOperator dataForOperator = (DataForOperator) response;
            String status = dataForOperator.getStatus();
            if (status.equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                openPopup();
            }

        } else if (tag.equalsIgnoreCase("profileData")) {
            DataForOperator dataForOperator = (DataForOperator) response;
            String status = dataForOperator.getStatus();
            if (status.equalsIgnoreCase("1")) {
                // Reads the same status again, so this inner branch runs whenever the outer one
                // does.
                String status1 = dataForOperator.getStatus();
                if (status1.equalsIgnoreCase("1")) {
                    String data = dataForOperator.getData();
                    // This local iv shadows the field: the reply's own IV is used, and the request
                    // IV stored in the field is left unchanged.
                    String iv = dataForOperator.getIv();
                    try {
                        decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); // pass the iv received with the response
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    JsonParser parser = new JsonParser();
                    JsonElement mJson = parser.parse(decryptedData);
                    Gson gson = new Gson();
                    ProfileData profileData = gson.fromJson(mJson, ProfileData.class);
                    // The profile is serialized and stored under "prifilejson", then read back and
                    // parsed again, so the fields show exactly what was persisted.
                    String distributorData = AppController.getInstance().getGson().toJson(profileData);
                    AppController.getInstance().getPreferenceEditor().putString("prifilejson", distributorData).commit();
                    String preferences = AppController.getPreferences("prifilejson", "");

                    if (!preferences.equalsIgnoreCase("")) {
                        String logdata = AppController.getInstance().getPreference().getString("prifilejson", "");
                        ProfileData userData = AppController.getInstance().getGson().fromJson(logdata, ProfileData.class);

                        String name = userData.getName();
                        String email = userData.getEmail();
                        String address = userData.getAddress();
                        inputUsername.setText(name);
                        inputEmail.setText(email);
                        inputAddress.setText(address);
                    }

                }

            }
        }
    }

    /**
     * Builds a non-cancelable dialog from the OTP layout that shows message; its login view is the
     * only way to leave it.
     */
    private void openPopup() {
        AlertDialog.Builder alert = new AlertDialog.Builder(RetailerProfileActivity.this);
        LayoutInflater mInflater = LayoutInflater.from(RetailerProfileActivity.this);
        View dialog = mInflater.inflate(R.layout.dialog_otp_registration_login, null);
        alert.setView(dialog);
        TextView textView = dialog.findViewById(R.id.login);
        TextView rechargeTv = dialog.findViewById(R.id.rechargestatus);
        rechargeTv.setText(message);
        alert.setCancelable(false);
        final AlertDialog shown = alert.create();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return to this
                // screen; the dialog is then dismissed and the activity finished.
                startActivity(new Intent(getApplicationContext(), RetailerNewActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                shown.dismiss();
                finish();

            }
        });

        shown.show();
    }
}

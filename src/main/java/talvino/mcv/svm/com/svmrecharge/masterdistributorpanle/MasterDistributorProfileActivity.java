/*
 * Shows and edits the signed-in user's profile. onCreate reads the user id and token from the
 * stored login JSON, encrypts them under a fresh random IV and sends a "profileData" request;
 * getResponse decrypts the reply, caches it under "prifilejson" and fills the three input fields.
 * Tapping edit lets the fields be typed into and reveals the submit view; a validated submit
 * encrypts the edited fields and sends "profileUpdate", and success opens a non-cancellable dialog
 * leading to MDistributorHome. Every request-building method writes the shared iv and
 * encryptedData fields, which the following send method then reads, so the two calls must stay
 * paired.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class MasterDistributorProfileActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.tv_edit)
    MyTextView tvEdit;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    private Context context;
    /**
     * Ciphertext of the most recent request payload, overwritten by getProfileData and by initView
     * just before each send.
     */
    private String encryptedData;
    /**
     * Random 16-character IV made anew for each request and sent beside the ciphertext so the
     * server can decrypt it.
     */
    private String iv;
    /**
     * Taken from the stored login data; stays 0, and token stays null, when no "user_json" is
     * stored, and they are then sent as they are.
     */
    private int uid;
    private String token;
    /**
     * Plain JSON text of the profile reply, parsed straight after decryption in getResponse.
     */
    private String decryptedData;
    /**
     * Server message from a successful profileUpdate; getResponse sets it before openPopup reads
     * it.
     */
    private String message;

    /**
     * One click handler for the edit, submit and back views, told apart by view id.
     */
    @OnClick({R.id.tv_edit, R.id.login, R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Shows the submit view and lets all three fields take touch focus so they can be
                // edited.
                login.setVisibility(View.VISIBLE);
                inputUsername.setFocusableInTouchMode(true);
                inputEmail.setFocusableInTouchMode(true);
                inputAddress.setFocusableInTouchMode(true);
                break;
            case R.id.login:
                // initView builds and sends the update only when all three fields pass the
                // non-empty check.
                if (isValid()) {
                    initView();
                }
                break;
                case R.id.float_back:
                    onBackPressed();
                    break;
        }
    }

    /**
     * Sends the profile update built by initView; offline, it shows a toast and sends nothing.
     */
    private void getOperatorData() {

        if (ConnectionDetector.isConnectingToInternet(context)) {

            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            // The tag "profileUpdate" must match the tag that getResponse checks, or the reply is
            // ignored.
            commonAsyncTask.profileUpdate(iv, encryptedData, "profileUpdate");


        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the fetch payload {userId, Token}, encrypts it under a new IV and hands off to
     * profileData().
     */
    private void getProfileData() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The key is CryptLib.SHA256 of Constants.ENCRYPTIONKEY with length 16, the same
            // derivation getResponse uses to decrypt. On either exception the trace is printed and
            // profileData() still runs with whatever encryptedData holds.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        profileData();
    }

    /**
     * Makes the toolbar the action bar with a white title and an up arrow, and turns the up arrow
     * back on after every fragment back-stack change.
     */
    private Toolbar getToolbar() {

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
        });


        return toolbar;
    }

    /**
     * Order matters: views must be bound before getUserData sets the title, and uid and token must
     * be loaded before getProfileData puts them in the payload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_distributor_profile);
        ButterKnife.bind(this);
        context = this;

        getUserData();
        getProfileData();



    }

    private void getUserData() {
        // Parses the login JSON only when the stored value is non-empty, so a missing login leaves
        // uid and token at their defaults.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userdata = AppController.getInstance().getPreference().getString("user_json", "");

            LoginDataAfterDecryption obbj = AppController.getInstance().getGson().fromJson(userdata, LoginDataAfterDecryption.class);
            uid = obbj.getUserId();
            token = obbj.getToken();
        }
        // The title is set whether or not login data was found.
        operatorName.setText("Profile");


    }

    /**
     * Reads the three fields as typed, with no trimming, and encrypts {userId, name, email,
     * address, Token} under a fresh IV before sending it.
     */
    private void initView() {
        String strusername = inputUsername.getText().toString();
        String stremail = inputEmail.getText().toString();
        String straddress = inputAddress.getText().toString();
        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("name", strusername);
            jsonObject.put("email", stremail);
            jsonObject.put("address", straddress);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData
                    (String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();

    }

    /**
     * Checks username, email and address in that order and returns false at the first field that
     * Validations reports as empty.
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

    private void openPopup() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog's own "login" and "rechargestatus" views serve as the OK button and the
        // message text.
        View dialogView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        dialogBuilder.setView(dialogView);

        TextView txt_ok = dialogView.findViewById(R.id.login);
        TextView txt_message = dialogView.findViewById(R.id.rechargestatus);
        txt_message.setText(message);
        // Back cannot cancel the dialog, so its OK button is the only way out.
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Goes to MDistributorHome and finishes this screen, so back does not return to
                // the profile.
                MasterDistributorProfileActivity.this.startActivity(new Intent(getApplicationContext(), MDistributorHome.class));
                finish();
            }
        });

        dialog.show();
    }


    /**
     * Sends the encrypted fetch request tagged "profileData"; offline, it shows a toast and sends
     * nothing.
     */
    private void profileData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {

            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.profileData(iv, encryptedData, "profileData");


        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sorts replies by tag; for both tags the reply object is cast to DataForOperator. Only status
     * "1" is acted on, and any other status gives the user no feedback.
     */
    @Override
    public void getResponse(Object obj, String tag) {

        if (tag.equalsIgnoreCase("profileUpdate")) {

            DataForOperator dataForOperator = (DataForOperator) obj;
            String status = dataForOperator.getStatus();
            if (status.equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                openPopup();

            }
        } else if (tag.equalsIgnoreCase("profileData")) {


            DataForOperator forgetPassword = (DataForOperator) obj;
            if (forgetPassword.getStatus().equalsIgnoreCase("1")) {
                if (forgetPassword.getStatus().equalsIgnoreCase("1")) {
                    String ensresult = forgetPassword.getData();
                    String getiv = forgetPassword.getIv();

                    try {
                        // Decrypts with the IV carried in the reply, not the IV of the request,
                        // and with the same derived key as the request.
                        decryptedData = DataEncrtDecrypt.getDecryptedData(ensresult, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), getiv);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    JsonParser parser = new JsonParser();

                    JsonElement element = parser.parse(decryptedData);
                    Gson gson = new Gson();
                    ProfileData dataForOperator = gson.fromJson(element, ProfileData.class);
                    String userinit = AppController.getInstance().getGson().toJson(dataForOperator);
                    // The profile is written with commit() and then read back from preferences, so
                    // the fields show the cached copy.
                    AppController.getInstance().getPreferenceEditor().putString("prifilejson", userinit).commit();
                    if (!AppController.getPreferences("prifilejson", "").equalsIgnoreCase("")) {
                        String userdata = AppController.getInstance().getPreference().getString("prifilejson", "");
                        ProfileData obbj = AppController.getInstance().getGson().fromJson(userdata, ProfileData.class);
                        String name = obbj.getName();
                        String email = obbj.getEmail();
                        String customid = obbj.getAddress();
                        inputUsername.setText(name);
                        inputEmail.setText(email);
                        // The profile's address value goes into the address field.
                        inputAddress.setText(customid);
                    }
                }
            }
        }

    }

    /**
     * The up arrow runs the normal back behaviour. The method returns true for every item, so no
     * menu item falls through to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }
}

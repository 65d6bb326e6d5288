/*
 * Shows the signed-in user's profile and lets them edit and resend it, exchanging encrypted JSON
 * with the server through CommonAsyncTask and taking replies in getResponse. On creation
 * getUserData reads uid and token from the "user_json" preference, then getProfileData encrypts
 * them into a request that profileData sends with tag "profileData". That reply is decrypted,
 * stored under "prifilejson" and copied into the three input fields. Tapping tv_edit shows the
 * login view and makes the fields editable, and tapping login validates them; initView encrypts
 * them with uid and token and getOperatorData sends them with tag "profileUpdate". The shared
 * fields iv and encryptedData must be set by a build step before the matching send reads them.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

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

public class FosProfileActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.operator_name)
    TextView operatorName;
    /**
     * Encrypted request body, written by getProfileData or initView and read by the send method
     * each of them calls next.
     */
    private String encryptedData;
    /**
     * Plaintext of the last profileData reply, parsed as a ProfileData in getResponse.
     */
    private String decryptedData;
    /**
     * A fresh random IV for each request, sent in the same call as encryptedData.
     */
    private String iv;
    private Context context;
    /**
     * Server message from the last successful profileUpdate reply, shown by openPopup.
     */
    private String message;
    private String token;
    private int uid;

    /**
     * Sends the update payload built by initView with tag "profileUpdate", so the reply goes to
     * the first branch of getResponse. With no connection only a toast appears, and nothing is
     * queued or retried.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).profileUpdate(iv, encryptedData, "profileUpdate");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds the load request from uid and token alone. If a JSON put or the encryption throws,
     * the error is only printed and profileData still sends whatever encryptedData holds, which is
     * null on the first call.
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
            // The key is CryptLib.SHA256 of Constants.ENCRYPTIONKEY with length 16, and
            // getResponse derives the same key to decrypt replies.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        profileData();
    }

    /**
     * Installs the toolbar as the action bar with a white title and an up arrow, and turns the up
     * arrow back on after every back stack change.
     */
    private Toolbar getToolbar() {

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
        });
        return toolbar;
    }


    /**
     * uid and token keep their defaults, 0 and null, when "user_json" is empty, and every later
     * request carries those values.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String yourJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(yourJson, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            token = data.getToken();
        }
        operatorName.setText("Profile");
    }


    /**
     * Reads the three fields at the moment login is tapped and packs them with uid and token into
     * the update request. A new IV replaces the one from the load request.
     */
    private void initView() {
        String username = inputUsername.getText().toString();
        String email = inputEmail.getText().toString();
        String address = inputAddress.getText().toString();
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("name", username);
            jsonObject.put("email", email);
            jsonObject.put("address", address);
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
        // Runs only after encryptedData and iv have been rebuilt above, so the update never
        // resends the load payload.
        getOperatorData();
    }

    /**
     * Checks the fields in order and stops at the first one Validations reports as empty. It
     * returns true only when all three pass.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputUsername)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(inputEmail)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(inputAddress)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Shows the message from the last successful update in a dialog that cannot be cancelled, so
     * its button is the only way out. That button starts FosPanelMainActivity and finishes this
     * screen.
     */
    private void openPopup() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FosProfileActivity.this);
        View dialogView = LayoutInflater.from(FosProfileActivity.this).inflate(R.layout.dialog_otp_registration_login, null);
        dialogBuilder.setView(dialogView);
        // This login is the dialog's own button and is separate from the activity's login field.
        TextView login = dialogView.findViewById(R.id.login);
        TextView rechargestatus = dialogView.findViewById(R.id.rechargestatus);
        rechargestatus.setText(message);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getApplicationContext(), FosPanelMainActivity.class));
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Sends the load request with tag "profileData", so the reply goes to the second branch of
     * getResponse.
     */
    private void profileData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).profileData(iv, encryptedData, "profileData");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The order matters here. ButterKnife must bind before getUserData writes operatorName,
     * context must be set before any request uses it, and getUserData must run before
     * getProfileData so the payload carries uid and token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fos_profile);
        ButterKnife.bind(this);
        context = this;
        getUserData();
        getProfileData();
    }

    /**
     * Both tags cast the response to DataForOperator. A status other than "1" is ignored silently,
     * so nothing on screen changes.
     */
    @Override
    public void getResponse(Object response, String TAG) {
        if (TAG.equalsIgnoreCase("profileUpdate")) {
            DataForOperator data2 = (DataForOperator) response;
            if (data2.getStatus().equalsIgnoreCase("1")) {
                message = data2.getMessage();
                openPopup();
            }
        } else if (TAG.equalsIgnoreCase("profileData")) {
            DataForOperator listResponsePojo = (DataForOperator) response;
            if (listResponsePojo.getStatus().equalsIgnoreCase("1")) {
                if (listResponsePojo.getStatus().equalsIgnoreCase("1")) {
                    String data = listResponsePojo.getData();
                    String iv_str = listResponsePojo.getIv();
                    try {
                        // Decrypts with the same derived key and the IV that came with the reply,
                        // not the IV of the request.
                        decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv_str);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    JsonElement element = new JsonParser().parse(decryptedData);
                    ProfileData data3 = new Gson().fromJson(element, ProfileData.class);
                    String yourJson = AppController.getInstance().getGson().toJson(data3);
                    // commit writes the preference synchronously, so the read-back below sees the
                    // new value. The fields are then filled from that stored copy rather than from
                    // data3.
                    AppController.getInstance().getPreferenceEditor().putString("prifilejson", yourJson).commit();
                    if (!AppController.getPreferences("prifilejson", "").equalsIgnoreCase("")) {

                        String yourJson1 = AppController.getInstance().getPreference().getString("prifilejson", "");
                        ProfileData data4 = AppController.getInstance().getGson().fromJson(yourJson1, ProfileData.class);
                        String name = data4.getName();
                        String email = data4.getEmail();
                        String address = data4.getAddress();
                        inputUsername.setText(name);
                        inputEmail.setText(email);
                        inputAddress.setText(address);


                    }


                }
            }
        }
    }

    /**
     * Home goes back. Every item returns true, so the superclass handler never receives a menu
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    /**
     * ButterKnife routes clicks on these three views here through the generated binding.
     */
    @OnClick({R.id.float_back, R.id.tv_edit,R.id.login})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // Edit mode only makes the save button visible and lets the fields take focus by
                // touch. Nothing in this class turns either change back off.
                login.setVisibility(View.VISIBLE);
                inputUsername.setFocusableInTouchMode(true);
                inputEmail.setFocusableInTouchMode(true);
                inputAddress.setFocusableInTouchMode(true);
                break;
            case R.id.login:
                // The request is sent only when every field is non-empty. Otherwise nothing is
                // sent here.
                if (isValid()) {
                    initView();
                }
                break;

        }

    }
}

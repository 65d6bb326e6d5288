/*
 * Shows and edits the logged-in distributor's profile. onCreate reads the user id and token from
 * the stored "user_json" preference, then sends an encrypted request for the profile; the reply
 * fills the name, email and address fields. Tapping the edit view makes the fields editable and
 * reveals the submit view, which after an empty-field check sends an encrypted update. Each
 * request is built as JSON, encrypted with a fresh IV into the shared iv and encryptedData fields,
 * and handed to CommonAsyncTask; replies arrive in getResponse keyed by the tag string sent with
 * the request. A successful update shows a blocking dialog that leads back to
 * DistributorMainActivity.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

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

public class DistributorProfileActivity extends AppCompatActivity implements ApiResponse {

    private Context context;
    /**
     * Filled by getUserData from the stored login data; when no "user_json" preference exists, uid
     * stays 0 and token stays null.
     */
    private int uid;
    private String token;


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
     * Written by getProfileData or initView and read right after by profileData or
     * getOperatorData, so each request must be built immediately before it is sent; iv is the
     * matching IV for the same request.
     */
    private String encryptedData;
    private String iv;
    /**
     * Server message from a successful update, set in getResponse just before openPopup displays
     * it.
     */
    private String message;

    /**
     * Plain JSON text of the fetched profile, parsed in getResponse right after decryption.
     */
    private String decryptedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_profile);
        // Binding must come before getUserData, which writes the title into the bound operatorName
        // view.
        ButterKnife.bind(this);
        context = this;
        // uid and token must be loaded before getProfileData puts them into the request.
        getUserData();
        getProfileData();
    }

    /**
     * Builds a {userId, Token} JSON, encrypts it with a new IV of length 16 and a key from
     * CryptLib.SHA256 over Constants.ENCRYPTIONKEY, then sends it through profileData.
     */
    private void getProfileData() {
        iv = CryptLib.generateRandomIV(16); //generate IV
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            // org.json drops a key whose value is null, so with no stored login the request
            // carries only userId 0.
            jsonObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16),
                    iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        profileData();
    }

    /**
     * Single click handler for the edit, submit and back views, dispatching on the clicked view's
     * id.
     */
    @OnClick({R.id.login, R.id.tv_edit, R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.login:
                if (isValid()) {
                    initView();
                }
                break;
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // Edit mode shows the submit view and lets the three fields take focus by touch;
                // their current text is kept.
                login.setVisibility(View.VISIBLE);
                inputUsername.setFocusableInTouchMode(true);
                inputEmail.setFocusableInTouchMode(true);
                inputAddress.setFocusableInTouchMode(true);

                break;
        }
    }

    /**
     * Sends the three fields exactly as typed, together with userId and Token, as an encrypted
     * update using the same IV and key scheme as getProfileData.
     */
    private void initView() {
        String userName = inputUsername.getText().toString();
        String emailId = inputEmail.getText().toString();
        String address = inputAddress.getText().toString();

        iv = CryptLib.generateRandomIV(16); //generate IV
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("name", userName);
            jsonObject.put("email", emailId);
            jsonObject.put("address", address);
            jsonObject.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16),
                    iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /**
     * Sends under the tag "profileUpdate", which getResponse matches; without a connection only a
     * toast appears and nothing is sent.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).profileUpdate(iv, encryptedData, "profileUpdate");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void profileData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The tag "profileData" routes the reply to the profile branch of getResponse.
            new CommonAsyncTask(context).profileData(iv, encryptedData, "profileData");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the fields in order and returns at the first empty one, so the later fields are not
     * checked.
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
     * Both branches cast the reply to DataForOperator and act only when the status is "1"; any
     * other status is ignored with no feedback.
     */
    @Override
    public void getResponse(Object object, String TAG) {
        if (TAG.equalsIgnoreCase("profileUpdate")) {
            DataForOperator responseData = (DataForOperator) object;
            if (responseData.getStatus().equalsIgnoreCase("1")) {
                message = responseData.getMessage();
                openPopup();
            }
        } else if (TAG.equalsIgnoreCase("profileData")) {
            DataForOperator responseData = (DataForOperator) object;
            if (responseData.getStatus().equalsIgnoreCase("1")) {
                if (responseData.getStatus().equalsIgnoreCase("1")) {


                    String decryptData = responseData.getData();
                    // This local iv shadows the field, so the profile is decrypted with the IV the
                    // server sent rather than the one used for the request.
                    String iv = responseData.getIv();

                    try {
                        decryptedData = DataEncrtDecrypt.getDecryptedData(decryptData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16),
                                iv);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    JsonParser parser = new JsonParser();
                    JsonElement mJson = parser.parse(decryptedData);
                    Gson gson = new Gson();
                    ProfileData profileData = gson.fromJson(mJson, ProfileData.class);

                    String json = AppController.getInstance().getGson()
                            .toJson(profileData);
                    // The profile is cached under "prifilejson" and then read back from
                    // preferences to fill the fields, so after a successful fetch the form shows
                    // the cached copy.
                    AppController.getInstance().getPreferenceEditor().putString("prifilejson", json).commit();

                    if (!AppController.getPreferences("prifilejson", "").equalsIgnoreCase("")) {
                        String json2 = AppController.getInstance().getPreference()
                                .getString("prifilejson", "");
                        ProfileData profileData1 = AppController.getInstance().getGson()
                                .fromJson(json2, ProfileData.class);
                        String name = profileData1.getName();
                        String emailId = profileData1.getEmail();
                        String address = profileData1.getAddress();

                        inputUsername.setText(name);
                        inputEmail.setText(emailId);
                        inputAddress.setText(address);
                    }
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item acts, but true is returned for every item, so no item falls
        // through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
        }
        return true;
    }

    /**
     * Reuses the dialog_otp_registration_login layout: its login view serves as the OK button and
     * rechargestatus shows the update message.
     */
    private void openPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);

        View promptsView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        builder.setView(promptsView);
        // Not cancelable, so the only way out is OK, which opens DistributorMainActivity and
        // finishes this screen.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView okBtn = promptsView.findViewById(R.id.login);

        TextView tv_mess = promptsView.findViewById(R.id.rechargestatus);
        tv_mess.setText(message);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getApplicationContext(), DistributorMainActivity.class));
                finish();
            }
        });


        dialog.show();
    }


    /**
     * Makes the toolbar the action bar with a white title and an up arrow, and turns the up arrow
     * back on whenever the fragment back stack changes.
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

    private void getUserData() {


        // Without stored login JSON, uid and token keep their defaults; the "Profile" title is set
        // either way.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String json1 = AppController.getInstance().getPreference()
                    .getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson()
                    .fromJson(json1, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
        }
        operatorName.setText("Profile");
    }
}

/*
 * Lets a signed-in user change their PIN. onCreate reads the caller's activityName extra and loads
 * the saved user id and token from the stored user JSON. A tap on the login view runs the field
 * checks; resetSubmitPassword then builds a JSON request, encrypts it with a fresh IV and hands it
 * to CommonAsyncTask. The answer comes back through getResponse under the "resetPin" tag: status
 * "1" opens a non-cancelable dialog whose button clears all stored preferences and opens
 * LoginActivity, and status "0" only shows the server message as a toast. The iv and encryptedData
 * fields carry the request from the build step to the send step, so they must be set in that
 * order.
 */
package talvino.mcv.svm.com.svmrecharge.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.SquareImageView;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

/**
 * Implements ApiResponse; the reset result is handled in getResponse under the tag that
 * getOperatorData passes to resetPin.
 */
public class ResetPinActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.opratorImage)
    SquareImageView opratorImage;
    @BindView(R.id.input_old_password)
    EditText inputOldPassword;
    @BindView(R.id.input_layout_user)
    TextInputLayout inputLayoutUser;
    @BindView(R.id.input_new_password)
    EditText inputNewPassword;
    @BindView(R.id.input_confirm_password)
    EditText inputConfirmPassword;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;

    /**
     * resetSubmitPassword writes iv and encryptedData, and getOperatorData reads them. getUserData
     * fills token. message holds the server text for openPopup, and activityName chooses the popup
     * branch.
     */
    private String iv, token, message, encryptedData, activityName;
    /**
     * Stays 0 when no user JSON is stored, because getUserData only assigns it when that
     * preference is non-empty.
     */
    private int uid;
    private ResetPinActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pin);
        ButterKnife.bind(this);
        // Kept as the context for the connection check, toasts, CommonAsyncTask and the login
        // intent.
        context = this;
        Intent intent = getIntent();
        // activityName is read only when the popup button is clicked, where it decides whether
        // stored data is cleared; a missing extra leaves it null.
        if (intent != null) {
            activityName = intent.getStringExtra("activityName");
        }

        // Must run before any submit, because resetSubmitPassword puts uid and token into the
        // request.
        getUserData();
    }

    // send the encrypted reset request
    private void getOperatorData() {
        // When offline only a toast appears and nothing is sent; the prepared iv and encryptedData
        // remain until the next submit overwrites them.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).resetPin(iv, encryptedData, "resetPin");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    // get saved user id and token id
    private void getUserData() {
        // Gson parses only a non-empty stored JSON; otherwise uid and token keep their current
        // values, which are 0 and null on a fresh activity.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String user_json = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption obj = AppController.getInstance().getGson().fromJson(user_json, LoginDataAfterDecryption.class);
            uid = obj.getUserId();
            token = obj.getToken();
        }
    }

    // validation check
    private boolean isValid() {
        // Checks run in order and stop at the first failure: old, new and confirm must each be
        // non-empty, then new and confirm must match.
        if (!Validations.isFieldNotEmpty(inputOldPassword)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputNewPassword)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputConfirmPassword)) {
            return false;
        }
        if (!Validations.isPassMatch(inputNewPassword, inputConfirmPassword)) {
            return false;
        }
        return true;
    }

    // method to submit password
    @OnClick({R.id.float_back, R.id.login})
    public void submit(View view) {
        // Both bound views route here. The back arrow only navigates back, and the login view
        // submits.
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;

            case R.id.login:
                // No request is built unless every check passes.
                if (isValid()) {
                    resetSubmitPassword();
                }
                break;
        }
    }

private void resetSubmitPassword() {

    String oldPassword = inputOldPassword.getText().toString();
    String newPassword =  inputNewPassword.getText().toString();
    String confirmPass = inputConfirmPassword.getText().toString();
    JSONObject jObject = null;

    // A new IV of length 16 is made for each submit and kept in the field, because resetPin sends
    // it along with the ciphertext.
    iv = CryptLib.generateRandomIV(16);
    jObject = new JSONObject();
    // The keys userId, pin, confirmpin, oldpin and Token form the plaintext. A JSONException is
    // only printed, so fields put before it stay in the object.
    try {
        jObject.put("userId", uid);
        jObject.put("pin", newPassword);
        jObject.put("confirmpin", confirmPass);
        jObject.put("oldpin", oldPassword);
        jObject.put("Token", token);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    try {
        // The key comes from hashing Constants.ENCRYPTIONKEY with CryptLib.SHA256 to length 16. If
        // either exception occurs, encryptedData keeps its earlier value, null on the first
        // submit, and getOperatorData still runs.
        String key = CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16);
        encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jObject), key, iv);
    } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
    }
    // Sending comes after encryption so that getOperatorData reads the freshly set iv and
    // encryptedData.
    getOperatorData();
}

    @Override
    public void getResponse(Object object, String tag) {
        // Only the "resetPin" tag is handled, and the object is cast to DataForOperator. A status
        // other than "1" or "0" produces no visible result.
        if (tag.equalsIgnoreCase("resetPin")) {
            DataForOperator dataForOperator = (DataForOperator) object;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
            // Stored in the field so that openPopup can show it in the dialog.
            message=dataForOperator.getMessage();
                openPopup();
            }
            else if(dataForOperator.getStatus().equalsIgnoreCase("0")){
                Toast.makeText(context, dataForOperator.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }


    }

    // shows the result; on confirm clears saved data and returns to login
    private void openPopup(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ResetPinActivity.this);
        View dialogView = LayoutInflater.from(ResetPinActivity.this).inflate(R.layout.dialog_otp_registration_login, null);
        mBuilder.setView(dialogView);
        // This local login is the dialog's own button and shadows the activity field of the same
        // name.
        TextView login = dialogView.findViewById(R.id.login);
        TextView rechargestatus = dialogView.findViewById(R.id.rechargestatus);
        rechargestatus.setText(message);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each of the four accepted values ("Ditributor", "Retailer",
                    // "MasterDitributor", "FOS", compared ignoring case) clears all preferences
                    // with commit, starts LoginActivity and finishes. Any other value leaves the
                    // dialog open, and exceptions are only printed.
                    if (activityName.equalsIgnoreCase("Ditributor")) {
                        AppController.getInstance().getPreferenceEditor().clear().commit();
                        Intent mainIntent = new Intent(context, LoginActivity.class);
                        startActivity(mainIntent);
                        finish();

                    } else if (activityName.equalsIgnoreCase("Retailer")) {
                        AppController.getInstance().getPreferenceEditor().clear().commit();
                        Intent mainIntent = new Intent(context, LoginActivity.class);
                        startActivity(mainIntent);
                        finish();
                    } else if (activityName.equalsIgnoreCase("MasterDitributor")) {
                        AppController.getInstance().getPreferenceEditor().clear().commit();
                        Intent mainIntent = new Intent(context, LoginActivity.class);
                        startActivity(mainIntent);
                        finish();

                    } else if (activityName.equalsIgnoreCase("FOS")) {
                        AppController.getInstance().getPreferenceEditor().clear().commit();
                        Intent mainIntent = new Intent(context, LoginActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Back presses and outside touches cannot dismiss the dialog, so its button is the only
        // way out.
        mBuilder.setCancelable(false);

        mBuilder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, leads to back navigation before the superclass handles
        // the item.
        item.getItemId();
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}

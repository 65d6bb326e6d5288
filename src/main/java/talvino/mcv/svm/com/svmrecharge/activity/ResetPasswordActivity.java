/*
 * Password change screen for a logged-in user. onCreate binds three fields, reads the caller's
 * role name from the activityName extra, and loads the user id and token from the saved user_json
 * preference; Submit validates the fields and then calls resetPassword. That method builds a JSON
 * body, encrypts it with a fresh 16-character IV and a key derived from Constants.ENCRYPTIONKEY,
 * and posts the IV and ciphertext through Retrofit. A status of "1" opens a dialog whose button
 * clears every saved preference and returns to login, but only when activityName matches one of
 * four role names.
 */
package talvino.mcv.svm.com.svmrecharge.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.login.LoginActivity;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class ResetPasswordActivity extends AppCompatActivity {
    /**
     * Bound in onCreate; their text is read as typed when the request body is built.
     */
    private EditText inputOldPassword, inputNewPassword, inputConfirmPassword;
    /**
     * token comes from the stored login data; activityName is the extra given by the screen that
     * opened this one and is the only input to the logout check in openPopup.
     */
    private String token, activityName;
    /**
     * Stays 0 when no user_json is saved, and is then sent as 0.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.screen_reset_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        inputOldPassword = findViewById(R.id.input_old_password);
        inputNewPassword = findViewById(R.id.input_new_password);
        inputConfirmPassword = findViewById(R.id.input_confirm_password);
        // Null when the extra is absent; equalsIgnoreCase(null) is false, so no role then matches
        // in openPopup.
        activityName = getIntent().getStringExtra("activityName");
        // Must run before any submit, because resetPassword reads uid and token.
        getUserData();
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    resetPassword();
                }
            }
        });
    }

    private void getUserData() {
        // The static helper and the instance call below read the same preferences file, so the
        // string tested here is the one parsed. With nothing saved, uid and token keep their
        // defaults, 0 and null.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            // Gson maps JSON keys to field names, so the stored JSON needs UserId and Token keys
            // for these getters to return values.
            LoginDataAfterDecryption obj = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = obj.getUserId();
            token = obj.getToken();
        }
    }

    private boolean isValid() {
        // && short-circuits, so the fields are checked in order and the first failing check stops
        // the rest; the two passwords are compared only after all three fields pass the emptiness
        // check.
        return Validations.isFieldNotEmpty(inputOldPassword) && Validations.isFieldNotEmpty(inputNewPassword)
                && Validations.isFieldNotEmpty(inputConfirmPassword)
                && Validations.isPassMatch(inputNewPassword, inputConfirmPassword);
    }

    private void resetPassword() {
        // Offline, the user gets a toast and no request is built.
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new IV for each request; it is sent next to the ciphertext under the Iv key.
        String iv = CryptLib.generateRandomIV(16);
        String encryptedData = null;
        JSONObject jObject = new JSONObject();
        try {
            // Keys are sent exactly as written, including the capital T of Token and the lowercase
            // password keys.
            jObject.put("userId", uid);
            jObject.put("Token", token);
            jObject.put("oldpassword", inputOldPassword.getText().toString());
            jObject.put("password", inputNewPassword.getText().toString());
            jObject.put("confirmpassword", inputConfirmPassword.getText().toString());
            // The key is CryptLib.SHA256 of the constant with argument 16, and the whole JSON text
            // is encrypted as one string.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (JSONException | NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("Iv", iv);
        map.put("Text", encryptedData);
        // Dismissed in whichever of the two callbacks runs.
        final ProgressDialog pd = Constants.createProgressDialog(this);
        // enqueue returns at once; AppController delivers the callbacks on the main thread, so the
        // toasts and the dialog below can touch views.
        AppController.getInstance().getRetrofitServices().resetPass(map).enqueue(new Callback<DataForOperator>() {
            @Override
            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                pd.dismiss();
                // Retrofit's body() is null for a non-success HTTP status or an empty body, which
                // leads to the generic error toast.
                DataForOperator data = response.body();
                if (data == null) {
                    Toast.makeText(ResetPasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (data.getStatus().equalsIgnoreCase("1")) {
                    openPopup(data.getMessage());
                } else if (data.getStatus().equalsIgnoreCase("0")) {
                    Toast.makeText(ResetPasswordActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                // Network and conversion failures end here.
                pd.dismiss();
                Toast.makeText(ResetPasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // shows the result; on confirm clears saved data and returns to login
    private void openPopup(String message) {
        // Inflates dialog_otp_registration_login; its rechargestatus text shows the server message
        // and its login view acts as the button.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_otp_registration_login, null);
        ((TextView) dialogView.findViewById(R.id.rechargestatus)).setText(message);
        dialogView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each role string is compared case-insensitively with activityName exactly as
                // written here; with no match the click does nothing and the dialog stays open.
                for (String role : new String[]{"Ditributor", "Retailer", "MasterDitributor", "FOS"}) {
                    if (role.equalsIgnoreCase(activityName)) {
                        // clear() empties the whole preferences file, user_json included, and
                        // commit writes it before the login screen starts.
                        AppController.getInstance().getPreferenceEditor().clear().commit();
                        startActivity(new Intent(ResetPasswordActivity.this, LoginActivity.class));
                        // Finishing removes this screen so Back from the login screen does not
                        // return to it.
                        finish();
                        break;
                    }
                }
            }
        });
        // Not cancelable: Back and touches outside the dialog do not dismiss it.
        new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

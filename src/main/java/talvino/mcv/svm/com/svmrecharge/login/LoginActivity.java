/*
 * Runs a two-step sign-in screen. The login button validates the mobile and password fields, and
 * SendOtp encrypts them and asks the server for a one-time code. Each server reply comes back
 * through getResponse, and the tag string sent with the request picks the branch. An "otp" reply
 * with status "1" opens the code dialog, whose Continue button runs loginProcess. The "login"
 * reply is decrypted, saved to preferences as user_json, and opens a home activity chosen by
 * roleId. A separate forgotten-PIN dialog sends mobile and email under the "forgetPassword" tag,
 * and each request uses a fresh random IV with the same derived key.
 */
package talvino.mcv.svm.com.svmrecharge.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.fospanel.FosPanelMainActivity;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.OtpData;
import talvino.mcv.svm.com.svmrecharge.retailer.RetailerNewActivity;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

/**
 * Implements ApiResponse so CommonAsyncTask can hand each server reply back to getResponse; the
 * tag passed with each request ("otp", "login" or "forgetPassword") selects the branch that
 * handles it.
 */
public class LoginActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.et_email_mobile)
    EditText etEmailMobile;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.login_btn)
    AppCompatButton loginBtn;

    @BindView(R.id.sign_up)
    TextView signUp;

    @BindView(R.id.img_view_password)
    ImageView imgViewPassword;

    @BindView(R.id.img_view_password_hide)
    ImageView imgViewPasswordHide;

    @BindView(R.id.txt_password)
    TextView txtPassword;

    /**
     * Set to this activity in onCreate, then used for toasts, connection checks, CommonAsyncTask
     * and intents.
     */
    private Context context;

    /**
     * Fields of the forgotten-PIN dialog, reassigned each time openDialogForGetPin inflates it and
     * read by isValidForgrtFeild.
     */
    private EditText email;
    private EditText mobile;
    /**
     * encryptedData holds the last payload built by any of the three senders; decryptedData holds
     * the plaintext JSON of the last successful login reply.
     */
    private String encryptedData, decryptedData;
    private AlertDialog loginDialog;
    /**
     * Captured when the login button is pressed; SendOtp and the resend button reuse them, and
     * loginProcess sends email1 again as UserName.
     */
    private String email1, password;


    /**
     * et_otpNo, dialog and chkIos belong to the OTP dialog currently shown and are replaced each
     * time openOtpDialog runs.
     */
    private EditText et_otpNo;
    private Dialog dialog;
    private String strOtp;
    private CheckBox chkIos;
    /**
     * Filled from the stored user_json after a successful login; only the values 3, 4, 5 and 6
     * lead to another screen.
     */
    private int roleId;
    /**
     * Sent as LogOut in the login request: 1 while the OTP dialog's checkbox is checked, 0 after
     * it is unchecked, starting at 0.
     */
    private int logoutVal = 0;
    /**
     * Sent as AndroidKey; replaced by the stored firebaseToken preference when that is non-empty
     * at the moment the login button is pressed.
     */
    private String refreshed = "djjdfjfj";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(LoginActivity.this);
        context = LoginActivity.this;
    }


    /**
     * First login step: sends username and password with tag "otp"; a status "1" reply makes
     * getResponse open the OTP dialog. The dialog's resend button calls it again.
     */
    private void SendOtp()   {
       // A new 16-character IV per request; it is sent with the ciphertext so the server can
       // decrypt with the shared key.
       String iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", email1);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The key is CryptLib.SHA256 of Constants.ENCRYPTIONKEY at length 16, the same
            // derivation used for every request here and for decrypting the login reply.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Without a connection nothing is sent and only a toast appears, so no callback reaches
        // getResponse.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask task = new CommonAsyncTask(context);
            task.sendOtpLogin(iv, encryptedData, "otp");
        } else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();


    }


    /**
     * The identifier field must pass isValidMobile and the password must be non-empty; the first
     * failing check returns false without running the next.
     */
    private boolean isValid() {

        if (!Validations.isValidMobile(etEmailMobile))
        {
            return false;
        }


        if (!Validations.isFieldNotEmpty(etPassword)) {
            return false;
        }

        return true;
    }

    /**
     * Checks the forgotten-PIN fields assigned by openDialogForGetPin, so it is only called from
     * that dialog's submit button; email must pass isValidEmail, then mobile isValidMobile.
     */
    private boolean isValidForgrtFeild() {

        if (!Validations.isValidEmail(email)) {
            return false;
        }

        if (!Validations.isValidMobile(mobile)) {
            return false;
        }

        return true;
    }
    @Override
    public void getResponse(Object object, String tag) {

        if (tag.equalsIgnoreCase("login")) {


            // Status "1" is success and "0" carries a server message to show; any other status is
            // ignored.
            DataForLogin responseObject = (DataForLogin) object;
            String status = responseObject.getStatus();
            if (status.equalsIgnoreCase("1")) {

                // dialog is the OTP dialog; a "login" request is only sent from its Continue
                // button, so it exists by the time this reply arrives.
                dialog.dismiss();
                String data = responseObject.getData();
                String iv = responseObject.getIv();
                try {
                    // The reply carries its own IV; decrypting with it and the shared key yields
                    // the user JSON that is parsed below.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonParser parser = new JsonParser();
                JsonElement mJson = parser.parse(decryptedData);
                Gson gson = new Gson();
                LoginDataAfterDecryption loginData = gson.fromJson(mJson, LoginDataAfterDecryption.class);

                // Re-serialized and committed synchronously under user_json, so the read just
                // below sees it at once and other screens can load the user from preferences.
                String user_json = AppController.getInstance().getGson().toJson(loginData);
                AppController.getInstance().getPreferenceEditor().putString("user_json", user_json).commit();

                // roleId is taken from the stored copy rather than the parsed object; if user_json
                // reads back empty, roleId keeps its previous value and may match no branch.
                if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
                    String jsonLogin = AppController.getInstance().getPreference().getString("user_json", "");
                    LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(jsonLogin, LoginDataAfterDecryption.class);
                    roleId = loginDataAfterDecryption.getRoleId();
                }

                // Open the home screen that belongs to the user's role
                if (roleId == 3) {
                    Intent intent = new Intent(context, MDistributorHome.class);
                    startActivity(intent);
                    // finish removes the login screen, so Back from the home screen does not
                    // return here; a roleId outside 3 to 6 leaves this screen open.
                    finish();
                } else if (roleId == 4) {
                    Intent intent = new Intent(context, DistributorMainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (roleId == 6) {
                    Intent intent = new Intent(context, RetailerNewActivity.class);
                    startActivity(intent);
                    finish();
                } else if (roleId == 5) {
                    Intent intent = new Intent(context, FosPanelMainActivity.class);
                    startActivity(intent);
                    finish();
                }

            } else if (status.equalsIgnoreCase("0")) {
                Toast.makeText(context, responseObject.getMessage(), Toast.LENGTH_LONG).show();
            }

        } else if (tag.equalsIgnoreCase("forgetPassword")) {

            // Both status "1" and "0" close the forgotten-PIN dialog and show the server message;
            // any other status leaves the dialog open.
            DataForLogin responseObjectForgetPassword = (DataForLogin) object;
            if (responseObjectForgetPassword.getStatus().equalsIgnoreCase("1") || responseObjectForgetPassword.getStatus().equalsIgnoreCase("0")) {
                loginDialog.dismiss();
                Toast.makeText(context, responseObjectForgetPassword.getMessage(), Toast.LENGTH_LONG).show();
            }

        } else if (tag.equalsIgnoreCase("otp")) {
            // Status "1" opens the code dialog, or replaces it after a resend, and shows the
            // message; "0" only shows the message.
            OtpData responseOtp = (OtpData) object;
            if (responseOtp.getStatus().equalsIgnoreCase("1")) {
                openOtpDialog();
                Toast.makeText(context, responseOtp.getMessage(), Toast.LENGTH_LONG).show();
            } else if (responseOtp.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, responseOtp.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * One handler serves five views wired by the binding class; the clicked view's id selects the
     * action.
     */
    @OnClick({R.id.sign_up, R.id.img_view_password, R.id.txt_password, R.id.img_view_password_hide, R.id.login_btn})
    public void submitButtobClick(View view) {

        switch (view.getId()) {
            case R.id.sign_up:
                break;

            // The two eye icons swap places: this one masks the password and shows
            // img_view_password_hide, which in turn shows the text in plain form and brings this
            // icon back.
            case R.id.img_view_password:
                imgViewPasswordHide.setVisibility(View.VISIBLE);
                imgViewPassword.setVisibility(View.GONE);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;

            case R.id.txt_password:
                openDialogForGetPin();
                break;

            case R.id.img_view_password_hide:
                imgViewPassword.setVisibility(View.VISIBLE);
                imgViewPasswordHide.setVisibility(View.GONE);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;

            case R.id.login_btn:

                // Read before validation so that SendOtp, and a later resend, use these values.
                email1 = etEmailMobile.getText().toString();
                password = etPassword.getText().toString();

                // The static getPreferences helper tests for a stored token, then the value is
                // read through the instance preferences under the same key.
                if (!AppController.getPreferences("firebaseToken", "").equalsIgnoreCase(""))
                    refreshed = AppController.getInstance().getPreference().getString("firebaseToken", "");

                if (isValid())
                    SendOtp();
                break;

        }


    }


    /**
     * Builds the forgotten-PIN dialog anew on each tap. Its submit button validates, encrypts
     * {"Mobile","Email"} and sends it with tag "forgetPassword"; getResponse closes the dialog
     * when the reply arrives.
     */
    private void openDialogForGetPin() {


        loginDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.layout_dialog_forget_pin, null);
        loginDialog.setView(dialogView);

        email = dialogView.findViewById(R.id.input_email);
        mobile = dialogView.findViewById(R.id.input_mobile);

        TextView submitBtn = dialogView.findViewById(R.id.submit);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String em = email.getText().toString();
                String number = mobile.getText().toString();
                if (isValidForgrtFeild()) {

                    String iv = CryptLib.generateRandomIV(16);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Mobile", number);
                        jsonObject.put("Email", em);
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


                    if (ConnectionDetector.isConnectingToInternet(context)) {
                        CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
                        commonAsyncTask.forgetPassword(iv, encryptedData, "forgetPassword");
                    } else {
                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Cancelable, so Back or a tap outside closes it without sending anything.
        loginDialog.setCancelable(true);
        loginDialog.show();


    }

    /**
     * Second login step: sends the username, the typed OTP, the logout flag and the device key
     * with tag "login", with IMEI and SimId as empty strings.
     */
    private void loginProcess() {

        String iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", email1);
            jsonObject.put("OTP", strOtp);
            jsonObject.put("LogOut", logoutVal);
            jsonObject.put("AndroidKey", refreshed);
            jsonObject.put("IMEI", "");
            jsonObject.put("SimId", "");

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


        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask task = new CommonAsyncTask(context);
            task.loginprocess(iv, encryptedData, "login");
        } else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }


    private void openOtpDialog() {

        // Dismissing the old dialog first stops a successful resend from stacking dialogs, and
        // keeps dialog pointing at the one on screen, which the "login" branch dismisses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.DialogAnimation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dialog);
        dialog.show();

        // These lookups run after setContentView, searching the dialog's own content for its
        // views.
        et_otpNo = dialog.findViewById(R.id.et_otp);

        Button buContinue = dialog.findViewById(R.id.countinue);
        Button buResendOtp = dialog.findViewById(R.id.resendOtp);
        chkIos = dialog.findViewById(R.id.chkIos);
        ImageView ivClose = dialog.findViewById(R.id.cancel);

        buResendOtp.setVisibility(View.VISIBLE);

        // The checkbox drives logoutVal, which loginProcess reads when Continue is pressed.
        chkIos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    logoutVal = 1;
                } else {
                    logoutVal = 0;
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Stores the typed code, then sends the login request only when isValidotp passes.
        buContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strOtp = et_otpNo.getText().toString();
                if (isValidotp())
                    loginProcess();
            }
        });

        // Resend repeats the first step with the stored email1 and password; on success
        // openOtpDialog runs again.
        buResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendOtp();
            }
        });

    }

    /**
     * Only checks that the OTP field is non-empty; length and digits are not checked here.
     */
    private boolean isValidotp() {

        if (!Validations.isFieldNotEmpty(et_otpNo)) {
            return false;
        }

        return true;
    }

}

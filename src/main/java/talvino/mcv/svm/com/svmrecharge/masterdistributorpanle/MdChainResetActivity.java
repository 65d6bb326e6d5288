/*
 * onCreate reads the "activityName" extra and the stored login fields, then fills the role
 * spinner. The submit button copies the mobile and password fields, and submitChainPassword
 * encrypts them with userId, a fixed RoleId and Token under a fresh IV and sends them tagged
 * "chainResetPassword". getResponse handles only that tag: on status "1" it shows the server
 * message and routes by activityName.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * Screen that sends a mobile number and a new password for a chain password reset. On success it
 * returns to the caller's home (MDistributorHome or DistributorMainActivity).
 */
public class MdChainResetActivity extends AppCompatActivity implements ApiResponse {

    /**
     * Items shown in spinner1; a selection is copied into role.
     */
    private static final String[] ROLE = {
            "Individual",
            "Individual"
    };
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    @BindView(R.id.spinner1)
    MaterialSpinner spinner1;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    private Context context;
    private int uid;
    private String token;
    private String encryptedData;
    private String iv;
    /**
     * Set from the intent in onCreate and read only after a successful reset to pick the screen to
     * open next.
     */
    private String activityName;
    /**
     * Null until the user picks a spinner item.
     */
    private String role;
    /**
     * Read from the stored login data together with uid and token.
     */
    private int roleId;
    /**
     * Mobile and password are copied from the fields when the button is tapped, before the payload
     * is built.
     */
    private String mobileNo;
    private String strpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_chain_reset);
        ButterKnife.bind(this);

        context = this;

        Intent intent = getIntent();
        // Guards against a null intent; when the extra is absent, activityName stays null.
        if (intent != null){

            activityName = intent.getStringExtra("activityName");
        }

        getUserData();
    }

    private void getUserData() {
        // Parses the login JSON only when the stored value is non-empty; otherwise uid and roleId
        // stay 0 and token stays null.
        if (!AppController.getPreferences("user_json","").equalsIgnoreCase("")) {
            String userdata = AppController.getInstance().getPreference().getString("user_json", "");

            LoginDataAfterDecryption obbj = AppController.getInstance().getGson().fromJson(userdata,LoginDataAfterDecryption.class);
            uid = obbj.getUserId();
            roleId = obbj.getRoleId();
            token = obbj.getToken();

        }

        // The items are set on every call to getUserData, which here happens once, from onCreate.
        spinner1.setItems(ROLE);
        spinner1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                role = item;
            }
        });
    }

    /**
     * Handles both the submit button and the back view, told apart by view id.
     */
    @OnClick({R.id.btn_recharge, R.id.float_back})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:


                // The fields are taken as typed with no validation, so empty strings are sent as
                // they are.
                mobileNo   = mobile.getText().toString();
                strpassword = password.getText().toString();
                submitChainPassword();


                break;
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds the reset payload, encrypts it and, when online, sends it.
     */
    private void submitChainPassword() {

        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",uid);
            // RoleId is sent as the string "8" whatever roleId or the spinner holds.
            jsonObject.put("RoleId","8");
            jsonObject.put("Mobile",mobileNo);
            jsonObject.put("Password",strpassword);
            jsonObject.put("Token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Uses the same key derivation from Constants.ENCRYPTIONKEY as the profile screen. On
            // either exception the trace is printed and sending goes ahead.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // When offline, nothing is sent and no message is shown.
        if (ConnectionDetector.isConnectingToInternet(context)){

            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            // The tag must equal the one checked in getResponse, which compares it ignoring case.
            commonAsyncTask.resetChainPassword(iv,encryptedData,"chainResetPassword");



        }



    }

    /**
     * Casts the reply to DataForLogin; a status other than "1" shows nothing and leaves the screen
     * open.
     */
    @Override
    public void getResponse(Object obj, String tag) {
        if (tag.equalsIgnoreCase("chainResetPassword")) {

            DataForLogin dataForLogin = (DataForLogin) obj;

            if (dataForLogin.getStatus().equalsIgnoreCase("1")){
                Toast.makeText(context, dataForLogin.getMessage(), Toast.LENGTH_SHORT).show();

                // Callers must pass exactly these spellings, "MasterDitributor" or "Ditributor",
                // though case is ignored. Each leads to its panel's home. Any other value shows the
                // toast and leaves this screen open.
                if (activityName.equalsIgnoreCase("MasterDitributor")){
                    startActivity(new Intent(context,MDistributorHome.class));
                    finish();
                }else if (activityName.equalsIgnoreCase("Ditributor")){
                    startActivity(new Intent(context,talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity.class));
                    finish();
                }

            }

        }
    }
}

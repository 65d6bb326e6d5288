/*
 * Screen for sending a withdrawal request for the account given by the "userId" extra. onCreate
 * reads the extras and loads the logged-in user's id and token from the stored user JSON. A tap on
 * login copies and checks the amount and remark fields, then builds a JSON payload, encrypts it
 * with a fresh IV and sends it through CommonAsyncTask under the tag "makerecharge". getResponse
 * handles that tag: status "1" opens a blocking dialog whose button returns to the screen named by
 * dataforgoinListMain, and status "0" shows a toast.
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

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class MDWidrawActvity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_ammount)
    EditText inputAmmount;
    @BindView(R.id.input_operator)
    EditText inputOperator;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    /**
     * Set to this in onCreate and used for toasts, intents and the connectivity check.
     */
    private Context context;
    /**
     * Target account from the intent extra, sent as "UserID_From"; null when the extra is absent.
     */
    private String userId;
    private String ammount;
    private String remark;
    /**
     * The IV and the ciphertext it produced are replaced together on every submit and always sent
     * as a pair.
     */
    private String iv;
    private String encryptedData;
    /**
     * Token and uid are only filled when stored user JSON exists; otherwise they keep null and 0
     * and are still put in the payload.
     */
    private String token;
    private int uid;
    /**
     * Filled from a successful response just before openPopup displays it.
     */
    private String message;
    private AlertDialog loginDialog;
    /**
     * Chooses where the success dialog leads: "HomeRechergeWidraw", "RetailerList" or
     * "distributorList", compared ignoring case; any other value gives the dialog button no
     * action.
     */
    private String dataforgoinListMain = "";

    /**
     * Without a connection only a toast is shown; the "makerecharge" tag is the type getResponse
     * looks for.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).commonWidraw(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();


        }
    }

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
     * Reads "user_json" twice, once through the static helper to test for emptiness and once from
     * the shared preferences to parse it with the app's Gson.
     */
    private void getUserData() {
        String userDataInfo = AppController.getPreferences("user_json", "");
        if (!userDataInfo.equalsIgnoreCase("")) {
            String userData = AppController.getInstance().getPreference().getString("user_json", "");
            Gson gson = AppController.getInstance().getGson();
            LoginDataAfterDecryption loginDataAfterDecryption = gson.fromJson(userData, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();

        }
    }

    /**
     * Builds the payload in key order userId, UserID_From, Amount, Remark, Token; for amount "500"
     * and remark "rent" it holds "Amount":"500","Remark":"rent", both as strings. The key is a
     * 16-length SHA-256 derivation of Constants.ENCRYPTIONKEY, and the IV is a new 16-length
     * random one.
     */
    private void inintView() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject object = new JSONObject();
        try {
            object.put("userId", uid);
            object.put("UserID_From", userId);
            object.put("Amount", ammount);
            object.put("Remark", remark);
            object.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(object), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    /**
     * Amount is checked before remark, and the first empty field ends the check.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputAmmount)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(inputOperator)) {
            return false;

        }
        return true;
    }

    /**
     * The message must be set before this runs. Since the dialog is not cancelable, only its
     * button's navigation closes it.
     */
    private void openPopup() {
        loginDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        loginDialog.setView(dialogView);
        TextView login = dialogView.findViewById(R.id.login);
        TextView snackBerror = dialogView.findViewById(R.id.rechargestatus);
        snackBerror.setText(message);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataforgoinListMain.equalsIgnoreCase("HomeRechergeWidraw")) {
                    loginDialog.dismiss();
                    Intent i = new Intent(getApplicationContext(), MDistributorHome.class);
                    startActivity(i);
                    finish();
                } else if (dataforgoinListMain.equalsIgnoreCase("RetailerList")) {
                    loginDialog.dismiss();
                    Intent i = new Intent(getApplicationContext(), RetailerListActivity.class);
                    startActivity(i);
                    finish();
                } else if (dataforgoinListMain.equalsIgnoreCase("distributorList")) {
                    loginDialog.dismiss();
                    Intent i = new Intent(getApplicationContext(), MDistributorListActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        });
        loginDialog.show();
        loginDialog.setCancelable(false);
    }

    /**
     * Shared click handler for both bound views, dispatched by view id. The text is copied into
     * fields before validation so inintView can read it.
     */
    @OnClick({R.id.login, R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.login:
                ammount = inputAmmount.getText().toString();
                remark = inputOperator.getText().toString();
                if (isValid()) {
                    inintView();
                }
                break;
            // Back arrow always returns to MDistributorHome, whichever list opened this screen.
            case R.id.float_back:
                startActivity(new Intent(context, MDistributorHome.class));
                finish();
        }
    }

    /**
     * The cast is only done for the "makerecharge" tag; a status other than "1" or "0" has no
     * visible effect.
     */
    @Override
    public void getResponse(Object object, String type) {
        if (type.equalsIgnoreCase("makerecharge")) {

            DataForOperator dataForOperator = (DataForOperator) object;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                openPopup();
            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {

                Toast.makeText(context, dataForOperator.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Back always goes to MDistributorHome and finishes, instead of popping to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MDistributorHome.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widraw_actvity);
        // Binding must follow setContentView, because the binder looks views up in the window's
        // decor view.
        ButterKnife.bind(this);
        context = this;
        Intent i = getIntent();
        if (i != null) {
            userId = i.getStringExtra("userId");
            dataforgoinListMain = i.getStringExtra("dataforgoinListMain");
        }
        operatorName.setText("withdraw");
        getUserData();


    }

    /**
     * Returns true for every item, so no menu selection is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                startActivity(new Intent(context, MDistributorHome.class));
                finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

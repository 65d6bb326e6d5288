/*
 * Screen where a distributor enters an amount and a remark to withdraw from another user, whose id
 * arrives in the launching Intent along with a tag naming the screen to return to. On a valid
 * submit, the form values, the stored user id and the token go into a JSON body, which is
 * encrypted with a fresh IV and sent under the tag "makerecharge". CommonAsyncTask answers through
 * getResponse: status "1" opens a non-cancelable dialog with the server message, whose button
 * opens the list screen chosen by the Intent tag, and status "0" shows the message as a toast.
 * Back, home and float_back all go to DistributorMainActivity.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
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
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

/**
 * ApiResponse lets CommonAsyncTask hand the withdraw reply back to getResponse.
 */
public class WidrawActvity extends AppCompatActivity implements ApiResponse {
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
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    private Context context;
    private int uid;
    /**
     * userId is the other party from the Intent, while uid is the logged-in user. ammount and
     * remark are copied from the inputs on each submit, and message holds the last success text
     * for the dialog.
     */
    private String userId, ammount, remark, encryptedData, iv, token, message, dataforgoinListMain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widraw_actvity);
        ButterKnife.bind(this);
        context=this;
        Intent intent = getIntent();
        // Either extra may be absent, which leaves its field null.
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            dataforgoinListMain = intent.getStringExtra("dataforgoinListMain");
        }
        getUserData();
    }

    private void getOperatorData() {
        // The tag "makerecharge" is what getResponse matches; offline, only a toast appears and no
        // request goes out.
        if (ConnectionDetector.isConnectingToInternet(context))
            new CommonAsyncTask(context).commonWidraw(iv, encryptedData, "makerecharge");
        else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Installs the toolbar as the action bar with a white title and an up arrow, and turns the
     * arrow back on after every back stack change.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled
                                (true);
                    }
                });

        return toolbar;
    }
    //---------get user data----------
    private void getUserData() {

        // Without a stored login record, uid stays 0 and token stays null, but the title is still
        // set.
        String uDetail = AppController.getPreferences("user_json", "");
        if (!uDetail.equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
        }
        operatorName.setText("Withdraw");
    }

    /**
     * Runs only after isValid passes, so amount and remark are not empty. Amount is sent as the
     * raw text, so "250" goes into the JSON as a string, not a number.
     */
    private void inintView() {
        // A new IV for each request; the key is CryptLib.SHA256 of the shared constant with length
        // 16, as in SerahNewActivity.
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("UserID_From", userId);
            jsonObject.put("Amount", ammount);
            jsonObject.put("Remark", remark);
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
        getOperatorData();
    }
    /**
     * One handler for two views: login submits the form, and float_back opens
     * DistributorMainActivity and closes this screen.
     */
    @OnClick({R.id.login, R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Both values are read before validation so that inintView can use them.
                ammount=inputAmmount.getText().toString();
                remark=inputOperator.getText().toString();
                if (isValid()) {
                    inintView();
                }
                break;
            case R.id.float_back:
                startActivity(new Intent(context,DistributorMainActivity.class));
                finish();
                break;
        }

    }


    /**
     * Checks the amount first, then the remark, and stops at the first empty one.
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
     * The dialog cannot be closed by back or by an outside tap, so its button is the way out. The
     * button finishes this screen and opens the list named by dataforgoinListMain; if the tag
     * matches none of the three values, the button does nothing.
     */
    private void openPopup() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(dialogLayout);
        TextView login = dialogLayout.findViewById(R.id.login);
        TextView rechargeStatus = dialogLayout.findViewById(R.id.rechargestatus);
        rechargeStatus.setText(message);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The first tag is the same string SerahNewActivity passes to its SearchAdapter, so
               // a withdrawal started from that list returns to DistributorMainActivity.
               if (dataforgoinListMain.equalsIgnoreCase("DisributorHomeRechegeWidrawList")){
                   dialog.dismiss();
                   startActivity(new Intent(getApplicationContext(), DistributorMainActivity.class));
                   finish();
               }else if (dataforgoinListMain.equalsIgnoreCase("DistRetailerListRWNavigation")){
                    dialog.dismiss();
                   startActivity(new Intent(getApplicationContext(), DistributorListActivity.class));
                   finish();
               } else  if(dataforgoinListMain.equalsIgnoreCase("DistFosListRWNavigation")) {
                   dialog.dismiss();
                   startActivity(new Intent(getApplicationContext(), FosListActivity.class));
                   finish();
               }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void getResponse(Object response, String apiTag) {

        // Other tags and other statuses get no feedback. message is set before openPopup because
        // the dialog reads it when it is built.
        if (apiTag.equalsIgnoreCase("makerecharge")) {
            DataForOperator dataForOperator = (DataForOperator) response;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
               message=dataForOperator.getMessage();
                openPopup();
            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, dataForOperator.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Back never returns to the launching screen; it opens DistributorMainActivity and finishes
     * this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context,DistributorMainActivity.class));
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(context,DistributorMainActivity.class));
                finish();
                break;
            default:
                break;
        }
        return true;
    }

}

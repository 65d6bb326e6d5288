/*
 * Runs the withdraw screen: amount and remark are typed, and userId and a return-screen marker
 * arrive as intent extras. The saved user id and token are added, and the JSON is encrypted with a
 * fresh IV and sent via CommonAsyncTask.commonWidraw as "makerecharge". On status "1" a
 * non-cancelable dialog shows the server message, and its button opens the screen chosen by
 * dataforgoinListMain. onCreate must read the extras before submit runs. Back always leads to
 * FosPanelMainActivity.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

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
import talvino.mcv.svm.com.svmrecharge.model.SquareImageView;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class FOSWidrawActvity extends AppCompatActivity implements ApiResponse {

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
    @BindView(R.id.opratorImage)
    SquareImageView opratorImage;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    private Context context;
    private int uid;
    /**
     * userId and dataforgoinListMain come from the launching intent. ammount and remark are
     * captured on each submit click. message holds the last success message for the popup.
     */
    private String iv,userId, encryptedData,token, dataforgoinListMain,ammount,remark,message;

    /**
     * Installs the toolbar as the action bar with a white title and an up arrow. It re-enables the
     * arrow whenever the fragment back stack changes.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {

                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }
    /**
     * super.onBackPressed skips this class's onBackPressed override, so the up arrow simply
     * finishes instead of opening FosPanelMainActivity. Returning true consumes every menu item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();  // close this activity and return to preview activity (if there is any)
        }
        return true;
    }


    /**
     * Sends only when a connection is detected, otherwise it shows a toast. "makerecharge" is the
     * call type getResponse matches.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.commonWidraw(iv,encryptedData,"makerecharge");

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Loads uid and token from the cached user_json preference, and sets the screen heading to
     * "Withdraw" in every case.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String jsonObject = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(jsonObject, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            token=data.getToken();
        }
        operatorName.setText("Withdraw");
    }

    /**
     * "userId" carries the logged-in uid and "UserID_From" the userId extra. Amount and Remark go
     * as the typed strings.
     */
    private void inintView() {
        iv=CryptLib.generateRandomIV(16);//generate iv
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
            // The key derivation must match the receiver's. On failure the exception is only
            // printed before sending continues.
            encryptedData = DataEncrtDecrypt.getEncryptedData(jsonObject + "", CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //encrypt the data here

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }


    /**
     * float_back goes to the overridden onBackPressed. login captures the amount and remark before
     * validation, so inintView sends exactly what was checked.
     */
    @OnClick({R.id.login,R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.login:
                ammount=inputAmmount.getText().toString();
                remark=inputOperator.getText().toString();
                if (isValid()) {
                    inintView();
                }
                break;
        }
    }

    /**
     * Returns false at the first empty field. Only presence is tested, not the amount's numeric
     * form.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputAmmount)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputOperator)) {
            return false;
        }
        return true;
    }

    /**
     * Status "1" stores the message and opens the popup, and status "0" shows a toast. Other
     * statuses and call types are ignored.
     */
    @Override
    public void getResponse(Object response, String calltype) {
        if (calltype.equalsIgnoreCase("makerecharge")) {
            DataForOperator data = (DataForOperator) response;
            if (data.getStatus().equalsIgnoreCase("1")) {
                message=data.getMessage();
                openPopup();
            } else if (data.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }


    }
    /**
     * The dialog layout's login view acts as the confirm button, and rechargestatus shows message.
     * setCancelable(false) means only the button can close the dialog.
     */
    private void openPopup() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(dialogLayout);
        TextView send = dialogLayout.findViewById(R.id.login);
        TextView tvRechargeStatus2 = dialogLayout.findViewById(R.id.rechargestatus);
        tvRechargeStatus2.setText(message);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-insensitive: "FosPanelMainRechargerWidraw" opens FosPanelMainActivity and
                // "FosRetaolerNavigationList" opens FosRetailerActvity. Any other value leaves the
                // dialog open.
                if (dataforgoinListMain.equalsIgnoreCase("FosPanelMainRechargerWidraw")) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), FosPanelMainActivity.class));
                    finish();
                } else if (dataforgoinListMain.equalsIgnoreCase("FosRetaolerNavigationList")) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), FosRetailerActvity.class));
                    finish();
                }

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Whichever screen launched this one, Back and the float_back icon both open
     * FosPanelMainActivity and finish.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, FosPanelMainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widraw_actvity);
        ButterKnife.bind(this);
        context = this;
        // Missing extras leave userId and dataforgoinListMain null.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            dataforgoinListMain=intent.getStringExtra("dataforgoinListMain");
        }
        getUserData();
    }
}

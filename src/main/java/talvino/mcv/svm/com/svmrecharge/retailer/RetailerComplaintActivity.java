/*
 * Lets a retailer raise a complaint about one transaction. onCreate reads the user id and token
 * from the stored login JSON, takes the transaction id from the launching Intent's "txn" extra and
 * shows it in etAmount. Pressing submit checks that the query text is not empty, builds a JSON
 * body with UserId, TxnId, Query and Token, encrypts it with a fresh random IV and passes the IV
 * and ciphertext to CommonAsyncTask.complaint under the tag "complaint". The reply comes back
 * through getResponse. When its status is "1", the server message is kept in data and shown in a
 * dialog whose only button opens RetailerComplaintList and closes this screen.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import talvino.mcv.svm.com.svmrecharge.model.ComplaintData;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * uid, token and txnId are set once from onCreate and read by Click. data carries the server
 * message from getResponse to openPopup, so it must be assigned before openPopup runs.
 */
public class RetailerComplaintActivity extends AppCompatActivity implements ApiResponse {


    private Context context;
    private String uid, token;
    private String encryptedData;
    private String decryptedData;
    private String data;
    private String iv;

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_qwuey)
    EditText etQwuey;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Null when the Intent has no "txn" extra. setText(null) then shows an empty field, and
     * JSONObject.put with a null value leaves TxnId out of the request body.
     */
    private String txnId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_complaint);
        ButterKnife.bind(this);
        context = this;

        getuserData();
    }

    private void getuserData() {

        // The login JSON is parsed only when a non-empty value is stored. Otherwise uid and token
        // stay null and the request is still built without them.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String storedDetails = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(storedDetails, LoginDataAfterDecryption.class);
            uid = String.valueOf(loginDataAfterDecryption.getUserId());
            token = loginDataAfterDecryption.getToken();

        }

        Intent intent = getIntent();
        if (intent != null) {
            txnId = intent.getStringExtra("txn");
        }
        etAmount.setText(txnId);
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches do not close it. The only
     * way out is its button.
     */
    private void openPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(dialogView);
        TextView login = dialogView.findViewById(R.id.login);
        TextView data1 = dialogView.findViewById(R.id.rechargestatus);
        data1.setText(data);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(context, RetailerComplaintList.class));
                dialog.dismiss();
                // finish removes this form from the back stack, so going back from the list does
                // not return to a complaint that was already submitted.
                finish();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    private void submitQuery(String uid, String token, String txnId, String qwuey) {
        // A new 16-length IV is made for every submit and sent next to the ciphertext. The
        // encryption key is derived by CryptLib.SHA256 from Constants.ENCRYPTIONKEY with a length
        // argument of 16.
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", uid);
            jsonObject.put("TxnId", txnId);
            jsonObject.put("Query", qwuey);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If either exception is thrown it is only printed. encryptedData then keeps its
            // previous value, which is null on the first submit.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The tag "complaint" is the value getResponse compares against to recognise this
            // reply.
            new CommonAsyncTask(context).complaint(iv, encryptedData, "complaint");
        } else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_submit)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String qwuey = etQwuey.getText().toString();
                // Only an empty string is rejected. A query made only of spaces passes the check
                // and is sent.
                if (qwuey.length() == 0) {
                    Toast.makeText(context, "Please enter query", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    submitQuery(uid, token, txnId, qwuey);
                }
                break;
        }
    }

    @Override
    public void getResponse(Object response, String from) {
        // Replies with another tag are ignored. For a "complaint" reply, any status other than "1"
        // shows nothing to the user.
        if (from.equalsIgnoreCase("complaint")) {
            ComplaintData complaintData = (ComplaintData) response;
            if (complaintData.getStatus().equalsIgnoreCase("1")) {

                data = complaintData.getMessage();
                openPopup();

            }
        }
    }
}

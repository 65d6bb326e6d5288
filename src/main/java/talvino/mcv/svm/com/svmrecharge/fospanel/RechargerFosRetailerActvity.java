/*
 * Lets a field-sales user send a recharge to a retailer's mobile number and shows the result.
 * onCreate binds the views and loads the stored user id and token. A tap on the login view
 * validates the three inputs, builds a JSON request, encrypts it with a fresh IV and hands it to
 * CommonAsyncTask under the tag "makerecharge". The reply comes back through getResponse, which on
 * success splits the message and opens a dialog that leads to DistributorMainActivity. State
 * passes between these steps through instance fields, so getUserData must run before the request
 * is built.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class RechargerFosRetailerActvity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_ammount)
    EditText inputAmmount;
    @BindView(R.id.input_operator)
    EditText inputOperator;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    //Give a constant int to pick contact
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private Context context;
    /**
     * Shared between steps: submit fills mobileNo, ammount and remark; inintView sets iv and
     * encryptedData for getOperatorData; getResponse sets message1 and rechargeId for openPopup.
     */
    private String encryptedData, iv, mobileNo, ammount, remark, token, rechargeId, message, message1;
    /**
     * Stays 0, as token stays null, when no stored user_json exists.
     */
    private int uid;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharger_fos_retailer_actvity);
        ButterKnife.bind(this);
        context = this;
        getUserData();
    }

    private void getUserData() {
        // An empty stored "user_json" means no login data, so the request later goes out with uid
        // 0 and, because JSONObject.put drops a null value, without a Token key.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String response = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(response, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
        }
        operatorName.setText("Recharge Retailer");
    }

    /**
     * Makes the toolbar the action bar with a white title and the up arrow shown, and shows the
     * arrow again after every back stack change.
     */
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

    @OnClick({R.id.float_back,R.id.login,R.id.img_contact})
    public void submit(View view)
    {
        switch (view.getId())
        {
            case R.id.float_back:
            onBackPressed();
            break;
            case R.id.login:
                // The inputs are copied into fields before validation, so openPopup later shows
                // the same values that were sent.
                ammount = inputAmmount.getText().toString();
                mobileNo = inputUsername.getText().toString();
                remark = inputOperator.getText().toString();
                if(isValid())
                {
                    inintView();
                }
                break;
            case R.id.img_contact:
                Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
                break;
        }
    }

    /**
     * Builds the request body from uid, the three inputs and token, then encrypts it with a newly
     * generated 16-character IV and a key derived from Constants.ENCRYPTIONKEY before sending.
     */
    private void inintView() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("userId", uid);
            jsonData.put("MobileNoTo", mobileNo);
            jsonData.put("Amount", ammount);
            jsonData.put("Remark", remark);
            jsonData.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If either exception occurs, the trace is printed and the send below still runs with
        // whatever encryptedData held before.
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonData), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }

    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The tag "makerecharge" must match the check in getResponse, which is how the
            // asynchronous reply is recognised.
            new CommonAsyncTask(context).rechargeFosRetailer(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only the contact-pick result. It reads the picked contact's id and, when
     * HAS_PHONE_NUMBER is "1", queries the phone table for that contact and takes the first row's
     * number; a contact without a phone leaves the field unchanged.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phones.moveToFirst();
                            // "data1" is the column that holds Phone.NUMBER.
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            String number = "";
                            // Strips one leading "0", or a "+" with the two characters after it.
                            // For example, "+91 98765 43210" becomes "9876543210". A number
                            // starting with anything else is used as it is.
                            if (cNumber.startsWith("0")) {
                                number = cNumber.substring(1, cNumber.length());
                            } else if (cNumber.startsWith("+")) {
                                number = cNumber.substring(3, cNumber.length());
                            } else number = cNumber;
                            // Whitespace is removed after the prefix strip, so "0 98765 43210"
                            // becomes " 98765 43210" and then "9876543210".
                            number = number.replaceAll("\\s+", "");
                            inputUsername.setText(number);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the outcome using the status text, transaction id, amount and mobile number stored by
     * earlier steps.
     */
    private void openPopup() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        alertDialog.setView(dialogView);
        TextView login = dialogView.findViewById(R.id.login);
        TextView amt = dialogView.findViewById(R.id.amount);
        TextView mobile = dialogView.findViewById(R.id.mobile_no);
        TextView statusRecharge = dialogView.findViewById(R.id.rechargestatus);
        TextView txnNo = dialogView.findViewById(R.id.tv_txn_no);
        amt.setVisibility(View.VISIBLE);
        mobile.setVisibility(View.VISIBLE);
        txnNo.setVisibility(View.VISIBLE);
        statusRecharge.setText(message1);
        amt.setText("Amount : " + ammount);
        mobile.setText("Mobile No. : " + mobileNo);
        txnNo.setText(rechargeId);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // NEW_TASK together with CLEAR_TASK discards every activity in the task, so
                // pressing back from the dashboard does not return here.
                startActivity(new Intent(getApplicationContext(), DistributorMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        // Not cancelable, so the button is the only way out of the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Checks mobile, then remark, then amount, and returns false at the first field that
     * Validations.isFieldNotEmpty rejects.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputUsername)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputOperator)) {
            return false;
        }
        if (!Validations.isFieldNotEmpty(inputAmmount)) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Both back and the back image, which reaches here through submit, open
        // FosPanelMainActivity and finish this screen instead of popping the stack.
        startActivity(new Intent(context, FosPanelMainActivity.class));
        finish();
    }

    @Override
    public void getResponse(Object response, String url) {
        // Replies for other tags are ignored, and a status other than "1" or "0" shows nothing.
        if (url.equalsIgnoreCase("makerecharge")) {
            DataForOperator record = (DataForOperator) response;
            if (record.getStatus().equalsIgnoreCase("1")) {
                message = record.getMessage();
                // The success message is split at dots: the first piece is the status text and the
                // second is the transaction id. For example, "Recharge successful.TXN42" gives
                // "Recharge successful" and "TXN42". StringTokenizer skips empty pieces, so ".."
                // counts as one separator.
                StringTokenizer st = new StringTokenizer(message, ".");
                message1 = st.nextToken();
                rechargeId = st.nextToken();
                openPopup();
            } else if (record.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, record.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }
}

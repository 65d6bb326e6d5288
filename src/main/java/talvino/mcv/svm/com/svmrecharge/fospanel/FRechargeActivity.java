/*
 * Collects a target mobile number, an amount and a remark, then sends them as an encrypted JSON
 * recharge request and shows the result. onCreate fills the number from the launching intent and
 * loads the stored user id and token. A click on the login view checks the three fields, builds
 * and encrypts the JSON in inintView with a new IV, and getOperatorData hands the IV and
 * ciphertext to CommonAsyncTask under the tag "makerecharge". getResponse handles that tag: on
 * status "1" it splits the message and opens a dialog whose button returns to the screen named by
 * the "dataforgoinListMain" extra.
 */
package talvino.mcv.svm.com.svmrecharge.fospanel;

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
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class FRechargeActivity extends AppCompatActivity implements ApiResponse {

    private Context context;
    /**
     * Passed to startActivityForResult for the contact pick and matched again in onActivityResult
     * to recognise that result.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    
    /**
     * uid and Token are set only by getUserData; without a stored "user_json" they stay null and 0
     * and are sent that way.
     */
    private String Token;
    /**
     * Written by inintView and read by getOperatorData, so both must be set before a request is
     * sent.
     */
    private String encryptedData;
    private String iv;
    private int uid;
    private String mobileNo;
    /**
     * ammount, mobileNo and Remark are captured on each submit click and reused both in the
     * payload and in the result dialog.
     */
    private String ammount;
    private String Remark;
    private String mobileNumber;
    /**
     * Tag from the launching intent that decides which screen the result dialog's button opens.
     */
    private String dataforgoinListMain;

    /**
     * message1 and rechargeId are the two '.'-separated parts of a successful server message,
     * shown in the dialog.
     */
    private String message;
    private String message1;
    private String rechargeId;

    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_ammount)
    EditText inputAmmount;
    @BindView(R.id.input_operator)
    EditText inputOperator;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frecharge);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            mobileNumber = intent.getStringExtra("mobile");
            dataforgoinListMain = intent.getStringExtra("dataforgoinListMain");
            inputUsername.setText(mobileNumber);
        }

        // Runs after ButterKnife.bind because it writes to operatorName.
        getUserData();

    }

    /**
     * Makes the toolbar the action bar and turns the up arrow back on whenever the fragment back
     * stack changes.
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

    /**
     * One handler for three views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.img_contact, R.id.float_back, R.id.login})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.img_contact:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
                break;
            case R.id.float_back:
                // Finishing after the start keeps this screen off the back stack.
                Intent noti_intent=new Intent(context, FosPanelMainActivity.class);
                startActivity(noti_intent);
                finish();
                break;
            case R.id.login:
                // Fields are read before validation so the payload and dialog use the text as it
                // was at this click.
                ammount = inputAmmount.getText().toString();
                mobileNo = inputUsername.getText().toString();
                Remark = inputOperator.getText().toString();

                if (isValid()) {
                    inintView();
                }
                break;
        }
    }

    /**
     * Checks number, remark and amount in that order and stops at the first empty one.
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

    private void getUserData() {
        // Parses the stored login JSON only when it is non-empty; otherwise uid and Token keep
        // their current values.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userDetail = AppController.getInstance().getPreference()
                    .getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance()
                    .getGson().fromJson(userDetail, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            Token = data.getToken();
        }

        operatorName.setText("Recharge");
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // A cancelled pick returns a code other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (reqCode) {
                case (REQUEST_CODE_PICK_CONTACTS):
                    Cursor cursor = null;
                    String phoneNo = null;
                    Uri uri = data.getData();
                    // Reads the picked contact's _ID and HAS_PHONE_NUMBER flag from its first row.
                    cursor = managedQuery(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                        String id = cursor.getString(nameIndex);
                        int idx = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        String hasNumber = cursor.getString(idx);
                        // Only a flag value of "1" leads to a phone lookup; other contacts leave
                        // the field unchanged.
                        if (hasNumber.equalsIgnoreCase("1")) {
                            // Looks up phone rows by CONTACT_ID and takes NUMBER from the first
                            // row, so a contact with several numbers yields only the first one
                            // returned.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phones.moveToFirst();

                            phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            // Strip the leading "0" or the "+" country prefix
                            if (phoneNo.startsWith("0")) {
                                // Example: "09876543210" becomes "9876543210".
                                phoneNo = phoneNo.substring(1, phoneNo.length());
                            } else if (phoneNo.startsWith("+")) {
                                // Drops the '+' and the next two characters, so "+91 98765 43210"
                                // becomes " 98765 43210" here.
                                phoneNo = phoneNo.substring(3, phoneNo.length());
                            }

                            // Removes all whitespace, turning " 98765 43210" into "9876543210".
                            String contactNumber = phoneNo.replaceAll("\\s+","");
                            inputUsername.setText(contactNumber);
                        }

                    }
                    break;
            }
        }
    }

    private void inintView() {
        // A new IV for each request; it is sent together with the ciphertext.
        iv = CryptLib.generateRandomIV(16);

        JSONObject mKYCObj = new JSONObject();
        try {
            mKYCObj.put("userId", uid);
            mKYCObj.put("MobileNoTo", mobileNo);
            mKYCObj.put("Amount", ammount);
            mKYCObj.put("Remark", Remark);
            mKYCObj.put("Token", Token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Encrypts the JSON text with a key from CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16).
            // If either exception is caught, encryptedData keeps its earlier value and
            // getOperatorData still runs.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(mKYCObj), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperatorData();

    }

    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // getResponse matches this same tag to pick out the reply.
            new CommonAsyncTask(context).rechargeFosRetailer(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object clazz, String reponse_string) {
        // Replies under any other tag are ignored.
        if (reponse_string.equalsIgnoreCase("makerecharge")) {
            DataForOperator data = (DataForOperator) clazz;
            if (data.getStatus().equalsIgnoreCase("1")) {
                message = data.getMessage();
                // Example: "Recharge successful. 12345" gives message1 "Recharge successful" and
                // rechargeId " 12345", with the leading space kept; a message without '.' makes
                // the second nextToken throw NoSuchElementException.
                StringTokenizer stringTokenizer = new StringTokenizer(message, ".");
                message1 = stringTokenizer.nextToken();
                rechargeId = stringTokenizer.nextToken();
                openPopup();
            } else if (data.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void openPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // In this dialog layout, R.id.login is the button that closes the dialog, not the form's
        // field of the same id.
        View otpView = LayoutInflater.from(this).inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(otpView);
        TextView textView = otpView.findViewById(R.id.login);
        TextView amountTextview = otpView.findViewById(R.id.amount);
        TextView mobilenoTextview = otpView.findViewById(R.id.mobile_no);
        TextView statusTextview = otpView.findViewById(R.id.rechargestatus);
        TextView txnTextview = otpView.findViewById(R.id.tv_txn_no);

        // These three views are made visible explicitly before their text is set.
        amountTextview.setVisibility(View.VISIBLE);
        mobilenoTextview.setVisibility(View.VISIBLE);
        txnTextview.setVisibility(View.VISIBLE);
        statusTextview.setText(message1);

        amountTextview.setText("Amount : " + ammount);
        mobilenoTextview.setText("Mobile No. : " + mobileNo);
        txnTextview.setText(rechargeId);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tag matches neither value, the button does nothing, and since the dialog
                // cannot be cancelled the user stays on it.
                if (dataforgoinListMain.equalsIgnoreCase("FosPanelMainRechargerWidraw")) {
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(),FosPanelMainActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if (dataforgoinListMain.equalsIgnoreCase("FosRetaolerNavigationList")) {
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(),FosRetailerActvity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to FosPanelMainActivity, whichever screen launched this one.
        Intent intent=new Intent(context, FosPanelMainActivity.class);
        startActivity(intent);
        finish();
    }
}

/*
 * A form that sends an amount to a mobile number, with a remark, on behalf of the logged-in user.
 * Submitting checks three fields, builds and encrypts a JSON body with a fresh IV and sends it
 * through CommonAsyncTask tagged "makerecharge". getResponse splits the server message and shows a
 * dialog that cannot be cancelled on status "1", or a toast on status "0". The contact icon opens
 * the contacts picker, and onActivityResult copies the first phone number into the mobile field
 * after stripping a prefix and whitespace. Back, the up arrow and float_back all start
 * DistributorMainActivity and finish this screen.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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

public class RechargeDistributorActivity extends AppCompatActivity implements ApiResponse {
    /**
     * Request code for the contacts picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private int uid;
    /**
     * message1 and rechargeId start as "" and are filled from a successful reply before openPopup
     * reads them.
     */
    private String ammount, mobileNo, remark, message1 = "", rechargeId = "";
    private String token, encryptedData, iv;
    private Context context;
    //for butter knife
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_operator)
    EditText inputOperator;
    @BindView(R.id.input_ammount)
    EditText inputAmmount;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;

    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            // Offline, only a toast is shown and no reply reaches getResponse.
            asyncTask.makeRechargeDistributorRetailer(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_distributor);
        ButterKnife.bind(this);
        context = this;
        getUserData();
    }

    private void getUserData() {
        // When "user_json" is empty, uid stays 0 and token null; this screen does not read the
        // role id.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String json = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(json, LoginDataAfterDecryption.class);
            uid = data.getUserId();
            token = data.getToken();
        }
        operatorName.setText("Recharge Retailer");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            startActivity(new Intent(context, DistributorMainActivity.class));
            finish();
        }
        return true;
    }

    @OnClick({R.id.login, R.id.img_contact, R.id.float_back})
    public void submit(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Values are copied into fields before validation because inintView builds the
                // body from them and openPopup shows them later.
                ammount = inputAmmount.getText().toString();
                mobileNo = inputUsername.getText().toString();
                remark = inputOperator.getText().toString();
                if (isValid()) {
                    inintView();
                }
                break;
            case R.id.img_contact:
                Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(pickContactIntent, REQUEST_CODE_PICK_CONTACTS);
                break;
            case R.id.float_back:
                startActivity(new Intent(context, DistributorMainActivity.class));
                finish();
                break;
        }
    }

    private void inintView() {
        // A fresh IV for each submit; getOperatorData sends it with the ciphertext.
        iv = CryptLib.generateRandomIV(16);

        //encrypt json object
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("MobileNoTo", mobileNo);
            jsonObject.put("Amount", ammount);
            jsonObject.put("Remark", remark);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // On an encryption exception the stack trace is printed and getOperatorData still runs
            // with whatever encryptedData already holds.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }


    /**
     * Checks the mobile, remark and amount fields in that order and returns false at the first
     * that fails Validations.isFieldNotEmpty.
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

    private void openPopup() {
        //Create alert dialog
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        alert.setView(promptView);
        TextView login = promptView.findViewById(R.id.login);
        TextView amount = promptView.findViewById(R.id.amount);
        TextView mobileNo = promptView.findViewById(R.id.mobile_no);
        TextView rechargeStatus = promptView.findViewById(R.id.rechargestatus);
        TextView txnNo = promptView.findViewById(R.id.tv_txn_no);
        amount.setVisibility(View.VISIBLE);
        mobileNo.setVisibility(View.VISIBLE);
        txnNo.setVisibility(View.VISIBLE);

        // Fills the dialog from the fields set in getResponse and submit.
        rechargeStatus.setText(message1);
        amount.setText("Amount : " + ammount);
        mobileNo.setText("Mobile No. : " + this.mobileNo);
        txnNo.setText(rechargeId);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                // NEW_TASK with CLEAR_TASK clears the task, so pressing back from the main screen
                // does not return to this form.
                RechargeDistributorActivity.this.startActivity(new Intent(RechargeDistributorActivity.this.getApplicationContext(), DistributorMainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                RechargeDistributorActivity.this.finish();
            }
        });
        // Not cancellable, so the login button is the only way to close the dialog.
        alert.setCancelable(false);
        alert.show();
    }


    @Override
    public void getResponse(Object object, String from) {
        if (from.equalsIgnoreCase("makerecharge")) {
            DataForOperator operator = ((DataForOperator) object);
            if (operator.getStatus().equalsIgnoreCase("1")) {
                String message = operator.getMessage();
                // The message is split on '.', and the first two tokens become the status text and
                // the transaction number, e.g. "Done.ABC12" gives "Done" and "ABC12". A message
                // with no '.' makes the second nextToken throw NoSuchElementException.
                StringTokenizer m = new StringTokenizer(message, ".");
                message1 = m.nextToken();
                rechargeId = m.nextToken();
                openPopup();
            } else if (operator.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, operator.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    // managedQuery ties the cursor's lifecycle to the activity, so it is not
                    // closed here.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Contacts without a phone number leave the mobile field unchanged.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            // Only the first number returned for the contact is used.
                            phones.moveToFirst();

                            String cnum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();
                            String sno;
                            // A leading "0" drops one character, e.g. "09876543210" becomes
                            // "9876543210"; a leading "+" drops three, e.g. "+91 98765 43210"
                            // becomes " 98765 43210". Any other number is kept whole.
                            if (cnum.startsWith("0")) {
                                sno = cnum.substring(1, cnum.length());
                            } else if (cnum.startsWith("+")) {
                                sno = cnum.substring(3, cnum.length());
                            } else if (cnum.startsWith("")) {
                                sno = cnum.substring(0, cnum.length());
                            } else {
                                return;
                            }

                            cnum = sno;
                            // Removes all whitespace, including spaces inside the number, so the
                            // example above ends as "9876543210".
                            cnum = cnum.replaceAll("\\s+", "");
                            cnum = cnum.trim();
                            inputUsername.setText(cnum);
                        }
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the main screen and finishes this one, instead of returning to
        // whatever screen is below it.
        startActivity(new Intent(context, DistributorMainActivity.class));
        finish();
    }
}

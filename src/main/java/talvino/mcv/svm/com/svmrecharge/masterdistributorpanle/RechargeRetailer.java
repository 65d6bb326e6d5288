/*
 * Screen where the logged-in user sends a recharge amount to a retailer's mobile number with a
 * remark, using the activity_recharge_retailer layout. onCreate binds the views and reads the user
 * id and token from the stored login JSON. A tap on login copies and checks the three inputs,
 * encrypts a JSON payload with a new iv and posts it through CommonAsyncTask with the tag
 * "makerecharge". getResponse splits the reply and opens a result dialog, and the contact picker
 * only fills the mobile field. The back key, the home arrow, float_back and the dialog's button
 * each start MDistributorHome and finish this screen.
 */
package talvino.mcv.svm.com.svmrecharge.masterdistributorpanle;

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
import android.view.MenuItem;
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

public class RechargeRetailer extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_operator)
    EditText inputOperator;
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_ammount)
    EditText inputAmmount;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    /**
     * The input values are saved here on each submit, and openPopup reuses them, so the dialog
     * shows exactly what was sent; uid and token remain 0 and null if no login is stored.
     */
    private String remark, mobileNo, ammount, token;
    private int uid;

    /**
     * inintView sets these two, and getOperatorData sends them, so they must be set before that
     * call.
     */
    private String iv;
    private String encryptedData;
    /**
     * Empty until a successful reply, when getResponse fills them for the dialog.
     */
    private String message1 = "";
    private String rechargeId = "";
    private Context context;
    private String message;
    /**
     * Request code for the contact picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;

    private void getOperatorData() {

        // No request is made without a connection; the user sees only a toast. A sent request
        // answers later through getResponse.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).makeRechargeDistributor(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        // A fresh MDistributorHome is started and this activity finishes, rather than returning to
        // the previous screen.
        Intent intent = new Intent(context, MDistributorHome.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_retailer);
        ButterKnife.bind(this);
        context = this;
        // Runs after binding because it sets operatorName's text, and that field is null before
        // ButterKnife.bind.
        getUserData();


    }

    /**
     * Sets the toolbar as action bar with a white title; here the up arrow is only enabled from
     * the back-stack listener, when the fragment back stack changes.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            }
        });
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow has an action, yet true is returned for every item.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent(context, MDistributorHome.class);
            startActivity(intent);
            finish();
        }

        return true;
    }

    private void getUserData() {
        // Skips parsing when "user_json" is empty, leaving uid and token at their defaults.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {

            String usrInfo = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption ldad = AppController.getInstance().getGson().fromJson(usrInfo, LoginDataAfterDecryption.class);

            uid = ldad.getUserId();
            token = ldad.getToken();

        } operatorName.setText("Recharge Retailer");

    }

    private void inintView() {

        // A new iv for every send; it goes to both the encryption and the request.
        iv = CryptLib.generateRandomIV(16);

        JSONObject object = new JSONObject();
        // If a put fails, the exception is printed and the JSON built so far is still encrypted
        // and sent.
        try {
            object.put("userId", uid);
            object.put("MobileNoTo", mobileNo);
            object.put("Amount", ammount);
            object.put("Remark", remark);
            object.put("Token", token);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The key is CryptLib.SHA256 of Constants.ENCRYPTIONKEY with length 16; on a caught
            // exception encryptedData is left as it was, possibly null, and the send still
            // proceeds.
            encryptedData = DataEncrtDecrypt.getEncryptedData(object + "", CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();


    }

    @OnClick({R.id.login, R.id.img_contact, R.id.float_back})
    public void submit(View v) {

        switch (v.getId()) {

            case R.id.login:
                // Copied before isValid runs, so even a rejected attempt overwrites the stored
                // values.
                ammount = inputAmmount.getText().toString();
                mobileNo = inputUsername.getText().toString();
                remark = inputOperator.getText().toString();

                if (isValid()) {
                    inintView();
                }
                break;
            case R.id.img_contact:
                pickMobileContact();
                break;
            case R.id.float_back:
                Intent intent = new Intent(context, MDistributorHome.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private boolean isValid() {


        // Stops at the first empty field, in the order mobile number, remark, amount.
        if (!Validations.isFieldNotEmpty(inputUsername)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(inputOperator)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(inputAmmount)) {
            return false;

        }
        return true;
    }


    private void openPopup() {

        // The dialog is created first and then given its view; the layout is shared with
        // RechargeMDitributor's result dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        alertDialog.setView(dialogView);
        final TextView login, amount, mobile_no, rechargestatus,tv_txn_no;
        login = dialogView.findViewById(R.id.login);
        amount = dialogView.findViewById(R.id.amount);
        mobile_no = dialogView.findViewById(R.id.mobile_no);

        rechargestatus = dialogView.findViewById(R.id.rechargestatus);
        tv_txn_no = dialogView.findViewById(R.id.tv_txn_no);
        amount.setVisibility(View.VISIBLE);
        mobile_no.setVisibility(View.VISIBLE);
        tv_txn_no.setVisibility(View.VISIBLE);
        rechargestatus.setText(message1);
        amount.setText("Amount : " + ammount);
        mobile_no.setText("Mobile No. : " + mobileNo);
        tv_txn_no.setText(rechargeId);



        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                startActivity(new Intent(getApplicationContext(), MDistributorHome.class));
                finish();
            }
        });

        // With cancelling off, the dialog's login view is the only way to close it, and it leads
        // back to MDistributorHome.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void getResponse(Object o, String tag) {
        // Status "1" opens the result dialog, "0" toasts the server message, and other status
        // values or tags are ignored.
        if (tag.equalsIgnoreCase("makerecharge")) {
            DataForOperator dataForOperator = (DataForOperator) o;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                // The message holds the status text and the transaction id, separated by a dot
                StringTokenizer tokens = new StringTokenizer(message, ".");

                // "Paid OK.ID42" yields message1 "Paid OK" and rechargeId "ID42"; anything after
                // the second dot is dropped, and a reply without a dot throws
                // NoSuchElementException on the second nextToken.
                message1 = tokens.nextToken();
                rechargeId = tokens.nextToken();

                openPopup();
            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, dataForOperator.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


    private void pickMobileContact() {

        // Launches the system contact list; the choice returns to onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                // Only an OK result is read, so backing out of the picker changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contact = data.getData();
                    Cursor managedCursor = managedQuery(contact, null, null, null, null);
                    if (managedCursor.moveToFirst()) {
                        String id = managedCursor.getString(managedCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = managedCursor.getString(managedCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            // On a freshly returned cursor, moveToNext moves to the first row, so
                            // the first phone number of the contact is read from "data1".
                            phones.moveToNext();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                            // Drop a leading 0 or a "+" with a two-digit country code
                            if (cNumber.startsWith("0")) {

                                cNumber = cNumber.substring(1, cNumber.length());
                            } else if (cNumber.startsWith("+")) {

                                cNumber = cNumber.substring(3, cNumber.length());
                            } else if (!cNumber.startsWith("")) {
                                return;
                            }

                            // Example: "0123 456 789" loses its leading 0 to give "123 456 789",
                            // and the whitespace removal makes it "123456789" before it fills the
                            // mobile input.
                            cNumber = cNumber.replaceAll("\\s+", "").trim();
                            inputUsername.setText(cNumber);


                        }
                    }
                }
        }

    }
}

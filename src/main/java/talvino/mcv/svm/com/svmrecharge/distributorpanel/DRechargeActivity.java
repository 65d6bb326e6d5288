/*
 * Runs a recharge from the distributor panel. On start it reads the mobile number, role id and
 * return-screen tag from the launching intent, prefills the number, and loads the user id and
 * token from the stored login JSON. On submit it checks the three inputs, builds a JSON body,
 * encrypts it with a fresh IV, and sends it through CommonAsyncTask using one of two calls chosen
 * by role id. getResponse handles results tagged "makerecharge", the tag passed with every request
 * here. A success opens a dialog whose button returns to the screen named by the tag. A contact
 * picker can fill the mobile field.
 */
package talvino.mcv.svm.com.svmrecharge.distributorpanel;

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

public class DRechargeActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_contact)
    ImageView imgContact;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_ammount)
    EditText inputAmmount;
    @BindView(R.id.input_operator)
    EditText inputOperator;
    @BindView(R.id.login)
    TextView login;


    /**
     * Filled by getUserData from the stored login data; uid stays 0 and token null when nothing is
     * stored, and both are still put into every request body.
     */
    private int uid;
    /**
     * mobileNo, ammount and remark are captured from the inputs on submit and reused for the
     * request body and the success dialog; iv and encryptedData are written by a build method and
     * read by the send method it then calls, so building must come first.
     */
    private String token, roleid, mobileNo, ammount, remark, dataforgoinListMain, iv, encryptedData;
    private Context context;
    /**
     * message1 and rechargeId hold the two parts of a successful server message, shown in the
     * dialog.
     */
    private String message, message1 = "", mobileNumber, rechargeId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdrecharge);
        ButterKnife.bind(this);
        context = DRechargeActivity.this;

        // extras passed by the launching screen
        Intent intent = getIntent();
        // Each extra is null when absent; roleid picks the request call on submit and
        // dataforgoinListMain picks the screen the success dialog returns to.
        if (intent != null) {
            mobileNumber = intent.getStringExtra("mobile");
            roleid = intent.getStringExtra("roleId");
            dataforgoinListMain = intent.getStringExtra("dataforgoinListMain");

        }

        String str = dataforgoinListMain;

        inputUsername.setText(mobileNumber);


        // Must run before any submit so uid and token are in place for the request body.
        getUserData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow starts the main distributor screen and finishes this one instead of popping
        // back; true is returned for every item, so no item reaches the default handling.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(context, DistributorMainActivity.class));
            finish();
        }
        return true;
    }

    private void getUserData() {

        // Parses only when a non-empty user_json preference exists, mapping it with Gson into
        // LoginDataAfterDecryption.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userString = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption userData = AppController.getInstance().getGson().fromJson(userString, LoginDataAfterDecryption.class);
            this.uid = userData.getUserId();
            this.token = userData.getToken();
        }

        operatorName.setText("Recharge");


    }

    private void inintView() {

        // A new IV is made for each request and sent alongside the ciphertext.
        iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit

        // If a put throws, the exception is only printed and the partly filled object is still
        // encrypted and sent.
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
            // The key is what CryptLib.SHA256 returns for Constants.ENCRYPTIONKEY with length 16;
            // if encryption throws, encryptedData keeps its earlier value (null on the first try)
            // and the send still runs.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        getOperatorData();


    }


    /**
     * Builds the same encrypted body as inintView; the only difference is the send call in
     * getOperatorDataFOs.
     */
    private void inintViewFOs() {

        iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit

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
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        getOperatorDataFOs();


    }

    private void getOperatorData() {

        // Offline, only a toast is shown and nothing is sent; the next submit rebuilds iv and
        // encryptedData anyway.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The "makerecharge" tag is what getResponse matches on to handle the reply.
            new CommonAsyncTask(context).makeRechargeDistributorRetailer(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getOperatorDataFOs() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).rechargeFosDistributor(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Installs the toolbar as the action bar with a white title and the Up arrow, and turns the
     * arrow back on after every fragment back stack change.
     */
    private Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    /**
     * Checks mobile, then remark (inputOperator), then amount, and stops at the first empty one.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputUsername)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(inputOperator)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(inputAmmount)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * One handler serves all three bound views, telling them apart by id.
     */
    @OnClick({R.id.login, R.id.img_contact, R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.login:

                ammount = inputAmmount.getText().toString();
                mobileNo = inputUsername.getText().toString();
                // The field bound as inputOperator is sent as the remark.
                remark = inputOperator.getText().toString();
                if (isValid()) {
                    // Role "5" sends through rechargeFosDistributor, role "6" through
                    // makeRechargeDistributorRetailer; any other role sends nothing.
                    if (roleid.equalsIgnoreCase("5")) {
                        inintViewFOs();
                    } else if (roleid.equalsIgnoreCase("6")) {
                        inintView();
                    }
                }


                break;
            case R.id.img_contact:
                // The picked contact comes back in onActivityResult under
                // REQUEST_CODE_PICK_CONTACTS.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE_PICK_CONTACTS);
                break;
            case R.id.float_back:
                startActivity(new Intent(context, DistributorMainActivity.class));
                finish();
                break;
        }
    }


    private static final int REQUEST_CODE_PICK_CONTACTS = 1;

    @Override
    public void getResponse(Object object, String message) {
        // Only replies tagged "makerecharge" are handled, and their object is cast to
        // DataForOperator.
        if (message.equalsIgnoreCase("makerecharge")) {
            DataForOperator operator = (DataForOperator) object;
            // Status "1" opens the dialog, "0" toasts the server message, and any other status is
            // ignored.
            if (operator.getStatus().equalsIgnoreCase("1")) {

                this.message = operator.getMessage();

                // status text and recharge id are separated by a period
                StringTokenizer stringTokenizer = new StringTokenizer(this.message, ".");

                message1 = stringTokenizer.nextToken();
                rechargeId = stringTokenizer.nextToken();

                openPopup();

            } else if (operator.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, operator.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void openPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog uses the dialog_otp_registration_login layout and switches on its amount,
        // mobile and transaction rows.
        View dialogLayout1 = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(dialogLayout1);

        TextView textView = dialogLayout1.findViewById(R.id.login);
        TextView tvamount = dialogLayout1.findViewById(R.id.amount);
        TextView tvmobno = dialogLayout1.findViewById(R.id.mobile_no);
        TextView messaa = dialogLayout1.findViewById(R.id.rechargestatus);
        TextView txnn = dialogLayout1.findViewById(R.id.tv_txn_no);


        tvamount.setVisibility(View.VISIBLE);
        tvmobno.setVisibility(View.VISIBLE);
        txnn.setVisibility(View.VISIBLE);
        messaa.setText(message1);
        // Shows the values captured at submit time, not what the inputs hold now.
        tvamount.setText("Amount : " + ammount);
        tvmobno.setText("Mobile No. : " + mobileNo);
        txnn.setText(rechargeId);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each known tag dismisses the dialog and opens its list screen; any other tag, or
                // none, leaves the dialog open.
                if (dataforgoinListMain.equalsIgnoreCase("DisributorHomeRechegeWidrawList")) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), DistributorMainActivity.class));
                    finish();
                } else if (dataforgoinListMain.equalsIgnoreCase("DistRetailerListRWNavigation")) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), DistributorListActivity.class));
                    finish();
                } else if (dataforgoinListMain.equalsIgnoreCase("DistFosListRWNavigation")) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), FosListActivity.class));
                    finish();
                }


            }
        });


        // Not cancelable, so only the button inside closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // Back always goes to the main distributor screen, whichever screen launched this one.
        startActivity(new Intent(context, DistributorMainActivity.class));
        finish();


    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only the contact pick request is handled; other request codes are ignored.
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // Reads the first row of the picked contact for its id and HAS_PHONE_NUMBER
                    // flag.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // "1" means the contact has at least one number.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // Looks up phone rows by contact id and takes only the first; "data1"
                            // is the column that holds the phone number.
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = " + id, null, null);
                            phones.moveToFirst();
                            String number = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();

                            // strip a leading trunk zero or a country code prefix
                            String withoutPrefix = "";
                            // Examples: "0123 456" becomes "123 456"; "+12 3456 7890" drops three
                            // characters to " 3456 7890"; a number with neither prefix is kept
                            // whole.
                            if (number.startsWith("0"))
                                withoutPrefix = number.substring(1, number.length());
                            else if (number.startsWith("+")) {
                                withoutPrefix = number.substring(3, number.length());
                            } else if (number.startsWith("")) {
                                withoutPrefix = number.substring(0, number.length());
                            } else {
                                return;
                            }

                            // Whitespace is then removed, so "+12 3456 7890" ends as "34567890".
                            String phoneNumber = withoutPrefix.replaceAll("\\s+", "");
                            phoneNumber = phoneNumber.trim();

                            inputUsername.setText(phoneNumber);
                        }
                    }
                }
                break;
        }
    }
}

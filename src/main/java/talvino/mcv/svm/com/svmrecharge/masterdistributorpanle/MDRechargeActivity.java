/*
 * Takes a mobile number, an amount and a remark, sends them as an encrypted "makerecharge"
 * request, and shows the result in a dialog. onCreate fills in the number from the launching
 * intent and loads the stored user id and token. A tap on login copies the three fields into
 * members, checks that none is empty, and builds the encrypted payload that getOperatorData hands
 * to CommonAsyncTask. The reply is handled in getResponse under the same "makerecharge" type. On
 * status "1" the reply text is split into a status and an id, and the dialog opens; its button
 * chooses the next screen from the listSource extra. The contact picker is another way to fill the
 * number field.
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

public class MDRechargeActivity extends AppCompatActivity implements ApiResponse {

    /**
     * Set in onCreate from the "dataforgoinListMain" extra. The success dialog's button compares
     * it against three known values to choose the next screen.
     */
    String listSource;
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
    @BindView(R.id.img_contact)
    ImageView imgContact;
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
    /**
     * uid and token are filled by getUserData. If no user JSON is stored, they keep their defaults
     * of 0 and null.
     */
    private int uid;
    private String roleid;
    private String token;
    /**
     * iv and encryptedData are written together by inintView and read together by getOperatorData,
     * so each request carries the IV it was encrypted with.
     */
    private String iv;
    private String encryptedData;
    private Context context;
    private String mobileNo;
    private String ammount;
    private String remark;
    private String mobileNumber;
    /**
     * Request code that onActivityResult matches to recognise the contact-picker result.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    /**
     * message1 and rechargeId are the two dot-separated parts of a successful reply. openPopup
     * reads them after getResponse has set them.
     */
    private String message, message1 = "";
    private String rechargeId = null;

    /**
     * Sends the prepared iv and encryptedData tagged "makerecharge", the tag getResponse checks
     * for. When offline it only shows a toast, and no request is made.
     */
    private void getOperatorData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).makeRechargeDistributor(iv, encryptedData, "makerecharge");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the bound toolbar the action bar with a white title and an up arrow. It turns the up
     * arrow back on every time the fragment back stack changes.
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
     * Reads the "user_json" preference and parses it with Gson into LoginDataAfterDecryption,
     * keeping only the user id and token. An empty preference leaves both untouched.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption user = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            uid = user.getUserId();
            token = user.getToken();
        }
    }

    /**
     * Builds the request JSON with keys userId, MobileNoTo, Amount, Remark and Token from the
     * values submit just captured. It encrypts the JSON with a key derived by
     * CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16) and sends it at once.
     */
    private void inintView() {
        // A new 16-character IV for every request. The same value is used for encryption and is
        // sent next to the ciphertext.
        iv = CryptLib.generateRandomIV(16);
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
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        getOperatorData();

    }

    /**
     * Checks the number, then the remark, then the amount, and returns false at the first field
     * Validations reports as empty. The amount gets no numeric or range check here.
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

    /**
     * Builds a dialog from the dialog_otp_registration_login layout. It shows the status text,
     * amount, number and recharge id held in members set earlier by submit and getResponse.
     */
    private void openPopup() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogview = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        alertDialog.setView(dialogview);
        TextView login = dialogview.findViewById(R.id.login);
        TextView amount = dialogview.findViewById(R.id.amount);
        TextView mobile_no = dialogview.findViewById(R.id.mobile_no);
        TextView rechargestatus = dialogview.findViewById(R.id.rechargestatus);
        TextView tv_txn_no = dialogview.findViewById(R.id.tv_txn_no);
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
                // The three sources map as follows: "HomeRechergeWidraw" opens MDistributorHome,
                // "RetailerList" opens RetailerListActivity, "distributorList" opens
                // MDistributorListActivity. Each of these also finishes this activity. Any other
                // value returns without dismissing the dialog.
                if (listSource.equalsIgnoreCase("HomeRechergeWidraw")) {
                    alertDialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), MDistributorHome.class));
                    finish();
                } else if (listSource.equalsIgnoreCase("RetailerList")) {
                    alertDialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), RetailerListActivity.class));
                    finish();
                } else if (listSource.equalsIgnoreCase("distributorList")) {
                    alertDialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), MDistributorListActivity.class));
                    finish();
                }else {
                    return;
                }
            }
        });

        alertDialog.show();
        // Because the dialog is not cancelable, back and outside taps do not close it. Only the
        // button branches for a known listSource dismiss it.
        alertDialog.setCancelable(false);
    }

    /**
     * Handles only the "makerecharge" type. Status "0" shows the server message in a toast, and
     * any other status is ignored.
     */
    @Override
    public void getResponse(Object response, String type) {

        if (type.equalsIgnoreCase("makerecharge")) {
            DataForOperator dataForOperator = (DataForOperator) response;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                message = dataForOperator.getMessage();
                // the message holds the status text and the recharge id, separated by "."
                StringTokenizer st2 = new StringTokenizer(message, ".");

                // Example: the reply "Recharge successful.12345" gives message1 "Recharge
                // successful" and rechargeId "12345". Parts after a second "." are ignored. A
                // reply with no "." makes the second nextToken throw NoSuchElementException.
                message1 = st2.nextToken();
                rechargeId = st2.nextToken();
                openPopup();

            } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, dataForOperator.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Acts only on a successful contact pick. It reads the picked contact's _ID and
     * HAS_PHONE_NUMBER, then looks up that contact's phone rows by CONTACT_ID.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // managedQuery hands the cursor's lifecycle to the activity, which is why c is
                    // not closed here, unlike phones.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c
                                .getString(c
                                        .getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c
                                .getString(c
                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver()
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                    + " = ?", new String[]{id}, null);
                            // When a contact has several numbers, only the first row returned is
                            // used.
                            phones.moveToFirst();
                            String contactNumber = phones
                                    .getString(phones
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();
                            // strip a leading zero or a "+" country code prefix
                            if (contactNumber.startsWith("0")) {
                                contactNumber = contactNumber.substring(1, contactNumber.length());
                            } else if (contactNumber.startsWith("+")) {
                                // Exactly three characters are dropped. For example, "+12 34567
                                // 89012" becomes " 34567 89012", and the whitespace step then
                                // reduces it to "3456789012".
                                contactNumber = contactNumber.substring(3, contactNumber.length());
                            } else if (contactNumber.startsWith("")) {
                                contactNumber = contactNumber.substring(0, contactNumber.length());
                            } else {
                                return;
                            }
                            // Removes all internal whitespace, so a formatted number such as
                            // "34567 89012" becomes the digits-only "3456789012" before it goes
                            // into the number field.
                            contactNumber = contactNumber.replaceAll("\\s+", "");
                            contactNumber = contactNumber.trim();
                            inputUsername.setText(contactNumber);


                        }
                    }
                }
                break;
        }
    }

    /**
     * Always returns to MDistributorHome and finishes, whatever listSource holds.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MDistributorHome.class));
        finish();
    }

    /**
     * Views are bound before anything touches them. The "mobile", "roleid" and
     * "dataforgoinListMain" extras are read only when an intent exists. No request is sent until
     * login is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdrecharge2);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            mobileNumber = intent.getStringExtra("mobile");
            roleid = intent.getStringExtra("roleid");
            listSource = intent.getStringExtra("dataforgoinListMain");

        }

        inputUsername.setText(mobileNumber);
        getUserData();
    }

    /**
     * The up arrow goes to MDistributorHome and finishes. Every item reports as handled because
     * true is returned unconditionally.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                startActivity(new Intent(context, MDistributorHome.class));
                finish();
                break;

        }

        return true;
    }

    /**
     * One handler for three views. For login, the fields are copied into members before
     * validation, so inintView and openPopup later use the same captured values.
     */
    @OnClick({R.id.login, R.id.img_contact, R.id.float_back})
    public void submit(View view) {
        switch (view.getId()) {
            case R.id.login:
                ammount = inputAmmount.getText().toString();
                mobileNo = inputUsername.getText().toString();
                remark = inputOperator.getText().toString();
                if (isValid()) {
                    inintView();
                }
                break;
            case R.id.float_back: {
                startActivity(new Intent(context, MDistributorHome.class));
                finish();
            }
            break;
            // Opens the system contact picker. The choice comes back to onActivityResult under
            // REQUEST_CODE_PICK_CONTACTS.
            case R.id.img_contact: {
                Intent contactPickerIntent = new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPickerIntent,
                        REQUEST_CODE_PICK_CONTACTS);
            }
            break;
        }
    }
}

/*
 * Lets a distributor send a recharge to a mobile number: the user types or picks a contact's
 * number, an amount and a remark, then taps login. submit copies the three inputs into fields,
 * isValid checks that none is empty, and inintView builds a JSON request with the stored user id
 * and token. It then encrypts the request with a new random IV and hands it to CommonAsyncTask
 * under the flag "makerecharge". The reply comes back through getResponse, which fills message1
 * and rechargeId for openPopup or shows a toast. Back, the home arrow, float_back and the dialog
 * button all open DistributorMainActivity and finish this one.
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

public class RechargeFosActivity extends AppCompatActivity implements ApiResponse {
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
     private Context context;
     /**
      * Set by inintView and read by getOperatorData; both are rebuilt on every submit.
      */
     private String iv, encryptedData;
     /**
      * Request code for the contact picker, matched again in onActivityResult.
      */
     private static final int REQUEST_CODE_PICK_CONTACTS = 1;
     /**
      * Written by submit and getResponse, then read by inintView and openPopup; the empty-string
      * defaults keep the popup from showing null before any reply.
      */
     private String mobileNo, ammount, remark, message = "", message1 = "", rechargeId = "";
     /**
      * Filled by getUserData from the saved login; they stay 0 and null when no user_json is
      * stored, and they are still sent as they are.
      */
     private int uid;
     private String token;


     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_recharge_fos);
          // bind must run before getUserData, because getUserData writes to the bound operatorName
          // view.
          ButterKnife.bind(this);
          context = this;
          getUserData();
     }

     /**
      * Shows the outcome of a successful recharge from message1, ammount, mobileNo and rechargeId,
      * so getResponse must set those first; its only exit is its login button, which returns to
      * DistributorMainActivity and finishes this activity.
      */
     private void openPopup() {
          AlertDialog dialog = new AlertDialog.Builder(RechargeFosActivity.this).create();
          LayoutInflater inflater = LayoutInflater.from(RechargeFosActivity.this);
          View dialogLayout = inflater.inflate(R.layout.dialog_otp_registration_login, null);
          dialog.setView(dialogLayout);
          TextView login = dialogLayout.findViewById(R.id.login);
          TextView etMobileNo = dialogLayout.findViewById(R.id.amount);
          TextView etOtp = dialogLayout.findViewById(R.id.mobile_no);
          TextView tv_recharge_status = dialogLayout.findViewById(R.id.rechargestatus);
          TextView tv_txn_no = dialogLayout.findViewById(R.id.tv_txn_no);
          etMobileNo.setVisibility(View.VISIBLE);
          etOtp.setVisibility(View.VISIBLE);
          tv_txn_no.setVisibility(View.VISIBLE);
          tv_recharge_status.setText(message1);
          etMobileNo.setText("Amount : " + ammount);
          etOtp.setText("Mobile No. : " + mobileNo);
          tv_txn_no.setText(rechargeId);
          login.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    dialog.dismiss();
                    startActivity(new Intent(getApplicationContext(), DistributorMainActivity.class));
                    finish();

               }
          });
          // Not cancelable, so back or an outside touch cannot close it and the user must take the
          // button's navigation path.
          dialog.setCancelable(false);
          dialog.show();

     }

     /**
      * Checks the number, then the remark field, then the amount, and stops at the first empty
      * one; an empty field means nothing is sent.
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
      * Each call makes a fresh 16-character IV that is sent together with the ciphertext. If
      * encryption throws, the exception is only printed, encryptedData keeps its earlier value
      * (null on the first submit), and getOperatorData is still called.
      */
     private void inintView() {
          iv = CryptLib.generateRandomIV(16);
          JSONObject json = new JSONObject();
          try {
               json.put("userId", uid);
               json.put("MobileNoTo", mobileNo);
               json.put("Amount", ammount);
               json.put("Remark", remark);
               json.put("Token", token);
          } catch (JSONException e) {
               e.printStackTrace();
          }
          try {
               // The key comes from CryptLib.SHA256 applied to Constants.ENCRYPTIONKEY with length
               // 16; the JSON text is encrypted whole.
               encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
          } catch (NoSuchAlgorithmException e) {
               e.printStackTrace();
          } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
          }

          getOperatorData();
     }

     /**
      * Sends only when a connection is found; otherwise a toast is shown and nothing is queued, so
      * the user has to tap again. The "makerecharge" flag is what getResponse matches on.
      */
     private void getOperatorData() {
          if (ConnectionDetector.isConnectingToInternet(context)) {
               new CommonAsyncTask(context).rechargeFosDistributor(iv, encryptedData, "makerecharge");
          } else {
               Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
          }
     }

     /**
      * Handles only the home arrow, but returns true for every item, so no item ever reaches the
      * superclass handler.
      */
     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
          int itemId = item.getItemId();
          if (itemId == android.R.id.home) {
               startActivity(new Intent(context, DistributorMainActivity.class));
               finish();
          }
          return true;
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
      * Replaces the default back behaviour: it always opens DistributorMainActivity and finishes,
      * instead of returning to whatever screen was below.
      */
     @Override
     public void onBackPressed() {
          startActivity(new Intent(context, DistributorMainActivity.class));
          finish();
     }

     /**
      * Parses the stored user_json with Gson into LoginDataAfterDecryption to get the id and
      * token, and skips parsing when the preference is empty.
      */
     private void getUserData() {
          if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
               String response = AppController.getInstance().getPreference().getString("user_json", "");
               LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(response, LoginDataAfterDecryption.class);
               uid = data.getUserId();
               token = data.getToken();
          }
          operatorName.setText("Recharge Fos");


     }

     /**
      * One handler serves all three bound clicks and branches on the view id.
      */
     @OnClick({R.id.img_contact, R.id.login, R.id.float_back})
     public void submit(View view) {
          switch (view.getId()) {
               case R.id.img_contact:
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
                    break;

               case R.id.login:
                    // The inputs are copied before validation, so the request is built from
                    // exactly what was on screen at the tap.
                    ammount = inputAmmount.getText().toString();
                    mobileNo = inputUsername.getText().toString();
                    remark = inputOperator.getText().toString();
                    if (isValid()) {
                         inintView();
                    }
                    break;

               case R.id.float_back:
                    startActivity(new Intent(context, DistributorMainActivity.class));
                    finish();
                    break;
          }
     }


     /**
      * Acts only on a successful contact pick. It fills inputUsername with the first phone number
      * of the chosen contact, and leaves the field unchanged for a contact without a phone or a
      * cancelled pick.
      */
     @Override
     public void onActivityResult(int reqCode, int resultCode, Intent data) {
          super.onActivityResult(reqCode, resultCode, data);

          switch (reqCode) {
               case (REQUEST_CODE_PICK_CONTACTS):
                    if (resultCode == Activity.RESULT_OK) {
                         Uri contactData = data.getData();
                         Cursor cursor = managedQuery(contactData, null, null, null, null);
                         if (cursor.moveToFirst()) {
                              String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                              String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                              if (hasPhone.equalsIgnoreCase("1")) {
                                   // The contact id from the first cursor limits this query to
                                   // that contact's phone rows; only the first row is read.
                                   Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                                   phones.moveToFirst();
                                   String cNumber = phones.getString(phones.getColumnIndex("data1"));
                                   phones.close();
                                   // Strip a leading trunk "0" or a "+" with a two-digit country code
                                   String number = "";
                                   if (cNumber.startsWith("0")) {
                                        number = cNumber.substring(1, cNumber.length());
                                   } else if (cNumber.startsWith("+")) {
                                        number = cNumber.substring(3, cNumber.length());
                                   } else if (cNumber.startsWith("")) {
                                        number = cNumber.substring(0, cNumber.length());
                                   } else {
                                        return;
                                   }
                                   // Whitespace is removed after the prefix is cut, so "+91 98765
                                   // 43210" becomes " 98765 43210" and then "9876543210", and
                                   // "098765 43210" also becomes "9876543210".
                                   number = number.replaceAll("\\s+", "").trim();
                                   inputUsername.setText(number);

                              }
                         }
                    }

                    break;
          }
     }

     @Override
     public void getResponse(Object result, String flag) {
          // On status "1", the message is split on ".". The first piece is the status text and the
          // second is the recharge id, so "Recharge done. TXN42" gives "Recharge done" and "
          // TXN42". A message with no "." leaves the recharge id empty. Statuses other than "1"
          // and "0" show nothing.
          if (flag.equalsIgnoreCase("makerecharge")) {
               // The result is cast directly, so a "makerecharge" reply is expected to arrive as a
               // DataForOperator.
               DataForOperator model = (DataForOperator) result;
               if (model.getStatus().equalsIgnoreCase("1")) {
                    message = model.getMessage();
                    StringTokenizer stringTokenizer = new StringTokenizer(message, ".");
                    // message1 and rechargeId are set before openPopup runs, because the dialog
                    // reads them when it is built.
                    message1 = stringTokenizer.nextToken();
                    rechargeId = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : "";
                    openPopup();
               } else if (model.getStatus().equalsIgnoreCase("0"))
                    Toast.makeText(context, model.getMessage(), Toast.LENGTH_LONG).show();
          }
     }
}

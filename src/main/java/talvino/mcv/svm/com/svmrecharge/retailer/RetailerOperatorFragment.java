/*
 * A fragment that recharges one mobile number with the operator passed in its arguments. onAttach
 * supplies the context and the Retrofit service. onCreateView then binds the views, reads the
 * arguments and the cached user record, and fills in the operator name, images and balance. A tap
 * on the recharge button checks the form, builds a JSON request, encrypts it under a random IV and
 * posts the IV and ciphertext through makerecharge. The reply is shown as a toast, and status "1"
 * also opens a popup that leads to HistoryActivity. The phone-book icon runs the contact picker,
 * and onActivityResult puts the chosen number into the mobile field.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.Home;
import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.SOService;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetailerOperatorFragment extends BaseAppFragments {
    Unbinder unbinder;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    @BindView(R.id.selectOperator)
    EditText selectOperator;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.operator_image)
    ImageView operatorImage;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.image_operator)
    ImageView imageOperator;
    @BindView(R.id.phone_book)
    ImageView phoneBook;
    /**
     * Taken from AppController in onAttach, so it is ready before any click can reach
     * getOperatorData.
     */
    private SOService mService;
    private ProgressDialog pd;
    private Context context;
    /**
     * uid, token and balnace keep their defaults of 0, null and 0.0 when no user record is cached.
     */
    private int uid;
    private String token;
    /**
     * mobileNo and ammount are copied from the form at each recharge tap and read later by
     * inintView.
     */
    private String mobileNo;
    private String ammount;
    private String optId;
    private String encryptedData;
    private double balnace;
    private String name;
    private String opImage;
    /**
     * The last server message; openPopup reads it, so it must be set before the popup opens.
     */
    private String message;
    /**
     * Ties the contact-picker result back to this fragment in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;

    /**
     * getArguments() must be non-null and must carry these keys; a missing key gives null, which
     * later reaches the UI and the request.
     */
    private void getIntentData() {
        optId = getArguments().getString("optId");
        name = getArguments().getString("name");
        String maxdigit = getArguments().getString("maxdigit");
        String mindigit = getArguments().getString("mindigit");
        opImage = getArguments().getString("operatorImage");
    }

    /**
     * ed1 is the IV and ed2 the encrypted JSON, sent as the "Iv" and "Text" fields. pd is created
     * before the call is queued so that every callback path can dismiss it.
     */
    private void getOperatorData(String ed1, String ed2) {
        pd = Constants.createProgressDialog(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("Iv", ed1);
        map.put("Text", ed2);

        Call<DataForOperator> call = mService.makerecharge(map);
        call.enqueue(new Callback<DataForOperator>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                // Only HTTP 2xx replies reach the status check; any other code goes to the else
                // branch with its number.
                if (response.isSuccessful()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator response1 = response.body();
                    assert response1 != null;
                    // Only status "1" opens the popup and only "0" shows a plain toast. Any other
                    // status value just closes pd and shows nothing.
                    if (response1.getStatus().equalsIgnoreCase("1")) {
                        message = response1.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        StringTokenizer stringTokenizer = new StringTokenizer(message, ".");
                        // A fragment that was left before the reply has no activity for the popup.
                        if (isAdded()) openPopup();

                    } else if (response1.getStatus().equalsIgnoreCase("0")) {
                        message = response1.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }

                } else {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    int sc = response.code();
                    // For example, an HTTP 500 reply shows "Recharge failed (500)".
                    Toast.makeText(context, "Recharge failed (" + sc + ")", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // Network or conversion errors arrive here, not in onResponse, and the exception
                // text is shown as is.
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", t.toString());
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void getUserData() {
        // With no cached user record, the fields stay at their defaults and the balance reads "₹
        // 0.0".
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String user_json = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataModel = AppController.getInstance().getGson().fromJson(user_json, LoginDataAfterDecryption.class);
            uid = loginDataModel.getUserId();
            token = loginDataModel.getToken();
            balnace = loginDataModel.getBalance();
        }

        // Uses name and opImage, so getIntentData must run first. For example, a balance of 250.5
        // appears as "₹ 250.5".
        selectOperator.setText(name);
        operatorName.setText(name);
        myBalance.setText("₹ " + balnace);
        // The same operator file name is loaded into both image views.
        Picasso.with(context).load("https://images.example/includes/img/operator/" + opImage).into(operatorImage);
        Picasso.with(context).load("https://images.example/includes/img/operator/" + opImage).into(imageOperator);
    }

    /**
     * Runs only after submitClick has checked the form. A fresh 16-character IV is drawn for each
     * request and sent beside the ciphertext, so the same form data encrypts differently each
     * time.
     */
    private void inintView() {
        String iv = CryptLib.generateRandomIV(16);
        JSONObject myjsonObj=new JSONObject();
        try {
            myjsonObj.put("userId",uid);
            myjsonObj.put("RechargeNo",mobileNo);
            myjsonObj.put("Amount",ammount);
            myjsonObj.put("OperatorId",optId);
            myjsonObj.put("Token",token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The key passed in is CryptLib.SHA256 of Constants.ENCRYPTIONKEY with length 16, and
            // the plaintext is the JSON text of myjsonObj.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(myjsonObj), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getOperatorData(iv, encryptedData);
    }

    private boolean isValid() {
        // The checks short-circuit in order: an invalid mobile number stops the operator and
        // amount checks from running.
        return Validations.isValidMobile(etMobile) && Validations.isFieldNotEmpty(selectOperator) && Validations.isFieldNotEmpty(etAmount);
    }

    /**
     * The dialog is not cancelable, so its login view is the only way out. Tapping it opens
     * HistoryActivity and then dismisses the dialog.
     */
    private void openPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        TextView login = mView.findViewById(R.id.login);
        TextView status = mView.findViewById(R.id.rechargestatus);
        status.setText(message);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_login = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent_login);

                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setView(mView);
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact-picker request with RESULT_OK is handled; a cancelled pick leaves the
        // mobile field unchanged.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                assert getActivity() != null;
                @SuppressWarnings("deprecation") Cursor contactCursor = getActivity().managedQuery(contactData, null, null, null, null);
                assert contactCursor != null;

                // Only the first row of the picked contact is read. A contact with no phone number
                // changes nothing.
                if (contactCursor.moveToFirst()) {
                    String id = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    String hasPhone = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    if (hasPhone.equalsIgnoreCase("1")) {
                        // Takes the first phone row for that contact id. Its "data1" column holds
                        // the number.
                        Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        assert phones != null;
                        phones.moveToFirst();
                        @SuppressLint("Range") String phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                        phones.close();
                        // strip a leading 0 or a "+" with two-digit country code
                        String cNumber = null;
                        // For example, "+91 12345 67890" becomes " 12345 67890" after
                        // substring(3), and then "1234567890" after the whitespace removal.
                        // "09876543210" becomes "9876543210".
                        if (phoneNumber.startsWith("0")) {
                            cNumber = phoneNumber.substring(1, phoneNumber.length());

                        } else if (phoneNumber.startsWith("+")) {
                            cNumber = phoneNumber.substring(3, phoneNumber.length());

                        } else if (phoneNumber.startsWith("")) {
                            cNumber = phoneNumber.substring(0, phoneNumber.length());

                        } else {
                            return;
                        }

                        // Removes inner spaces so a formatted number fits the exactly-10-digit
                        // check in submitClick.
                        String removed = cNumber.replaceAll("\\s+", "");
                        String phone2 = removed.trim();
                        etMobile.setText(phone2);

                    }

                }

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mService = AppController.getInstance().getRetrofitServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_operator, container, false);

        // Binding must come before getUserData, which writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        getUserData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so code that runs after this must not touch those views.
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.btn_recharge, R.id.float_back, R.id.phone_book})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                ammount = etAmount.getText().toString();
                mobileNo = etMobile.getText().toString();
                if (isValid()) {
                    // The two bounds together require exactly 10 characters. For example, "98765"
                    // fails and shows the toast.
                    if (mobileNo != null && mobileNo.length() >= 10 && mobileNo.length() <= 10) {
                        inintView();
                    } else {
                        Toast.makeText(context, "Please enter 10 digit Mobile No", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.float_back:
                // Starts Home as a new activity instead of popping the back stack.
                startActivity(new Intent(getActivity(), Home.class));

                break;
            case R.id.phone_book:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The picked contact comes back through onActivityResult with
                // REQUEST_CODE_PICK_CONTACTS.
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);

                break;

        }
    }


}

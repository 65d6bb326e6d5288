/*
 * Runs a fragment screen for paying an electricity bill, showing the operator from its arguments
 * and the user's balance from the stored login JSON. A fetch action encrypts the K number, user
 * id, operator id and token with a fresh IV. It posts them and decrypts the reply, then fills
 * amount, account number and name and locks those fields against touch editing. The recharge
 * action validates the form, encrypts a similar payload and posts it, and a status "1" reply opens
 * a popup leading to HistoryActivity. Both requests write the shared fields iv, encryptedData and
 * pd, so each new request replaces the previous request's values.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.Home;
import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.SOService;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.FetchBillData;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetailerElectricityBillRechargerActivity extends BaseAppFragments {

    /**
     * These come from the fragment arguments in getIntentData. optId is sent as OperatorId in both
     * the fetch and the recharge payloads.
     */
    private String name, optId, operatorImage;
    private Context context;
    Unbinder unbinder;
    /**
     * uid and token come from the stored login JSON. When none is stored, they keep 0 and null and
     * are sent that way.
     */
    private int uid;
    private double balnace;
    /**
     * Holds the last recharge reply message, which openPopup reads for its status text.
     */
    private String message;
    /**
     * iv and encryptedData are overwritten by every request. decryptedData holds the last
     * decrypted bill JSON.
     */
    private String token, encryptedData, decryptedData, iv;
    private SOService mService;
    /**
     * The progress dialog of the most recent request. Each callback dismisses whatever dialog is
     * stored here at the time it runs.
     */
    private ProgressDialog pd;

    @BindView(R.id.et_kno)
    EditText etKno;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.opertaor_imag)
    ImageView opertaorImag;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.fetchBillAmmount)
    TextView fetchBillAmmount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for Toasts, which callbacks may show even after the view is gone.
        this.context = context;
        mService = AppController.getInstance().getRetrofitServices();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_electricity, container, false);
        // Fills the @BindView fields from the inflated layout. The returned unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        // Must run before getUserData, which displays name and loads the image named by
        // operatorImage.
        getIntentData();
        getUserData();
        return view;
    }
    /**
     * The fragment's creator must supply the arguments bundle, and a key that is absent reads as
     * null.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void getIntentData() {
        optId = getArguments().getString("optId");
        name = getArguments().getString("name");
        String maxdigit = getArguments().getString("maxdigit");
        String mindigit = getArguments().getString("mindigit");
        operatorImage = getArguments().getString("operatorImage");
    }
    @SuppressLint("SetTextI18n")
    private void getUserData() {
        // Parses the login JSON only when a non-empty user_json preference exists. Otherwise uid,
        // token and balance keep their defaults.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String user = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(user, LoginDataAfterDecryption.class);
            uid = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
            String email = loginDataAfterDecryption.getEmail();
            balnace = loginDataAfterDecryption.getBalance();
        }
        operatorName.setText(name);
        // The double is appended as is, so a balance of 250.0 shows as "₹ 250.0".
        myBalance.setText("\u20b9 " + balnace);
        // operatorImage is appended as the file name to a fixed image folder URL.
        Picasso.with(context)
                .load("https://www.topup-service.example/includes/img/operator/" + operatorImage)
                .into(opertaorImag);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, so replies that arrive later must not touch them
        // (see the etAmount check in fetchBillData).
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.btn_recharge, R.id.float_back, R.id.fetchBillAmmount})
    public void submitClick(View v) {
        // One handler serves all three clickable views and dispatches on the clicked id.
        switch (v.getId()) {
            case R.id.btn_recharge:
                // The account number read here is not checked by isValid and may be empty when
                // sent.
                String money = etAmount.getText().toString();
                String mno = etKno.getText().toString();
                String area = remark.getText().toString();
                String subid = etAccountNo.getText().toString();
                if (isValid())
                    inintView(money, mno, area, subid);
                break;
            case R.id.float_back:
                // The back button starts Home as a new activity rather than popping this fragment.
                startActivity(new Intent(getActivity(), Home.class));
                break;
            case R.id.fetchBillAmmount:
                String mobileNumber = etKno.getText().toString();
                // Only emptiness is checked before fetching. Any non-empty K number is sent.
                if (mobileNumber.length() == 0) {
                    Toast.makeText(context, "Please Enter K. Number", Toast.LENGTH_SHORT).show();
                } else {
                    fetchbioll(mobileNumber);
                }
                break;
        }
    }
    /**
     * Returns false at the first empty field, checking K number, then amount, then remark.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(etKno))
            return false;
        else if (!Validations.isFieldNotEmpty(etAmount))
            return false;
        else if (!Validations.isFieldNotEmpty(remark))
            return false;
        return true;
    }
    /**
     * Builds the recharge payload: mno is the K number, subid the account number, and area the
     * remark text sent as CustName.
     */
    private void inintView(String money, String mno, String area, String subid) {


        // Each request gets a fresh IV, which travels beside the ciphertext under "Iv" so the
        // reply side can decrypt it.
        iv = CryptLib.generateRandomIV(16);

        JSONObject jSonObject = new JSONObject();
        try {
            jSonObject.put("userId", uid);
            jSonObject.put("RechargeNo", mno);
            jSonObject.put("Amount", money);
            jSonObject.put("AccountNo",subid);
            jSonObject.put("CustName",area);
            jSonObject.put("OperatorId", optId);
            jSonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The key is derived by CryptLib.SHA256 from Constants.ENCRYPTIONKEY. The same
            // derivation decrypts bill replies in fetchBillData.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jSonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData(iv, encryptedData);
    }

    private void getOperatorData(String iv, String encryptedData) {
        // The dialog is created before enqueueing, and every callback path below dismisses it if
        // it is still showing.
        pd = Constants.createProgressDialog(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("Iv", iv);
        map.put("Text", encryptedData);

        // Retrofit on Android delivers these callbacks on the main thread, which lets them show
        // Toasts and dialogs directly.
        mService.makerecharge(map).enqueue(new Callback<DataForOperator>() {
            @Override
            public void onResponse(Call<DataForOperator> call, retrofit2.Response<DataForOperator> response) {
                if (response.isSuccessful()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator dataForOperator = response.body();
                    // Status "1" means success and "0" failure. Any other status shows nothing,
                    // though the dialog is already dismissed.
                    if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                        // Stored in the field because openPopup reads message, not a parameter.
                        message = dataForOperator.getMessage();
                        // A fragment that was left before the reply has no activity for the popup.
                        if (isAdded()) openPopup();
                        else Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                    } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                        message = dataForOperator.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Non-2xx replies show the HTTP code, e.g. a 500 reply gives "Recharge failed
                    // (500)".
                    Toast.makeText(context, "Recharge failed (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // Network or parsing failures show the exception text to the user and log it.
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", t.toString());
            }
        });

    }
    /**
     * The popup cannot be cancelled, so the login view is its only exit, and it opens
     * HistoryActivity.
     */
    private void openPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the dialog supplies the container through setView.
        View dialogLayout = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(dialogLayout);

        final TextView login = dialogLayout.findViewById(R.id.login);
        TextView massage = dialogLayout.findViewById(R.id.rechargestatus);
        massage.setText(message);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds a smaller payload than the recharge: user id, K number as RechargeNo, operator id and
     * token.
     */
    private void fetchbioll(String mobileNumber) {

        iv = CryptLib.generateRandomIV(16);

        JSONObject jSonObject = new JSONObject();
        try {
            jSonObject.put("userId", uid);
            jSonObject.put("RechargeNo", mobileNumber);
            jSonObject.put("OperatorId", optId);
            jSonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jSonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Hands the fresh IV and ciphertext to the request, as inintView does for the recharge.
        fetchBillData(iv, encryptedData);

    }

    private void fetchBillData(String iv, String encryptedData) {
        pd = Constants.createProgressDialog(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("Iv", iv);
        map.put("Text", encryptedData);

        mService.fetchBillDetail(map).enqueue(new Callback<DataForOperator>() {
            // Kept on the callback so the fragment's popup message is left untouched
            String responseMessage;

            @Override
            public void onResponse(Call<DataForOperator> call, retrofit2.Response<DataForOperator> response) {
                if (response.isSuccessful()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator dataForOperator = response.body();
                    if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                        responseMessage = dataForOperator.getMessage();
                        Toast.makeText(context, responseMessage, Toast.LENGTH_LONG).show();
                        // The reply carries its own ciphertext and IV, which are decrypted with
                        // the same derived key used for requests.
                        String encdata = dataForOperator.getData();
                        // This local iv is the reply's IV. It shadows both the request IV
                        // parameter and the field.
                        String iv = dataForOperator.getIv();
                        try {
                            decryptedData = DataEncrtDecrypt.getDecryptedData(encdata, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        JsonElement element = null;
                        element = new JsonParser().parse(decryptedData);
                        FetchBillData fetchBillData = new Gson().fromJson(element, FetchBillData.class);
                        // If the view was destroyed before the reply, the bound fields are null.
                        // The method stops here, after the Toast has already shown.
                        if (etAmount == null) {
                            return;
                        }
                        FetchBillData.BillBean bill = fetchBillData.getBill();
                        // The fetched name goes into remark, so a later recharge sends it as
                        // CustName and the account number as AccountNo.
                        etAmount.setText(bill.getAmount());
                        etAccountNo.setText(bill.getAccountNumber());
                        remark.setText(bill.getName());
                        // Turning off touch focus stops the user from editing the fetched values
                        // before recharging.
                        etAccountNo.setFocusableInTouchMode(false);
                        etAmount.setFocusableInTouchMode(false);
                        remark.setFocusableInTouchMode(false);
                    } else if (dataForOperator.getStatus().equalsIgnoreCase("0")) {
                        responseMessage = dataForOperator.getMessage();
                        Toast.makeText(context, responseMessage, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // e.g. a 404 reply shows "Bill fetch failed (404)".
                    Toast.makeText(context, "Bill fetch failed (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", t.toString());
            }
        });

    }


}

/*
 * Runs a loan EMI payment screen. It reads the chosen operator from the fragment arguments and the
 * cached login record from preferences, then lets the user either fetch the bill for a loan
 * account number or submit a payment. Both actions take the same path: a JSON body with user id,
 * token and operator id is encrypted with a fresh random IV and a key derived from
 * Constants.ENCRYPTIONKEY, then posted through the Retrofit service as an "Iv"/"Text" map. A
 * fetched bill is decrypted, and its EMI amount and client name are written into the form and
 * locked. A successful payment opens a dialog that leads to HistoryActivity. onAttach must run
 * before the click handlers and callbacks, since they use the context and service it stores.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import talvino.mcv.svm.com.svmrecharge.model.DataForHomeCredit;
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

public class LoanBillActivity extends BaseAppFragments {
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.opertaor_imag)
    ImageView opertaorImag;
    @BindView(R.id.et_loan_number)
    EditText etLoanNumber;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.operator)
    ImageView operator;
    Unbinder unbinder;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.fetchBillAmmount)
    TextView fetchBillAmmount;
    /**
     * Holds the dialog of the latest request only; each request replaces it, and whichever
     * callback runs dismisses the current one.
     */
    private ProgressDialog pd;
    private Context context;
    private SOService mService;
    /**
     * optId, name and the digit limits come from the arguments, encryptedData holds the last
     * encrypted request body, and decryptedData holds the last decrypted bill reply.
     */
    private String maxdigit, mindigit, optId, name, encryptedData, decryptedData;
    /**
     * token comes from the cached login, the next three are read from the form on each click, and
     * iv is the IV of the most recent request.
     */
    private String token, ammount, loanNumber, cutomerName, operatorImage, iv;
    /**
     * uid and balnace stay 0 when no "user_json" preference has been saved.
     */
    private int uid;
    private double balnace;
    /**
     * Set only by the payment callback and read by openPopup to show the server's reply text.
     */
    private String message;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mService = AppController.getInstance().getRetrofitServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_loan_bill, container, false);
        // Binding must come first because getUserData writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Arguments are read before getUserData, which uses name and operatorImage.
        getIntentData();
        getUserData();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so a reply that arrives later must not touch them; the fetch
        // callback checks etAmount for this reason.
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.float_back, R.id.fetchBillAmmount, R.id.btn_recharge})
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                // Back opens Home as a new activity rather than popping this fragment.
                Intent intent = new Intent(getActivity(), Home.class);
                startActivity(intent);
                break;
            case R.id.fetchBillAmmount:
                loanNumber = etLoanNumber.getText().toString();
                // Only an empty number is rejected here; any non-empty text is sent as the loan
                // number.
                if(loanNumber.length()==0){
                    Toast.makeText(context,"Please Enter Loan AC Number",Toast.LENGTH_SHORT).show();
                }else {
                    fetchbioll(loanNumber);
                }
                break;
            case R.id.btn_recharge:
                ammount = etAmount.getText().toString();
                loanNumber = etLoanNumber.getText().toString();
                // The customer name is taken from etAccountNo, which a successful fetch fills with
                // the bill's client name.
                cutomerName = etAccountNo.getText().toString();
                if (isValid()) {
                    inintView(ammount, loanNumber, cutomerName);
                }
                break;
        }
    }
    private void fetchbioll(String loanNumber) {
        // A new 16-character IV for every request, sent beside the ciphertext so the server can
        // decrypt it with the shared key.
        iv = CryptLib.generateRandomIV(16);
        JSONObject json = new JSONObject();
        try {
            json.put("userId", uid);
            json.put("RechargeNo", loanNumber);
            json.put("OperatorId", optId);
            json.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //encrypt
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        fetchBillData(iv, encryptedData);
    }

    /**
     * s is the IV and s1 the ciphertext; they travel as the map keys "Iv" and "Text".
     */
    private void fetchBillData(String s, String s1) {
        pd = Constants.createProgressDialog(getActivity());
        Map<String, String> loginVal = new HashMap<>();
        loginVal.put("Iv", s);
        loginVal.put("Text", s1);
        mService.fetchBillLoan(loginVal).enqueue(new Callback<DataForOperator>() {
            // This field shadows the fragment's message, so text from a bill fetch never reaches
            // openPopup.
            public String message;

            @Override
            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                // Only HTTP 2xx responses get here; any other code goes to the else branch with
                // its status code.
                if (response.isSuccessful()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator output = response.body();
                    // Status "1" means the bill was found and "0" carries an error message; for
                    // any other status the dialog is closed and nothing is shown.
                    if (output.getStatus().equalsIgnoreCase("1")) {
                        message = output.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        String date = output.getData();
                        // The reply carries its own IV, and it is decrypted with the same derived
                        // key used for the request.
                        String iv = output.getIv();
                        try {
                            decryptedData = DataEncrtDecrypt.getDecryptedData(date, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        JsonParser jsonParse=    new JsonParser();
                        // The decrypted text is parsed into DataForHomeCredit, whose bill holds
                        // the EMI amount and the client name.
                        JsonElement jsonElement = jsonParse.parse(decryptedData);
                       DataForHomeCredit person =   new Gson().fromJson(jsonElement, DataForHomeCredit.class);
                       DataForHomeCredit.BillBean bill=person.getBill();
                       // If the view was destroyed while the request ran, the bound fields are
                       // null, so the result is dropped instead of written.
                       if (etAmount == null) {
                           return;
                       }
                       etAmount.setText(bill.getEMIAmount());
                        etAccountNo.setText(bill.getClientName());
                        // Turning off touch focus stops the user from editing the fetched name and
                        // amount, so the payment sends the bill's values.
                        etAccountNo.setFocusableInTouchMode(false);
                        etAmount.setFocusableInTouchMode(false);
                    } else if (output.getStatus().equalsIgnoreCase("0")) {
                        message = output.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Shows the HTTP code, e.g. a 500 reply gives "Request failed (500), please
                    // try again".
                    Toast.makeText(context, "Request failed (" + response.code() + "), please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                // Reached on network errors or when the reply cannot be converted to
                // DataForOperator.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", t.toString());
            }
        });
    }
    private void getIntentData() {
        // The caller sets these keys; Bundle.getString gives null for any key that is missing.
        optId = getArguments().getString("optId");
        name = getArguments().getString("name");
        maxdigit = getArguments().getString("maxdigit");
        mindigit = getArguments().getString("mindigit");
        operatorImage = getArguments().getString("operatorImage");
    }

    private void getUserData() {
        // The login record is parsed only when the preference is non-empty; otherwise uid, token
        // and balance keep their defaults.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userArr = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption obj = AppController.getInstance().getGson().fromJson(userArr, LoginDataAfterDecryption.class);
            uid = obj.getUserId();
            token = obj.getToken();
            balnace = obj.getBalance();
        }
        operatorName.setText(name);
        // Shows the raw double, e.g. a balance of 150.5 appears as "₹ 150.5".
        myBalance.setText("₹ " + balnace);
        remark.setText(name);
        // The logo address is a fixed base path with the operatorImage file name appended.
        Picasso.with(context).load("https://images.example/includes/img/operator/" + operatorImage).into(opertaorImag);
        Picasso.with(context).load("https://images.example/includes/img/operator/" + operatorImage).into(opertaorImag);
    }

    /**
     * Builds the same kind of encrypted body as fetchbioll, adding CustName and Amount; the amount
     * is sent exactly as typed, not parsed.
     */
    private void inintView(String ammount, String loanNumber, String cutomerName) {
        iv = CryptLib.generateRandomIV(16);
        JSONObject json = new JSONObject();
        try {
            json.put("userId", uid);
            json.put("RechargeNo", loanNumber);
            json.put("CustName", cutomerName);
            json.put("Amount", ammount);
            json.put("OperatorId", optId);
            json.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv); //encrypt
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData(iv, encryptedData);
    }

    /**
     * Same request and reply handling as fetchBillData, but it posts to the makerecharge endpoint.
     */
    private void getOperatorData(String s, String s1) {
        pd = Constants.createProgressDialog(getActivity());
        Map<String, String> loginVal = new HashMap<>();
        loginVal.put("Iv", s);
        loginVal.put("Text", s1);
        mService.makerecharge(loginVal).enqueue(new Callback<DataForOperator>() {
            @Override
            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                if (response.isSuccessful()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator output = response.body();
                    if (output.getStatus().equalsIgnoreCase("1")) {
                        // Stored on the fragment so openPopup can show it.
                        message = output.getMessage();
                        // A fragment that was left before the reply has no activity for the popup.
                        if (isAdded()) openPopup();
                        else Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else if (output.getStatus().equalsIgnoreCase("0")) {
                        message = output.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Toast.makeText(context, "Request failed (" + response.code() + "), please try again", Toast.LENGTH_LONG).show();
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
    /**
     * Checks the loan number, then the name, then the amount, and stops at the first one that
     * fails Validations.isFieldNotEmpty.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(etLoanNumber)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(etAccountNo)) {
            return false;
        } else if (!Validations.isFieldNotEmpty(etAmount)) {
            return false;
        }
        return true;
    }

    /**
     * Shows the payment result text in a dialog whose login view opens HistoryActivity and closes
     * the dialog.
     */
    private void openPopup() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        final View diaLayout = inflate.inflate(R.layout.dialog_otp_registration_login, null);
        alertDialog.setView(diaLayout);
        TextView login = diaLayout.findViewById(R.id.login);
        TextView rechargeStatus = diaLayout.findViewById(R.id.rechargestatus);
        rechargeStatus.setText(message);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                alertDialog.dismiss();
            }
        });
        // Back presses and outside taps cannot close the dialog, so the login view is the only way
        // out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}

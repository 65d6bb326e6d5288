/*
 * A fragment that recharges a DTH subscription for one operator, whose id, name, length limits and
 * image file arrive in its arguments. On view creation it binds views, reads those arguments,
 * restores the saved user's id, token and balance, caps the ID field's length and shows the
 * operator name, balance and image. On the recharge click the entered ID must pass that operator's
 * length rule; then the user id, ID, amount, operator id and token go into JSON, which is
 * encrypted with a fresh IV and posted. A status of "1" opens a popup that leads to the history
 * screen, and other outcomes show a toast.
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
import android.text.InputFilter;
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

public class RetailerDthRechargeActivity extends BaseAppFragments {

    Unbinder unbinder;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.view_plan)
    TextView viewPlan;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.selectOperator)
    EditText selectOperator;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.ope_name)
    TextView opeName;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.op_image)
    ImageView opImage;
    @BindView(R.id.image_operator)
    ImageView imageOperator;
    /**
     * Taken from AppController in onAttach, so it is ready before any click reaches
     * getOperatorData.
     */
    private SOService mService;
    private Context context;
    private String optId;
    private String name;
    private String maxdigit;
    private String mindigit;
    private String operatorImage;
    /**
     * Created anew for each request in getOperatorData; the callbacks read this field to dismiss
     * it.
     */
    private ProgressDialog pd;
    /**
     * Set by inintView and sent as the "Iv" form field beside the ciphertext.
     */
    private String iv;
    private String encryptedData;
    private String mobileNo;
    /**
     * The amount text as typed, put into the JSON unparsed.
     */
    private String ammount;
    private String message;
    /**
     * uid, token and user_balance stay 0, null and 0.0 when no user JSON is saved; a null token is
     * then left out of the request, because JSONObject.put with a null value removes the key.
     */
    private int uid;
    private String token;
    private double user_balance;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts and Picasso loads, which may run after an async reply.
        this.context = context;
        mService = AppController.getInstance().getRetrofitServices();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_dth_recharge, container, false);
        // Binding must come before getUserData, which writes into the bound views; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Order matters: getIntentData sets name, which getUserData reads for the labels and
        // setEditTextLength.
        getIntentData();
        getUserData();
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void getIntentData() {


        // Assumes arguments were supplied; a missing key leaves the field null, and a null name
        // fails at the first equalsIgnoreCase on it.
        optId = getArguments().getString(
                "optId");
        name = getArguments().getString("name");
        maxdigit = getArguments().getString("maxdigit");
        mindigit = getArguments().getString("mindigit");
        operatorImage = getArguments().getString("operatorImage");

    }

    @SuppressLint("SetTextI18n")
    private void getUserData() {
        // Parses the stored login JSON only when it is non-empty; otherwise the defaults remain.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String user_json = AppController.getInstance()
                    .getPreference()
                    .getString("user_json", "");
            // This local message is the parsed login data and shadows the field message, which
            // holds the server reply.
            LoginDataAfterDecryption message = AppController.getInstance().getGson().fromJson(user_json, LoginDataAfterDecryption.class);
            uid = message.getUserId();
            token = message.getToken();
            user_balance = message.getBalance();
        }
        setEditTextLength();
        opeName.setText(name);
        selectOperator.setText(name);
        // A balance of 250.5 shows as "₹ 250.5", since the double is concatenated as-is.
        balance.setText("\u20B9 " + user_balance);
        // The same operator image file is loaded into both image views.
        Picasso.with(context)
                .load("https://www.topupstore.example/includes/img/operator/" + operatorImage)
                .into(opImage);
        Picasso.with(context)
                .load("https://www.topupstore.example/includes/img/operator/" + operatorImage)
                .into(imageOperator);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.btn_recharge, R.id.float_back})
    public void submitClick(View view) {
        // The recharge button and the back image both route here.
        switch (view.getId()) {
            case R.id.btn_recharge:
                ammount = etAmount.getText().toString();
                mobileNo = etMobile.getText().toString();
                // Empty fields are ignored silently; only a wrong ID length is reported
                if (name.equalsIgnoreCase("Airtel Digital")) {
                    if (isValid()) {
                        // The two bounds together demand exactly 10 characters; 9 or 11 gives the
                        // toast. toString never returns null, so the null check always passes.
                        if (mobileNo != null && mobileNo.length() >= 10 && mobileNo.length() <= 10) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("BIG Tv")) {

                    if (isValid()) {
                        if (mobileNo != null && mobileNo.length() >= 12 && mobileNo.length() <= 12) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Dish TV")) {

                    if (isValid()) {
                        if (mobileNo != null && mobileNo.length() >= 11 && mobileNo.length() <= 11) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Sun Direct")) {

                    if (isValid()) {
                        if (mobileNo != null && mobileNo.length() >= 11 && mobileNo.length() <= 11) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Tata Sky")) {
                    if (isValid()) {
                        if (mobileNo != null && mobileNo.length() >= 10 && mobileNo.length() <= 10) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (name.equalsIgnoreCase("Videocon D2H")) {

                    if (isValid()) {
                        // This operator takes a range: "12345" (5 characters) passes, while 3
                        // characters or 10 fail.
                        if (mobileNo != null && mobileNo.length() >= 4 && mobileNo.length() <= 9) {
                            inintView();
                        } else {
                            Toast.makeText(context, "Please enter Valid DTH ID", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                break;
            case R.id.float_back:
                // Starts Home as a new activity; this fragment is not removed first.
                startActivity(new Intent(getActivity(), Home.class));
                break;
            default:
                break;
        }
    }

    private void inintView() {
        // A new IV for every request, so the same payload encrypts differently each time; the
        // server gets it in plain form as "Iv".
        iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit
        JSONObject jsonObject = new JSONObject();
        try {
            // These key names are what the server reads; Amount goes as the raw string, userId as
            // an int.
            jsonObject.put("userId", this.uid);
            jsonObject.put("RechargeNo", this.mobileNo);
            jsonObject.put("Amount", this.ammount);
            jsonObject.put("OperatorId", this.optId);
            jsonObject.put("Token", this.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The key is the 16-character result of CryptLib.SHA256 over Constants.ENCRYPTIONKEY,
            // paired with this request's IV.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Passes the fields just set rather than locals, so the values travel through instance
        // state.
        getOperatorData(this.iv, this.encryptedData);

    }

    private void getOperatorData(String iv, String encryData) {
        // Every reply and a failure dismiss this dialog.
        pd = Constants.createProgressDialog(getActivity());
        // The request body is just two form fields: the IV and the encrypted JSON text.
        Map<String, String> postdata = new HashMap<>();
        postdata.put("Iv", iv);
        postdata.put("Text", encryData);

        // enqueue runs the call off the main thread; Retrofit on Android delivers both callbacks
        // on the main thread, so they may touch views and dialogs.
        mService.makerecharge(postdata).enqueue(new Callback<DataForOperator>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                if (response.isSuccessful()) {
                    // Checked first because the dialog may already have been closed.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                    assert response.body() != null;
                    // Status "1" means success and "0" failure with a server message; any other
                    // status only dismisses the dialog and shows nothing.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        message = response.body().getMessage();
                        // A fragment that was left before the reply has no activity for the popup.
                        if (isAdded()) openPopup();
                        else Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus().equalsIgnoreCase("0")) {
                        message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                    }
                } else {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // A non-2xx reply shows the HTTP code, e.g. "Recharge failed (500)".
                    Toast.makeText(context, "Recharge failed (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }


                // Reached on network or parsing errors; the throwable's text is shown briefly and
                // logged.
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", t.toString());
            }
        });
    }


    private boolean isValid() {
        // Both the ID and the amount must pass Validations.isFieldNotEmpty before the length rules
        // are checked.
        return (Validations.isFieldNotEmpty(etMobile) && Validations.isFieldNotEmpty(etAmount));
    }

    private void openPopup() {
        // Must run only while attached, because it needs getActivity for the builder and inflater.
        final AlertDialog l = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View dialogView = mInflater.inflate(R.layout.dialog_otp_registration_login, null);
        TextView login = dialogView.findViewById(R.id.login);
        TextView status = dialogView.findViewById(R.id.rechargestatus);
        // Shows the reply text saved into the field message by onResponse before this call.
        status.setText(message);
        l.setView(dialogView);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login view serves as the popup's only button: it opens the history screen
                // and closes the dialog.
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                l.dismiss();
            }
        });
        // Not cancelable, so back or an outside tap cannot close it; only that button can.
        l.setCancelable(false);
        l.show();
    }

    private void setEditTextLength() {

        // Names are compared case-insensitively, and a name matching no branch leaves the field
        // with no length cap.
        if (name.equalsIgnoreCase("AIRTEL DTH")) {

            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        } else if (name.equalsIgnoreCase("Big TV")) {

            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        } else if (name.equalsIgnoreCase("Dish TV")) {

            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        } else if (name.equalsIgnoreCase("Sun Direct")) {

            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        } else if (name.equalsIgnoreCase("Tata Sky")) {

            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        } else if (name.equalsIgnoreCase("Videocon D2H")) {

            // The cap of 9 matches the upper bound of this operator's 4 to 9 range in submitClick.
            etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

        }
    }
}

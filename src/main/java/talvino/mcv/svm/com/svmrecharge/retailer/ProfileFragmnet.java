/*
 * Loads the signed-in retailer's profile from the server and lets the user edit and resubmit it.
 * When the view is created, stored login JSON supplies the user id, token and balance, and one
 * random IV is drawn. An encrypted load request is sent when online, and the decrypted reply is
 * saved under "prifilejson" and copied into the three input fields. Tapping edit makes the fields
 * editable and shows the submit view, whose click validates the fields and sends an encrypted
 * update with the same IV. uid, token, iv and pd are shared by both paths, so getUserData must run
 * before either request is built.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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
import talvino.mcv.svm.com.svmrecharge.model.ProfileData;
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that shows and edits the retailer profile.
 */
public class ProfileFragmnet extends BaseAppFragments {

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.tv_edit)
    MyTextView tvEdit;
    @BindView(R.id.input_username)
    EditText inputUsername;
    @BindView(R.id.input_layout_user)
    TextInputLayout inputLayoutUser;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.login)
    TextView login;
    Unbinder unbinder;
    private Context context;
    private SOService mService;
    /**
     * Created by profileData and shown by getOperatorData; each callback dismisses it only while
     * it is showing.
     */
    private ProgressDialog pd;
    /**
     * iv is set once per view creation in getUserData and reused by every request this fragment
     * builds; encryptedData is overwritten by each build.
     */
    private String iv, encryptedData, decryptedData;
    /**
     * Filled from the stored login JSON; on first creation they keep 0.0, 0 and null when no login
     * JSON is stored.
     */
    private double user_balance;
    private int uid;
    private String token;


    /**
     * To send the updated profile details
     *
     * @param iv            passing initialization vector
     * @param encryptedData passing encrypted data
     */
    private void getOperatorData(String iv, String encryptedData) {
        // The IV and ciphertext travel as two entries keyed "Iv" and "Text", the same shape
        // profileData sends.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("Iv", iv);
        jsonParams.put("Text", encryptedData);
        // pd is made by the profile load, which does not run when the screen opens offline.
        if (pd == null) pd = Constants.createProgressDialog(getContext());
        pd.show();
        // Retrofit delivers these callbacks on the Android main thread, so they can show toasts
        // and start screens directly.
        mService.profileUpdatew(jsonParams).enqueue(new Callback<DataForOperator>() {
            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // A transport failure such as no network or a timeout is shown to the user as the
                // throwable's text.
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", t.toString());
            }

            @Override

            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                if (response.isSuccessful()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator dataForLoginResponse = response.body();
                    // Only status "1" counts as success; any other status leaves the user on this
                    // screen with no message, the dialog already dismissed above.
                    if (dataForLoginResponse.getStatus().equalsIgnoreCase("1")) {
                        String checkstatus = dataForLoginResponse.getMessage();
                        Toast.makeText(context, checkstatus, Toast.LENGTH_SHORT).show();
                        // A fragment that was left before the reply can start no screen.
                        if (isAdded()) startActivity(new Intent(getActivity(), Home.class));
                    }
                } else {
                    response.code();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
    }

    private void getUserData() {
        // When no user_json is stored, uid, token and user_balance keep their current values.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userData = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption profileModel = AppController.getInstance().getGson().
                    fromJson(userData, LoginDataAfterDecryption.class);
            uid = profileModel.getUserId();
            token = profileModel.getToken();
            user_balance = profileModel.getBalance();
        }
        // The balance is printed as a double, e.g. 250.5 shows as "₹ 250.5" and a whole 100 as "₹
        // 100.0".
        myBalance.setText("₹ " + user_balance);
        // A new IV is drawn each time the view is created; getprofileData and initView both read
        // this field, so this call must come first.
        iv = CryptLib.generateRandomIV(16);

    }

    /**
     * To get profile details
     */
    private void getprofileData() {
        // If a put throws, the request is still encrypted with whatever keys were added before it.
        JSONObject request = new JSONObject();
        try {
            request.put("userId", uid);
            request.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The key is derived from Constants.ENCRYPTIONKEY the same way as for reply decryption, so
        // both directions share one key. If either exception is caught, encryptedData keeps its
        // earlier value and is still sent.
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(request),
                    CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Offline, no request is made and no message is shown, so the input fields stay empty.
        if (ConnectionDetector.isConnectingToInternet(getContext())) {
            profileData(iv, encryptedData);
        }
    }

    /**
     * To build and send the profile update request
     */
    private void initView() {
        // The fields are read as typed; this runs only from the submit click after isValid has
        // accepted all three.
        String profileuserName = inputUsername.getText().toString();
        String profileemail = inputEmail.getText().toString();
        String profileaddress = inputAddress.getText().toString();
        JSONObject request = new JSONObject();
        try {
            request.put("userId", uid);
            request.put("name", profileuserName);
            request.put("email", profileemail);
            request.put("address", profileaddress);
            request.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(request),
                    CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(getContext())) {
            getOperatorData(iv, encryptedData);
        }
    }

    /**
     * Checks the fields in order and returns false at the first one Validations rejects, so the
     * later fields are not checked.
     */
    private boolean isValid() {
        if (!Validations.isFieldNotEmpty(inputUsername)) return false;
        if (!Validations.isFieldNotEmpty(inputEmail)) return false;
        if (!Validations.isFieldNotEmpty(inputAddress)) return false;
        return true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both are set here because onAttach runs before onCreateView, which starts the profile
        // load through mService; context also backs the toasts in the callbacks.
        this.context = context;
        mService = AppController.getInstance().getRetrofitServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_retailer_profile, container, false);
        // Binding must happen before getUserData, which writes the balance into myBalance.
        unbinder = ButterKnife.bind(this, v);
        // getUserData must precede getprofileData so that uid, token and iv are set when the load
        // request is built.
        getUserData();
        getprofileData();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which the profile callback checks before
        // filling the inputs.
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.float_back, R.id.tv_edit, R.id.login})
    public void submit(View view) {
        // All three bound clicks arrive here and are told apart by the clicked view's id.
        switch (view.getId()) {

            case R.id.float_back:
                getActivity().onBackPressed();

                break;
            case R.id.tv_edit:
                // Editing only reveals the submit view and lets the fields take focus on touch;
                // nothing is sent until that view is clicked.
                login.setVisibility(View.VISIBLE);
                inputUsername.setFocusableInTouchMode(true);
                inputEmail.setFocusableInTouchMode(true);
                inputAddress.setFocusableInTouchMode(true);
                break;

            case R.id.login:
                // An update is built and sent only when all three fields pass isValid.
                if (isValid())
                    initView();
                break;
        }
    }
    /**
     * Sends the encrypted profile load and, on status "1", decrypts the reply with the IV the
     * server returns rather than the one sent.
     */
    private void profileData(String iv, String encryptedData) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("Iv", iv);
        jsonParams.put("Text", encryptedData);
        // The dialog is recreated on each load, and getOperatorData reuses it when it exists.
        pd = Constants.createProgressDialog(getContext());

        mService.profileData(jsonParams).enqueue(new Callback<DataForOperator>() {
            @Override
            public void onFailure(Call<DataForOperator> call, Throwable e) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", e.toString());
            }

            @Override

            public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {
                if (response.isSuccessful()) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator dataForLoginResponse = response.body();
                    if (dataForLoginResponse.getStatus().equalsIgnoreCase("1")) {
                        if (dataForLoginResponse.getStatus().equalsIgnoreCase("1")) {
                            String data = dataForLoginResponse.getData();
                            // This local iv shadows the field, so the IV kept for later updates is
                            // not replaced by the reply's.
                            String iv = dataForLoginResponse.getIv();
                            try {
                                decryptedData = DataEncrtDecrypt.getDecryptedData(data,
                                        CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            JsonParser jsonParser = new JsonParser();
                            JsonElement element = jsonParser.parse(decryptedData);
                            Gson gson = new Gson();
                            // The decrypted JSON is mapped to ProfileData and stored under
                            // "prifilejson"; commit writes synchronously, so the read just below
                            // sees the new value.
                            ProfileData mProfileData = gson.fromJson(element, ProfileData.class);
                            String prifileData = AppController.getInstance().getGson().toJson(mProfileData);
                            SharedPreferences.Editor editor = AppController.getInstance().getPreferenceEditor();
                            editor.putString("prifilejson", prifileData).commit();

                            // The views are unbound once the user has left the screen.
                            if (inputUsername != null && !AppController.getPreferences("prifilejson", "").equalsIgnoreCase("")) {
                                // The fields are filled from the stored copy, so they show exactly
                                // what was saved.
                                String userData = AppController.getInstance().getPreference().getString("prifilejson", "");
                                ProfileData profileModel = AppController.getInstance().getGson().
                                        fromJson(userData, ProfileData.class);
                                String username=profileModel.getName();
                                String email=profileModel.getEmail();
                                String address=profileModel.getAddress();
                                inputUsername.setText(username);
                                inputEmail.setText(email);
                                inputAddress.setText(address);

                            }
                        }
                    }
                } else {
                    response.code();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        });
    }
}

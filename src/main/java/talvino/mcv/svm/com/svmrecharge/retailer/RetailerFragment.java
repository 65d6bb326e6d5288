/*
 * Shows the retailer home screen: it fills the name, mobile and balance from the user JSON cached
 * in preferences, then sends two encrypted requests, one for the operator list and one for fresh
 * account data. Each request body is a JSON object with userId and Token, encrypted with a random
 * 16-character IV and a key derived from Constants.ENCRYPTIONKEY, and sent as the Iv and Text
 * fields; replies with status "1" are decrypted the same way, using the IV the server returns. The
 * decrypted operator list is stored under json_operator and the account data under user_json,
 * which getUserData reads the next time the view is created. The iv and encryptedData fields carry
 * the balance request between refreshBalance, swipe-to-refresh and onResume, so they must be built
 * before getRefreshData runs. Tiles either swap in RetailerRechargeFragment with a rechargeId
 * argument or start an activity.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.Home;
import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.activity.ContactUsActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.SOService;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.OperatorDataAfterDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are filled by ButterKnife.bind in onCreateView and become unusable after
 * onDestroyView unbinds them, so code that runs later must check them first.
 */
public class RetailerFragment extends BaseAppFragments {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile_no)
    TextView mobileNo;
    @BindView(R.id.name_balance)
    LinearLayout nameBalance;
    @BindView(R.id.recharge_txt)
    TextView rechargeTxt;
    @BindView(R.id.recharge_ll)
    LinearLayout rechargeLl;
    @BindView(R.id.postpaid_ll)
    LinearLayout postpaidLl;
    @BindView(R.id.dth_ll)
    LinearLayout dthLl;
    @BindView(R.id.electricty_ll)
    LinearLayout electrictyLl;
    @BindView(R.id.money_transfer)
    LinearLayout moneyTransfer;
    @BindView(R.id.wallet_txt)
    TextView walletTxt;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.travel_ll)
    LinearLayout travelLl;
    @BindView(R.id.loan_ll)
    LinearLayout loanLl;
    @BindView(R.id.paytmCash)
    LinearLayout paytmCash;
    @BindView(R.id.ro_transaction)
    LinearLayout roTransaction;
    @BindView(R.id.dth_booking_ll)
    LinearLayout dthBookingLl;
    @BindView(R.id.mobile_booking)
    LinearLayout mobileBooking;
    @BindView(R.id.flight_ll)
    LinearLayout flightLl;
    @BindView(R.id.travel_txt)
    TextView travelTxt;
    @BindView(R.id.shopping_mall)
    LinearLayout shoppingMall;
    @BindView(R.id.complaint)
    LinearLayout complaint;
    @BindView(R.id.gift_txt)
    TextView giftTxt;
    /**
     * Every callback path of getRefreshDataBalance turns this spinner off, whether the call
     * succeeds, fails or returns an unexpected status.
     */
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    /**
     * The balance text is written to Home.my_balance, not to this view.
     */
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.svm_offer_ll)
    LinearLayout svmOfferLl;

    // Progress dialog
    private ProgressDialog pDialog;
    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * Last decrypted reply text, shared by the operator and balance callbacks, which both
     * overwrite it.
     */
    private String decryptedData;

    private SOService mService;
    /**
     * These two fields hold the last encrypted balance request built by refreshBalance;
     * getRefreshData sends them as they stand.
     */
    private String encryptedData;
    private String iv;
    /**
     * Balance as text, set only from a successful refresh reply, for example "250.5".
     */
    private String balance;
    /**
     * Stored in onAttach and used for toasts and the connectivity check, including inside async
     * callbacks.
     */
    private Context context;
    /**
     * userId and token come from the cached user JSON in getUserData; they stay null if nothing is
     * cached.
     */
    private String userId;
    private String userName;
    /**
     * uid, userName and email are filled only when a refresh reply with status "1" is stored.
     */
    private int uid;
    private String email;
    private String token;


    @Override
    public void onAttach(Context context) {
        // Runs before onCreateView, so the context and the Retrofit service are ready before the
        // first request is sent.
        super.onAttach(context);
        this.context = context;
        mService = AppController.getInstance().getRetrofitServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: getUserData must set userId and token before inintView and refreshBalance
        // put them in the encrypted payloads.
        getUserData();
        inintView();
        refreshBalance();
        // A pull gesture rebuilds the payload with a new IV through refreshBalance, rather than
        // resending the old one.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer.setRefreshing(true);
                refreshBalance();
            }
        });
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; ButterKnife sets them to null, which is why stopRefreshing
        // checks swipeContainer for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Resends the iv and encryptedData last built by refreshBalance, so it relies on
        // onCreateView having run first.
        getRefreshData();
        super.onResume();
    }

    /**
     * Builds the encrypted userId and Token payload and sends it to fetch the operator list.
     */
    private void inintView() {
        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so with no cached user the
            // payload is just "{}".
            jsonObject.put("userId", userId);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The same key derivation, SHA256 of the constant with length 16, is used in both
            // callbacks to decrypt replies, so it must stay in step with them. On an exception
            // encryptedData keeps its earlier value.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The values are passed as arguments, so this request keeps this IV and ciphertext even
        // after refreshBalance overwrites the fields.
        getOperatorData(iv, encryptedData);
    }


    /**
     * Builds a fresh encrypted payload with a new IV into the shared fields, then sends the
     * balance request.
     */
    private void refreshBalance() {
        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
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
        getRefreshData();
    }

    /**
     * Reads user_json from preferences, shows the name, mobile and balance, and sets userId and
     * token for the later requests.
     */
    @SuppressLint("SetTextI18n")
    private void getUserData() {

        // An empty string means nothing is cached; the views then keep their layout text and
        // userId and token stay null.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            //retriving the user data
            String stringJsonUser = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption logiDATA = AppController.getInstance().getGson().fromJson(stringJsonUser, LoginDataAfterDecryption.class);
            String.valueOf(logiDATA.getRoleId());
            String name=logiDATA.getName();
           double balance=logiDATA. getBalance();
            String mobile=logiDATA.getMobile();
            userId = String.valueOf(logiDATA.getUserId());
            token = logiDATA.getToken();

            this.name.setText(name);
            // The double is joined to the text as Java prints it, so a balance of 100 shows as "₹
            // 100.0" and 250.5 as "₹ 250.5".
            Home.my_balance.setText("₹ "+balance);
            mobileNo.setText(mobile);
        }

        // Created here so the isShowing check in the balance failure callback always has a dialog
        // to test.
        pDialog = new ProgressDialog(getActivity());
    }

    /**
     * Posts the Iv and Text pair to operatorData and, on status "1", caches the decrypted operator
     * list as JSON under json_operator.
     */
    private void getOperatorData(String iv, String data) {
        Map<String, String> hashMapOperatorData = new HashMap<>();
        hashMapOperatorData.put("Iv", iv);
        hashMapOperatorData.put("Text", data);

        mService.operatorData(hashMapOperatorData)
            .enqueue(new Callback<DataForOperator>() {
                @Override
                public void onFailure(Call<DataForOperator> call, Throwable t) {
                    // A network failure only shows the exception text; any stored operator list is
                    // left as it was.
                    Toast.makeText(context, t.toString() , Toast.LENGTH_SHORT).show();


                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onResponse(Call<DataForOperator> call, Response<DataForOperator> response) {

                    // A non-2xx reply or a status other than "1" is ignored, with no toast.
                    if (response.isSuccessful()) {
                        DataForOperator dataForOperator = response.body();
                        if (dataForOperator.getStatus().equalsIgnoreCase("1")) {

                            String data = dataForOperator.getData();

                            String iv = dataForOperator.getIv();
                            try {
                                // Uses the IV from the reply, not the one sent, since the server
                                // encrypts with its own IV.
                                decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            JsonParser parser = new JsonParser();
                            // If decryption threw above, decryptedData still holds whatever was
                            // last decrypted by either callback.
                            JsonElement mJson = parser.parse(decryptedData);
                            Gson gson = new Gson();

                            Type founderSetType = new TypeToken<List<OperatorDataAfterDecrypt>>() {
                            }.getType();

                            // The TypeToken keeps the generic List element type, so Gson builds
                            // OperatorDataAfterDecrypt objects instead of maps.
                            List<OperatorDataAfterDecrypt> operatorDtaList = gson.fromJson(mJson, founderSetType);

                            // Serialized again with the app's Gson so readers of json_operator get
                            // the same form; commit writes to preferences synchronously.
                            String data1 = AppController.getInstance().getGson().toJson(operatorDtaList);
                            AppController.getInstance().
                                getPreferenceEditor().
                                putString("json_operator", data1).
                                commit();
                        }
                    }
                }
            });
    }

    /**
     * Sends the stored balance payload only if the device is online; otherwise it shows a toast
     * and sends nothing.
     */
    private void getRefreshData() {
        //check for Internet Connection
        if (ConnectionDetector.isConnectingToInternet(context)) {
            //Internet is available -- now webservice call

            getRefreshDataBalance(iv, encryptedData, "refreshdata");
        } else {
            //false , no internet connection
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Does the same connectivity check and sends the same request as getRefreshData.
     */
    private void getResumeData() {
        //check for Internet Connection
        if (ConnectionDetector.isConnectingToInternet(context)) {
            //Internet is available -- now webservice call

            getRefreshDataBalance(iv, encryptedData, "refreshdata");
        } else {
            //false , no internet connection
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Posts the Iv and Text pair to refreshData. On status "1" it decrypts the account data,
     * stores it as user_json, reloads it into the fields and updates Home.my_balance. Every other
     * outcome only stops the spinner, with a toast for failures and status "0".
     */
    private void getRefreshDataBalance(String iv, String data, String tag_json_obj) {
        Map<String, String> hashMapFROLogin = new HashMap<>();
        hashMapFROLogin.put("Iv", iv);
        hashMapFROLogin.put("Text", data);


        mService.refreshData(hashMapFROLogin)
            .enqueue(new Callback<DataForLogin>() {
                @Override
                public void onFailure(Call<DataForLogin> call, Throwable t) {
                    // The dialog may not be showing, so it is checked before dismissing.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    stopRefreshing();
                    // context was stored in onAttach, so the toast can still be shown after the
                    // views have been unbound.
                    Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();

                    Log.e("Service Fail reason", t.toString());
                }

                @Override
                public void onResponse(Call<DataForLogin> call, Response<DataForLogin> response) {
                    if (response.isSuccessful()) {
                        DataForLogin dataForLogin = response.body();
                        String response_msg = dataForLogin.getStatus();

                        // Only status "1" carries encrypted user data. Status "0" shows the server
                        // message. Any other status, a non-2xx response or onFailure also stops
                        // the swipe spinner.
                        if (response_msg.equalsIgnoreCase("1")) {


                            try {

                                // Any exception here, for example from a null swipeContainer after
                                // unbinding, is caught so the decrypt and store steps still run.
                                if (swipeContainer.isRefreshing()) {
                                    swipeContainer.setRefreshing(false);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }



                            String data = dataForLogin.getData();
                            String iv = dataForLogin.getIv();
                            try {
                                // The key is derived as in the request builders, and the IV comes
                                // from this reply.
                                decryptedData = DataEncrtDecrypt.getDecryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            JsonParser parser = new JsonParser();
                            JsonElement mJson = parser.parse(decryptedData);
                            Gson gson = new Gson();
                            LoginDataAfterDecryption loginDataAfterDecryption =
                                    gson.fromJson(mJson, LoginDataAfterDecryption.class);

                            // Written back as JSON, so getUserData and other readers of user_json
                            // see the refreshed name, token and balance.
                            String data1 = AppController.getInstance().getGson().toJson(loginDataAfterDecryption);
                            AppController.getInstance().
                                getPreferenceEditor().
                                putString("user_json", data1).
                                commit();

                            // Reads the value just committed, so the check passes unless
                            // serialization produced an empty string.
                            if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
                                //retriving the user data
                                String stringJsonUser = AppController.getInstance().getPreference().getString("user_json", "");
                                LoginDataAfterDecryption logiDATA = AppController.getInstance().getGson().fromJson(stringJsonUser, LoginDataAfterDecryption.class);
                                uid = logiDATA.getUserId();
                                token = logiDATA.getToken();
                                userName = logiDATA.getName();
                                email = logiDATA.getEmail();
                                balance = String.valueOf(logiDATA.getBalance());
                                // For example, a balance of 1200.75 gives "₹ 1200.75" on the home
                                // screen.
                                Home.my_balance.setText  ("₹ " + balance);
                            }
                        } else if (response_msg.equalsIgnoreCase("0")) {
                                // Status "0" carries a server message, which is shown as a long
                                // toast.
                                stopRefreshing();
                            Toast.makeText(context, dataForLogin.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            stopRefreshing();
                        }
                    } else {
                        // The HTTP code is read but not used; only the spinner is reset.
                        response.code();
                        stopRefreshing();
                    }


                }
            });


    }

    /**
     * swipeContainer is null once the view is unbound, so late callbacks skip it instead of
     * throwing.
     */
    private void stopRefreshing() {
        if (swipeContainer != null && swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * Each tile id in the annotation is routed here. Service tiles open RetailerRechargeFragment
     * with a rechargeId string, and the other tiles start an activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.recharge_ll, R.id.postpaid_ll, R.id.dth_ll, R.id.electricty_ll, R.id.money_transfer, R.id.travel_ll,
        R.id.ro_transaction, R.id.svm_offer_ll, R.id.complaint, R.id.dth_booking_ll, R.id.mobile_booking, R.id.flight_ll,
        R.id.shopping_mall, R.id.loan_ll, R.id.railway_ll, R.id.paytmCash})
    public void submitData(View view) {
        RetailerRechargeFragment fragment;
        Bundle bundle;
        // rechargeId mapping: recharge "0", DTH "1", postpaid "2", electricity "3", money transfer
        // "4", loan "6", paytmCash "7".
        switch (view.getId()) {

            case R.id.recharge_ll:
                fragment = new RetailerRechargeFragment();
                bundle = new Bundle();
                bundle.putString("rechargeId", "0");
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // replace swaps out this fragment in layout_container; addToBackStack lets Back
                // return to the home screen.
                transaction.replace(R.id.layout_container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case R.id.postpaid_ll:
                fragment = new RetailerRechargeFragment();
                bundle = new Bundle();
                bundle.putString("rechargeId", "2");
                fragment.setArguments(bundle);
                FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.layout_container, fragment);
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;
            case R.id.dth_ll:
                fragment = new RetailerRechargeFragment();
                bundle = new Bundle();
                bundle.putString("rechargeId", "1");
                fragment.setArguments(bundle);
                FragmentTransaction transaction3 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction3.replace(R.id.layout_container, fragment);
                transaction3.addToBackStack(null);
                transaction3.commit();
                break;
            case R.id.electricty_ll:
                fragment = new RetailerRechargeFragment();
                bundle = new Bundle();
                bundle.putString("rechargeId", "3");
                fragment.setArguments(bundle);
                FragmentTransaction transaction4 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction4.replace(R.id.layout_container, fragment);
                transaction4.addToBackStack(null);
                transaction4.commit();
                break;
            case R.id.money_transfer:
                fragment = new RetailerRechargeFragment();
                bundle = new Bundle();
                bundle.putString("rechargeId", "4");
                fragment.setArguments(bundle);
                FragmentTransaction transaction5 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction5.replace(R.id.layout_container, fragment);
                transaction5.addToBackStack(null);
                transaction5.commit();
                break;
            case R.id.travel_ll:
                // ComplaintStatusActivty is started for travel, DTH booking, railway, mobile
                // booking, flight and shopping mall, and only the Dth extra tells them apart.
                Intent intentTravel = new Intent(getActivity(), ComplaintStatusActivty.class);
                startActivity(intentTravel.putExtra("Dth", "Travel"));
                break;
            case R.id.ro_transaction:
                // The history and contact screens start without extras.
                Intent intentTransaction = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intentTransaction);
                break;
            case R.id.complaint:
                Intent intentComplaint = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intentComplaint);
                break;
           case R.id.svm_offer_ll:
                // The SVM offer tile uses RetailerNewActivity, also passing its label in the Dth
                // extra.
                Intent inten = new Intent(getActivity(), RetailerNewActivity.class);
                startActivity(inten.putExtra("Dth", "SVM offer"));
                break;
            case R.id.dth_booking_ll:
                Intent intentDth = new Intent(getActivity(), ComplaintStatusActivty.class);
                startActivity(intentDth.putExtra("Dth", "DTH Booking"));
                break;
            case R.id.railway_ll:
                Intent intentRailway = new Intent(getActivity(), ComplaintStatusActivty.class);
                startActivity(intentRailway.putExtra("Dth", "Railway"));
                break;
            case R.id.mobile_booking:
                Intent intentMobile = new Intent(getActivity(), ComplaintStatusActivty.class);
                startActivity(intentMobile.putExtra("Dth", "Mobile Booking"));
                break;
            case R.id.flight_ll:
                Intent intentFlight = new Intent(getActivity(), ComplaintStatusActivty.class);
                startActivity(intentFlight.putExtra("Dth", "FLIGHT"));
                break;
            case R.id.shopping_mall:
                Intent intentShopping = new Intent(getActivity(), ComplaintStatusActivty.class);
                startActivity(intentShopping.putExtra("Dth", "Shopping Mall"));
                break;
            case R.id.loan_ll:
                fragment = new RetailerRechargeFragment();
                bundle = new Bundle();
                bundle.putString("rechargeId", "6");
                fragment.setArguments(bundle);
                FragmentTransaction transaction6 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction6.replace(R.id.layout_container, fragment);
                transaction6.addToBackStack(null);
                transaction6.commit();
                break;
            case R.id.paytmCash:
                fragment = new RetailerRechargeFragment();
                bundle = new Bundle();
                bundle.putString("rechargeId", "7");
                fragment.setArguments(bundle);
                FragmentTransaction transaction7 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction7.replace(R.id.layout_container, fragment);
                transaction7.addToBackStack(null);
                transaction7.commit();
                break;
        }
    }

}

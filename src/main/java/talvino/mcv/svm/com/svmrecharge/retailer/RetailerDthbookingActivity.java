/*
 * Runs a retailer screen for booking a DTH connection: it gathers customer details, an operator, a
 * plan, a state and a city, then sends the booking as an encrypted request. Each server call
 * builds a JSON body with userId and Token, encrypts it with a fresh random IV, and passes both to
 * CommonAsyncTask with a tag. Replies come back through getResponse, which uses that tag to
 * decrypt the payload and store the state list, city list or plan list in fields. Picking a state
 * triggers the city request, picking an operator triggers the plan request, and picking a plan
 * fills the pack and amount fields. onCreate must load the stored user data and the intent's
 * rechargeId before it filters operators and requests states, because those steps read userId,
 * token and rechargeId.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.AdapterForCity;
import talvino.mcv.svm.com.svmrecharge.adapter.DthOperatorAdapter;
import talvino.mcv.svm.com.svmrecharge.adapter.DthPlanAdapter;
import talvino.mcv.svm.com.svmrecharge.adapter.StateLIstAdapter;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.DthPlanData;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.OperatorDataAfterDecrypt;
import talvino.mcv.svm.com.svmrecharge.model.StateList;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

/**
 * Implementing ApiResponse supplies getResponse, where replies to the tagged requests built below
 * are handled.
 */
public class RetailerDthbookingActivity extends AppCompatActivity implements ApiResponse {

    /**
     * Shared across requests: iv and encryptedData are overwritten by each request builder and
     * decryptedData by each reply. mobileNo holds the chosen operator's id as a string, not a
     * phone number. userPack is set by the plan picker, while the other user* fields and ammount
     * are copied from the form only when the recharge button is pressed.
     */
    private String iv, encryptedData, mobileNo, ammount, token, decryptedData, userName, userMobile, userCity, userAddress, userAlternateMobile, userpincode, userState, userPack;
    /**
     * userId comes from the stored login JSON and rechargeId from the intent extra; rechargeId
     * decides which cached operators are offered.
     */
    private int userId, rechargeId, planId;
    private Context context;
    /**
     * Holds the "Dth" intent extra, shown as the operator title.
     */
    private String name1;
    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.mobile_laternate)
    EditText mobileLaternate;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.cityImageArrow)
    ImageView cityImageArrow;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    /**
     * Shows the chosen operator's name, not a number; tapping it, like phone_book, opens the
     * operator picker.
     */
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.phone_book)
    ImageView phoneBook;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.pack)
    EditText pack;
    @BindView(R.id.pck)
    ImageView pck;
    @BindView(R.id.stateImageArrow)
    ImageView stateImageArrow;

    /**
     * Null until a plan reply with status 1 arrives, and set back to null when a plan reply fails;
     * the pack picker will not open while it is null.
     */
    private List<DthPlanData> planData;
    /**
     * Operators from the cached json_operator preference whose type equals rechargeId; stays null
     * if that preference is empty.
     */
    private ArrayList<OperatorDataAfterDecrypt> arr_filteredlist;
    /**
     * Starts empty so the state picker can open before the state reply arrives; each successful
     * state reply replaces it.
     */
    private List<StateList> yourArray = new ArrayList<>();
    /**
     * Null until a city reply arrives for a chosen state.
     */
    private List<StateList> cityList;
    private ListView lv;

    @Override
    public void getResponse(Object object, String tag) {
        // Tags are matched case-insensitively against the ones given to CommonAsyncTask. The
        // object is cast to DataForOperator for the list replies and to DataForLogin for
        // submitPack, so each tag must keep its response type.
        if (tag.equalsIgnoreCase("state_list")) {
            DataForOperator dataForOperator = (DataForOperator) object;
            // Only status "1" carries data; any other status leaves the previous state list in
            // place.
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String send = dataForOperator.getData();
                String ivt = dataForOperator.getIv();

                try {
                    // The payload is decrypted with the same key derivation used for requests and
                    // the IV returned in the reply, then parsed as a JSON array of StateList.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(send, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ivt);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement jsonElement = new JsonParser().parse(decryptedData);

                // Each entry supplies display text and a value that serves as the state id in the
                // city request.
                yourArray = new Gson().fromJson(jsonElement,
                        new com.google.gson.reflect.TypeToken<List<StateList>>() {
                        }.getType());


            }
        } else if (tag.equalsIgnoreCase("city_list")) {
            DataForOperator dataForOperator = (DataForOperator) object;
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String send = dataForOperator.getData();
                String ivt = dataForOperator.getIv();

                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(send, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ivt);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement jsonElement = new JsonParser().parse(decryptedData);

                // Cities reuse the StateList model; getText gives the name shown in the city
                // dialog.
                cityList = new Gson().fromJson(jsonElement,
                        new com.google.gson.reflect.TypeToken<List<StateList>>() {
                        }.getType());


            }
        } else if (tag.equalsIgnoreCase("dhoom_dhadaka")) {
            DataForOperator dataForOperator = (DataForOperator) object;
            // Status "1" gives the plan list for the operator picked in openOperatorDialog.
            if (dataForOperator.getStatus().equalsIgnoreCase("1")) {
                String send = dataForOperator.getData();
                String ivt = dataForOperator.getIv();

                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(send, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ivt);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement jsonElement = new JsonParser().parse(decryptedData);

                // Each DthPlanData supplies the plan name, amount and id that OpenDthPlanDialog
                // uses.
                planData = new Gson().fromJson(jsonElement,
                        new com.google.gson.reflect.TypeToken<List<DthPlanData>>() {
                        }.getType());


            } else {
                // On failure the server message is shown and planData is cleared.
                planData = null;
                Toast.makeText(context, dataForOperator.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (tag.equalsIgnoreCase("submitPack")) {
            DataForLogin dataForLogin = (DataForLogin) object;
            // From a successful reply only the message is used; the data and iv getters are called
            // without keeping their values.
            if (dataForLogin.getStatus().equalsIgnoreCase("1")) {
                dataForLogin.getData();
                dataForLogin.getIv();

                Toast.makeText(context, dataForLogin.getMessage(), Toast.LENGTH_SHORT).show();
                // On success the user moves to HistoryActivity and this screen finishes, so Back
                // does not return to the filled form.
                startActivity(new Intent(context, HistoryActivity.class));
                finish();
            } else if (dataForLogin.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, dataForLogin.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * ButterKnife.bind must run before any view field is touched. getUserData and getIntentData
     * must also come before getOperator and getState, which read userId, token and rechargeId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_dthbooking);
        ButterKnife.bind(this);
        // context is used by the toasts, the connection checks and each CommonAsyncTask.
        context = this;
        getUserData();
        getIntentData();
        getOperator();
        getState();
    }

    /**
     * The toolbar home button behaves like Back; other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private Toolbar getToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    /**
     * Reads the operator title from the "Dth" extra and the recharge type from "rechargeId", which
     * arrives as a string and is parsed to int for getOperator's filter.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            name1 = intent.getStringExtra("Dth");
            // Integer.parseInt throws NumberFormatException if the extra is absent or not numeric;
            // for example "3" gives 3, but null fails.
            rechargeId = Integer.parseInt(intent.getStringExtra("rechargeId"));
            operatorName.setText(name1);
        }


    }


    /**
     * Loads userId and token from the stored user_json preference. When that preference is empty,
     * userId stays 0 and token stays null, and later requests send those values.
     */
    private void getUserData(){
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String loginData = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataAfterDecryption = AppController.getInstance().getGson().fromJson(loginData, LoginDataAfterDecryption.class);
            userId = loginDataAfterDecryption.getUserId();
            token = loginDataAfterDecryption.getToken();
        }
    }

    /**
     * Parses the cached operator list and keeps only the operators whose type equals rechargeId.
     * For example, with rechargeId 3 an operator of type 3 is kept and one of type 1 is dropped.
     */
    private void getOperator() {


        if (!AppController.getPreferences("json_operator", "").equalsIgnoreCase("")) {

            String loginData = AppController.getInstance().getPreference().getString("json_operator", "");

            JsonElement jsonObj = new JsonParser().parse(loginData);

            List<OperatorDataAfterDecrypt> operatorDataAfterDecrypts = new Gson().fromJson(jsonObj,
                    new TypeToken<List<OperatorDataAfterDecrypt>>() {
                    }.getType());
            // A new list is built on each call, so calling again does not duplicate operators.
            arr_filteredlist=new ArrayList<>();
            for (OperatorDataAfterDecrypt opData:operatorDataAfterDecrypts){
                if (opData.getType()==rechargeId){
                    arr_filteredlist.add(opData);
                }
            }


        }

    }

    /**
     * Requests the plan list for one operator; the reply arrives tagged dhoom_dhadaka.
     */
    private void getDhoomDhadaka(String operatorId) {
        // Each request gets a new random IV, which is passed to CommonAsyncTask together with the
        // ciphertext.
        iv = CryptLib.generateRandomIV(16);
        JSONObject json1 = new JSONObject();
        try {
            json1.put("userId", userId);
            json1.put("Token", token);
            json1.put("OperatorId", operatorId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The JSON text is encrypted with a key from CryptLib.SHA256 on the shared constant,
            // the same derivation getResponse uses to decrypt replies.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json1), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Without a connection only a toast appears, and planData keeps whatever it held before.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.dhoomdhadaka(iv, encryptedData, "dhoom_dhadaka");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * One handler serves every clickable view by switching on its id. Each text field and its
     * neighbouring icon (et_mobile/phone_book, city/cityImageArrow, pack/pck,
     * state/stateImageArrow) trigger the same action.
     */
    @OnClick({R.id.float_back, R.id.et_mobile, R.id.city, R.id.cityImageArrow, R.id.btn_recharge, R.id.pack, R.id.pck, R.id.stateImageArrow, R.id.state, R.id.phone_book})
    public void submit(View view) {

        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.et_mobile:
                openOperatorDialog(arr_filteredlist);
                break;
            case R.id.phone_book:
                openOperatorDialog(arr_filteredlist);
                break;
            case R.id.city:
                // City choice depends on a state because cityList is fetched only after a state is
                // picked.
                if (state.getText().toString().length() == 0) {
                    Toast.makeText(context, "Please Select State First", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        openCityDialog(cityList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.cityImageArrow:
                if (state.getText().toString().length() == 0) {
                    Toast.makeText(context, "Please Select State First", Toast.LENGTH_SHORT).show();
                } else {
                    openCityDialog(cityList);
                }
                break;
            case R.id.btn_recharge:

                // Form values are copied into fields only at this point; userPack was already set
                // by the plan picker and mobileNo by the operator picker.
                ammount = etAmount.getText().toString();
                userName = name.getText().toString();
                userMobile = mobile.getText().toString();
                userAlternateMobile = mobileLaternate.getText().toString();
                userState = state.getText().toString();
                userCity = city.getText().toString();
                userpincode = pincode.getText().toString();
                userAddress = address.getText().toString();


                // submitDthBooking receives mobileNo as the operator id and userPack as the plan
                // id.
                if (isValid()) {
                    submitDthBooking(mobileNo, userName, userMobile, userAlternateMobile, userState, userCity, userpincode, userAddress, userPack, ammount);
                }
                break;
            case R.id.pack:

                // Choosing a pack needs a plan list, which exists only after an operator is picked
                // and its plan reply succeeds.
                if (planData == null) {
                    Toast.makeText(context, "Choose Opeartor First", Toast.LENGTH_SHORT).show();
                } else {
                    OpenDthPlanDialog(planData);
                }
                break;
            case R.id.pck:
                if (planData == null) {
                    Toast.makeText(context, "Choose Opeartor First", Toast.LENGTH_SHORT).show();
                } else {
                    OpenDthPlanDialog(planData);
                }
                break;
            case R.id.stateImageArrow:
                openStateListDialog();
                break;
            case R.id.state:

                openStateListDialog();
                break;
        }
    }

    /**
     * Lists plans in a dialog; picking one fills the pack name and amount, records the plan id in
     * userPack and closes the dialog.
     */
    private void OpenDthPlanDialog(final List<DthPlanData> plans) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_main, null);
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }

                });
        builder.setView(dialogView);
        final ListView listView = dialogView.findViewById(R.id.custom_list);
        TextView title = dialogView.findViewById(R.id.title);

        // The dialog is created before the item listener is attached so the listener can close it.
        final AlertDialog dialog = builder.create();
        title.setText("Choose DTH Pack");
        DthPlanAdapter adapter = new DthPlanAdapter(this, R.layout.list_row_dialog, plans);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pack.setText(plans.get(position).getPlanName());
                // For example, a plan with amount 299 puts "299" in the amount field, and its id,
                // say 12, becomes userPack "12".
                String amount = String.valueOf(plans.get(position).getAmount());
                etAmount.setText(amount);
                // The amount comes from the chosen plan. Turning off focus in touch mode stops the
                // user typing over it, until a different operator is picked.
                etAmount.setFocusableInTouchMode(false);

                userPack = String.valueOf(plans.get(position).getId());
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private boolean isValidState() {
        return Validations.isFieldNotEmpty(state);
    }

    /**
     * Checks the fields in order and stops at the first failure. Both mobile numbers must pass
     * isValidMobile, and pack and amount must be filled, which normally happens through the plan
     * picker.
     */
    private boolean isValid() {
        return Validations.isFieldNotEmpty(etMobile)
                && Validations.isFieldNotEmpty(name)
                && Validations.isValidMobile(mobile)
                && Validations.isValidMobile(mobileLaternate)
                && Validations.isFieldNotEmpty(state)
                && Validations.isFieldNotEmpty(city)
                && Validations.isFieldNotEmpty(pincode)
                && Validations.isFieldNotEmpty(address)
                && Validations.isFieldNotEmpty(pack)
                && Validations.isFieldNotEmpty(etAmount);

    }

    /**
     * Lists the filtered operators. Picking one shows its name, stores its id in mobileNo, clears
     * pack, amount and userPack, makes the amount typable again and fetches that operator's plans.
     */
    private void openOperatorDialog(final ArrayList<OperatorDataAfterDecrypt> operatorData) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_main, null);
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }

                });
        builder.setView(dialogView);
        final ListView listView = dialogView.findViewById(R.id.custom_list);
        TextView title = dialogView.findViewById(R.id.title);

        final AlertDialog dialog = builder.create();
        title.setText("Choose Operator");
        DthOperatorAdapter adapter = new DthOperatorAdapter(this, R.layout.list_row_dialog, operatorData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etMobile.setText(operatorData.get(position).getName());
                mobileNo = String.valueOf(operatorData.get(position).getId());
                // Clearing the old plan stops a pack chosen for one operator from being submitted
                // with another.
                pack.setText("");
                etAmount.setText("");
                etAmount.setFocusableInTouchMode(true);
                userPack = null;
                // planData still holds the previous operator's plans until this reply arrives or
                // fails.
                getDhoomDhadaka(mobileNo);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Requests the state list once at startup; the reply is tagged state_list and fills yourArray.
     */
    private void getState() {
        iv = CryptLib.generateRandomIV(16);
        JSONObject json1 = new JSONObject();
        try {
            json1.put("userId", userId);
            json1.put("Token", token);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json1), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.stateList(iv, encryptedData, "state_list");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows the cities. The adapter is built from the cityList field while clicks read the
     * stateLists argument; both callers pass cityList, so the two are the same list.
     */
    private void openCityDialog(final List<StateList> stateLists) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_main, null);
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }

                });
        builder.setView(dialogView);
        final ListView listView = dialogView.findViewById(R.id.custom_list);
        TextView title = dialogView.findViewById(R.id.title);

        final AlertDialog dialog = builder.create();
        title.setText("Choose City");
        AdapterForCity adapterForCity = new AdapterForCity(this, R.layout.list_row_dialog, cityList);
        listView.setAdapter(adapterForCity);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the city name is kept, and it is sent as text in the booking.
                city.setText(stateLists.get(position).getText());
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Requests the cities of one state, identified by the value of the picked StateList entry; the
     * reply is tagged city_list.
     */
    private void openCityList(String stateId) {
        iv = CryptLib.generateRandomIV(16);
        JSONObject json1 = new JSONObject();
        try {
            json1.put("userId", userId);
            json1.put("Token", token);
            json1.put("StateId", stateId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json1), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (ConnectionDetector.isConnectingToInternet(context)) {
            if (ConnectionDetector.isConnectingToInternet(context)) {
                CommonAsyncTask asyncTask = new CommonAsyncTask(context);
                asyncTask.cityList(iv, encryptedData, "city_list");
            } else {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }


    private void openStateListDialog() {
        // Shows the loaded states through StateLIstAdapter
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_main, null);
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }

                });
        builder.setView(dialogView);
        lv = dialogView.findViewById(R.id.custom_list);
        TextView title = dialogView.findViewById(R.id.title);

        final AlertDialog dialog = builder.create();
        title.setText("State");
        dialog.show();


        // The adapter reads yourArray when the dialog opens, so the list is empty if the state
        // reply has not arrived yet.
        StateLIstAdapter stateLIstAdapter = new StateLIstAdapter(this, R.layout.list_row_dialog, yourArray);
        lv.setAdapter(stateLIstAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Picking a state clears the city, because a city from the previous state would no
                // longer match, and fetches the new state's cities by their state id.
                state.setText(yourArray.get(position).getText());
                city.setText("");
                openCityList(yourArray.get(position).getValue());
                dialog.cancel();
            }
        });
    }

    /**
     * Builds the booking JSON from the form values and the picker choices, encrypts it and sends
     * it tagged submitPack; getResponse handles the outcome.
     */
    private void submitDthBooking(String operatorId, String name, String mobile, String alternateMobile, String userState, String userCity, String pinCode, String userAddress, String planId, String amount) {

        iv = CryptLib.generateRandomIV(16);

        JSONObject json1 = new JSONObject();
        try {
            json1.put("userId", userId);
            json1.put("Token", token);
            json1.put("OperatorId",operatorId);
            json1.put("Name", name);
            json1.put("Mobile", mobile);
            json1.put("AlternateMobile", alternateMobile);
            json1.put("State", userState);
            json1.put("City", userCity);
            json1.put("PinCode", pinCode);
            // planId here is the userPack string from the plan picker, and amount is the text from
            // the amount field.
            json1.put("PlanId", planId);
            json1.put("Address", userAddress);
            json1.put("Amount", amount);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(json1), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.submitDhadaka(iv, encryptedData, "submitPack");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }

    }

}

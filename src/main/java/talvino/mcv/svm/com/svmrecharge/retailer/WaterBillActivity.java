/*
 * Handles a water-bill payment for one operator. It reads the operator id, name and image from the
 * launching intent and loads the user id, token and balance from the stored login JSON. The user
 * can then fetch bill details by K number and submit a payment. Each action builds a JSON payload,
 * encrypts it with a fresh 16-character iv and a key hashed from the app constant, and sends it
 * under the key "fetchBill" or "makeRecharge". getResponse handles both: a fetched bill fills and
 * locks the payment fields and shows a colored summary, and a successful payment opens a dialog
 * leading to the history screen. getIntentData must run before getUserData, which displays the
 * name and image it sets.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.FetchBillNewData;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

public class WaterBillActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator)
    ImageView operator;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.et_kno)
    EditText etKno;
    @BindView(R.id.fetchBillAmmount)
    TextView fetchBillAmmount;
    @BindView(R.id.opertaor_imag)
    ImageView opertaorImag;
    @BindView(R.id.CustomerName)
    MyTextView CustomerName;
    @BindView(R.id.bill_due_date)
    MyTextView billDueDate;
    @BindView(R.id.ll_detail_bill_fetch)
    LinearLayout llDetailBillFetch;
    @BindView(R.id.ammount_payble)
    MyTextView ammountPayble;
    @BindView(R.id.bill_number)
    MyTextView billNumber;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.cutomerMobileNumber)
    EditText cutomerMobileNumber;
    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.view_plan)
    TextView viewPlan;

    /**
     * These fields are shared between the click handlers and getResponse: iv and encryptedData
     * hold the last outgoing request, and message holds the last server message shown in toasts
     * and the dialog.
     */
    private String name,operatorImage,optId,decryptedData,encryptedData,iv,token,message;
    private Context context;
    private double balnace;
    private int uid;
    private ProgressDialog pd;
    /**
     * Handles the three bound clicks: fetching needs a non-empty K number, and paying needs
     * isValid to pass.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.float_back, R.id.btn_recharge,R.id.fetchBillAmmount})
    public void submitClick(View view)
    {
        switch (view.getId())
        {
            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.fetchBillAmmount:
                fetchBillAmmount.startAnimation(AnimationUtils.loadAnimation(fetchBillAmmount.getContext(), R.anim.bounce));
                String  kno=etKno.getText().toString();
                if(kno.length()==0)
                {
                    Toast.makeText(context,"Please Enter K. Number",Toast.LENGTH_SHORT).show();

                }else {
                    fetchbioll(kno);
                }

                break;
            case R.id.btn_recharge:
                btnRecharge.startAnimation(AnimationUtils.loadAnimation(btnRecharge.getContext(), R.anim.bounce));
                String amount =etAmount.getText().toString();
                // isValid checks the K number, amount, name and mobile; the account number is
                // passed on whatever it contains.
                String kno2=etKno.getText().toString();
                String remark2=remark.getText().toString();
                String accNo=etAccountNo.getText().toString();

                if(isValid()) {
                    inintView(amount, kno2, remark2, accNo);
                }
                break;
        }

    }

    /**
     * Sends only when connected; when offline nothing happens and no toast is shown.
     */
    private void fetchBillData(String iv, String encryptedData) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.fetchBillDetail(iv, encryptedData, "fetchBill");
        }
    }
    /**
     * The fetch payload holds the user, the K number as RechargeNo, the operator id and the token;
     * a null optId from the intent leaves OperatorId out, as JSONObject.put with a null value
     * removes the key.
     */
    private void fetchbioll(String kno) {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject= new JSONObject();
        try {
            jsonObject.put("userId", uid);
            jsonObject.put("RechargeNo", kno);
            jsonObject.put("OperatorId",optId);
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
        fetchBillData(iv,encryptedData);
    }

    /**
     * Wraps text in an HTML font tag for Html.fromHtml; for example ("Bill Number : ", "#27A1CA")
     * gives <font color=#27A1CA>Bill Number : </font>.
     */
    private String getColoredSpanned(String text, String color) {

        return "<font color=" + color + ">" + text + "</font>";
    }

    private void getIntentData() {
        Intent intent=getIntent();
        if(intent!=null)
        {
            optId=intent.getStringExtra("optId");
            name=intent.getStringExtra("name");
            intent.getStringExtra("maxdigit");
            intent.getStringExtra("mindigit");
            operatorImage=intent.getStringExtra("operatorImage");
        }
    }
    /**
     * Sends the payment under the key "makeRecharge", taking iv before encryptedData as
     * fetchBillData does.
     */
    private void getOperatorData(String iv, String encryptedData) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.makeRecharge(iv, encryptedData, "makeRecharge");
        }
    }
    private void getUserData() {
        // With no stored login, uid stays 0, token null and balance 0.0, and the name, balance and
        // image are still shown.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase((""))) {
            String user = AppController.getInstance().getPreference().getString(
                    "user_json", "");
            LoginDataAfterDecryption myObject = AppController.getInstance().getGson()
                    .fromJson(user, LoginDataAfterDecryption.class);
            uid= myObject.getUserId();
            token=myObject.getToken();
            myObject.getEmail();
            balnace= myObject.getBalance();
        }
        operatorName.setText(name);
        // The balance is shown after a rupee sign in Java's default double format, so 150.5
        // displays as "₹ 150.5" and 0 as "₹ 0.0".
        myBalance.setText("\u20b9 "+balnace);
        // Loads the operator logo by appending the image name from the intent to a fixed server
        // path.
        Picasso.with(context).load("https://www.recharge-portal.example/includes/img/operator/"+operatorImage).into(opertaorImag);
    }

    /**
     * In the payment payload the remark field's text is sent as CustName; after a bill fetch that
     * field holds the billed name.
     */
    private void inintView(String amount, String kno, String remark, String accNo) {
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject= new JSONObject();
        try {

            jsonObject.put("userId", uid);
            jsonObject.put("RechargeNo", kno);
            jsonObject.put("Amount", amount);
            jsonObject.put("AccountNo", accNo);
            jsonObject.put("CustName", remark);
            jsonObject.put("OperatorId",optId);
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
        getOperatorData(iv,encryptedData);
    }
    /**
     * Checks fields in order and stops at the first empty one: K number, amount, remark (customer
     * name), then customer mobile.
     */
    private boolean isValid() {
        // every required field must be filled in
        boolean valid = true;
        if (!Validations.isFieldNotEmpty(etKno)) {
            valid = false;
            return valid;
        } else if (!Validations.isFieldNotEmpty(etAmount)) {
            valid = false;
            return valid;
        } else if (!Validations.isFieldNotEmpty(remark)) {
            valid = false;
            return valid;
        } else if (!Validations.isFieldNotEmpty(cutomerMobileNumber)) {
            valid = false;
            return valid;
        }
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_bill);
        ButterKnife.bind(this);
        context=this;
        getIntentData();
        // getIntentData runs first because getUserData displays the name and image it sets.
        getUserData();

    }

    /**
     * Opens a non-cancelable dialog with the last message; its only exit is the button that opens
     * HistoryActivity and finishes this screen.
     */
    private void openPopup() {


        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_otp_registration_login, null);
        dialog.setView(dialogLayout);
        TextView login=dialogLayout.findViewById(R.id.login);
        TextView rechargestatus=dialogLayout.findViewById(R.id.rechargestatus);
        rechargestatus.setText(message);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,HistoryActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getResponse(Object result, String key) {
        // Status "1" shows a toast and the result dialog, status "0" only a toast, and any other
        // status does nothing.
        if (key.equalsIgnoreCase("makeRecharge")) {
            DataForOperator data = (DataForOperator) result;
            if (data.getStatus().equalsIgnoreCase("1")) {
                message=data.getMessage();
                Toast.makeText(context,message, Toast.LENGTH_LONG).show();
                StringTokenizer st = new StringTokenizer(message,".");
                openPopup();
              
            } else if(data.getStatus().equalsIgnoreCase("0")) {
                message=data.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }
           

        }else if (key.equalsIgnoreCase("fetchBill")) {
            DataForOperator data = (DataForOperator) result;
            if (data.getStatus().equalsIgnoreCase("1")) {
                message=data.getMessage();
                Toast.makeText(context,message, Toast.LENGTH_LONG).show();
                String encryptedData = data.getData();
                String iv = data.getIv();

                try {
                    // Decryption uses the iv carried in the reply.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encryptedData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement root = new JsonParser().parse(decryptedData);
                FetchBillNewData billData = new Gson().fromJson(root, FetchBillNewData.class);
                // Fills the payment fields from the fetched bill, so the user only has to submit.
                etAmount.setText(billData.getAmount());
                etAccountNo.setText(billData.getAccountNumber());
                remark.setText(billData.getName());
                cutomerMobileNumber.setText(billData.getMobile());

                // Locks amount, account and name against touch editing; the K number and mobile
                // fields stay editable.
                etAccountNo.setFocusableInTouchMode(false);
                etAmount.setFocusableInTouchMode(false);
                remark.setFocusableInTouchMode(false);

                String modifiedString;
                String modifiedString2;
                String modifiedString3;
                String modifiedString4;

                modifiedString = getColoredSpanned("Customer Name : ", "#27A1CA");
                modifiedString2 = getColoredSpanned("Bill Due Date : ", "#27A1CA");
                modifiedString3 = getColoredSpanned("Amount Payable : ", "#27A1CA");
                modifiedString4 = getColoredSpanned("Bill Number : ", "#27A1CA");
                
                // Reveals the summary block, where each colored label is followed by the bill's
                // value.
                llDetailBillFetch.setVisibility(View.VISIBLE);
                CustomerName.setText(Html.fromHtml(modifiedString + " " + billData.getName()));
                billDueDate.setText(Html.fromHtml(modifiedString2 + " " + billData.getDueDate()));
                ammountPayble.setText(Html.fromHtml(modifiedString3 + " " + billData.getAmount()));
                billNumber.setText(Html.fromHtml(modifiedString4 + " " + billData.getBillNumber()));

              


            } else if(data.getStatus().equalsIgnoreCase("0")) {
                message=data.getMessage();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }
        }
    }
}

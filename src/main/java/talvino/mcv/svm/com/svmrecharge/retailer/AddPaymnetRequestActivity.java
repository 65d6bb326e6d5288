/*
 * Collects a payment request, either a cash deposit counted note by note or a bank deposit, then
 * encrypts it and posts it to the server. onCreate binds the views, loads the user id and token
 * from the stored user_json preference, fixes today's date, builds the entries offered in the
 * count dialog and requests the bank list. Replies come back through getResponse by tag:
 * "banklist" fills the bank list view and the flattened option list used by the bank dialog.
 * "addPayment" reports the outcome and, on success, opens the home screen named by the
 * activityName extra. Counts picked in the dialog update the per-note amount views and the running
 * total, which submitCashDeposit sends together with the form fields.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.AdapterForBankAvailiableoption;
import talvino.mcv.svm.com.svmrecharge.adapter.AdapterForBanklist;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.distributorpanel.DistributorMainActivity;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.masterdistributorpanle.MDistributorHome;
import talvino.mcv.svm.com.svmrecharge.model.BankAvailiableOption;
import talvino.mcv.svm.com.svmrecharge.model.BankList;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.StateData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.MyTextViewBold;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

/**
 * Page to submit the Cash deposit Details
 */

public class AddPaymnetRequestActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    /**
     * The nine count fields are opened by click rather than typed into. submitClick pairs each one
     * with a note value, from 2000 down to 2, and the dialog writes the picked count here.
     * submitCashDeposit sends their text as INR2000 through INR2.
     */
    @BindView(R.id.et_count1)
    EditText etCount1;
    @BindView(R.id.et_count2)
    EditText etCount2;
    @BindView(R.id.et_count3)
    EditText etCount3;
    @BindView(R.id.et_count4)
    EditText etCount4;
    @BindView(R.id.et_count5)
    EditText etCount5;
    @BindView(R.id.et_count6)
    EditText etCount6;
    @BindView(R.id.et_count7)
    EditText etCount7;
    @BindView(R.id.et_count8)
    EditText etCount8;
    @BindView(R.id.et_count9)
    EditText etCount9;
    /**
     * Sum of the nine amount views. The count dialog recomputes it after every pick, and it is
     * sent as INRTotal.
     */
    @BindView(R.id.totalAmountCount)
    MyTextView totalAmountCount;
    @BindView(R.id.btn_discard)
    AppCompatButton btnDiscard;
    @BindView(R.id.btn_recharge)
    AppCompatButton btnRecharge;
    @BindView(R.id.btn_recharge1)
    AppCompatButton btnRecharge1;

    @BindView(R.id.two_thousend)
    MyTextView twoThousend;
    @BindView(R.id.five_hundred)
    MyTextView fiveHundred;
    @BindView(R.id.two_hundred)
    MyTextView twoHundred;
    @BindView(R.id.one_hundred)
    MyTextView oneHundred;
    @BindView(R.id.fifty)
    MyTextView fifty;
    @BindView(R.id.twenty)
    MyTextView twenty;
    @BindView(R.id.ten)
    MyTextView ten;
    @BindView(R.id.five)
    MyTextView five;
    @BindView(R.id.two)
    MyTextView two;

    /**
     * Per-note amounts (count times note value), in the same order as etCount1 to etCount9. The
     * total is summed from these views, so each one must hold integer text whenever a pick is
     * made.
     */
    @BindView(R.id.amount_count)
    MyTextView amountCount;
    @BindView(R.id.amount_count1)
    MyTextView amountCount1;
    @BindView(R.id.amount_count2)
    MyTextView amountCount2;
    @BindView(R.id.amount_count3)
    MyTextView amountCount3;
    @BindView(R.id.amount_count4)
    MyTextView amountCount4;
    @BindView(R.id.amount_count5)
    MyTextView amountCount5;
    @BindView(R.id.amount_count6)
    MyTextView amountCount6;
    @BindView(R.id.amount_count7)
    MyTextView amountCount7;
    @BindView(R.id.amount_count8)
    MyTextView amountCount8;
    /**
     * Bank form field that receives the row picked in the bank dialog. Its text is put into the
     * request under both PaymentMode and Bank.
     */
    @BindView(R.id.et_mobile)
    EditText etMobile;
    /**
     * Second-form counterpart, preset to the office cash deposit text by getUserData and by a tap
     * on the dialog title.
     */
    @BindView(R.id.et_mobile1)
    EditText etMobile1;
    @BindView(R.id.phone_book)
    ImageView phoneBook;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.name1)
    EditText name1;
    @BindView(R.id.reference_no)
    EditText referenceNo;
    @BindView(R.id.reference_no1)
    EditText referenceNo1;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.amount1)
    EditText amount1;

    /**
     * The bank dialog shows one of these two forms and hides the other: tapping the title shows
     * the office deposit form, and tapping a list row shows the bank form.
     */
    @BindView(R.id.ll_psotDeposit)
    LinearLayout llPsotDeposit;
    @BindView(R.id.ll_bank_deposit)
    LinearLayout llBankDeposit;

    /**
     * Shows the banks parsed from the banklist reply, through AdapterForBanklist.
     */
    @BindView(R.id.banklistShow)
    ListView banklistShow;

    @BindView(R.id.phone_book1)
    ImageView phoneBook1;

    /**
     * The count dialog last opened, kept as a field so the adapter's click handler can dismiss it.
     * Each call to openDialogCirclr replaces it.
     */
    private Dialog dialog;
    /**
     * Entries offered in the count dialog, built once by prepareCounterNumber in onCreate. Every
     * count adapter instance shares this list.
     */
    private ArrayList<StateData> rechargeDatas;
    /**
     * Text of the last picked count entry, written by the adapter's click handler.
     */
    private String fullName;
    /**
     * User id taken from the stored login JSON. It stays 0 when nothing is stored.
     */
    private int uid;

    /**
     * token is the session token from the login JSON and is sent with both requests. noteCount is
     * the note value, as text, of the count field last tapped.
     */
    private String token, noteCount;
    private Context context;
    /**
     * iv is regenerated for each outgoing request and sent alongside its ciphertext. decryptedData
     * holds the last decrypted reply and keeps its old value if decryption throws.
     */
    private String iv, encryptedData, decryptedData;
    /**
     * Banks parsed from the banklist reply, shown as they are in banklistShow.
     */
    private List<BankList> yourArray;
    /**
     * Scratch values overwritten on each pass of the bank loop in getResponse. After the loop they
     * hold the last bank's values.
     */
    private String option, bankName;
    /**
     * Flattened bank dialog entries: for each bank, its name followed by its first four
     * comma-separated options. Null until the banklist reply is handled.
     */
    private List<BankAvailiableOption> bankAvailiableOptionList;
    /**
     * Payment date sent with the request, set once in onCreate in yyyy-MM-dd form.
     */
    private String seDate;
    /**
     * Extra from the launching intent that selects the screen opened after a successful
     * submission.
     */
    private String activityName;
    //Api request for bank list

    private void getBankList() {
        // Each request gets a new IV, which is kept in the iv field and sent with the ciphertext.
        // The key is derived from Constants.ENCRYPTIONKEY. If encryption throws, encryptedData
        // keeps its previous value. Without a connection, no request is made and this method shows
        // nothing. The reply arrives in getResponse under the "banklist" tag.
        iv = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        {
            try {
                jsonObject.put("userId", uid);
                jsonObject.put("Token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(jsonObject.toString(), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getBanklIst(iv, encryptedData, "banklist");
        }
    }

    //Method to get current Date

    private void getEnddateStartDate() {
        // Locale.US keeps the digits and separators in ASCII whatever the device locale is. The
        // date is taken once when the screen opens, so a request submitted after midnight still
        // carries the earlier day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDateAndTime = sdf.format(new Date());
        seDate = currentDateAndTime;
    }

    /**
     * Reads the login JSON saved in preferences and takes the user id and token from it. It must
     * run after ButterKnife.bind because it also presets etMobile1. When nothing is stored, uid,
     * token and etMobile1 are left as they were.
     */
    private void getUserData() {


        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userData = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginData = AppController.getInstance().getGson().fromJson(userData, LoginDataAfterDecryption.class);

            uid = loginData.getUserId();
            token = loginData.getToken();
            etMobile1.setText("Cash Deposit at office");

        }
    }

    /**
     * One click handler covers the back button, the nine count fields, the two bank fields and
     * both submit buttons. Each count field opens the count dialog with its own note value and
     * matching amount view, so a pick updates the right row. Both bank fields open the same bank
     * dialog.
     */
    @OnClick({R.id.et_count1, R.id.et_count2, R.id.et_count3, R.id.et_count4, R.id.et_count5, R.id.et_mobile, R.id.et_mobile1,
            R.id.et_count6, R.id.et_count7, R.id.et_count8, R.id.et_count9, R.id.float_back, R.id.btn_recharge, R.id.btn_recharge1})
    public void submitClick(View view) {
        switch (view.getId()) {

            case R.id.float_back:
                onBackPressed();
                break;
            case R.id.et_count1:
                noteCount = "2000";
                openDialogCirclr(etCount1, noteCount, amountCount, totalAmountCount);
                break;
            case R.id.et_count2:
                noteCount = "500";
                openDialogCirclr(etCount2, noteCount, amountCount1, totalAmountCount);
                break;
            case R.id.et_count3:
                noteCount = "200";
                openDialogCirclr(etCount3, noteCount, amountCount2, totalAmountCount);
                break;
            case R.id.et_count4:
                noteCount = "100";
                openDialogCirclr(etCount4, noteCount, amountCount3, totalAmountCount);
                break;
            case R.id.et_count5:
                noteCount = "50";
                openDialogCirclr(etCount5, noteCount, amountCount4, totalAmountCount);
                break;
            case R.id.et_count6:
                noteCount = "20";
                openDialogCirclr(etCount6, noteCount, amountCount5, totalAmountCount);
                break;
            case R.id.et_count7:
                noteCount = "10";
                openDialogCirclr(etCount7, noteCount, amountCount6, totalAmountCount);
                break;
            case R.id.et_count8:
                noteCount = "5";
                openDialogCirclr(etCount8, noteCount, amountCount7, totalAmountCount);
                break;
            case R.id.et_count9:
                noteCount = "2";
                openDialogCirclr(etCount9, noteCount, amountCount8, totalAmountCount);
                break;

            case R.id.et_mobile:
            case R.id.et_mobile1:

                openBankDialog(bankAvailiableOptionList);
                break;
            case R.id.btn_recharge:
                // The first form is read by position into submitCashDeposit's parameters: the
                // amount field, the chosen bank, the reference number and the name field. From the
                // declaration of the local String amount to the end of the switch, the name amount
                // means that String and not the EditText, which is why the EditText is read first.
                String bankName = amount.getText().toString();
                String refrenceNo = etMobile.getText().toString();
                String rechargefrom = referenceNo.getText().toString();
                String amount = name.getText().toString();
                if (isValid()) {
                    submitCashDeposit(bankName, refrenceNo, rechargefrom, amount);
                }

                break;
            // Same as above for the second form, whose bank field holds the text set by
            // getUserData or by the bank dialog.
            case R.id.btn_recharge1:
                String bankName1 = amount1.getText().toString();
                String refrenceNo1 = etMobile1.getText().toString();
                String rechargefrom1 = referenceNo1.getText().toString();
                String amount1 = name1.getText().toString();
                if (isValidSecondoption()) {
                    submitCashDeposit(bankName1, refrenceNo1, rechargefrom1, amount1);
                }
                break;

        }
    }

    //Method to validate the form1

    private boolean isValid() {
        // Checks the amount, reference number and name fields in that order and returns false at
        // the first one Validations reports as empty.
        if (!Validations.isFieldNotEmpty(amount)) {

            return false;
        }
        if (!Validations.isFieldNotEmpty(referenceNo)) {

            return false;
        }
        if (!Validations.isFieldNotEmpty(name)) {

            return false;
        }

        return true;
    }

    //Method to validate the form2

    private boolean isValidSecondoption() {
        // Same three checks, applied to the second form's fields.
        if (!Validations.isFieldNotEmpty(amount1)) {

            return false;
        }
        if (!Validations.isFieldNotEmpty(referenceNo1)) {

            return false;
        }
        if (!Validations.isFieldNotEmpty(name1)) {

            return false;
        }

        return true;
    }

    // code to show bank option dialog

    private void openBankDialog(final List<BankAvailiableOption> option) {


        // The dialog title doubles as the office cash deposit choice, and the list offers the
        // flattened bank entries. Until the banklist reply is handled, the list passed in here is
        // still null.
        AlertDialog.Builder alertadd = new AlertDialog.Builder(AddPaymnetRequestActivity.this);
        LayoutInflater factory = getLayoutInflater();

        final View view = factory.inflate(R.layout.dialog_main, null);

        alertadd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertadd.setView(view);

        final ListView listView = view.findViewById(R.id.custom_list);
        final MyTextViewBold text = view.findViewById(R.id.title);

        // The dialog is created before the listeners are attached because both listeners close it
        // through this reference.
        final AlertDialog alertDialog = alertadd.create();
        text.setText("Cash Deposit at office");

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the office option puts its text into the second form's bank field and
                // shows that form.
                etMobile1.setText("Cash Deposit at office");
                llBankDeposit.setVisibility(View.GONE);
                llPsotDeposit.setVisibility(View.VISIBLE);

                alertDialog.cancel();
            }
        });

        AdapterForBankAvailiableoption adapterForBankAvailiableoption = new AdapterForBankAvailiableoption
                (this, R.layout.list_row_dialog_bank, option);
        listView.setAdapter(adapterForBankAvailiableoption);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A row tap shows the bank form and copies the row's text into etMobile. Bank
                // names and their options are all rows in the same list, so either kind can be
                // picked.
                llBankDeposit.setVisibility(View.VISIBLE);
                llPsotDeposit.setVisibility(View.GONE);

                etMobile.setText(option.get(position).getFullName());
                alertDialog.cancel();
            }
        });

        alertDialog.show();


    }

    // code to show counting dialog

    private void openDialogCirclr(EditText editText, String notecount, MyTextView amountCount, MyTextView totalAmountCount) {
        // A new dialog and adapter are built on every tap. The adapter is bound to the tapped
        // count field, its note value and its amount view. The grid has one column, so the entries
        // appear as a single list.
        dialog = new Dialog(context, R.style.DialogAnimation);
        dialog.setContentView(R.layout.operator_fragment);
        SearchView search = dialog.findViewById(R.id.searchbox);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        RecyclerViewAdapterForCrcle adapter = new RecyclerViewAdapterForCrcle(context, editText, notecount, amountCount, totalAmountCount, rechargeDatas);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    // Recycler view adapter for show counting dialog

    public class RecyclerViewAdapterForCrcle extends RecyclerView.Adapter<RecyclerViewAdapterForCrcle.ViewHolder> {

        /**
         * Each row shows an entry's full name. A tap writes that name to the bound count field and
         * refreshes the row amount and the total.
         */
        private StateData stateData;
        private Context mContext;
        private List<StateData> states;
        private EditText editText;
        private String noteName;
        private MyTextView amountCount, totalValue;

        /**
         * noteName is the note value as text, which the picked count is multiplied by. amountCount
         * here is the row's own amount view and shadows the activity field of the same name.
         */
        private RecyclerViewAdapterForCrcle(Context context, EditText editText, String eddTxt, MyTextView amountCount, MyTextView totalValue, List<StateData> states) {
            mContext = context;
            this.states = states;
            this.editText = editText;
            noteName = eddTxt;
            this.amountCount = amountCount;
            this.totalValue = totalValue;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // Inflates with attachToRoot set to false because RecyclerView attaches the row view
            // itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cicle, parent, false);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            LinearLayout llContainer;

            private ViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                llContainer = view.findViewById(R.id.ll);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // stateData is a field shared by all rows and holds whichever row was bound last.
            stateData = states.get(position);
            holder.title.setText(stateData.getFullName());
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared stateData field is overwritten by every bind, so the click fetches
                    // the item again by the position captured for this row.
                    stateData = states.get(position);
                    fullName = stateData.getFullName();
                    Toast.makeText(mContext, fullName, Toast.LENGTH_SHORT).show();
                    editText.setText(fullName);
                    // The picked text must parse as an integer, or parseInt throws. Example:
                    // picking 3 in the 500 field gives 3 * 500 = 1500 in amountCount1. The largest
                    // pick, 50 in the 2000 field, gives 100000, well inside int range.
                    int i = Integer.parseInt(fullName) * Integer.parseInt(noteName);
                    String s = String.valueOf(i);
                    amountCount.setText(s);
                    // AddPaymnetRequestActivity.this.amountCount reaches the activity's first
                    // amount view, which the adapter's own amountCount field shadows. The total
                    // re-adds all nine views: with 1500 for 500 notes and 200 for two 100 notes,
                    // the total shows 1700. Any view without integer text makes the sum throw.
                    int totalAmountCounts = Integer.parseInt(AddPaymnetRequestActivity.this.amountCount.getText().toString()) +
                            Integer.parseInt(amountCount1.getText().toString()) +
                            Integer.parseInt(amountCount2.getText().toString()) +
                            Integer.parseInt(amountCount3.getText().toString()) +
                            Integer.parseInt(amountCount4.getText().toString()) +
                            Integer.parseInt(amountCount5.getText().toString()) +
                            Integer.parseInt(amountCount6.getText().toString()) +
                            Integer.parseInt(amountCount7.getText().toString()) +
                            Integer.parseInt(amountCount8.getText().toString());
                    String totalAmp = String.valueOf(totalAmountCounts);
                    totalValue.setText(totalAmp);
                    // Closes the dialog through the activity field, which refers to the dialog
                    // this adapter was shown in unless another count dialog has been opened since.
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Backed by rechargeDatas, which holds 51 entries once prepareCounterNumber has run.
            return states.size();
        }
    }

    // Method to prepare data for counting amount purpose

    private void prepareCounterNumber() {

        // Builds the 51 entries, with ids 0 to 50, that the count dialog lists. The dialog shows
        // and parses each entry's getFullName, so whatever that returns is what a pick uses as the
        // count.
        rechargeDatas = new ArrayList<>();
        StateData data = new StateData("0", "0", "AP");
        rechargeDatas.add(data);

        StateData data1 = new StateData("1", "Assam", "AS");
        rechargeDatas.add(data1);

        StateData data2 = new StateData("2", "Bihar and Jharkhand", "BR");
        rechargeDatas.add(data2);

        StateData data3 = new StateData("3", "Chennai", "CH");
        rechargeDatas.add(data3);

        StateData data4 = new StateData("4", "Delhi NCR", "DL");
        rechargeDatas.add(data4);

        StateData data5 = new StateData("5", "Gujarat", "GJ");
        rechargeDatas.add(data5);

        StateData data6 = new StateData("6", "Himachal Pradesh", "HP");
        rechargeDatas.add(data6);

        StateData data7 = new StateData("7", "Haryana", "HR");
        rechargeDatas.add(data7);

        StateData data8 = new StateData("8", "Jammu and Kashmir", "JK");
        rechargeDatas.add(data8);

        StateData data9 = new StateData("9", "Kerala", "KL");
        rechargeDatas.add(data9);

        StateData data10 = new StateData("10", "Karnataka", "KA");
        rechargeDatas.add(data10);


        StateData data11 = new StateData("11", "Kolkata", "KO");
        rechargeDatas.add(data11);


        StateData data12 = new StateData("12", "Maharashtra", "MH");
        rechargeDatas.add(data12);

        StateData data13 = new StateData("13", "Madhya Pradesh and Chhattisgarh", "MP");
        rechargeDatas.add(data13);

        StateData data14 = new StateData("14", "Mumbai", "MU");
        rechargeDatas.add(data14);

        StateData data15 = new StateData("15", "North East India", "NE");
        rechargeDatas.add(data15);

        StateData data16 = new StateData("16", "Odisha", "OR");
        rechargeDatas.add(data16);

        StateData data17 = new StateData("17", "Punjab", "PB");
        rechargeDatas.add(data17);

        StateData data18 = new StateData("18", "Rajasthan", "RJ");
        rechargeDatas.add(data18);

        StateData data19 = new StateData("19", "Tamil Nadu", "TN");
        rechargeDatas.add(data19);

        StateData data20 = new StateData("20", "UP East", "UE");
        rechargeDatas.add(data20);

        StateData data21 = new StateData("21", "UP West", "UW");
        rechargeDatas.add(data21);

        StateData data22 = new StateData("22", " West Bengal", "WB");
        rechargeDatas.add(data22);


        StateData data23 = new StateData("23", "0", "AP");
        rechargeDatas.add(data23);

        StateData data24 = new StateData("24", "Assam", "AS");
        rechargeDatas.add(data24);

        StateData data25 = new StateData("25", "Bihar and Jharkhand", "BR");
        rechargeDatas.add(data25);

        StateData data26 = new StateData("26", "Chennai", "CH");
        rechargeDatas.add(data26);

        StateData data27 = new StateData("27", "Delhi NCR", "DL");
        rechargeDatas.add(data27);

        StateData data28 = new StateData("28", "Gujarat", "GJ");
        rechargeDatas.add(data28);

        StateData data29 = new StateData("29", "Himachal Pradesh", "HP");
        rechargeDatas.add(data29);

        StateData data30 = new StateData("30", "Haryana", "HR");
        rechargeDatas.add(data30);

        StateData data31 = new StateData("31", "Jammu and Kashmir", "JK");
        rechargeDatas.add(data31);

        StateData data32 = new StateData("32", "Kerala", "KL");
        rechargeDatas.add(data32);

        StateData data33 = new StateData("33", "Karnataka", "KA");
        rechargeDatas.add(data33);


        StateData data34 = new StateData("34", "Kolkata", "KO");
        rechargeDatas.add(data34);


        StateData data35 = new StateData("35", "Maharashtra", "MH");
        rechargeDatas.add(data35);

        StateData data36 = new StateData("36", "Madhya Pradesh and Chhattisgarh", "MP");
        rechargeDatas.add(data36);

        StateData data37 = new StateData("37", "Mumbai", "MU");
        rechargeDatas.add(data37);

        StateData data38 = new StateData("38", "North East India", "NE");
        rechargeDatas.add(data38);

        StateData data39 = new StateData("39", "Odisha", "OR");
        rechargeDatas.add(data39);

        StateData data40 = new StateData("40", "Punjab", "PB");
        rechargeDatas.add(data40);

        StateData data41 = new StateData("41", "Rajasthan", "RJ");
        rechargeDatas.add(data41);

        StateData data42 = new StateData("42", "Tamil Nadu", "TN");
        rechargeDatas.add(data42);

        StateData data43 = new StateData("43", "UP East", "UE");
        rechargeDatas.add(data43);

        StateData data44 = new StateData("44", "UP West", "UW");
        rechargeDatas.add(data44);

        StateData data45 = new StateData("45", " West Bengal", "WB");
        rechargeDatas.add(data45);

        StateData data46 = new StateData("46", "Punjab", "PB");
        rechargeDatas.add(data46);

        StateData data47 = new StateData("47", "Rajasthan", "RJ");
        rechargeDatas.add(data47);

        StateData data48 = new StateData("48", "Tamil Nadu", "TN");
        rechargeDatas.add(data48);

        StateData data49 = new StateData("49", "UP East", "UE");
        rechargeDatas.add(data49);

        StateData data50 = new StateData("50", "UP West", "UW");
        rechargeDatas.add(data50);
    }

    //Apu request to submit cash deposit

    private void submitCashDeposit(String bankName, String refrenceNo, String rechargefrom, String amount) {
        // The body has two levels. The note counts and total go into an inner object under
        // CashDeposit, and the outer object carries the user id, token, date and the four form
        // values.
        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        {
            try {
                // Counts and the total are sent as the views' text, not as numbers.
                jsonObject.put("INR2000", etCount1.getText().toString());
                jsonObject.put("INR500", etCount2.getText().toString());
                jsonObject.put("INR200", etCount3.getText().toString());
                jsonObject.put("INR100", etCount4.getText().toString());
                jsonObject.put("INR50", etCount5.getText().toString());
                jsonObject.put("INR20", etCount6.getText().toString());
                jsonObject.put("INR10", etCount7.getText().toString());
                jsonObject.put("INR5", etCount8.getText().toString());
                jsonObject.put("INR2", etCount9.getText().toString());
                jsonObject.put("INRTotal", totalAmountCount.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        JSONObject jsonObject1 = new JSONObject();

        {
            try {
                jsonObject1.put("userId", uid);
                // The parameters arrive by position from submitClick. The first holds the amount
                // field's text. The second holds the chosen bank text and is written under both
                // PaymentMode and Bank. The third is the reference number, and the fourth is the
                // name field's text, sent as Remark.
                jsonObject1.put("Amount", bankName);
                jsonObject1.put("PaymentMode", refrenceNo);
                jsonObject1.put("RefNo", rechargefrom);
                jsonObject1.put("Bank", refrenceNo);
                jsonObject1.put("PaymentDate", seDate);
                jsonObject1.put("Remark", amount);

                jsonObject1.put("CashDeposit", jsonObject);
                jsonObject1.put("Token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Encrypted with a fresh IV, as in getBankList. The reply comes back to getResponse under
        // the "addPayment" tag.
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(jsonObject1.toString(), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.addpaymnetRequest(iv, encryptedData, "addPayment");
        }
    }

    //Method to get api response value from interface


    @Override
    public void getResponse(Object data, String tag) {
        // Dispatches on the tag given when the request was started and ignores any other tag. Both
        // branches cast data to DataForLogin, where status "1" marks success.
        if (tag.equalsIgnoreCase("banklist")) {
            DataForLogin mainStringData = (DataForLogin) data;
            if (mainStringData.getStatus().equalsIgnoreCase("1")) {
                String data1 = mainStringData.getData();
                String ivData = mainStringData.getIv();

                try {
                    // The reply carries its own IV, which is used with the same derived key. If
                    // decryption throws, decryptedData keeps its previous value and parsing goes
                    // ahead on that value.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(data1, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), ivData);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement parser = new JsonParser().parse(decryptedData);
                Gson gson = new Gson();

                // Gson needs a TypeToken to keep the List<BankList> element type at runtime.
                yourArray = gson.fromJson(parser, new TypeToken<List<BankList>>() {
                }.getType());
                // Rebuilt from scratch for each banklist reply, so entries do not pile up across
                // replies.
                bankAvailiableOptionList = new ArrayList<BankAvailiableOption>();
                for (BankList list : yourArray) {
                    option = list.getAvailableOptions();
                    bankName = list.getBankName();

                    // Each bank's options must have at least four comma-separated parts, or
                    // words[3] throws. Parts past the fourth are dropped, and any spaces after
                    // commas stay in the text. Example: bank X with options A,B,C,D adds X, A, B,
                    // C and D to the dialog list.
                    String[] words = option.split(",");
                    String w1 = words[0];
                    String w2 = words[1];
                    String w3 = words[2];
                    String w4 = words[3];

                    BankAvailiableOption bankAvailiableOption = new BankAvailiableOption(bankName);
                    bankAvailiableOptionList.add(bankAvailiableOption);

                    BankAvailiableOption bankAvailiableOption1 = new BankAvailiableOption(w1);
                    bankAvailiableOptionList.add(bankAvailiableOption1);


                    BankAvailiableOption bankAvailiableOption2 = new BankAvailiableOption(w2);
                    bankAvailiableOptionList.add(bankAvailiableOption2);
                    BankAvailiableOption bankAvailiableOption3 = new BankAvailiableOption(w3);
                    bankAvailiableOptionList.add(bankAvailiableOption3);
                    BankAvailiableOption bankAvailiableOption4 = new BankAvailiableOption(w4);
                    bankAvailiableOptionList.add(bankAvailiableOption4);

                }
                // The list view shows the banks themselves, while the flattened entries feed only
                // the bank dialog.
                AdapterForBanklist adapter = new AdapterForBanklist(this, R.layout.list_row_bank, yourArray);
                banklistShow.setAdapter(adapter);
            }
        } else if (tag.equalsIgnoreCase("addPayment")) {
            DataForLogin mainStringData = (DataForLogin) data;
            // On success, the server message is shown and the home screen for the launching role
            // replaces this one. activityName must be set, because equalsIgnoreCase is called on
            // it. An unrecognised value leaves this screen open.
            if (mainStringData.getStatus().equalsIgnoreCase("1")) {
                Toast.makeText(context, mainStringData.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent;
                if (activityName.equalsIgnoreCase("Distributor")) {
                    intent = new Intent(context, DistributorMainActivity.class);
                } else if (activityName.equalsIgnoreCase("MasterDistributor")) {
                    intent = new Intent(context, MDistributorHome.class);
                } else if (activityName.equalsIgnoreCase("retailer")) {
                    intent = new Intent(context, RetailerNewActivity.class);
                } else {
                    return;
                }
                startActivity(intent);
                finish();
            } else if (mainStringData.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, mainStringData.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Order matters here. Views are bound before getUserData writes etMobile1, and context is set
     * before getBankList uses it. The count entries and the date exist before any dialog or
     * submission needs them. The bank list request goes last, so the bank dialog has no entries
     * until its reply is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_paymnent_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            activityName = intent.getStringExtra("activityName");
        }

        getUserData();
        getEnddateStartDate();
        prepareCounterNumber();
        getBankList();

    }
}

/*
 * Shows one SIM booking per list row and lets a retailer attach a customer to it through a popup
 * form, whose input is encrypted and posted to the server. setData fills the row and wires its
 * login view to buildDilaog, which opens the form. A valid Continue press calls submitClick, which
 * builds a JSON body, encrypts it with a fresh IV and enqueues a Retrofit call. The progress
 * dialog pd and the fields iv and encryptedData are shared by every submit from this holder. The
 * form dialog is closed only from the response callback.
 */
package talvino.mcv.svm.com.svmrecharge.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.SOService;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.SimBookingData;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.Validations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetailerSimBooikngViewHolder extends BaseViewHolder<SimBookingData> implements RecyclerArrayAdapter.OnItemClickListener {

    /**
     * IV and ciphertext of the latest submit; submitClick overwrites both each time and sends them
     * together as the Iv and Text fields.
     */
    private String iv;
    private String encryptedData;
    public MyTextView tv_transactioId, tv_Date, tv_status, tv_operator_txId, tv_operator_recharge, tv_mobile, tv_debit, tv_credit, tv_opening, tv_closing, tv_closing_balance;
    public MyTextView tv_amount;
    public MyTextView statement;
    public MyTextView tv_login;
    public ProgressBar progressBar;
    public CardView cardView;
    private SOService mService = AppController.getInstance().getRetrofitServices();
    /**
     * One progress dialog per holder, reused and shown again on every submit from this row.
     */
    private Dialog pd = new ProgressDialog(t());
    private LinearLayout layout_linear;
    private String uid, token;

    /**
     * The int uid is stored as its decimal string because the request body carries UserId as a
     * string; for example, 42 becomes "42".
     */
    public RetailerSimBooikngViewHolder(ViewGroup parent, int uid, String token) {
        super(parent, R.layout.item_sim_booking_layout);
        tv_Date = c(R.id.tv_Date);
        tv_transactioId = c(R.id.tv_transactioId);
        tv_operator_txId = c(R.id.tv_operator_txId);
        tv_operator_recharge = c(R.id.tv_operator_recharge);
        tv_status = c(R.id.tv_status);
        tv_mobile = c(R.id.tv_mobile);
        tv_debit = c(R.id.tv_debit);
        tv_credit = c(R.id.tv_credit);
        tv_opening = c(R.id.tv_opening);
        tv_closing = c(R.id.tv_closing);
        cardView = c(R.id.card_view);
        layout_linear = c(R.id.layout_linear);
        statement = c(R.id.statement);
        tv_login = c(R.id.login);
        tv_amount = c(R.id.tv_amount);
        this.uid = String.valueOf(uid);
        this.token = token;
    }


    @Override
    public void onItemClick(int position) {


    }

    /**
     * Each label is wrapped in a font tag and rendered with Html.fromHtml. Going by the calls
     * below, the transaction id view shows the SIM number, the date view shows the amount and the
     * operator tx id view shows the operator.
     */
    @Override
    public void setData(final SimBookingData mData) {
        Log.i("ViewHolder", "position" + u());

        String mobile = getColoredSpanned("Mobile Number : ", "#9E9E9E");
        String operator = getColoredSpanned("Operator : ", "#9E9E9E");
        String amount = getColoredSpanned("Amount : ", "#9E9E9E");
        String o_Id = getColoredSpanned("Op Id : ", "#9E9E9E");
        tv_transactioId.setText(Html.fromHtml(mobile + " " + mData.getSimNumber()));
        tv_Date.setText(Html.fromHtml(amount + " " + mData.getAmount()));
        tv_operator_txId.setText(Html.fromHtml(operator + " " + mData.getOperator()));

        tv_amount.setText(String.valueOf(mData.getAmount()));

        // The listener captures this row's mData, so every rebind replaces it and the form always
        // targets the booking currently shown.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buildDilaog(mData);
            }
        });




    }

    /**
     * Builds the customer form in an AlertDialog. Cancel only dismisses it, while Continue
     * validates and submits, passing the dialog along so the network callback can close it.
     */
    private void buildDilaog(final SimBookingData mData) {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(t()).create();
        LayoutInflater inflater = LayoutInflater.from(t());
        View dialogLayout = inflater.inflate(R.layout.item_sim_booking_edit_layout, null);

        ImageView cancel = dialogLayout.findViewById(R.id.cancel);
        final EditText et_name = dialogLayout.findViewById(R.id.et_name);
        final EditText et_contact = dialogLayout.findViewById(R.id.et_contact);
        Button countinue = dialogLayout.findViewById(R.id.countinue);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        countinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString();
                String number = et_contact.getText().toString();
                // Nothing is sent unless the name is non-empty and the contact passes the mobile
                // check; otherwise the form stays open.
                if (isValid(et_name, et_contact)) {
                    submitClick(name, number, mData.getId(), dialog);
                }
            }
        });


        dialog.setView(dialogLayout);
        dialog.show();
    }

    /**
     * Wraps text in an HTML font tag for Html.fromHtml; for example, ("Amount : ", "#9E9E9E")
     * gives <font color=#9E9E9E>Amount : </font>.
     */
    private String getColoredSpanned(String Text, String Color) {
        return "<font color=" + Color + ">" + Text + "</font>";
    }

    private boolean isValid(EditText eName, EditText eMobile) {
        return Validations.isFieldNotEmpty(eName) && Validations.isValidMobile(eMobile);
    }

    /**
     * All body fields are added as strings, including Id from the int booking id. The JSON text is
     * then encrypted with the per-call IV and a key derived by CryptLib.SHA256 from
     * Constants.ENCRYPTIONKEY with length 16.
     */
    private void submitClick(String name, String number, int id, final android.support.v7.app.AlertDialog dialog) {

        /* encrypt the input and send it to the server */

        iv = CryptLib.generateRandomIV(16); //16 bytes = 128 bit


        JsonObject paramObject = new JsonObject();

        try {
            paramObject.addProperty("UserId", uid);
            paramObject.addProperty("Id", String.valueOf(id));
            paramObject.addProperty("Token", token);
            paramObject.addProperty("CustomerName", name);
            paramObject.addProperty("CustomerNumber", number);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

        // Parsing the serialized object and taking String.valueOf of the result yields compact
        // JSON text, which is what gets encrypted.
        JsonParser parser = new JsonParser();
        JsonElement mJson = parser.parse(paramObject.toString());
        String data = String.valueOf(mJson);

        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(data, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // The server receives only the IV and the ciphertext, so the IV has to travel with the
        // text for it to be decrypted.
        Map<String, String> dataToSend = new HashMap<>();
        dataToSend.put("Iv", iv);
        dataToSend.put("Text", encryptedData);
        // The progress dialog is not cancelable, so the user has to wait for one of the callbacks
        // below to close it.
        pd.setTitle("Loading!");
        pd.setCancelable(false);
        pd.show();

        Call<DataForOperator> call = mService.retailerSimbookingplanSubmit(dataToSend);
        call.enqueue(new Callback<DataForOperator>() {

            @Override
            public void onFailure(Call<DataForOperator> call, Throwable t) {

                // On a network failure only the progress dialog is closed, and the form stays open
                // with its input so Continue can be pressed again.
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                Log.e("Service Fail reason", t.toString());

            }

            @Override
            public void onResponse(Call<DataForOperator> call, final Response<DataForOperator> response) {
                // Both branches close the progress dialog first, and a non-2xx response leaves the
                // form open.
                if (response.isSuccessful()) {

                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    DataForOperator mData = response.body();
                    // Status "1" and status "0" both show the server message and close the form;
                    // any other status keeps the form open and shows no message.
                    if (mData.getStatus().equalsIgnoreCase("1")) {
                        Toast.makeText(t(), mData.getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {

                        if (mData.getStatus().equalsIgnoreCase("0")) {
                            Toast.makeText(t(), mData.getMessage(), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }


                    }

                } else {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    int statusCode = response.code();
                }
            }
        });

    }
}

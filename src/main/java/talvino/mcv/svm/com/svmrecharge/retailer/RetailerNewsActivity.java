/*
 * Shows a list of text news items for the logged-in user. onCreate binds the views and reads the
 * stored user JSON into userId and token. It then builds a small JSON request, encrypts it with a
 * fresh random IV and a key derived from Constants.ENCRYPTIONKEY, and hands both to
 * CommonAsyncTask under the key "newsData". The reply comes back through getResponse, which
 * decrypts the payload with the IV that came in the reply, parses it into DataForNews, and then
 * either shows the noData label or fills the RecyclerView.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RecyclerViewAdapterForNews;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForNews;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * getResponse is the ApiResponse callback and only acts on replies tagged "newsData".
 */
public class RetailerNewsActivity extends AppCompatActivity implements ApiResponse {

    private JSONObject logoutjson;
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private Context context;
    private String encryptedData;
    /**
     * Copied from the stored login data by getUserData. If no user JSON is stored, they keep their
     * defaults: null, or 0 for userId and balance.
     */
    private String RoleId;
    private int userId;
    private String token;
    private String name;
    private String email;
    private double balance;
    /**
     * A new IV is generated on each getNewsData call and sent alongside the ciphertext.
     */
    private String iv;


    private List<DataForNews.TextNewsBean> yourArray;
    private String decryptedData;

    /**
     * Depends on getUserData having run first, because it reads userId and token. With no stored
     * user it sends userId 0, and JSONObject.put with a null value removes the key, so Token is
     * left out of the request.
     */
    private void getNewsData() {
        iv = CryptLib.generateRandomIV(16);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("Token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // The key is CryptLib.SHA256 of Constants.ENCRYPTIONKEY with length argument 16.
            // getResponse derives its decryption key the same way, so the two derivations must
            // stay in step.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getNewsData1(iv, encryptedData);

    }

    /**
     * Sends only when ConnectionDetector reports a connection. Otherwise nothing is sent, no reply
     * reaches getResponse, and the screen shows neither the list nor the noData label.
     */
    private void getNewsData1(String iv, String encryptedData) {
        if (ConnectionDetector.isConnectingToInternet(context)) {

            CommonAsyncTask async = new CommonAsyncTask(context);
            // "newsData" is the key that getResponse matches to pick out this reply.
            async.getNewsData(iv, encryptedData, "newsData");
        }
    }

    /**
     * Checks user_json through AppController.getPreferences, then reads it again from the shared
     * preference object and maps it with the app's Gson instance. If the stored value is empty,
     * every user field keeps its default.
     */
    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            SharedPreferences preferences = AppController.getInstance().getPreference();
            String json = preferences.getString("user_json", "");
            LoginDataAfterDecryption data = AppController.getInstance().getGson().fromJson(json, LoginDataAfterDecryption.class);
            RoleId = String.valueOf(data.getRoleId());
            userId = data.getUserId();
            name = data.getName();
            email = data.getEmail();
            balance = data.getBalance();
            token = data.getToken();


        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void getResponse(Object object, String key) {
        // Replies tagged with any other key are ignored.
        if (key.equalsIgnoreCase("newsData")) {
            DataForOperator data = (DataForOperator) object;
            // Status "1" carries encrypted data, and "0" shows the server message as a toast. Any
            // other status does nothing.
            if (data.getStatus().equalsIgnoreCase("1")) {
                String encData = data.getData();
                // Decrypts with the IV sent back in the reply, not the IV this activity generated
                // for the request.
                String iv = data.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                JsonParser parser = new JsonParser();
                JsonElement jsonElement = parser.parse(decryptedData);
                DataForNews com = new Gson().fromJson(jsonElement, DataForNews.class);
                yourArray = com.getTextNews();
                // For an empty list only the noData label is made visible, and the RecyclerView
                // gets no adapter.
                if (yourArray.isEmpty()) {
                    noData.setVisibility(View.VISIBLE);

                } else {
                    RecyclerView.LayoutManager recyce;
                    // A GridLayoutManager with span count 1 lays the items out as a single column.
                    recyce = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(recyce);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    RecyclerViewAdapterForNews rcv = new RecyclerViewAdapterForNews(context, yourArray);
                    recyclerView.setAdapter(rcv);
                }


            } else if (data.getStatus().equalsIgnoreCase("0")) {
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The order matters. setContentView must come before bind so the views exist, context must be
     * set before getNewsData passes it on, and getUserData must run before getNewsData so userId
     * and token are filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_news);
        ButterKnife.bind(this);
        context = this;
        getUserData();
        getNewsData();
    }


    /**
     * Switches on the clicked view's id. float_back is the only view bound to this method, and it
     * goes back.
     */
    @OnClick(R.id.float_back)
    public void submitClick(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;

        }
    }
}

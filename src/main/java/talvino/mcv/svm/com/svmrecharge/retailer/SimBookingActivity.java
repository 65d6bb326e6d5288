/*
 * Shows a paged list of SIM booking records for the logged-in retailer. On creation it reads the
 * user id and token from the stored login JSON and builds the list adapter. It then sends an
 * encrypted request for page 1, and the reply comes back through getResponse under the key
 * "simBooking", where it is decrypted, parsed into SimBookingData and appended to the adapter.
 * When the list scrolls to its end, onLoadMore raises the page counter and repeats the same
 * request through the load-more call, reusing the page, iv and encryptedData fields. getUserData
 * must run before getHistoryData so the payload carries the user id and token, and initall must
 * run before any reply so the adapter exists.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RetailerSimBooikngViewHolder;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.SimBookingData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;

/**
 * Receives adapter load-more callbacks and network results through getResponse, which are told
 * apart by the string key passed with each request.
 */
public class SimBookingActivity extends AppCompatActivity implements RecyclerArrayAdapter.OnLoadMoreListener,ApiResponse {
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.filter_amount)
    TextView filterAmount;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.layout_dashboard)
    LinearLayout layoutDashboard;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.general_appbar)
    AppBarLayout generalAppbar;

    private RecyclerArrayAdapter<SimBookingData> adapter;
    /**
     * Sent as startPage; starts at 1 and grows by one each time onLoadMore finds the last batch
     * non-empty.
     */
    private int page = 1;
    /**
     * iv is regenerated for every request and encryptedData holds the last encrypted payload;
     * token comes from the stored login.
     */
    private String encryptedData,iv,token;
    private int uid;
    private Context context;
    private JSONObject jsonObject;
    private JsonElement root;
    /**
     * Holds only the most recent batch; onLoadMore inspects it to decide whether another page is
     * requested.
     */
    List<SimBookingData> simBookingList;
    /**
     * The back arrow opens RetailerNewActivity and finishes this screen, while the system back
     * button simply pops it.
     */
    @OnClick({R.id.float_back})
    public void sbubmitClick(View view)
    {
        switch (view.getId())
        {
            case R.id.float_back:
                Intent intent=new Intent(context,RetailerNewActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_booking);
        ButterKnife.bind(this);
        context=this;
        // Order matters: getUserData fills uid and token and builds the adapter through initall,
        // and the first request and its reply need both.
        getUserData();
        getHistoryData();


    }

    /**
     * Builds the request JSON for the current page and encrypts it with a key hashed by SHA256
     * from the app constant and a fresh iv, then sends it as the initial fetch.
     */
    private void getHistoryData() {
        // random 16-character IV for this request
        iv = CryptLib.generateRandomIV(16);
        JsonObject jsonObject = new JsonObject();
        try {

            jsonObject.addProperty("userId", uid);
            jsonObject.addProperty("startPage", page);
            // endPage is sent as the string "10", while startPage is the numeric page counter.
            jsonObject.addProperty("endPage", "10");
            jsonObject.addProperty("Token", token);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The payload's string form from this parsed element is what gets encrypted.
        root = new JsonParser().parse(jsonObject.toString());

        // encrypt the request payload

        try {

            // If hashing or encoding throws, the exception is only printed and the request still
            // goes out with whatever encryptedData last held.
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(root), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorData();
    }
    /**
     * Uses the same payload and encryption as getHistoryData but sends through the load-more call;
     * both replies arrive under the same "simBooking" key.
     */
    private void getHistoryDataLoadMore() {
        // random 16-character IV for this request
        iv = CryptLib.generateRandomIV(16);
        JsonObject jsonObject = new JsonObject();
        try {

            jsonObject.addProperty("userId", uid);
            jsonObject.addProperty("startPage", page);
            jsonObject.addProperty("endPage", "10");
            jsonObject.addProperty("Token", token);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        root = new JsonParser().parse(jsonObject.toString());

        // encrypt the request payload

        try {

            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(root), CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getOperatorDataLOadMore();
    }
    private void getOperatorData() {
        // Without a connection only a toast is shown; nothing is queued or retried.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.retailerSimBookingPlan(encryptedData, iv, "simBooking");
        } else
        {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    private void getOperatorDataLOadMore() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.simBooingPlanLoadMore(encryptedData, iv, "simBooking");
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getUserData() {
        // The stored login is parsed only when the preference is non-empty; otherwise uid stays 0
        // and token null, and the adapter is still built.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase((""))) {
            String user = AppController.getInstance().getPreference().getString(
                    "user_json", "");
            LoginDataAfterDecryption myObject = AppController.getInstance().getGson()
                    .fromJson(user, LoginDataAfterDecryption.class);
            uid= myObject.getUserId();
            token=myObject.getToken();


        }
        initall();



    }

    private void initall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Each row holder receives uid and token as they stand when the holder is created.
        adapter = new RecyclerArrayAdapter<SimBookingData>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RetailerSimBooikngViewHolder(parent,uid,token);
            }
        };
        // The progress view shows until data arrives; setMore registers this activity as the
        // load-more listener with view_more as its footer, and view_nomore is the footer for the
        // no-more state.
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void getResponse(Object result, String key) {
        // Only the "simBooking" key with status "1" is handled; any other status leaves the list
        // unchanged.
        if (key.equalsIgnoreCase("simBooking")) {
            DataForOperator data = (DataForOperator) result;
            if (data.getStatus().equalsIgnoreCase("1")) {
                String encryptedData = data.getData();
                String iv = data.getIv();
                String decriptedData = null;
                try {
                    decriptedData = DataEncrtDecrypt.getDecryptedData(encryptedData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Decryption uses the iv returned in the reply, not the one sent with the request.
                JsonElement root = new JsonParser().parse(decriptedData);
                recyclerView.setVisibility(View.VISIBLE);
                {


                    // Each batch replaces simBookingList, while the adapter accumulates every
                    // page.
                    simBookingList = new Gson().fromJson(root, new TypeToken<List<SimBookingData>>() {
                    }.getType());

                    JsonElement el = new GsonBuilder().create().toJsonTree(simBookingList);
                    JsonArray array = el.isJsonArray() ? el.getAsJsonArray() : new JsonArray();


                    // A null batch shows noData; an empty batch hides noData and adds no rows.
                    if (simBookingList != null) {
                        try {
                            noData.setVisibility(View.GONE);
                            adapter.addAll(simBookingList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    @Override
    public void onLoadMore() {
        // An empty last batch pauses loading and hides the progress view instead of asking for
        // more. For example, if page 3 comes back as [], the next call pauses, page stays 3 and no
        // request is sent.
        if (simBookingList.isEmpty()) {
            adapter.pauseMore();
            recyclerView.getProgressView().setVisibility(View.GONE);
        } else {
            page++;
            getHistoryDataLoadMore();
        }
    }
}

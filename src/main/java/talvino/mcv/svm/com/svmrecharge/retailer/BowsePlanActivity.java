/*
 * Shows the mobile recharge plans for one number and operator as pager tabs, with a dialog for
 * choosing the telecom circle. onCreate reads the number and operator from the launching intent,
 * asks for the circle list and requests plans for a default circle. Both requests go through
 * CommonAsyncTask, and getResponse handles their replies by tag string. A plan reply is decrypted,
 * and its distinct recharge types become tabs that MyPagerAdapter fills with BowsePlanData
 * fragments. Picking a row in the circle dialog repeats the plan request for that circle and
 * replaces the pager adapter.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.model.BrowsePlanData;
import talvino.mcv.svm.com.svmrecharge.model.CircleListData;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.RechargePlanNewData;
import talvino.mcv.svm.com.svmrecharge.model.StateData;
import talvino.mcv.svm.com.svmrecharge.util.CommonAsyncTask;
import talvino.mcv.svm.com.svmrecharge.util.ConnectionDetector;
import talvino.mcv.svm.com.svmrecharge.util.Constants;
import talvino.mcv.svm.com.svmrecharge.util.CryptLib;
import talvino.mcv.svm.com.svmrecharge.util.DataEncrtDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;
import talvino.mcv.svm.com.svmrecharge.util.PagerSlidingTabStrip;

public class BowsePlanActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.state)
    MyTextView state;
    @BindView(R.id.operator_name)
    MyTextView operatorName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ArrayList<String> tabdatalist;
    private String mobileNumber;
    private String operatorNme, rechargePlanCode, encryptedData;
    private int fullName = 18;
    private String rechargeId;
    private String decryptedData, opeartorImage, rechargeIDPrepaid;
    private ArrayList<StateData> rechargeDatas;
    private Dialog dialog;
    private List<CircleListData> dataBeanList;
    private List<BrowsePlanData.ResultBean> yourArray;
    private Context context;
    /**
     * Counts the pager adapters created so far; each MyPagerAdapter takes the next value, so its
     * item ids differ from those of every earlier adapter.
     */
    private long pagerGeneration;

    private final String[] TITLES = {"FULLTT", "3G/4G", "FRC/SRC", "International Roaming", "Isd Pack",
            "ROAMING", "Smart Recharge", "SMS",
            "STV"};

    private final String[] TITLESJIO = {"CRICKET PACK", "JIOPHONE", "JIOPRIME", "REDMI 5A", "TALKTIME"};

    /**
     * Builds a JSON request from the number, the given circle value and the operator id, encrypts
     * it, and sends it with its IV. The value passed as amount is sent as CircleId.
     */
    private void fetchPlanData(int amount) {
        String key = Constants.ENCRYPTIONKEY;
        // A fresh 16-character IV is made on each call and sent next to the ciphertext, because
        // decrypting needs the same IV.
        String iVdata = CryptLib.generateRandomIV(16);
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a missing intent extra leaves
            // that field out of the request instead of sending null.
            jsonObject.put("Mobile", mobileNumber);
            jsonObject.put("CircleId", amount);
            jsonObject.put("OperatorId", rechargeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            encryptedData = DataEncrtDecrypt.getEncryptedData(String.valueOf(jsonObject), CryptLib.SHA256(key, 16), iVdata);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            decryptedData = DataEncrtDecrypt.getDecryptedData(String.valueOf(encryptedData), CryptLib.SHA256(key, 16), iVdata);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String ds = decryptedData;
        // When offline, nothing is sent and the pager keeps whatever it showed before.
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            // The tag browsePlan is the one getResponse branches on to build the tabs.
            asyncTask.brosePlan(iVdata, encryptedData, "browsePlan");
        }
    }

    private void getCircleList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(context);
            asyncTask.getCircleList("circleList");

        }

    }

    private void getUserData() {


        // The intent extras fill the request fields that fetchPlanData and the tab fragments use,
        // so this must run before the first fetch.
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption userInfo = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            userInfo.getUserId();
        }
        Intent intent = getIntent();
        if (intent != null) {
            mobileNumber = intent.getStringExtra("mobileNo");
            operatorNme = intent.getStringExtra("operatorName");
            rechargePlanCode = intent.getStringExtra("rechargePlanCode");
            rechargeId = intent.getStringExtra("optId");
            opeartorImage = intent.getStringExtra("operatorImage");
            rechargeIDPrepaid = intent.getStringExtra("rechargeId");


        }
        // Tabs stay hidden until a plan reply arrives; getResponse shows them once the pager has
        // an adapter.
        tabs.setVisibility(View.GONE);
        operatorName.setText(operatorNme);


    }

    /**
     * A new dialog is built on each click and kept in the field so the row click handler can
     * dismiss it. It wraps dataBeanList as it is at that moment, so a circle list that arrives
     * later is not seen by a dialog that is already open. A one-column grid lays the circles out
     * as a plain vertical list.
     */
    private void openDialogCirclr() {
        dialog = new Dialog(context,R.style.DialogAnimation);
        dialog.setContentView(R.layout.operator_fragment);
        SearchView searchView = dialog.findViewById(R.id.searchbox);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        RecyclerViewAdapterForCrcle adapter = new RecyclerViewAdapterForCrcle(context, dataBeanList);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        dialog.show();

    }

    @OnClick(R.id.state)
    public void ClickCirlcle(View v) {
        openDialogCirclr();

    }

    /**
     * Supplies one BowsePlanData fragment per tab name, in list order; the list is the one built
     * in getResponse.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> tablistdata;
        private BowsePlanData fragment;
        private final long generation;

        public MyPagerAdapter(FragmentManager fm, ArrayList<String> tabdata) {
            super(fm);
            this.tablistdata = tabdata;
            // Taking the next generation in the constructor ties every item id of this adapter to
            // it.
            this.generation = ++pagerGeneration;

        }

        @Override
        public int getCount() {
            return this.tablistdata.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Each call builds a fresh fragment. Its arguments carry the tab name and the number,
            // operator and recharge ids read from the intent, and the position goes in as a
            // string.
            fragment = null;
            Bundle args = new Bundle();
            args.putString("position", String.valueOf(position));
            args.putString("MobileNo", mobileNumber);
            args.putString("operatorId", rechargeId);
            args.putString("operatorName", operatorNme);
            args.putString("operatorImage", opeartorImage);
            args.putString("rechargeId", rechargeIDPrepaid);
            args.putString("tabName", tablistdata.get(position));
            fragment = new BowsePlanData();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tablistdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter names the fragments it keeps by item id, so a new adapter on
            // the same FragmentManager would otherwise get the previous circle's fragments back.
            // Putting the generation in the high 32 bits makes ids unique across adapters:
            // generation 2 and position 3 give 2 × 2^32 + 3 = 8589934595.
            return (generation << 32) | position;
        }
    }

    private void statePrepaired() {
        // Replaces rechargeDatas with 23 fixed entries whose ids run from "0" to "22" in list
        // order, each with a name and a two-letter code.
        rechargeDatas = new ArrayList<>();
        StateData stateData = new StateData("0", "Andhra Pradesh", "AP");
        rechargeDatas.add(stateData);
        stateData = new StateData("1", "Assam", "AS");
        rechargeDatas.add(stateData);
        stateData = new StateData("2", "Bihar and Jharkhand", "BR");
        rechargeDatas.add(stateData);
        stateData = new StateData("3", "Chennai", "CH");
        rechargeDatas.add(stateData);
        stateData = new StateData("4", "Delhi NCR", "DL");
        rechargeDatas.add(stateData);
        stateData = new StateData("5", "Gujarat", "GJ");
        rechargeDatas.add(stateData);
        stateData = new StateData("6", "Himachal Pradesh", "HP");
        rechargeDatas.add(stateData);
        stateData = new StateData("7", "Haryana", "HR");
        rechargeDatas.add(stateData);
        stateData = new StateData("8", "Jammu and Kashmir", "JK");
        rechargeDatas.add(stateData);
        stateData = new StateData("9", "Kerala", "KL");
        rechargeDatas.add(stateData);
        stateData = new StateData("10", "Karnataka", "KA");
        rechargeDatas.add(stateData);
        stateData = new StateData("11", "Kolkata", "KO");
        rechargeDatas.add(stateData);
        stateData = new StateData("12", "Maharashtra", "MH");
        rechargeDatas.add(stateData);
        stateData = new StateData("13", "Madhya Pradesh and Chhattisgarh", "MP");
        rechargeDatas.add(stateData);
        stateData = new StateData("14", "Mumbai", "MU");
        rechargeDatas.add(stateData);
        stateData = new StateData("15", "North East India", "NE");
        rechargeDatas.add(stateData);
        stateData = new StateData("16", "Odisha", "OR");
        rechargeDatas.add(stateData);
        stateData = new StateData("17", "Punjab", "PB");
        rechargeDatas.add(stateData);
        stateData = new StateData("18", "Rajasthan", "RJ");
        rechargeDatas.add(stateData);
        stateData = new StateData("19", "Tamil Nadu", "TN");
        rechargeDatas.add(stateData);
        stateData = new StateData("20", "UP East", "UE");
        rechargeDatas.add(stateData);
        stateData = new StateData("21", "UP West", "UW");
        rechargeDatas.add(stateData);
        stateData = new StateData("22", " West Bengal", "WB");
        rechargeDatas.add(stateData);


    }

    @Override
    public void getResponse(Object response, String requestType) {
        // Both branches act only when the status is "1"; any other status leaves the screen as it
        // was.
        if (requestType.equalsIgnoreCase("browsePlan")) {
            DataForLogin data = (DataForLogin) response;
            if (data.getStatus().equalsIgnoreCase("1")) {
                String encData = data.getData();
                String iv = data.getIv();
                try {
                    // The reply carries its own IV, which is used with the same hashed key as the
                    // request.
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                List<RechargePlanNewData> recharge = new Gson().fromJson(jsonElement, new TypeToken<List<RechargePlanNewData>>() {
                }.getType());
                tabdatalist = new ArrayList<>();
                for (RechargePlanNewData values : recharge) {
                    tabdatalist.add(values.getRecharge_type());
                }
                // one tab per distinct recharge type
                Set<String> s = new HashSet<String>();
                // Example: the types STV, SMS, STV pass through the set and become two tabs. A
                // HashSet does not keep insertion order, so the tab order need not match the order
                // of the reply.
                s.addAll(tabdatalist);
                tabdatalist.clear();
                tabdatalist.addAll(s);
                String rechargeTypeList = AppController.getInstance().getGson().toJson(tabdatalist);

                // Both the distinct types and the full plan list are stored as JSON before the
                // adapter is created.
                AppController.getInstance().getPreferenceEditor().putString("recharge_type", rechargeTypeList).commit();
                String tabData = AppController.getInstance().getGson().toJson(recharge);
                AppController.getInstance().getPreferenceEditor().putString("browse_plan", tabData).commit();
                // Each reply installs a new adapter, which takes a new generation, so the pager
                // rebuilds its fragments instead of reusing those of the previous circle.
                MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), tabdatalist);
                pager.setAdapter(adapter);
                tabs.setVisibility(View.VISIBLE);
                // 4 dp is converted to pixels for the gap between pages; at a density of 2.0 this
                // is 8 px.
                final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
                pager.setPageMargin(pageMargin);
                tabs.setViewPager(pager);
                // A limit equal to the tab count keeps every tab's fragment alive once it has been
                // created.
                pager.setOffscreenPageLimit(tabdatalist.size());
            }
        } else if (requestType.equalsIgnoreCase("circleList")) {
            DataForOperator data = (DataForOperator) response;
            if (data.getStatus().equalsIgnoreCase("1")) {

                String encData = data.getData();
                String iv = data.getIv();
                try {
                    decryptedData = DataEncrtDecrypt.getDecryptedData(encData, CryptLib.SHA256(Constants.ENCRYPTIONKEY, 16), iv);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JsonElement jsonElement = new JsonParser().parse(decryptedData);
                // Replaces the list the circle dialog will show the next time it opens.
                dataBeanList = new Gson().fromJson(jsonElement, new TypeToken<List<CircleListData>>() {

                }.getType());

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bowse_plan);
        // Binding must come before getToolbar and getUserData, which use the bound toolbar, tabs
        // and operator name views.
        ButterKnife.bind(this);
        context = this;
        toolbar = getToolbar();
        getUserData();
        // The circle list request and the first plan request run independently, so either reply
        // may arrive first.
        getCircleList();
        state.setText("Rajasthan");
        // The first plan fetch sends fullName (18), Rajasthan's circle id, the circle the label
        // names until another is picked.
        fetchPlanData(fullName);
    }

    /**
     * Makes the bound toolbar the action bar, with a white title and an up arrow; the listener
     * turns the arrow on again after any change to the fragment back stack.
     */
    public Toolbar getToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);


            }
        });
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any menu item, the up arrow included, acts as a back press before the default handling
        // runs.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Lists the circle names in the dialog; tapping a row requests plans for that circle.
     */
    public class RecyclerViewAdapterForCrcle extends RecyclerView.Adapter<RecyclerViewAdapterForCrcle.ViewHolder> {

        private Context mContext;
        private List<CircleListData> circles;
        private CircleListData circle;

        private RecyclerViewAdapterForCrcle(Context mContext, List<CircleListData> circles) {
            this.mContext = mContext;
            this.circles = circles;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_cicle, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BowsePlanActivity.RecyclerViewAdapterForCrcle.ViewHolder viewHolder, final int i) {
            // circle is shared across rows, so the click handler reads the row again by its
            // captured index i.
            circle = circles.get(i);
            viewHolder.title.setText(circle.getName());
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    circle = circles.get(i);
                    String circlename = circle.getName();
                    Toast.makeText(mContext, circlename, Toast.LENGTH_SHORT).show();

                    // Starts a new plan request. The label and the dialog change at once, but the
                    // tabs are replaced only when the reply arrives.
                    fetchPlanData(circle.getId());
                    state.setText(circlename);
                    dialog.dismiss();
                }
            });

        }

        @Override
        public int getItemCount() {
            // the circle list may not have arrived yet
            return circles == null ? 0 : circles.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            LinearLayout container;

            private ViewHolder(View view) {
                super(view);


                title = view.findViewById(R.id.title);
                // container is the row view whose click picks the circle.
                container = view.findViewById(R.id.ll);


            }
        }
    }
}

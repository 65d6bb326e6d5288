/*
 * Shows a three-column grid of the operators whose type matches the recharge type passed in the
 * launching intent. onCreate binds the views first, then reads the intent, the cached user record
 * and the cached operator list, in that order, because the operator filter needs rechargeId and
 * the grid needs the bound views and context. Operators come from a JSON array held in the
 * "json_operator" preference. RecyclerViewAdapterForOperator receives the filtered list and
 * rechargeId. The back icon hands control to onBackPressed.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RecyclerViewAdapterForOperator;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.model.OperatorDataAfterDecrypt;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RetailerOperatorActivity extends AppCompatActivity {
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.noDataFOund)
    MyTextView noDataFOund;
    /**
     * The operator type to keep; it stays 0 if there is no intent.
     */
    private int rechargeId;
    private double mainBalalnce;
    /**
     * Set in onCreate before getOperator runs, so the layout manager and adapter get a non-null
     * context.
     */
    private Context context;
   
    /**
     * The extra must be a decimal string: Integer.parseInt throws NumberFormatException on a
     * missing (null) or non-numeric "rechargeId", and that aborts onCreate.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            rechargeId = Integer.parseInt(intent.getStringExtra("rechargeId"));
        }
    }

    private void getOperator() {
        // An empty or absent preference skips all of the work below, so neither the grid nor the
        // no-data text becomes visible.
        if (!AppController.getPreferences("json_operator", "").equalsIgnoreCase("")) {
            String allOperators = AppController.getInstance().getPreference().getString("json_operator", "");
            JsonParser parser = new JsonParser();
            JsonElement mJson = parser.parse(allOperators);
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds
            // OperatorDataAfterDecrypt objects rather than plain maps.
            Type type = new TypeToken<List<OperatorDataAfterDecrypt>>() {
            }.getType();
            List<OperatorDataAfterDecrypt> inputPOJO = gson.fromJson(mJson, type);
            ArrayList<OperatorDataAfterDecrypt> list = new ArrayList<>();
            // Keeps operators by exact type match. For example, with rechargeId 2 and cached types
            // 1, 2, 2, 3, the list holds the two type-2 entries in cached order.
            for (OperatorDataAfterDecrypt operatorPojo : inputPOJO) {
                if (operatorPojo.getType() == rechargeId) {
                    list.add(operatorPojo);
                }
            }
            // No operator of this type leaves the grid without an adapter and shows the message
            // view instead.
            if (list.isEmpty()) {
                noDataFOund.setVisibility(View.VISIBLE);
                noDataFOund.setText("For Money Transfer Use Website");
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                recylerView.setHasFixedSize(true);
                recylerView.setItemViewCacheSize(20);
                recylerView.setDrawingCacheEnabled(true);
                recylerView.setLayoutManager(layoutManager);
                recylerView.setItemAnimator(new DefaultItemAnimator());
                // giving animation to our recycler view items

                // below line is to set adapter
                // to our recycler view.
                RecyclerViewAdapterForOperator adapterForOperator = new RecyclerViewAdapterForOperator(context, list, rechargeId);
                recylerView.setAdapter(adapterForOperator);
            }
        }
    }

    private void getUserData() {
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String user_json = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginDataModel = AppController.getInstance().getGson().fromJson(user_json, LoginDataAfterDecryption.class);
            String roleId = String.valueOf(loginDataModel.getRoleId());
            String name = loginDataModel.getName();
            // Only the balance is stored on the activity; the other decoded values stay local to
            // this method.
            mainBalalnce = loginDataModel.getBalance();
            String uid = String.valueOf(loginDataModel.getUserId());
            String Token = loginDataModel.getToken();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_operator);
        ButterKnife.bind(this);
        context = this;

        getIntentData();
        getUserData();
        getOperator();
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.float_back})
    public void submitClick(View view) {
        // float_back is the only id bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.float_back:
                onBackPressed();
                break;
        }
    }
}

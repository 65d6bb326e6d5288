/*
 * Fragment that shows the logged-in user's balance from the stored "user_json" preference. Views
 * are bound with ButterKnife in onCreateView and released in onDestroyView. Tapping noData opens
 * an external web page in a browser, and float_back passes to the host activity's back handling.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;

public class MoneyTransferActivity extends BaseAppFragments {

    @BindView(R.id.float_back)
    ImageView floatBack;
    @BindView(R.id.operator_name)
    TextView operatorName;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.noData)
    TextView noData;
    Unbinder unbinder;
    private double user_balance;
    private String iv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The value returned by getRetrofitServices is not kept here.
        AppController.getInstance().getRetrofitServices();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_transfer_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Has to run after bind, because getUserData writes to the bound myBalance view.
        getUserData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressLint("SetTextI18n")
    private void getUserData() {
        // If no user JSON is stored, user_balance stays 0.0 and the text reads "₹ 0.0"; a stored
        // balance of 1250.5 shows as "₹ 1250.5".
        if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
            String userJson = AppController.getInstance().getPreference().getString("user_json", "");
            LoginDataAfterDecryption loginData = AppController.getInstance().getGson().fromJson(userJson, LoginDataAfterDecryption.class);
            int uid = loginData.getUserId();
            String token = loginData.getToken();
            user_balance = loginData.getBalance();
        }
        myBalance.setText("\u20B9 "+user_balance);
    }
    @SuppressLint("NewApi")
    @OnClick({R.id.noData, R.id.float_back})
    public void submit(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.noData:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.genxpay.com"));
                startActivity(browserIntent);
                break;
            case R.id.float_back:
                getActivity().onBackPressed();
                break;
        }
    }
}

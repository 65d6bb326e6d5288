/*
 * Shows the user's balance on a settings screen and offers a password reset. On view creation it
 * binds the views and reads the balance from the user JSON stored in app preferences. The reset
 * link opens ResetPasswordActivity with "Retailer" under the activityName extra. The back image
 * starts Home.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import talvino.mcv.svm.com.svmrecharge.Home;
import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.activity.ResetPasswordActivity;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;

public class SettingFRagmnet extends BaseAppFragments {
  Unbinder unbinder;
  /**
   * Stays at 0.0 when no user JSON is stored, so the screen then shows "₹ 0.0".
   */
  private double user_balance;
  private Context context;

  @BindView(R.id.float_back)
  ImageView floatBack;
  @BindView(R.id.operator_name)
  TextView operatorName;
  @BindView(R.id.my_balance)
  TextView myBalance;
  @BindView(R.id.resetPassword)
  TextView resetPassword;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_settings, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Must come after bind, because getUserData writes to myBalance.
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
    if (!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
      String distributorJson = AppController.getInstance().getPreference().getString("user_json", "");
      LoginDataAfterDecryption jsonResponse = AppController.getInstance().getGson().fromJson(distributorJson, LoginDataAfterDecryption.class);
      user_balance = jsonResponse.getBalance();
    }
    // The double is printed as it is, with no rounding or grouping, e.g. 75 becomes "₹ 75.0" and
    // 1234.5 becomes "₹ 1234.5".
    myBalance.setText("₹ " + user_balance);
  }

  @SuppressLint("NewApi")
  @OnClick({R.id.resetPassword, R.id.float_back})
  public void submit(View view) {
    switch (view.getId()) {

      case R.id.resetPassword:
        // Uses the context saved in onAttach and passes "Retailer" under the activityName key.
        startActivity(new Intent(context, ResetPasswordActivity.class).putExtra("activityName", "Retailer"));
        break;

      case R.id.float_back:
        // Back here opens Home with a plain intent and no flags, unlike the recharge fragment,
        // which calls the activity's onBackPressed.
        startActivity(new Intent(getActivity(), Home.class));
        break;
    }

  }
}

/*
 * Shows the operators of one recharge type as a three-column grid, along with the user's balance.
 * When its view is created it binds the views, reads the rechargeId argument, and shows the
 * balance from the user JSON kept in app preferences. It then filters the stored operator JSON
 * list by that id and passes the result to the grid adapter. If the stored operator JSON is empty,
 * neither the grid nor the notice is set up. If nothing matches, a notice text is shown instead of
 * the grid.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import talvino.mcv.svm.com.svmrecharge.util.BaseAppFragments;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

public class RetailerRechargeFragment extends BaseAppFragments {
  private Context context;
  /**
   * Filled from the stored user JSON. It stays at 0.0 when no user JSON is stored.
   */
  private double mainBalalnce;
  /**
   * Operator type to list, parsed from the fragment arguments and compared with each operator's
   * getType().
   */
  private int rechargeId;
  Unbinder unbinder;

  @BindView(R.id.float_back)
  ImageView floatBack;
  @BindView(R.id.recylerView)
  RecyclerView recylerView;
  @BindView(R.id.balance)
  TextView balance;
  @BindView(R.id.noDataFOund)
  MyTextView noDataFOund;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    AppController.getInstance().getRetrofitServices();
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_retailer_recharge_fragmnet, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The order matters. bind must run first because the later calls write to bound views, and
    // rechargeId must be set before getOperator filters by it.
    getIntentData();
    getUserData();
    getOperator();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the view fields set by bind in onCreateView. A second unbind throws, so each bind must
    // be paired with exactly one unbind.
    unbinder.unbind();
  }

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  private void getIntentData() {
    Bundle extras = getArguments();
    // Needs an argument bundle with a "rechargeId" string that holds an integer, e.g. "2" gives 2.
    // A missing bundle or a non-numeric value throws during view creation.
    rechargeId = Integer.parseInt(extras.getString("rechargeId"));
  }

  @SuppressLint("SetTextI18n")
  private void getOperator() {
    // An empty stored value skips all of the parsing, leaving the grid without an adapter and the
    // notice hidden.
    if(!AppController.getPreferences("json_operator", "").equalsIgnoreCase("")) {
      String operatorJson = AppController.getInstance().getPreference().getString("json_operator", "");
      JsonParser parser = new JsonParser();
      JsonElement mJson =  parser.parse(operatorJson);
      Gson gson = new Gson();
      // TypeToken keeps the generic element type, so Gson builds OperatorDataAfterDecrypt objects
      // rather than plain maps.
      Type type  =  new TypeToken<List<OperatorDataAfterDecrypt>>(){}.getType();
      List<OperatorDataAfterDecrypt> dataList = gson.fromJson(mJson, type);

      ArrayList<OperatorDataAfterDecrypt> listData = new ArrayList<>();
      // Keeps, in stored order, only the operators whose type equals rechargeId. For example,
      // types [1, 2, 1] with rechargeId 1 keep the first and third entries.
      for (int i = 0 ; i < dataList.size(); i++){
        if(dataList.get(i).getType() == rechargeId){
          listData.add(dataList.get(i));
        }

      }
      if(listData.isEmpty()){
        noDataFOund.setVisibility(View.VISIBLE);
        noDataFOund.setText("For Money Transfer Use Website");
      }else {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recylerView.setHasFixedSize(true);
        recylerView.setItemViewCacheSize(20);
        recylerView.setDrawingCacheEnabled(true);
        recylerView.setLayoutManager(layoutManager);
        recylerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives rechargeId as well as the filtered list.
        RecyclerViewAdapterForOperator adapter = new RecyclerViewAdapterForOperator(context, listData, rechargeId);
        recylerView.setAdapter(adapter);
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private void getUserData() {
    if(!AppController.getPreferences("user_json", "").equalsIgnoreCase("")) {
      String distributorJson = AppController.getInstance().getPreference().getString("user_json", "");
      LoginDataAfterDecryption jsonResponse = AppController.getInstance().getGson().fromJson(distributorJson, LoginDataAfterDecryption.class);
      String roleId = String.valueOf(jsonResponse.getRoleId());
      String  name = jsonResponse.getName();
      mainBalalnce = jsonResponse.getBalance();
      String userId = String.valueOf(jsonResponse.getUserId());
      String token = jsonResponse.getToken();
    }
    final ProgressDialog dialog = new ProgressDialog(getActivity());
    // Runs even when no user JSON is stored and then shows "₹ 0.0". Java string conversion prints
    // the double as it is, so 150 shows as "₹ 150.0".
    balance.setText("₹ "+mainBalalnce);
  }

  @SuppressLint("NewApi")
  @OnClick(R.id.float_back)
  public void submitClick(View view) {
    // Only float_back is wired to this handler, so any other id falls through the switch with no
    // action.
    switch (view.getId()) {
      case R.id.float_back:
        getActivity().onBackPressed();
        break;
    }
  }
}

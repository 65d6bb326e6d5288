/*
 * Shows one tab of recharge plans and hands the picked plan to the recharge screen. onCreateView
 * binds the views, copies the number, operator, recharge id, position and tab name from the
 * fragment arguments, then calls getUserData. getUserData decodes the plan list kept in app
 * preferences, keeps the plans whose recharge type matches the tab name and shows them in a
 * one-column RecyclerView. The adapter reports taps back through onClick, which looks up the
 * tapped plan in the same filtered list and starts RetailerRechargeActivity with its amount and
 * the saved operator details. Bound views are only valid between onCreateView and onDestroyView,
 * where the binding is released.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import talvino.mcv.svm.com.svmrecharge.R;
import talvino.mcv.svm.com.svmrecharge.adapter.RecyclerViewAdapterForBrosePlan;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.model.RechargePlanNewData;
import talvino.mcv.svm.com.svmrecharge.util.MyTextView;

/**
 * Acts as the adapter's listener: the adapter is built with this fragment, so a tap on a row
 * arrives in onClick with that row's index.
 */
public class BowsePlanData extends Fragment implements RecyclerViewAdapterForBrosePlan.AdapterListener {
    /**
     * Binding handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on
     * it, which nulls recyclerView and text.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text)
    MyTextView text;
    /**
     * Position argument as a string; getUserData builds the list only for "0" to "8", compared
     * ignoring case.
     */
    private String position;
    private String mobileNumber;
    /**
     * operatorId, opearorName, rechargeIDPrepaid, opeartorImage and mobileNumber are read from the
     * arguments and are only passed on as extras when a plan is tapped.
     */
    private String operatorId;
    private String rechargeIDPrepaid;
    private String opearorName;
    private Bundle bundle;
    private String opeartorImage;
    private ArrayList<String> rechargeTypelist;
    /**
     * Plans kept for this tab; it is both the adapter's data and the list onClick indexes, so a
     * row index from the adapter picks the matching element here.
     */
    private List<RechargePlanNewData> arr_filteredlist;
    /**
     * Every plan decoded from the "browse_plan" preference, before filtering by tab.
     */
    private List<RechargePlanNewData> prgmNumber;
    private RecyclerViewAdapterForBrosePlan adapter;
    /**
     * Recharge type this tab shows; each plan's type is compared with it ignoring case, so "Topup"
     * matches "TOPUP".
     */
    private String tabName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browse_layout_data, container, false);
        // Binding comes first because getUserData below sets the layout manager and adapter on
        // recyclerView.
        unbinder = ButterKnife.bind(this, view);
        // Arguments are read only when the fragment was created with a bundle; without one every
        // copied field keeps its default null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            position = bundle.getString("position");
            mobileNumber = bundle.getString("MobileNo");
            operatorId = bundle.getString("operatorId");
            opearorName = bundle.getString("operatorName");
            opeartorImage = bundle.getString("operatorImage");
            rechargeIDPrepaid = bundle.getString("rechargeId");
            tabName = bundle.getString("tabName");
        }
        // Must run after the arguments are copied, since the filter reads position and tabName.
        this.getUserData();
        return view;
    }

    /**
     * Reads the plan list saved as JSON under "browse_plan" and keeps the entries whose recharge
     * type equals tabName, ignoring case. Positions "0" to "8" all filter the same way. Only a
     * non-empty result gets an adapter. Any other position leaves the list without an adapter.
     */
    private void getUserData() {
        // Decoding happens only when the stored text is non-empty; with an empty value prgmNumber
        // keeps whatever it held before.
        String data = AppController.getPreferences("browse_plan", "");
        if (!data.equalsIgnoreCase("")) {
            data = AppController.getInstance().getPreference().getString("browse_plan", "");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the full generic type, so Gson builds
            // RechargePlanNewData elements rather than plain maps.
            prgmNumber = gson.fromJson(data, new TypeToken<List<RechargePlanNewData>>() {
            }.getType());
        }
        // Example: with tabName "Topup" and stored types "TOPUP", "Data" and "topup", the first
        // and third plans are kept and shown as two rows; with no match the method returns and the
        // list gets no adapter.
        if (position.equalsIgnoreCase("0")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                // A GridLayoutManager with span count 1 gives a single column, so each plan fills
                // a full row.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // The adapter gets this fragment as its listener, which routes row taps to
                // onClick.
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }

        } else if (position.equalsIgnoreCase("1")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else if (position.equalsIgnoreCase("2")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                rechargePlanNewData.getRecharge_type();
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else if (position.equalsIgnoreCase("3")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else if (position.equalsIgnoreCase("4")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else if (position.equalsIgnoreCase("5")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else if (position.equalsIgnoreCase("6")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else if (position.equalsIgnoreCase("7")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else if (position.equalsIgnoreCase("8")) {
            arr_filteredlist = new ArrayList<>();
            for (RechargePlanNewData rechargePlanNewData : prgmNumber) {
                if (rechargePlanNewData.getRecharge_type().equalsIgnoreCase(tabName)) {
                    arr_filteredlist.add(rechargePlanNewData);
                }
            }
            if (arr_filteredlist.isEmpty()) {
                return;
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adapter = new RecyclerViewAdapterForBrosePlan(getActivity(), arr_filteredlist, this);
            }
        } else {
            return;
        }
        // Reached only when a branch built an adapter from a non-empty list; the empty cases
        // returned earlier.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so nothing may touch recyclerView or text after the
        // view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(int position) {

        arr_filteredlist.get(position).getRecharge_amount();
        startActivity(new Intent(getActivity(), RetailerRechargeActivity.class).putExtra("amount", arr_filteredlist.get(position).getRecharge_amount()).putExtra("MobileNo", mobileNumber).putExtra("optId", operatorId).putExtra("name", opearorName).putExtra("rechargeId", rechargeIDPrepaid).putExtra("operatorImage", opeartorImage));
        // Finishing the host activity takes it off the back stack, so leaving the recharge screen
        // does not return to this plan list.
        getActivity().finish();
    }
}

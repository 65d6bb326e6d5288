/*
 * Each public method picks one endpoint of the shared Retrofit service, wraps the caller's iv and
 * text in a fresh map and hands the Call to send, which enqueues it and routes the outcome. A
 * reply with a body reaches the context together with the caller's tag; a missing body or a
 * failure only shows a toast. Several methods share one endpoint and differ only in whether a
 * progress dialog covers the request, so a caller picks the method by how the screen should behave
 * and tells the replies apart by tag.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import talvino.mcv.svm.com.svmrecharge.appcontroller.AppController;
import talvino.mcv.svm.com.svmrecharge.interfaces.ApiResponse;
import talvino.mcv.svm.com.svmrecharge.interfaces.SOService;
import talvino.mcv.svm.com.svmrecharge.model.LoginDataAfterDecryption;

/**
 * Sends one request to the server and hands the reply body to the calling activity's
 * ApiResponse.getResponse(body, tag). Each method posts {"Iv": iv, "Text": text} to the endpoint its
 * name stands for. The plain-named calls show a progress dialog; balance-on-resume and load-more calls
 * are silent.
 */
public class CommonAsyncTask {

    /**
     * Used for the dialog, the toasts and the reply; it must be an activity that implements
     * ApiResponse, or the cast in onResponse throws ClassCastException once a reply with a body
     * arrives.
     */
    private final Context context;
    private final SOService service;

    public CommonAsyncTask(Context context) {
        this.context = context;
        // Fetched once per instance from the AppController singleton, so every method of this
        // object sends through the same service.
        this.service = AppController.getInstance().getRetrofitServices();
    }

    /**
     * A new map for each request, so no two requests share a body; a null iv or text is stored as
     * a null value, which HashMap allows.
     */
    private static Map<String, String> body(String iv, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("Iv", iv);
        map.put("Text", text);
        return map;
    }

    /** Sends a call that has no method here and hands its reply back as the others do. */
    public <T> void send(Call<T> call, final String tag, boolean showProgress) {
        // With showProgress false the dialog is null, and dismiss accepts null, so both callbacks
        // can call it unconditionally.
        final ProgressDialog dialog = showProgress ? Constants.createProgressDialog(context) : null;
        // enqueue returns at once; later exactly one of onResponse and onFailure runs, and both
        // dismiss the dialog before doing anything else.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                dismiss(dialog);
                // Retrofit leaves body() null for non-2xx statuses, so such replies never reach
                // getResponse; the tag given to the public method comes back unchanged, letting
                // one activity branch on which request answered.
                if (response.body() != null) {
                    ((ApiResponse) context).getResponse(response.body(), tag);
                } else {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // Runs for network errors, cancellation and bodies the converter cannot parse;
            // getResponse is not called, so nothing tag-specific runs on failure.
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                dismiss(dialog);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dismissing a dialog whose activity window is already gone can throw, for example when the
     * screen closed before the reply; the catch only logs it, so the reply is still handed on.
     */
    private static void dismiss(ProgressDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // user and common

    public void sendOtpLogin(String iv, String text, String tag) {
        send(service.sendLoginOtp(body(iv, text)), tag, true);
    }

    public void loginprocess(String iv, String text, String tag) {
        send(service.loginprocess(body(iv, text)), tag, true);
    }

    public void forgetPassword(String iv, String text, String tag) {
        send(service.forgetPassword(body(iv, text)), tag, true);
    }

    /**
     * getBalance, getBalanceClick, getRefreshData and getDataOnResume all post to refreshData;
     * only getBalanceClick and getRefreshData show a dialog, and the silent pair never covers the
     * screen with one.
     */
    public void getBalance(String iv, String text, String tag) {
        send(service.refreshData(body(iv, text)), tag, false);
    }

    public void getBalanceClick(String iv, String text, String tag) {
        send(service.refreshData(body(iv, text)), tag, true);
    }

    public void getRefreshData(String iv, String text, String tag) {
        send(service.refreshData(body(iv, text)), tag, true);
    }

    public void getDataOnResume(String iv, String text, String tag) {
        send(service.refreshData(body(iv, text)), tag, false);
    }

    public void resetPin(String iv, String text, String tag) {
        send(service.resetPin(body(iv, text)), tag, true);
    }

    public void resetChainPassword(String iv, String text, String tag) {
        send(service.chainresetPassword(body(iv, text)), tag, true);
    }

    public void commonWidraw(String iv, String text, String tag) {
        send(service.commonWidraw(body(iv, text)), tag, true);
    }

    public void profileData(String iv, String text, String tag) {
        send(service.profileData(body(iv, text)), tag, true);
    }

    public void profileUpdate(String iv, String text, String tag) {
        send(service.profileUpdatew(body(iv, text)), tag, true);
    }

    public void getNewsData(String iv, String text, String tag) {
        send(service.latestNews(body(iv, text)), tag, true);
    }

    public void getBanklIst(String iv, String text, String tag) {
        send(service.GetBankList(body(iv, text)), tag, true);
    }

    public void addpaymnetRequest(String iv, String text, String tag) {
        send(service.AddPayRequest(body(iv, text)), tag, true);
    }

    public void getPaymentRequestList(String iv, String text, String tag) {
        send(service.GetPayRequestList(body(iv, text)), tag, true);
    }

    public void processPamentRequest(String iv, String text, String tag) {
        send(service.processPaymentRequest(body(iv, text)), tag, true);
    }

    // retailer

    public void getOperatorData(String iv, String text, String tag) {
        send(service.operatorData(body(iv, text)), tag, true);
    }

    public void makeRecharge(String iv, String text, String tag) {
        send(service.makerecharge(body(iv, text)), tag, true);
    }

    public void fetchBillDetail(String iv, String text, String tag) {
        send(service.fetchBillDetail(body(iv, text)), tag, true);
    }

    /**
     * Posts to the same fetchBillDetail endpoint as fetchBillDetail, also with a dialog; the two
     * differ only by the tag the caller passes.
     */
    public void fetchBillInfo(String iv, String text, String tag) {
        send(service.fetchBillDetail(body(iv, text)), tag, true);
    }

    public void accountReports(String iv, String text, String tag) {
        send(service.accountRepots(body(iv, text)), tag, true);
    }

    public void lasttentransaction(String iv, String text, String tag) {
        send(service.lasttentransaction(body(iv, text)), tag, true);
    }

    /**
     * The JsonElement goes out unchanged as the request body, without the Iv/Text map, so the
     * caller builds the whole payload.
     */
    public void retailerHistoryNew(JsonElement body, String tag) {
        send(service.retailerHistoryNew(body), tag, true);
    }

    /**
     * Same endpoint and body shape as retailerHistoryNew, but no dialog is shown while further
     * pages load.
     */
    public void accountReportsLOadMore(JsonElement body, String tag) {
        send(service.retailerHistoryNew(body), tag, false);
    }

    public void complaint(String iv, String text, String tag) {
        send(service.complaint(body(iv, text)), tag, true);
    }

    public void complaintList(String iv, String text, String tag) {
        send(service.complaintList(body(iv, text)), tag, true);
    }

    public void rechargeOffer(String iv, String text, String tag) {
        send(service.roffer(body(iv, text)), tag, true);
    }

    public void brosePlan(String iv, String text, String tag) {
        send(service.brosePlan(body(iv, text)), tag, true);
    }

    /**
     * The circle list request takes no body, so no iv or text is needed.
     */
    public void getCircleList(String tag) {
        send(service.circleList(), tag, true);
    }

    public void dhoomdhadaka(String iv, String text, String tag) {
        send(service.dhoomdhadaka(body(iv, text)), tag, true);
    }

    public void submitDhadaka(String iv, String text, String tag) {
        send(service.sumitDthbooking(body(iv, text)), tag, true);
    }

    public void stateList(String iv, String text, String tag) {
        send(service.stateList(body(iv, text)), tag, true);
    }

    public void cityList(String iv, String text, String tag) {
        send(service.cityList(body(iv, text)), tag, true);
    }

    /**
     * Takes text before iv, the reverse of the other methods; body(iv, text) still files each
     * under its own key, so a caller passing (iv, text) here would swap the Iv and Text values.
     */
    public void retailerSimBookingPlan(String text, String iv, String tag) {
        send(service.retailerSimbookingplan(body(iv, text)), tag, true);
    }

    /**
     * Same parameter order as retailerSimBookingPlan, text first, and the same endpoint without a
     * dialog.
     */
    public void simBooingPlanLoadMore(String text, String iv, String tag) {
        send(service.retailerSimbookingplan(body(iv, text)), tag, false);
    }

    // master distributor

    public void getDistributorList(String iv, String text, String tag) {
        send(service.getDistributorlist(body(iv, text)), tag, true);
    }

    public void getDistributorListLoadMore(String iv, String text, String tag) {
        send(service.getDistributorlist(body(iv, text)), tag, false);
    }

    /**
     * Sends the same silent request as getDistributorListLoadMore; either name may be used.
     */
    public void getDistributorListLoadMOre(String iv, String text, String tag) {
        send(service.getDistributorlist(body(iv, text)), tag, false);
    }

    public void getMDRetailerList(String iv, String text, String tag) {
        send(service.getMDRetailerList(body(iv, text)), tag, true);
    }

    public void getMDRetailerListLOadMore(String iv, String text, String tag) {
        send(service.getMDRetailerList(body(iv, text)), tag, false);
    }

    public void makeRechargeDistributor(String iv, String text, String tag) {
        send(service.rechargeDitributor(body(iv, text)), tag, true);
    }

    /** The history screen serves the three panels: the stored user's role picks the endpoint. */
    public void getDitributorHistoty(String iv, String text, String tag) {
        // Parses the login stored under Constants.USER_JSON on every call, so the endpoint follows
        // whoever is logged in at that moment; malformed stored JSON makes fromJson throw before
        // any request.
        LoginDataAfterDecryption user = AppController.getInstance().getGson().fromJson(
                AppController.getPreferences(Constants.USER_JSON, ""), LoginDataAfterDecryption.class);
        // Gson returns null for the empty default, so with no stored login roleId falls back to 3.
        int roleId = user == null ? 3 : user.getRoleId();
        // Example: a stored RoleId of 4 posts to distributorHistrory1, 5 posts to fosHistrySearch,
        // and 3 or any other value posts to distributorHistrory.
        if (roleId == 4) {
            send(service.distributorHistrory1(body(iv, text)), tag, true);
        } else if (roleId == 5) {
            send(service.fosHistrySearch(body(iv, text)), tag, true);
        } else {
            send(service.distributorHistrory(body(iv, text)), tag, true);
        }
    }

    // distributor

    public void getDistributorRetailerList(String iv, String text, String tag) {
        send(service.getDistributorRetailer(body(iv, text)), tag, true);
    }

    public void getDistributorRetailerListLoadMore(String iv, String text, String tag) {
        send(service.getDistributorRetailer(body(iv, text)), tag, false);
    }

    /**
     * Sends the same silent request as getDistributorRetailerListLoadMore.
     */
    public void getDistributorRetailerListLOadMOre(String iv, String text, String tag) {
        send(service.getDistributorRetailer(body(iv, text)), tag, false);
    }

    public void getFosList(String iv, String text, String tag) {
        send(service.getFosList(body(iv, text)), tag, true);
    }

    public void getFosListLoadMOre(String iv, String text, String tag) {
        send(service.getFosList(body(iv, text)), tag, false);
    }

    public void distributorAddretailer(String iv, String text, String tag) {
        send(service.distrubutorAddRetailer(body(iv, text)), tag, true);
    }

    public void addFOsDistributor(String iv, String text, String tag) {
        send(service.addFosDistrinutor(body(iv, text)), tag, true);
    }

    public void makeRechargeDistributorRetailer(String iv, String text, String tag) {
        send(service.rechargeDitributorRetailer(body(iv, text)), tag, true);
    }

    public void rechargeFosDistributor(String iv, String text, String tag) {
        send(service.distributorFosRecharge(body(iv, text)), tag, true);
    }

    // FOS

    public void getFosRetailerList(String iv, String text, String tag) {
        send(service.fosgetRetailerList(body(iv, text)), tag, true);
    }

    public void getFosRetailerListLoadMore(String iv, String text, String tag) {
        send(service.fosgetRetailerList(body(iv, text)), tag, false);
    }

    public void fosAddRetailer(String iv, String text, String tag) {
        send(service.addFosRetailer(body(iv, text)), tag, true);
    }

    public void rechargeFosRetailer(String iv, String text, String tag) {
        send(service.fosRechargeRetailer(body(iv, text)), tag, true);
    }
}

/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds the implementation
 * at runtime, and each method returns a Call that the caller must execute or enqueue before
 * anything is sent. Almost every endpoint is a POST whose body is a string-to-string map. The
 * Retrofit instance's converter turns that map into JSON and parses the reply into a shared model
 * class, mostly DataForOperator or DataForLogin. Relative paths are resolved against the base URL
 * of the Retrofit instance that creates the service.
 */
package talvino.mcv.svm.com.svmrecharge.interfaces;

import com.google.gson.JsonElement;

import java.util.Map;

import talvino.mcv.svm.com.svmrecharge.model.ComplaintData;
import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;
import talvino.mcv.svm.com.svmrecharge.model.OtpData;
import talvino.mcv.svm.com.svmrecharge.model.RetailerHistoryNewModelClass;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Method names often differ from their paths, so the annotation string, not the name, decides
 * which server route is called; paths are sent with their exact spelling and letter case.
 */
public interface SOService
{
    /**
     * Each Call returned here can be executed or enqueued only once; use clone() to send the same
     * request again, for example to retry an OTP request.
     */
    @Headers("Content-Type: application/json")
    @POST("user/sendotp")
    Call<OtpData> sendLoginOtp(@Body Map<String, String> jsonBody);

    /**
     * The reply is parsed into DataForLogin, the same model used by many unrelated Common and
     * Retailer endpoints below, so changing that class changes how all of them are parsed.
     */
    @Headers("Content-Type: application/json")
    @POST("user/VerifyOTP")
    Call<DataForLogin> loginprocess(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/GetBankList")
    Call<DataForLogin> GetBankList(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/AddPayRequest")
    Call<DataForLogin> AddPayRequest(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/GetPayRequestList")
    Call<DataForLogin> GetPayRequestList(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/ProcessPayRequest")
    Call<DataForLogin> processPaymentRequest(@Body Map<String, String> jsonBody);

    /**
     * Only this endpoint parses into ComplaintData; the complaint list endpoint further down
     * parses into DataForOperator.
     */
    @Headers("Content-Type: application/json")
    @POST("retailer/Complaint")
    Call<ComplaintData> complaint(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Retailer/DTHBooking")
    Call<DataForLogin> sumitDthbooking(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Retailer/ROffer")
    Call<DataForLogin> roffer(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Retailer/Plan")
    Call<DataForLogin> brosePlan(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/GetUser")
    Call<DataForLogin> refreshData(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/ChainPasswordReset")
    Call<DataForLogin> chainresetPassword(@Body Map<String, String> jsonBody);

    /**
     * From here on most endpoints reply with DataForOperator; the map keys each route needs are
     * chosen by the callers and are not declared here.
     */
    @Headers("Content-Type: application/json")
    @POST("Common/Withdraw")
    Call<DataForOperator> commonWidraw(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("user/ForgotPassword")
    Call<DataForLogin> forgetPassword(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/Logout")
    Call<DataForOperator> commonLogout(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/resetpin")
    Call<DataForOperator> resetPin(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/resetPassword")
    Call<DataForOperator> resetPass(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Retailer/Makerecharge")
    Call<DataForOperator> makerecharge(@Body Map<String, String> jsonBody);

    /**
     * Several history routes exist side by side (HistoryNew here, then History, HistoryLastTenNew
     * and HistoryApp below), each a separate server path with its own method.
     */
    @Headers("Content-Type: application/json")
    @POST("Retailer/HistoryNew")
    Call<DataForOperator> rechargeHistory(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Retailer/FetchBill")
    Call<DataForOperator> fetchBillDetail(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("retailer/LoanBill")
    Call<DataForOperator> fetchBillLoan(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Retailer/GetOperator")
    Call<DataForOperator> operatorData(@Body Map<String, String> jsonBody);

    /**
     * This is the only GET and the only method without a parameter, so no body is sent, yet the
     * JSON Content-Type header is still attached.
     */
    @Headers("Content-Type: application/json")
    @GET("Retailer/CircleList")
    Call<DataForOperator> circleList();

    @Headers("Content-Type: application/json")
    @POST("Retailer/HistoryLastTenNew")
    Call<DataForOperator> lasttentransaction(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/LatestNews")
    Call<DataForOperator> latestNews(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/GetProfile")
    Call<DataForOperator> profileData(@Body Map<String, String> jsonBody);

    /**
     * The HistorySerach spelling is part of the route string and must match the server exactly;
     * the same segment appears under Distributor and FOS below.
     */
    @Headers("Content-Type: application/json")
    @POST("MstDistributor/HistorySerach")
    Call<DataForOperator> distributorHistrory(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("MstDistributor/GetDistributor")
    Call<DataForOperator> getDistributorlist(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Common/UpdateProfile")
    Call<DataForOperator> profileUpdatew(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("retailer/ComplaintList")
    Call<DataForOperator> complaintList(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Retailer/History")
    Call<DataForOperator> accountRepots(@Body Map<String, String> jsonBody);

    /**
     * This method and getRetailerList share the same path, body type and reply type, so the two
     * send identical requests.
     */
    @Headers("Content-Type: application/json")
    @POST("Distributor/GetRetailer")
    Call<DataForOperator> getDistributorRetailer(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Distributor/GetRetailer")
    Call<DataForOperator> getRetailerList(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Distributor/AddFOS")
    Call<DataForOperator> addFosDistrinutor(@Body Map<String, String> jsonBody);

    /**
     * Same route as addReatailer below; MstDistributor/AddRetailer and FOS/AddRetailer are
     * different routes.
     */
    @Headers("Content-Type: application/json")
    @POST("Distributor/AddRetailer")
    Call<DataForOperator> distrubutorAddRetailer(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Distributor/GetFOS")
    Call<DataForOperator> getFosList(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("FOS/HistorySerach")
    Call<DataForOperator> fosHistrySearch(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("FOS/AddRetailer")
    Call<DataForOperator> addFosRetailer(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Distributor/AddRetailer")
    Call<DataForOperator> addReatailer(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("FOS/GetRetailer")
    Call<DataForOperator> fosgetRetailerList(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("FOS/RechargeRetailer")
    Call<DataForOperator> fosRechargeRetailer(@Body Map<String, String> jsonBody);

    /**
     * Same route, body type and reply type as rechargeDitributorRetailer, so any difference
     * between a FOS recharge and a retailer recharge can only come from the map contents.
     */
    @Headers("Content-Type: application/json")
    @POST("Distributor/Recharge")
    Call<DataForOperator> distributorFosRecharge(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("Distributor/Recharge")
    Call<DataForOperator> rechargeDitributorRetailer(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("MstDistributor/AddDistributor")
    Call<DataForOperator> addDistributoe(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("MstDistributor/AddRetailer")
    Call<DataForOperator> addMDReatailer(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("MstDistributor/GetRetailer")
    Call<DataForOperator> getMDRetailerList(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("MstDistributor/Recharge")
    Call<DataForOperator> rechargeDitributor(@Body Map<String, String> jsonBody);

    /**
     * Distributor-level history search; it differs from distributorHistrory above only in the
     * route prefix.
     */
    @Headers("Content-Type: application/json")
    @POST("Distributor/HistorySerach")
    Call<DataForOperator> distributorHistrory1(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("retailer/simbookingplan")
    Call<DataForOperator> retailerSimbookingplan(@Body Map<String, String> jsonBody);

    @Headers("Content-Type: application/json")
    @POST("retailer/simbooking")
    Call<DataForOperator> retailerSimbookingplanSubmit(@Body Map<String, String> jsonBody);




    @Headers("Content-Type: application/json")
    @POST("MoneyTransfer/GetStates")
    Call<DataForOperator> stateList(@Body Map<String, String> jsonBody);

    @POST("MoneyTransfer/GetCity")
    Call<DataForOperator> cityList(@Body Map<String, String> jsonBody);



    @Headers("Content-Type: application/json")
    @POST("https://api-host.example/api/MoneyTransfer/SearchRemitter")
    Call<DataForOperator> serchremitter(@Body Map<String, String> jsonBody);


    /**
     * Takes a JsonElement instead of a map, so callers can send nested objects or non-string
     * values; the reply has its own model class.
     */
    @Headers("Content-Type: application/json")
    @POST("retailer/HistoryApp")
    Call<RetailerHistoryNewModelClass> retailerHistoryNew(@Body JsonElement body);

    @POST("Retailer/DTHBookingPlan")
    Call<DataForOperator> dhoomdhadaka(@Body Map<String, String> jsonBody);

}

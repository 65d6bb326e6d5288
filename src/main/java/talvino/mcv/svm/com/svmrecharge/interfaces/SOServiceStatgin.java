/*
 * Declares the two DTH booking routes also found in SOService, with identical paths and types;
 * which host they reach depends on the Retrofit instance that creates this service.
 */
package talvino.mcv.svm.com.svmrecharge.interfaces;

import java.util.Map;

import talvino.mcv.svm.com.svmrecharge.model.DataForLogin;
import talvino.mcv.svm.com.svmrecharge.model.DataForOperator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SOServiceStatgin
{

    @Headers("Content-Type: application/json")
    @POST("Retailer/DTHBooking")
    Call<DataForLogin> sumitDthbooking(@Body Map<String, String> jsonBody);

    @POST("Retailer/DTHBookingPlan")
    Call<DataForOperator> dhoomdhadaka(@Body Map<String, String> jsonBody);

}

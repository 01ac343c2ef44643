package uni.calculator.data.remote;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import uni.calculator.data.remote.model.BaseResponse;
import uni.calculator.data.remote.model.RegistrationForm;
import uni.calculator.data.remote.model.SignUp;
import uni.calculator.data.remote.model.calculator.CalculatorData;
import uni.calculator.data.remote.model.login.LoginResponse;
import uni.calculator.data.remote.model.my_acct.UserAccountData;
import uni.calculator.data.remote.model.priceData.PriceData;
import uni.calculator.data.remote.model.user_config.LoggedInUserConfig;

/**
 * Interface class that contains all the Network Calls (APIs) for the App.
 */
public interface NetworkCalls {

    /**
     * Submit Registration Request to the server
     *
     * @param params Map Containing the params to be sent.
     */
    @FormUrlEncoded
    @POST("guest-user/registrationRequestSetup")
    Call<BaseResponse<SignUp>> submitRegistrationRequest
    (@FieldMap HashMap<String, Object> params);

    /**
     * Change Registration Request email
     *
     * @param params containing email
     */
    @FormUrlEncoded
    @POST("guest-user/setupChangeEmail")
    Call<BaseResponse> changeRegistrationEmail
    (@FieldMap HashMap<String, String> params);

    /**
     * Resend Verification Code
     *
     * @param requestId to identify your request
     */
    @FormUrlEncoded
    @POST("guest-user/resendVerificationCode")
    Call<BaseResponse> resendVerficationCode(@Field("requestId") String requestId);

    /**
     * Submit Verification Code
     *
     * @param params Containing all the params needed.
     */
    @FormUrlEncoded
    @POST("guest-user/emailCodeVerification")
    Call<BaseResponse> submitVerfificationCode
    (@FieldMap HashMap<String, String> params);

    /**
     * Fetch Basic Registration Form data.
     */
    @GET("guest-user/registration-request-form")
    Call<BaseResponse<RegistrationForm>> getRegistrationForm();

    /**
     * Fetch Calculator Search Form.
     */
    @POST("calculator-stones/calculator-search-form")
    Call<BaseResponse<CalculatorData>> calculatorForm();

    /**
     * Fetch Calculator Search Result.
     */
    @FormUrlEncoded
    @POST("calculator-stones/calculator-search")
    Call<BaseResponse<PriceData>> getSearchResult(@FieldMap HashMap<String, Object> params);

    /**
     * Fetch User Account Details
     */
    @GET("account/profile")
    Call<BaseResponse<UserAccountData>> fetchUserAccountDetails();

    /**
     * Perform login request
     */
    @Headers("devicetype: 1")
    @FormUrlEncoded
    @POST("guest-user/login")
    Call<BaseResponse<LoginResponse>> logIn(@Header("deviceid") String deviceId,
                                            @Header("platform") String platform,
                                            @Header("packagename") String packagename,
                                            @FieldMap HashMap<String, Object> params);

    /**
     * Get Logged in User Config params.
     */
    @GET("stones/logged-user-configuration")
    Call<BaseResponse<LoggedInUserConfig>> getLoggedInUserConfig();

    /**
     * Perform logout request
     */
    @POST("guest-user/logout")
    Call<BaseResponse> logOut();

    /**
     * Forgot Password request
     *
     * @param params Containing params needed
     */
    @FormUrlEncoded
    @POST("guest-user/forgot-password")
    Call<BaseResponse> forgotPassword(@FieldMap HashMap<String, Object> params);
}

/*
 * Holds the app-wide session state in one lazily created instance and wraps each endpoint of the
 * NetworkCalls Retrofit service. DFLApp fills the fields from shared preferences at startup, and
 * screens then call the request methods. Each request is enqueued asynchronously and reports back
 * through a ResponseHandler, together with the caller's API_TAG. A response body whose status
 * equals INVALID_TOKEN triggers Utility.logoutUser with the stored context instead of a handler
 * callback. Transport failures cancel the call and go to onFailure, and seven of the twelve
 * request methods return their Call so callers can cancel it.
 */
package uni.calculator.data;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uni.calculator.DFLApp;
import uni.calculator.data.prefs.SharedPref;
import uni.calculator.data.remote.NetworkCalls;
import uni.calculator.data.remote.ResponseHandler;
import uni.calculator.data.remote.RetrofitInstance;
import uni.calculator.data.remote.model.BaseResponse;
import uni.calculator.data.remote.model.RegistrationForm;
import uni.calculator.data.remote.model.SignUp;
import uni.calculator.data.remote.model.calculator.CalculatorData;
import uni.calculator.data.remote.model.login.LoginResponse;
import uni.calculator.data.remote.model.my_acct.UserAccountData;
import uni.calculator.data.remote.model.priceData.PriceData;
import uni.calculator.data.remote.model.user_config.LoggedInUserConfig;
import uni.calculator.ui.base.BaseActivity;
import uni.calculator.utils.Utility;
import uni.calculator.utils.constants.APIConstants;
import uni.calculator.utils.constants.API_TAG;
import uni.calculator.utils.constants.AppConstants;
import uni.calculator.utils.constants.PrefConstants;

/**
 * @desc this file will have initial user values that will be referenced throughout the project
 */

public class DataManager extends BaseActivity {

    /**
     * Session values held in memory; token starts as an empty string, while the other strings stay
     * null until a setter runs.
     */
    private String deviceId, token = "", userName, companyName, userImage, deviceLocation;
    /**
     * Counters start at zero and change only through their setters.
     */
    private int cartCount = 0, favCount = 0;
    /**
     * The single instance created by getInstance.
     */
    private static DataManager dataManager;
    /**
     * Static, so every reference sees one shared value, which changes only through setUserConfig.
     */
    private static LoggedInUserConfig userConfig;
    /**
     * Set by setContext and read by every response callback when it forces a logout.
     */
    private DFLApp context;
    private int userType; // 0 -> unknown , 1 -> buyer, 2-> vendor , 3 -> both)
    /**
     * Created once by getSharedPrefs with whichever context reaches it first; later contexts are
     * ignored.
     */
    private static SharedPref prefs;
    /**
     * Built when the instance is constructed, so the first getInstance call also creates the
     * Retrofit service.
     */
    NetworkCalls networkCalls = RetrofitInstance.getRetrofitInstance().create(NetworkCalls.class);


    /*Created Private Constructor to make it Singleton */
    private DataManager() {
    }


    public LoggedInUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(LoggedInUserConfig userConfig) {
        // Writes through the class name because the parameter hides the static field.
        DataManager.userConfig = userConfig;
    }

    /**
     * login sends this value as a request header.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * setter getter functions for user config and across the app
     */

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Only the in-memory copy changes; shared preferences are not written here.
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * DFLApp picks this from the buyer and vendor preference flags.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Example: on the first launch the stored value is empty, so ANDROID_ID is read from
     * Settings.Secure and saved. On the next launch the saved id is found and returned without
     * querying the settings provider.
     */
    public String initializeDeviceId(Context context) {

        String deviceId = getSharedPrefs(context).getString(PrefConstants.DEVICE_ID);
        if (deviceId.isEmpty()) {
            // ANDROID_ID is read from the system settings provider through the content resolver.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            getSharedPrefs(context).saveString(PrefConstants.DEVICE_ID, deviceId);
        }
        return deviceId;
    }


    /**
     * Lazy creation; the context argument matters only on the first call.
     */
    public SharedPref getSharedPrefs(Context context) {
        if (prefs == null)
            prefs = new SharedPref(context);
        return prefs;
    }

    /**
     * Singleton initialization model
     */

    public static DataManager getInstance() {

        // Created on the first request; later calls return the stored instance.
        if (dataManager == null) {
            synchronized (DataManager.class) {
                dataManager = new DataManager();
            }
        }
        // Every session field lives on this one object, so all screens read and write the same
        // values.
        return dataManager;
    }

    /**
     * Takes the DFLApp type, so only the application object fits; the callbacks hand it to
     * Utility.logoutUser.
     */
    public void setContext(DFLApp context) {
        this.context = context;
    }

    /**
     * Fetches the calculator form and returns the enqueued Call so the caller can cancel it.
     */
    public Call<?> calculatorForm(final API_TAG tag, final ResponseHandler listener) {
        Call<BaseResponse<CalculatorData>> call = networkCalls.calculatorForm();
        call.enqueue(new Callback<BaseResponse<CalculatorData>>() {

            @Override
            public void onResponse(Call<BaseResponse<CalculatorData>> call, Response<BaseResponse<CalculatorData>> response) {

                // The only method here that checks isSuccessful: a non-2xx response becomes a
                // failure whose message is String.valueOf of the error body object.
                if (response.isSuccessful()) {
                    // An INVALID_TOKEN status, compared ignoring case, logs the user out, and the
                    // listener then gets neither callback.
                    if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                        Utility.logoutUser(context);
                    else {
                        // The tag is passed back so one handler can tell which request finished.
                        listener.onSuccess(tag, response);
                    }
                } else {
                    Throwable t = new Throwable(String.valueOf(response.errorBody()));
                    listener.onFailure(tag, t);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<CalculatorData>> call, Throwable t) {

                // The call is marked cancelled before the listener learns of the failure.
                call.cancel();
                listener.onFailure(tag, t);
            }
        });
        return call;
    }

    /**
     * Grab the results from the price data
     */
    public Call<?> getSearchResult(final API_TAG tag, HashMap<String, Object> params, final ResponseHandler responseHandler) {
        // Sends the search params unchanged; the returned Call lets the caller cancel it.
        Call<BaseResponse<PriceData>> call = networkCalls.getSearchResult(params);
        call.enqueue(new Callback<BaseResponse<PriceData>>() {

            @Override
            public void onResponse(Call<BaseResponse<PriceData>> call, Response<BaseResponse<PriceData>> response) {
                // There is no isSuccessful check, so an HTTP error response, whose body is null,
                // still goes to onSuccess and the handler has to check it itself.
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PriceData>> call, Throwable t) {

                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
        return call;
    }

    /**
     * Login results use in this case
     */
    public void login(final API_TAG tag, HashMap<String, Object> params, final ResponseHandler responseHandler) {

        // The device id, the platform and the package name go as headers, in front of the form
        // params. deviceId must already be set by DFLApp.initUserInfo, or null is sent. No Call is
        // returned, so the caller cannot cancel this request.
        networkCalls.logIn(deviceId, AppConstants.PLATFORM, "uni.calculator", params).enqueue(new Callback<BaseResponse<LoginResponse>>() {

            @Override
            public void onResponse(Call<BaseResponse<LoginResponse>> call, Response<BaseResponse<LoginResponse>> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginResponse>> call, Throwable t) {
                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
    }

    /**
     * Fetches the logged-in user config; the result is not stored here, because setUserConfig is a
     * separate step.
     */
    public void getLoggedInConfig(final API_TAG tag, final ResponseHandler responseHandler) {

        // Like login, this returns no Call, so the request cannot be cancelled from outside.
        networkCalls.getLoggedInUserConfig().enqueue(new Callback<BaseResponse<LoggedInUserConfig>>() {

            @Override
            public void onResponse(Call<BaseResponse<LoggedInUserConfig>> call, Response<BaseResponse<LoggedInUserConfig>> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoggedInUserConfig>> call, Throwable t) {
                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
    }

    // Get the registration form

    public Call<?> getRegistrationForm(final API_TAG tag, final ResponseHandler responseHandler) {
        // Fetches the registration form and returns the Call for cancellation.
        Call<BaseResponse<RegistrationForm>> call = networkCalls.getRegistrationForm();
        call.enqueue(new Callback<BaseResponse<RegistrationForm>>() {
            @Override
            public void onResponse(Call<BaseResponse<RegistrationForm>> call, Response<BaseResponse<RegistrationForm>> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RegistrationForm>> call, Throwable t) {
                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
        return call;
    }

    /**
     * Submits the sign-up params as an Object-valued map, unlike the String-valued maps used by
     * the email and code calls.
     */
    public Call<?> submitRegistrationRequest(final API_TAG tag, HashMap<String, Object> params, final ResponseHandler responseHandler) {
        Call<BaseResponse<SignUp>> call = networkCalls.submitRegistrationRequest(params);
        call.enqueue(new Callback<BaseResponse<SignUp>>() {

            @Override
            public void onResponse(Call<BaseResponse<SignUp>> call, Response<BaseResponse<SignUp>> response) {

                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SignUp>> call, Throwable t) {

                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
        return call;
    }

    /**
     * Uses the raw BaseResponse type, so the handler gets no typed payload.
     */
    public Call<?> changeRegistrationEmail(final API_TAG tag, HashMap<String, String> params, final ResponseHandler responseHandler) {
        Call<BaseResponse> call = networkCalls.changeRegistrationEmail(params);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
        return call;
    }

    /**
     * Passes requestId straight to the resend endpoint without checking it.
     */
    public Call<?> resendOTP(final API_TAG tag, String requestId, final ResponseHandler responseHandler) {
        Call<BaseResponse> call = networkCalls.resendVerficationCode(requestId);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
        return call;
    }

    /**
     * Sends the verification code params, with the same logout and failure handling as the other
     * calls.
     */
    public Call<?> submitVerificationCode(final API_TAG tag, HashMap<String, String> params, final ResponseHandler responseHandler) {
        Call<BaseResponse> call = networkCalls.submitVerfificationCode(params);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
        return call;
    }

    /**
     * Returns nothing, so the caller cannot cancel this request.
     */
    public void forgotPwd(final API_TAG tag, HashMap<String, Object> params, final ResponseHandler responseHandler) {
        networkCalls.forgotPassword(params)
                .enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                            Utility.logoutUser(context);
                        else {
                            responseHandler.onSuccess(tag, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        call.cancel();
                        responseHandler.onFailure(tag, t);
                    }
                });
    }

    /**
     * @param tag             API_TAG
     * @param responseHandler ResponseHandle Listener
     */
    public void fetchUserAccountDetails(final API_TAG tag, final ResponseHandler responseHandler) {
        // Loads the account data and hands the response to the handler unchanged.
        networkCalls.fetchUserAccountDetails().enqueue(new Callback<BaseResponse<UserAccountData>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserAccountData>> call, Response<BaseResponse<UserAccountData>> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserAccountData>> call, Throwable t) {
                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
    }

    /**
     * An INVALID_TOKEN reply here also goes to Utility.logoutUser without notifying the handler,
     * and this method clears no session field.
     */
    public void logOut(API_TAG tag, final ResponseHandler responseHandler) {
        networkCalls.logOut().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if ((response.body() != null) && (response.body().getStatus().equalsIgnoreCase(APIConstants.INVALID_TOKEN)))
                    Utility.logoutUser(context);
                else {
                    responseHandler.onSuccess(tag, response);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                call.cancel();
                responseHandler.onFailure(tag, t);
            }
        });
    }
}

/*
 * Acts as the entry screen and either skips login or runs it as two chained requests. A stored
 * token sends the user straight on. Otherwise a login click is checked, then posted. Its success
 * reply saves six session values, refreshes the app's user info and requests the user
 * configuration with this same handler. The second reply opens the calculator whether or not the
 * configuration came back usable. The progress indicator stays up across both requests and is
 * hidden at the end of the chain or on any failure.
 */
package uni.calculator.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import uni.calculator.DFLApp;
import uni.calculator.R;
import uni.calculator.data.DataManager;
import uni.calculator.data.prefs.SharedPref;
import uni.calculator.data.remote.ResponseHandler;
import uni.calculator.data.remote.model.BaseResponse;
import uni.calculator.data.remote.model.login.LoginResponse;
import uni.calculator.data.remote.model.user_config.LoggedInUserConfig;
import uni.calculator.databinding.ActivityLoginBinding;
import uni.calculator.ui.base.BaseActivity;
import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.registration.sign_up.SignUpActivity;
import uni.calculator.utils.constants.APIConstants;
import uni.calculator.utils.constants.API_TAG;
import uni.calculator.utils.constants.PrefConstants;
import uni.calculator.utils.validation.ValidTextWatcher;
import uni.calculator.utils.validation.ValidationUtils;

/**
 * Launcher. With a stored token it goes straight to the calculator; otherwise it logs in, saves
 * the session and fetches the user's configuration before opening the calculator.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ResponseHandler {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means the binding and click listeners are never set up
        // on this path.
        if (!TextUtils.isEmpty(DataManager.getInstance().getToken())) {
            clearTaskAndGotoTarget(CalculatorActivity.class);
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.etEmail.addTextChangedListener(new ValidTextWatcher(binding.tilEmail));
        binding.etPassword.addTextChangedListener(new ValidTextWatcher(binding.tilPassword));
        binding.btnLogin.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        binding.tvSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the login button and both links, so the clicked view's id picks the
        // action.
        int id = v.getId();
        if (id == R.id.btnLogin) {
            // The online check short-circuits, so when offline no field errors are shown either.
            if (!isOnline() || !validate())
                return;
            hideSoftKeyboard();
            showProgress();
            HashMap<String, Object> params = new HashMap<>();
            params.put("email", binding.etEmail.getText().toString().trim());
            // The password is sent untrimmed, unlike the e-mail, so spaces the user typed stay
            // part of it.
            params.put("password", binding.etPassword.getText().toString());
            DataManager.getInstance().login(API_TAG.LOGIN_API, params, this);
        } else if (id == R.id.tvForgotPassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (id == R.id.tvSignUp) {
            startActivity(new Intent(this, SignUpActivity.class));
        }
    }

    /**
     * Checks in two stages and stops at the first that fails. Empty fields get the required-field
     * error on their layouts, and only when both are filled is the e-mail format checked. For
     * example, "" and "" mark both layouts as required, while "not-an-email" with "x" passes the
     * first stage and fails the second.
     */
    private boolean validate() {
        ArrayList<View> views = new ArrayList<>();
        views.add(binding.tilEmail);
        views.add(binding.tilPassword);
        if (!ValidationUtils.validateViews(this, views))
            return false;
        if (!ValidationUtils.isValidEmail(binding.etEmail.getText().toString().trim())) {
            binding.tilEmail.setError(getString(R.string.invalid_email));
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(API_TAG apiTag, Response response) {
        // Both replies use the same response envelope, so the body is cast once before the branch
        // on the tag.
        BaseResponse body = (BaseResponse) response.body();
        if (apiTag == API_TAG.LOGIN_API) {
            // Progress is hidden only on this failing path; on success it stays up through the
            // configuration request.
            if (!validateSuccessResponse(body)) {
                hideProgress();
                return;
            }
            LoginResponse login = (LoginResponse) body.getData();
            SharedPref prefs = DataManager.getInstance().getSharedPrefs(this);
            // The token is written first among the saved values, and DataManager's getToken then
            // returns this saved token, which is what the launch check above tests next time.
            prefs.saveString(PrefConstants.TOKEN, login.getUserToken());
            prefs.saveString(PrefConstants.USER_NAME, login.getUserName());
            prefs.saveString(PrefConstants.COMPANY_NAME, login.getCompanyName());
            prefs.saveString(PrefConstants.USER_IMAGE, login.getUserImage());
            prefs.saveString(PrefConstants.IS_USER_BUYER, login.getIsUserBuyer());
            prefs.saveString(PrefConstants.IS_USER_VENDOR, login.getIsUserVendor());
            ((DFLApp) getApplication()).initUserInfo();
            // The configuration reply returns to this same onSuccess under the second tag, which
            // ends the chain.
            DataManager.getInstance().getLoggedInConfig(API_TAG.LOGGED_IN_USER_CONFIG_API, this);
        } else if (apiTag == API_TAG.LOGGED_IN_USER_CONFIG_API) {
            hideProgress();
            // The configuration is stored only when the reply's status is the success constant;
            // otherwise the calculator still opens without it.
            if (body != null && APIConstants.API_SUCCESS.equals(body.getStatus()))
                DataManager.getInstance().setUserConfig((LoggedInUserConfig) body.getData());
            // Reached for every configuration reply, so a bad configuration never keeps the user
            // on the login screen.
            clearTaskAndGotoTarget(CalculatorActivity.class);
        }
    }

    @Override
    public void onFailure(API_TAG apiTag, Throwable t) {
        // Covers a failure of either request; the user stays on the login screen with the progress
        // hidden.
        hideProgress();
        showDialog(getString(R.string.server_error), true);
    }
}

/*
 * Sends a password-reset request for one typed e-mail address and reports the server's answer. A
 * click goes through three gates in order (online, required field, e-mail format) before the
 * progress indicator appears and the request goes out with this activity as its response handler.
 * The reply returns to onSuccess or onFailure, and both hide the progress. A successful reply
 * shows the server's message in a dialog whose OK button closes the screen.
 */
package uni.calculator.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import uni.calculator.R;
import uni.calculator.data.DataManager;
import uni.calculator.data.remote.ResponseHandler;
import uni.calculator.data.remote.model.BaseResponse;
import uni.calculator.databinding.ActivityForgotPasswordBinding;
import uni.calculator.ui.base.BaseActivity;
import uni.calculator.utils.constants.API_TAG;
import uni.calculator.utils.validation.ValidTextWatcher;
import uni.calculator.utils.validation.ValidationUtils;

/**
 * Asks the server to send a password reset for the typed e-mail.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, ResponseHandler {

    private ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later steps read the fields through this binding, so the layout must be inflated here
        // first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        setTitle(R.string.lbl_forgot_password);
        // Typing in the field clears any error shown on the surrounding layout, so a message from
        // an earlier attempt does not stay up.
        binding.etEmail.addTextChangedListener(new ValidTextWatcher(binding.tilEmail));
        binding.btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When offline, nothing is sent and no progress appears.
        if (!isOnline())
            return;
        ArrayList<View> views = new ArrayList<>();
        views.add(binding.tilEmail);
        // The required-field check runs before the format check, so an empty field gets the
        // required message rather than the invalid-address message.
        if (!ValidationUtils.validateViews(this, views))
            return;
        // Trimming keeps leading or trailing spaces from failing the format check or being sent to
        // the server.
        String email = binding.etEmail.getText().toString().trim();
        if (!ValidationUtils.isValidEmail(email)) {
            binding.tilEmail.setError(getString(R.string.invalid_email));
            return;
        }
        // Progress starts only after every check has passed, so a rejected input never leaves the
        // indicator showing.
        hideSoftKeyboard();
        showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        // The reply comes back asynchronously through this activity's onSuccess or onFailure.
        DataManager.getInstance().forgotPwd(API_TAG.FORGOT_PWD_API, params, this);
    }

    @Override
    public void onSuccess(API_TAG apiTag, Response response) {
        hideProgress();
        BaseResponse body = (BaseResponse) response.body();
        // When the body is not a success, nothing more happens here and the screen stays open for
        // another attempt.
        if (validateSuccessResponse(body))
            showExitDialog(body.getMsg(), false);
    }

    @Override
    public void onFailure(API_TAG apiTag, Throwable t) {
        // A failed transport ends the progress and shows the generic server error instead of a
        // server message.
        hideProgress();
        showDialog(getString(R.string.server_error), true);
    }
}

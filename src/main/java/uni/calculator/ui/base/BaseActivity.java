/*
 * Subclasses share a lazily built progress dialog, message dialogs and toasts, a network check and
 * keyboard hiding. Server replies go through validateSuccessResponse, which shows the failure
 * dialog itself, so callers only branch on its result. Leaving the session runs through
 * logoutUser, which clears stored session keys and then calls clearTaskAndGotoTarget to open the
 * login screen. The one piece of state is the progress dialog, created on the first showProgress
 * and reused after that.
 */
package uni.calculator.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import uni.calculator.DFLApp;
import uni.calculator.R;
import uni.calculator.data.DataManager;
import uni.calculator.data.prefs.SharedPref;
import uni.calculator.data.remote.model.BaseResponse;
import uni.calculator.databinding.LayoutProgressBinding;
import uni.calculator.ui.login.LoginActivity;
import uni.calculator.utils.constants.APIConstants;
import uni.calculator.utils.constants.PrefConstants;

/**
 * Common screen helpers: network state, progress, messages and leaving the session. DataManager
 * extends it too, so it holds nothing that needs a context before it is used as a screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built once by showProgress and kept, so repeated calls reuse one dialog; null until the
     * first call.
     */
    private Dialog progressDialog;

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no service and having no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showProgress() {
        if (progressDialog == null) {
            LayoutProgressBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_progress, null, false);
            progressDialog = new Dialog(this);
            progressDialog.setContentView(binding.getRoot());
            // Not cancelable, so Back or a tap outside does not dismiss it; hideProgress does.
            progressDialog.setCancelable(false);
        }
        // Skips show when the dialog is already visible, so overlapping requests keep a single
        // dialog on screen.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if showProgress never ran or the dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDialog(String msg, boolean cancelable) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Like showDialog, but its OK closes this screen.
     */
    public void showExitDialog(String msg, boolean cancelable) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * Status "1" passes. Anything else shows the server's message, or a generic one.
     */
    public boolean validateSuccessResponse(BaseResponse response) {
        if (response != null && APIConstants.API_SUCCESS.equals(response.getStatus()))
            return true;
        // For example, status "0" with an empty msg shows the generic something_wrong text, and a
        // null response does the same.
        showDialog(response == null || TextUtils.isEmpty(response.getMsg())
                ? getString(R.string.something_wrong) : response.getMsg(), true);
        return false;
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to close the keyboard for, so nothing
        // happens.
        if (view != null && manager != null)
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens target in a fresh task, so Back cannot return to the screens before it.
     */
    public void clearTaskAndGotoTarget(Class<?> target) {
        Intent intent = new Intent(this, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The user's own logout: the session keys that Utility.logoutUser clears, without its
     * "session expired" message.
     */
    public void logoutUser() {
        SharedPref prefs = DataManager.getInstance().getSharedPrefs(this);
        for (String key : new String[]{PrefConstants.TOKEN, PrefConstants.USER_NAME, PrefConstants.COMPANY_NAME,
                PrefConstants.USER_IMAGE, PrefConstants.IS_USER_BUYER, PrefConstants.IS_USER_VENDOR})
            prefs.clear(key);
        ((DFLApp) getApplication()).initUserInfo();
        // Runs last, after the keys are cleared and initUserInfo has run, so the login screen
        // starts in a fresh task with no earlier screen behind it.
        clearTaskAndGotoTarget(LoginActivity.class);
    }
}

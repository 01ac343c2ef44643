/*
 * Tests the login screen and the forgot-password screen against the running backend. The helpers
 * here open the launcher, type, click and wait for alert dialogs, and the calculator and account
 * tests reuse them to reach a logged-in state. Waits idle the main looper until a condition holds,
 * because replies arrive on network threads. The checks cover a saved session, a refused password,
 * input caught before any request, an offline device, and both outcomes of a reset request.
 */
package uni.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uni.calculator.data.DataManager;
import uni.calculator.data.prefs.SharedPref;
import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.login.ForgotPasswordActivity;
import uni.calculator.ui.login.LoginActivity;

/** Log in, and ask for a forgotten password, from the login screen. */
public class LoginTest extends AppTestBase {

    static AlertDialog waitForAlert() throws InterruptedException {
        // Waits for an alert that is showing; the instance check skips dialogs of any other kind
        // that may be the latest.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        // Alert dialogs put their message in the framework's message view.
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static LoginActivity login(String email, String password) throws Exception {
        // Each test starts with no saved token, so launching shows the login form rather than the
        // calculator.
        LoginActivity activity = (LoginActivity) StartTest.launch();
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, password);
        // The click idles only once, so callers wait for the reply themselves.
        click(activity, R.id.btnLogin);
        return activity;
    }

    /** Logs in as the data file's account and returns the calculator it opens. */
    static CalculatorActivity loginToCalculator() throws Exception {
        LoginActivity activity = login(EMAIL, PASSWORD);
        // The login screen finishes only after both the login and the configuration replies have
        // been handled.
        waitFor("the calculator", activity::isFinishing);
        return followIntent(CalculatorActivity.class);
    }

    @Test
    public void loginSavesSessionAndOpensCalculator() throws Exception {
        CalculatorTest.openCalculator();
        SharedPref prefs = DataManager.getInstance().getSharedPrefs(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getString("LOGIN_TOKEN").isEmpty());
        // DataManager returns the same token the preferences hold.
        assertEquals(prefs.getString("LOGIN_TOKEN"), DataManager.getInstance().getToken());
        assertEquals("Dana Demo", prefs.getString("USER_NAME"));
        assertEquals("Demo Diamonds LLC", prefs.getString("COMPANY_NAME"));
        assertEquals("1", prefs.getString("IS_USER_BUYER"));
        // A buyer flag of "1" yields user type 1.
        assertEquals(1, DataManager.getInstance().getUserType());
        // The e-mail read from the stored configuration shows that the second request succeeded
        // too.
        assertEquals(EMAIL, DataManager.getInstance().getUserConfig().getUserData().getUserEmail());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() throws Exception {
        LoginActivity activity = login(EMAIL, "wrong");
        // The refusal message comes from the server, and the screen stays open with no token
        // saved.
        assertEquals("The e-mail or password is not correct.", message(waitForAlert()));
        assertFalse(activity.isFinishing());
        assertTrue(DataManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void emptyFieldsAndBadEmailAreCaughtBeforeAnyRequest() throws Exception {
        LoginActivity activity = login("", "");
        TextInputLayout email = activity.findViewById(R.id.tilEmail);
        TextInputLayout password = activity.findViewById(R.id.tilPassword);
        // Both empty fields are flagged at once, because the required check covers every listed
        // layout before it returns.
        assertEquals("This field is required", email.getError().toString());
        assertEquals("This field is required", password.getError().toString());

        type(activity, R.id.etEmail, "not-an-email");
        // Typing alone clears the error, before any new click.
        assertNull("typing clears the error", email.getError());
        type(activity, R.id.etPassword, "x");
        click(activity, R.id.btnLogin);
        assertEquals("Please enter a valid e-mail address", email.getError().toString());
        // No dialog at all means neither the progress indicator nor a reply appeared, so no
        // request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineSendsNoRequest() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app's online check fails.
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginActivity activity = login(EMAIL, PASSWORD);
        // The pause gives a stray request time to be answered, and the idle delivers anything that
        // arrived.
        Thread.sleep(300);
        idle();
        assertNull("no progress, no reply", ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordSendsForKnownEmailAndRefusesUnknown() throws Exception {
        LoginActivity login = (LoginActivity) StartTest.launch();
        click(login, R.id.tvForgotPassword);
        ForgotPasswordActivity activity = followIntent(ForgotPasswordActivity.class);

        // An unknown address gets the server's refusal, and the screen stays open.
        type(activity, R.id.etEmail, "nobody@example.com");
        click(activity, R.id.btnSend);
        assertEquals("No account uses this e-mail.", message(waitForAlert()));
        // Dismissing the first alert keeps it from satisfying the next wait.
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(activity.isFinishing());

        type(activity, R.id.etEmail, EMAIL);
        click(activity, R.id.btnSend);
        AlertDialog sent = waitForAlert();
        assertEquals("Your password was sent to " + EMAIL + ".", message(sent));
        Button ok = sent.getButton(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(ok);
        // OK on the success alert closes the forgot-password screen.
        ok.performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}

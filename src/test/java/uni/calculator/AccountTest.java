/*
 * Checks the account tab's profile display, logging out from it, and how the app reacts when the
 * backend has already ended its session. Each test starts from a fresh login through the
 * calculator helpers. The tests read the saved session through the same preferences the app
 * writes, and they call the backend directly to confirm or cause the server-side end of a token.
 */
package uni.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uni.calculator.data.DataManager;
import uni.calculator.data.prefs.SharedPref;
import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.login.LoginActivity;

/** The My Account tab, logging out from it, and a session the server ended. */
public class AccountTest extends AppTestBase {

    /**
     * Selecting the account tab triggers a fragment change that only runs once the main looper is
     * idled.
     */
    static CalculatorActivity openAccount() throws Exception {
        CalculatorActivity activity = CalculatorTest.openCalculator();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(CalculatorActivity.ACCOUNT).select();
        idle();
        return activity;
    }

    /**
     * Reads the preferences the app writes, through DataManager with the application context, so
     * assertions see what the app saved.
     */
    static SharedPref prefs() {
        return DataManager.getInstance().getSharedPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void accountTabShowsProfileAndCompany() throws Exception {
        CalculatorActivity activity = openAccount();
        // The details are filled from a network reply, so the test waits for their container to
        // become visible before reading any text.
        waitFor("the account details", () -> activity.findViewById(R.id.llAcct).getVisibility() == View.VISIBLE);
        assertEquals("My Account", activity.getTitle().toString());
        assertEquals("Dana Demo", text(activity, R.id.tvUserName));
        assertEquals(EMAIL, text(activity, R.id.tvUserEmail));
        assertEquals("Demo Diamonds LLC", text(activity, R.id.tvCompanyName));
        assertEquals("LIC-2041", text(activity, R.id.tvLicenseID));
        assertEquals("Buyer", text(activity, R.id.tvUserType));
        assertEquals("demo-diamonds.example", text(activity, R.id.tvWebsite));
        assertEquals("580 Fifth Avenue\nNew York, New York\nUnited States, 10036\noffice@demo-diamonds.example"
                + "\nP: +1 212 555 0100\nF: +1 212 555 0101", text(activity, R.id.tvAddress));
        // The stored image is a URL path under the API, so only its path segment is checked.
        assertTrue(prefs().getString("USER_IMAGE").contains("/api/1.02/images/user-"));
    }

    @Test
    public void logoutAsksEndsTheServerSessionAndReturnsToLogin() throws Exception {
        CalculatorActivity activity = openAccount();
        // The token is read before logout, because afterwards both the preferences and DataManager
        // return an empty token.
        String token = DataManager.getInstance().getToken();
        click(activity, R.id.btnLogout);
        AlertDialog confirm = LoginTest.waitForAlert();
        assertEquals("Do you want to log out?", LoginTest.message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing the calculator marks the move; followIntent then asserts that the next started
        // screen is the login screen.
        waitFor("the login screen", activity::isFinishing);
        followIntent(LoginActivity.class);
        assertEquals("", prefs().getString("LOGIN_TOKEN"));
        assertEquals("", DataManager.getInstance().getToken());
        // The user type drops to 2 here, against 1 after a buyer logs in.
        assertEquals(2, DataManager.getInstance().getUserType());
        // Posting logout again with the old token gives status "2", the same reply the next test
        // uses to end a session, which shows the first logout reached the server.
        assertTrue("the server ended the token", !token.isEmpty() && post("guest-user/logout", token, "").contains("\"status\":\"2\""));
    }

    @Test
    public void replyWithStatusTwoEndsTheSession() throws Exception {
        CalculatorActivity activity = CalculatorTest.openCalculator();
        // Ends the token on the backend behind the app's back, as another client would.
        post("guest-user/logout", DataManager.getInstance().getToken(), "");
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(CalculatorActivity.ACCOUNT).select();
        // Selecting the tab makes a request with the now ended token, and the reply makes the app
        // clear the saved token.
        waitFor("the session to end", () -> prefs().getString("LOGIN_TOKEN").isEmpty());
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly: the login screen starts in a new task with the old one
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", DataManager.getInstance().getToken());
    }
}

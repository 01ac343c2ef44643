/*
 * Starts the app through the launcher intent that the package manager resolves for the package,
 * and checks which screen it leads to with and without a saved login token. launch is the shared
 * entry point the other test classes use as well.
 */
package uni.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import uni.calculator.data.DataManager;
import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.login.LoginActivity;

/** The manifest's launcher, with DFLApp, shows Login, or the calculator with a stored token. */
public class StartTest extends AppTestBase {

    /**
     * The launcher class comes from the launch intent rather than being named in the test, so the
     * test follows the manifest. setup runs create, start and resume, and idle then runs posted
     * work.
     */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertTrue("no launcher activity", intent != null);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void launcherShowsLoginWithoutStoredToken() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DFLApp);
        Activity activity = launch();
        assertTrue(activity instanceof LoginActivity);
        assertEquals("Log in", text(activity, R.id.btnLogin));
    }

    @Test
    public void launcherOpensCalculatorWithStoredToken() throws Exception {
        DFLApp app = (DFLApp) RuntimeEnvironment.getApplication();
        String login = post("guest-user/login", "", "email=" + EMAIL + "&password=" + PASSWORD);
        // The token is cut from the login reply by a regex. Only IS_USER_BUYER is set, so the type
        // read back is 1, buyer only.
        String token = login.replaceAll(".*\"user_token\":\"([^\"]+)\".*", "$1");
        DataManager.getInstance().getSharedPrefs(app).saveString("LOGIN_TOKEN", token);
        DataManager.getInstance().getSharedPrefs(app).saveString("IS_USER_BUYER", "1");
        app.initUserInfo();
        Activity launcher = launch();
        // With a token, the launcher finishes at once and starts the calculator.
        assertTrue(launcher.isFinishing());
        assertEquals(1, DataManager.getInstance().getUserType());
        CalculatorTest.waitForForm(followIntent(CalculatorActivity.class));
    }
}

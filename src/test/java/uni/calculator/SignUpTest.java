/*
 * Exercises registration against the running backend. openSignUp reaches the form from the login
 * screen, pick fills its pickers through the bottom sheet, and register submits a full form and
 * returns the verification screen. Codes and the final password are read back through lastCode and
 * serverLog, so each test uses a fresh address from newEmail. The connection test points the API
 * property at an unused port and restores it in finally.
 */
package uni.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uni.calculator.data.DataManager;
import uni.calculator.data.remote.RetrofitInstance;
import uni.calculator.data.remote.model.SignUp;
import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.login.LoginActivity;
import uni.calculator.ui.registration.ChangeEmailFragment;
import uni.calculator.ui.registration.VerificationActivity;
import uni.calculator.ui.registration.sign_up.RegistrationBottomFragment;
import uni.calculator.ui.registration.sign_up.SignUpActivity;

/** Sign up, verify the e-mail code, resend it, change the e-mail, back out. */
public class SignUpTest extends AppTestBase {

    /**
     * Counts the addresses handed out; with System.nanoTime added, each address differs from every
     * other one made, so tests never share a registration or its code.
     */
    static int users;

    static String newEmail() {
        return "user" + (++users) + "." + System.nanoTime() + "@example.com";
    }

    static SignUpActivity openSignUp() throws Exception {
        LoginActivity login = (LoginActivity) StartTest.launch();
        click(login, R.id.tvSignUp);
        SignUpActivity activity = followIntent(SignUpActivity.class);
        // The form options arrive after the screen opens. Polling the private registrationForm
        // field until it is set keeps pick from opening an empty sheet.
        java.lang.reflect.Field form = SignUpActivity.class.getDeclaredField("registrationForm");
        form.setAccessible(true);
        waitFor("the form options", () -> {
            try {
                return form.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return activity;
    }

    /** Opens a picker's bottom sheet and taps its row at index. */
    static void pick(SignUpActivity activity, int field, int index) {
        click(activity, field);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(RegistrationBottomFragment.TAG);
        assertNotNull("no bottom sheet", sheet);
        RecyclerView options = sheet.requireView().findViewById(R.id.rvOptions);
        // The sheet's list is measured and laid out by hand so that its row views exist to be
        // tapped.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1000, options.getMeasuredHeight());
        assertTrue("the sheet lists no options", options.getChildCount() > index);
        // index counts rows as laid out, so it must be below the child count asserted just above.
        options.getChildAt(index).findViewById(R.id.rlColor).performClick();
        idle();
    }

    static VerificationActivity register(String email) throws Exception {
        SignUpActivity activity = openSignUp();
        type(activity, R.id.etFirstName, "Ada");
        type(activity, R.id.etLastName, "Stone");
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etMobile, "+32 3 555 0199");
        type(activity, R.id.etCompany, "Stone & Co");
        // The picker indexes choose fixed rows of the option lists; index 1 of the country list is
        // Belgium, as the first test checks.
        pick(activity, R.id.etEntityType, 2);
        pick(activity, R.id.etCountry, 1);
        pick(activity, R.id.etUserType, 2);
        pick(activity, R.id.etBusinessType, 0);
        click(activity, R.id.btnRegister);
        // Registration replies asynchronously, and the next activity is started only after that
        // reply.
        waitFor("the verification screen", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        VerificationActivity verification = followIntent(VerificationActivity.class);
        // The verification screen must receive the sign-up data as a SignUp parcelable extra.
        assertNotNull(verification.getIntent().getParcelableExtra("SIGN_UP_INFO", SignUp.class));
        return verification;
    }

    static void submitCode(VerificationActivity activity, String code) {
        type(activity, R.id.etVerficationCode, code);
        click(activity, R.id.btnSubmitRequest);
    }

    @Test
    public void signUpFormFillsPickersValidatesAndSubmits() throws Exception {
        SignUpActivity activity = openSignUp();
        pick(activity, R.id.etCountry, 1);
        assertEquals("Belgium", text(activity, R.id.etCountry));
        assertTrue("a picked row closes its sheet",
                activity.getSupportFragmentManager().findFragmentByTag(RegistrationBottomFragment.TAG) == null
                        || !activity.getSupportFragmentManager().findFragmentByTag(RegistrationBottomFragment.TAG).isAdded());

        // Submitting with only the country picked marks each empty field as required but leaves
        // the picked country without an error.
        click(activity, R.id.btnRegister);
        assertEquals("This field is required", ((TextInputLayout) activity.findViewById(R.id.tilFirstName)).getError().toString());
        assertEquals("This field is required", ((TextInputLayout) activity.findViewById(R.id.tilBusinessType)).getError().toString());
        assertTrue(((TextInputLayout) activity.findViewById(R.id.tilCountry)).getError() == null);

        String email = newEmail();
        VerificationActivity verification = register(email);
        assertTrue(text(verification, R.id.tvOtpInfo).endsWith(email));
        assertNotNull(lastCode(email));
    }

    @Test
    public void wrongCodeIsRefusedAndCurrentCodeVerifiesSoTheUserCanLogIn() throws Exception {
        String email = newEmail();
        VerificationActivity activity = register(email);
        String code = lastCode(email);
        // Replacing the first digit with 9, or with 0 when it is already 9, gives a code that
        // always differs from the current one.
        submitCode(activity, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        assertEquals("The verification code is not correct.", LoginTest.message(LoginTest.waitForAlert()));
        ShadowDialog.getLatestDialog().dismiss();

        submitCode(activity, code);
        waitFor("the login screen", activity::isFinishing);
        followIntent(LoginActivity.class);
        // After verification, the backend logs the mail that carries the generated password, and
        // the regex takes the run of non-space characters after Password:.
        Matcher password = Pattern.compile("\\[e-mail to " + Pattern.quote(email) + "] Your account is ready. Password: (\\S+)")
                .matcher(serverLog());
        assertTrue(password.find());
        LoginActivity login = LoginTest.login(email, password.group(1));
        waitFor("the calculator", login::isFinishing);
        CalculatorTest.waitForForm(followIntent(CalculatorActivity.class));
    }

    @Test
    public void resendMakesANewCode() throws Exception {
        String email = newEmail();
        VerificationActivity activity = register(email);
        String first = lastCode(email);
        // Splitting on the phrase yields one more piece than its occurrences, so a resend must
        // raise the piece count by exactly one.
        int before = serverLog().split("Verification code").length;
        click(activity, R.id.tvResendOTP);
        waitFor("the resend reply", () -> ("A new code was sent to " + email + ".").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, serverLog().split("Verification code").length);
        // The code read now is the resent one, and it verifies.
        submitCode(activity, lastCode(email));
        waitFor("the login screen", activity::isFinishing);
        assertNotNull(first);
    }

    @Test
    public void changeEmailMovesTheRequestAndItsCode() throws Exception {
        String oldEmail = newEmail();
        VerificationActivity activity = register(oldEmail);
        click(activity, R.id.tvChangeEmail);
        Fragment change = activity.getSupportFragmentManager().findFragmentByTag(ChangeEmailFragment.TAG);
        assertNotNull(change);
        assertEquals(oldEmail, text(activity, R.id.etOldEmail));

        type(activity, R.id.etNewEmail, "no-at-sign");
        click(activity, R.id.btnChangeEmail);
        assertEquals("Please enter a valid e-mail address",
                ((TextInputLayout) activity.findViewById(R.id.tilNewEmail)).getError().toString());

        String newEmail = newEmail();
        type(activity, R.id.etNewEmail, newEmail);
        click(activity, R.id.btnChangeEmail);
        // The view is looked up again on each poll, since the code screen may be rebuilt for the
        // new address.
        waitFor("the code screen for the new e-mail", () -> activity.findViewById(R.id.tvOtpInfo) != null
                && text(activity, R.id.tvOtpInfo).endsWith(newEmail));
        assertNotEquals(null, lastCode(newEmail));
        submitCode(activity, lastCode(newEmail));
        waitFor("the login screen", activity::isFinishing);
    }

    @Test
    public void codeScreenIsRestoredWhenTheActivityIsRecreated() throws Exception {
        String email = newEmail();
        ActivityController<VerificationActivity> controller =
                Robolectric.buildActivity(VerificationActivity.class, register(email).getIntent()).setup();
        controller.recreate();
        idle();
        VerificationActivity activity = controller.get();
        assertTrue(text(activity, R.id.tvOtpInfo).endsWith(email));
        submitCode(activity, lastCode(email));
        waitFor("the login screen", activity::isFinishing);
    }

    @Test
    public void aLostConnectionHidesTheProgressOnTheCodeAndChangeEmailScreens() throws Exception {
        VerificationActivity activity = register(newEmail());
        // startBackend's return value is the address the property is set back to in finally.
        String backend = startBackend();
        System.setProperty("uni.calculator.api.url", "http://127.0.0.1:" + freePort() + "/api/1.02/");
        try {
            // The cached manager and Retrofit instances are cleared before the request, so that
            // the request is made against the unused port, where no server listens.
            clearStatic(DataManager.class, "dataManager");
            clearStatic(RetrofitInstance.class, "retrofit");
            submitCode(activity, "123456");
            assertEquals("Something went wrong. Please try again.", LoginTest.message(LoginTest.waitForAlert()));
            // Once the error alert shows, no progress dialog may remain.
            assertFalse("the code screen's progress is hidden", progressShowing());
            ShadowDialog.getLatestDialog().dismiss();

            click(activity, R.id.tvChangeEmail);
            type(activity, R.id.etNewEmail, newEmail());
            click(activity, R.id.btnChangeEmail);
            LoginTest.waitForAlert();
            assertFalse("the change screen's progress is hidden", progressShowing());
        } finally {
            System.setProperty("uni.calculator.api.url", backend);
        }
    }

    static boolean progressShowing() {
        // Any shown dialog other than an AlertDialog counts as a progress indicator.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> !(d instanceof AlertDialog) && d.isShowing());
    }

    @Test
    public void backDuringVerificationAsksToDiscardAndReturnsToLogin() throws Exception {
        VerificationActivity activity = register(newEmail());
        activity.onBackPressed();
        idle();
        AlertDialog dialog = LoginTest.waitForAlert();
        assertEquals("Your registration will be discarded. Do you want to go back?", LoginTest.message(dialog));
        // Choosing No keeps the user on the code screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!activity.isFinishing());

        activity.onBackPressed();
        idle();
        // Choosing Yes finishes the screen and returns to login.
        LoginTest.waitForAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        followIntent(LoginActivity.class);
    }
}

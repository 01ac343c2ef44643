/*
 * Drives the calculator form through its wheels, switches and certificate chips, and checks the
 * rules that link them. What the form would send is read from the "MapParams" extra of the price
 * screen that Get Price opens, so each rule is checked both on screen and in the request. Helpers
 * here are reused by the account tests, and each test starts with a fresh login. The wheels are
 * moved with synthetic taps rather than by setting positions, so the widgets' own listeners run as
 * they would for a user.
 */
package uni.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zyyoona7.wheel.WheelView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Shadows;

import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.calculate.PriceActivity;
import uni.calculator.ui.my_account.UserAccountFragment;

/** The calculator form and its rules, Get price, and Back. */
public class CalculatorTest extends AppTestBase {

    static CalculatorActivity openCalculator() throws Exception {
        // The login must finish and the form's data must arrive before a test touches the wheels.
        return waitForForm(LoginTest.loginToCalculator());
    }

    static CalculatorActivity waitForForm(CalculatorActivity activity) throws InterruptedException {
        // The form stays hidden until its data are in, so its visibility marks it as ready.
        waitFor("the calculator form", () -> activity.findViewById(R.id.parentLt).getVisibility() == View.VISIBLE);
        return activity;
    }

    static WheelView<?> wheel(CalculatorActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps the lower half of a wheel `steps` times, as a user moving it forward. */
    static void turn(CalculatorActivity activity, int id, int steps) {
        View wheel = activity.findViewById(id);
        for (int i = 0; i < steps; i++) {
            // Down and up share the same timestamp so each pair reads as a single tap.
            long now = SystemClock.uptimeMillis();
            // Three quarters of the height lies below the centred selection, which moves the wheel
            // one item forward per tap.
            float y = wheel.getHeight() * 0.75f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        }
        // A single idle after all taps lets the wheel settle and its selection listeners run.
        idle();
    }

    static SwitchCompat toggle(CalculatorActivity activity, int id) {
        return activity.findViewById(id);
    }

    static void tapCertificate(CalculatorActivity activity, int index) {
        // The index counts laid-out children, so only chips already on screen can be tapped this
        // way.
        RecyclerView chips = activity.findViewById(R.id.certLabView);
        chips.getChildAt(index).findViewById(R.id.rlColor).performClick();
        idle();
    }

    /** Presses Get Price and returns the price screen it opens. */
    static PriceActivity getPrice(CalculatorActivity activity) throws Exception {
        click(activity, R.id.btnGetPrice);
        // peek leaves the intent queued, so followIntent can still take it and start the price
        // screen.
        waitFor("the price screen", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return followIntent(PriceActivity.class);
    }

    @SuppressWarnings("unchecked")
    static HashMap<String, Object> sentFilters(PriceActivity price) {
        // The extra holds the request parameters with indexed keys such as "cut[0]".
        return (HashMap<String, Object>) price.getIntent().getSerializableExtra("MapParams");
    }

    @Test
    public void formStartsAtDefaultsAndGetPriceShowsTheComputedRange() throws Exception {
        CalculatorActivity activity = openCalculator();
        assertEquals(0, wheel(activity, R.id.wheelViewShape).getSelectedItemPosition());
        assertEquals(3, wheel(activity, R.id.wheelViewCarat).getSelectedItemPosition());
        assertEquals(3, wheel(activity, R.id.wheelViewColor).getSelectedItemPosition());
        assertTrue(toggle(activity, R.id.swTripleX).isChecked());
        assertEquals(View.GONE, toggle(activity, R.id.swDoubleX).getVisibility());
        // The form opens with four certificate chips and with only the triple-X switch shown.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.certLabView)).getAdapter().getItemCount());

        // One step moves the colour from position 3 to 4, which the summary line below shows as H.
        turn(activity, R.id.wheelViewColor, 1);
        PriceActivity price = getPrice(activity);
        assertEquals("Round, 1.00 - 1.49 ct, H, VS1, Cut EX, Polish EX, Symmetry EX, Fluorescence None",
                text(price, R.id.tvSearchText));
        // The three prices come back from the backend for the chosen filters.
        assertEquals("$5,630", text(price, R.id.tvMinCarat));
        assertEquals("$6,120", text(price, R.id.tvAvgCarat));
        assertEquals("$6,610", text(price, R.id.tvMaxCarat));
        // The carat range travels to the price screen as its own extra.
        assertEquals("1.00 - 1.49", price.getIntent().getStringExtra("FilterRange"));
    }

    @Test
    public void tripleXFollowsCutPolishSymmetryAndResetsThem() throws Exception {
        CalculatorActivity activity = openCalculator();
        // Moving polish off its first position turns triple X off; turning triple X back on resets
        // polish to 0.
        turn(activity, R.id.wheelViewPolish, 2);
        assertFalse(toggle(activity, R.id.swTripleX).isChecked());
        toggle(activity, R.id.swTripleX).setChecked(true);
        idle();
        assertEquals(0, wheel(activity, R.id.wheelViewPolish).getSelectedItemPosition());

        // VG sets cut and symmetry to position 1 and clears triple X, and the request then carries
        // a second entry for cut, polish and symmetry.
        toggle(activity, R.id.swVG).setChecked(true);
        idle();
        assertEquals(1, wheel(activity, R.id.wheelViewCut).getSelectedItemPosition());
        assertEquals(1, wheel(activity, R.id.wheelViewSymmetry).getSelectedItemPosition());
        assertFalse(toggle(activity, R.id.swTripleX).isChecked());
        HashMap<String, Object> sent = sentFilters(getPrice(activity));
        assertEquals("7", sent.get("cut[0]"));
        assertEquals("7", sent.get("cut[1]"));
        assertEquals("7", sent.get("polish[1]"));
        assertEquals("7", sent.get("symmetry[1]"));
    }

    @Test
    public void anotherShapeLocksCutSwapsToDoubleXAndSendsNoCut() throws Exception {
        CalculatorActivity activity = openCalculator();
        // One step off the first shape swaps the triple-X switch for double X and disables the cut
        // wheel.
        turn(activity, R.id.wheelViewShape, 1);
        assertEquals(View.VISIBLE, toggle(activity, R.id.swDoubleX).getVisibility());
        assertEquals(View.GONE, toggle(activity, R.id.swTripleX).getVisibility());
        assertFalse(wheel(activity, R.id.wheelViewCut).isEnabled());
        // Taps on a disabled wheel do not move it.
        turn(activity, R.id.wheelViewCut, 1);
        assertEquals("a locked cut does not turn", 0, wheel(activity, R.id.wheelViewCut).getSelectedItemPosition());

        turn(activity, R.id.wheelViewSymmetry, 1);
        // Turning on double X resets symmetry to 0, just as triple X does for its wheels.
        toggle(activity, R.id.swDoubleX).setChecked(true);
        idle();
        assertEquals(0, wheel(activity, R.id.wheelViewSymmetry).getSelectedItemPosition());
        HashMap<String, Object> sent = sentFilters(getPrice(activity));
        assertEquals("2", sent.get("shape[0]"));
        // With cut locked, no cut key is sent at all rather than an empty one.
        assertFalse(sent.containsKey("cut[0]"));
        // With no chip chosen, no certificate value is sent.
        assertNull(sent.get("certificate[0]"));

    }

    @Test
    public void certificateChipsAreSingleChoiceAndResetClearsEverything() throws Exception {
        CalculatorActivity activity = openCalculator();
        // The chips are single-choice, so after two taps only the second chip's value is sent.
        tapCertificate(activity, 1);
        tapCertificate(activity, 2);
        HashMap<String, Object> sent = sentFilters(getPrice(activity));
        assertEquals("3", sent.get("certificate[0]"));

        tapCertificate(activity, 2);
        // Tapping the chosen chip again clears the choice, and no certificate key is sent.
        assertFalse("tapping the chosen chip clears it", sentFilters(getPrice(activity)).containsKey("certificate[0]"));

        tapCertificate(activity, 0);
        turn(activity, R.id.wheelViewClarity, 2);
        toggle(activity, R.id.swVG).setChecked(true);
        // Reset restores clarity to its default of 3, puts cut back at 0, turns VG off and clears
        // the chip.
        click(activity, R.id.btnResetPrice);
        assertEquals(3, wheel(activity, R.id.wheelViewClarity).getSelectedItemPosition());
        assertEquals(0, wheel(activity, R.id.wheelViewCut).getSelectedItemPosition());
        assertFalse(toggle(activity, R.id.swVG).isChecked());
        assertFalse(sentFilters(getPrice(activity)).containsKey("certificate[0]"));
    }

    @Test
    public void backFromAccountGoesToCalculatorAndTwiceOnCalculatorExits() throws Exception {
        CalculatorActivity activity = openCalculator();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // The account tab replaces the calculator in the frame with the account fragment.
        tabs.getTabAt(CalculatorActivity.ACCOUNT).select();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameFL) instanceof UserAccountFragment);

        // Back from the account tab returns to the calculator tab instead of leaving.
        activity.onBackPressed();
        idle();
        assertEquals(CalculatorActivity.CALCULATOR, tabs.getSelectedTabPosition());
        assertFalse(activity.isFinishing());

        // On the calculator, the first Back only shows an exit prompt; the test finds it in what
        // RunApp.collect writes for the window's views.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        StringBuilder screen = new StringBuilder();
        RunApp.collect(activity.getWindow().getDecorView(), screen);
        assertTrue(screen.toString(), screen.toString().contains("Press back again to exit Diamond Price Calculator"));
        // A second Back after the prompt finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

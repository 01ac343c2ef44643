/*
 * Drives the price screen reached from the calculator with its default stone and checks what it
 * computes and shows. Each test opens a fresh screen through openDefaultPrice and then acts
 * through the base class's click, type and idle helpers. The first test covers totals, the second
 * the trend chart and its touch marker, and the third the stone link. The stone link's target
 * depends on which activities the package manager can resolve, so its steps must run in the order
 * written.
 */
package uni.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uni.calculator.ui.calculate.PriceActivity;

/** Totals, graph and marker on the price screen; opening the companion app. */
public class PriceTest extends AppTestBase {

    /**
     * Chains the calculator tests' own helpers, so each test here starts from the same default
     * stone and a $6,800 total.
     */
    static PriceActivity openDefaultPrice() throws Exception {
        return CalculatorTest.getPrice(CalculatorTest.openCalculator());
    }

    @Test
    public void totalsFollowWeightAndChosenRangeAndEmptyWeightIsAsked() throws Exception {
        PriceActivity price = openDefaultPrice();
        assertEquals("$6,800.00", text(price, R.id.tvTotalPrice));

        ((Spinner) price.findViewById(R.id.spinner)).setSelection(2);
        // A spinner posts its selection callback, so idling runs it and the weight field and total
        // are updated before the checks.
        idle();
        assertEquals("1.25", text(price, R.id.edtWeight));
        // The expected figures fit total = price per carat × weight: 6,800 × 1.25 = 8,500.
        assertEquals("$8,500.00", text(price, R.id.tvTotalPrice));
        click(price, R.id.rbMin);
        // The min and max radio buttons move that total by 8% each way: 8,500 × 0.92 = 7,820 and
        // 8,500 × 1.08 = 9,180.
        assertEquals("$7,820.00", text(price, R.id.tvTotalPrice));
        click(price, R.id.rbMax);
        assertEquals("$9,180.00", text(price, R.id.tvTotalPrice));

        // An empty weight is refused with a toast and leaves the last total, 9,180, in place.
        type(price, R.id.edtWeight, "");
        click(price, R.id.btnGetPrice);
        assertEquals("Please enter a weight", ShadowToast.getTextOfLatestToast());
        assertEquals("$9,180.00", text(price, R.id.tvTotalPrice));
        click(price, R.id.btnBack);
        assertTrue(price.isFinishing());
    }

    @Test
    public void graphPlotsTheTrendAndTheMarkerShowsTheTouchedPoint() throws Exception {
        PriceActivity price = openDefaultPrice();
        LineChart chart = price.findViewById(R.id.lineChart);
        // The first data set holds the trend, and its last entry carries the same 6,800 as the
        // default total.
        List<Entry> points = chart.getData().getDataSets().get(0).getValues();
        assertEquals(12, points.size());
        assertEquals(6800f, points.get(11).getY(), 0.01);
        assertEquals("Price per carat, last 12 months", text(price, R.id.tvTrendsLabel));

        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the chart's right edge, 10 px from the top, highlights the last
        // point and fills the marker view.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth(), 10, 0));
        TextView marker = chart.getMarker().findViewById(R.id.tvContent);
        assertTrue(marker.getText().toString(), marker.getText().toString().endsWith(", $6,800"));
        // The marker text is the entry's attached data shown as a string, which ends in the
        // rounded price.
        assertEquals(points.get(11).getData(), marker.getText().toString());
    }

    @Test
    public void stoneLinkOpensCompanionAppOrItsInstallPrompt() throws Exception {
        PriceActivity price = openDefaultPrice();
        assertEquals("View 4 stones", text(price, R.id.tvViewStone));
        // While the companion app resolves to nothing, tapping the link asks first instead of
        // starting anything.
        click(price, R.id.ltStoneMsg);
        AlertDialog prompt = LoginTest.waitForAlert();
        assertEquals("Uni Diamonds is not installed on this device. Install it to view the stones?", LoginTest.message(prompt));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(price).getNextStartedActivity();
        assertEquals("market://details?id=uni.diamonds", market.getDataString());

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With activity checking on, Robolectric refuses to start an intent that no registered
        // activity resolves, so the market link now fails and only the https filter on the stub
        // browser can take it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        click(price, R.id.ltStoneMsg);
        LoginTest.waitForAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("without a store app the web store opens",
                "https://play.google.com/store/apps/details?id=uni.diamonds", shadowOf(price).getNextStartedActivity().getDataString());

        // Once the companion's launcher activity is registered, the link opens it at once with no
        // prompt. It passes the chosen stone's filters both as a JSON string and as a serializable
        // map.
        ComponentName companion = new ComponentName("uni.diamonds", "uni.diamonds.MainActivity");
        shadowOf(pm).addActivityIfNotPresent(companion);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(companion, launcher);
        click(price, R.id.ltStoneMsg);
        Intent opened = shadowOf(price).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(companion, opened.getComponent());
        assertTrue(opened.getStringExtra("FilterParams").contains("\"shape\":[\"1\"]"));
        assertEquals("4", ((java.util.Map<?, ?>) opened.getSerializableExtra("MapParams")).get("carat_range[0]"));
    }
}

/*
 * Checks the helpers the screens depend on: the decimal input filter, field validation, the user
 * type derived from two stored flags, byte arrays kept as strings in preferences, the picker
 * adapter's single choice, PriceData parceling and the account view's flag-driven layout. Most
 * tests call a helper directly. The validation and picker tests launch the login screen only as a
 * Context and view host. The account test opens the account tab and then reaches a private method
 * by reflection.
 */
package uni.calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.text.SpannedString;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uni.calculator.data.DataManager;
import uni.calculator.data.prefs.SharedPref;
import uni.calculator.data.remote.model.FormItem;
import uni.calculator.data.remote.model.my_acct.UserAccountData;
import uni.calculator.data.remote.model.priceData.PriceData;
import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.login.LoginActivity;
import uni.calculator.ui.my_account.UserAccountFragment;
import uni.calculator.ui.registration.sign_up.RegistrationFormAdapter;
import uni.calculator.utils.DecimalDigitsInputFilter;
import uni.calculator.utils.validation.ValidationUtils;

/** The rules the jobs rest on, each branch once. */
public class RulesTest extends AppTestBase {

    /**
     * An InputFilter returns null to keep the typed text unchanged, so null means accepted. With
     * dstart and dend both at, the call models inserting typed at that position in dest without
     * replacing anything.
     */
    static boolean accepts(DecimalDigitsInputFilter filter, String dest, int at, String typed) {
        return filter.filter(typed, 0, typed.length(), new SpannedString(dest), at, at) == null;
    }

    @Test
    public void weightFilterKeepsTwoWholeAndThreeFractionDigits() {
        // As the expected cases show, the arguments read as: no sign, at most 2 whole digits and 3
        // fraction digits.
        DecimalDigitsInputFilter weight = new DecimalDigitsInputFilter(false, 2, 3);
        for (String ok : new String[]{"", ".", "0.5", "12.345", "9"})
            assertTrue(ok, accepts(weight, "", 0, ok));
        // These are refused in turn for: 3 whole digits, 4 fraction digits, a second leading zero,
        // a minus sign without sign support, and a second point.
        for (String bad : new String[]{"123", "1.2345", "00", "-1", "1.2.3"})
            assertFalse(bad, accepts(weight, "", 0, bad));
        // The whole resulting text is judged, not just the inserted part. Typing 2 before 1.5
        // gives 21.5, which is allowed, while 3 before 21.5 gives 321.5, one whole digit too many.
        assertTrue(accepts(weight, "1.5", 0, "2"));
        assertFalse(accepts(weight, "21.5", 0, "3"));

        // With a sign allowed and 3 whole digits, a leading minus and a bare leading point pass,
        // and the single-leading-zero rule still holds after the sign.
        DecimalDigitsInputFilter signed = new DecimalDigitsInputFilter(true, 3, 2);
        assertTrue(accepts(signed, "", 0, "-120.5"));
        assertTrue(accepts(signed, "", 0, ".75"));
        assertTrue(accepts(signed, "", 0, "0.5"));
        assertTrue(accepts(signed, "", 0, "-0"));
        assertFalse(accepts(signed, "", 0, "-00"));
    }

    @Test
    public void validationNeedsEveryFieldAndAnEmailFormat() throws Exception {
        // The address needs a local part, an @ and a dotted domain; a domain without a dot fails,
        // and so does an empty string.
        assertTrue(ValidationUtils.isValidEmail("dana@demo.example"));
        assertFalse(ValidationUtils.isValidEmail("dana@demo"));
        assertFalse(ValidationUtils.isValidEmail(""));

        LoginActivity login = (LoginActivity) StartTest.launch();
        // validateViews is given the layouts themselves; with only the e-mail filled, the empty
        // password fails the whole list.
        ArrayList<View> fields = new ArrayList<>(Arrays.asList(login.findViewById(R.id.tilEmail), login.findViewById(R.id.tilPassword)));
        type(login, R.id.etEmail, "x");
        assertFalse(ValidationUtils.validateViews(login, fields));
        type(login, R.id.etPassword, "   ");
        assertTrue("spaces are not trimmed in a TextInputLayout", ValidationUtils.validateViews(login, fields));

        // Given the bare EditText instead of its layout, a single space fails, unlike the layout
        // case just above.
        type(login, R.id.etEmail, " ");
        assertFalse(ValidationUtils.validateViews(login, new ArrayList<>(Arrays.asList(login.findViewById(R.id.etEmail)))));
        assertEquals("a bare field's error goes to its TextInputLayout", "This field is required",
                ((TextInputLayout) login.findViewById(R.id.tilEmail)).getError().toString());
    }

    @Test
    public void userTypeComesFromTheTwoFlags() {
        DFLApp app = (DFLApp) RuntimeEnvironment.getApplication();
        SharedPref prefs = DataManager.getInstance().getSharedPrefs(app);
        // Buyer and vendor flags map to types: both 1 gives 3, buyer only gives 1, vendor only
        // gives 2, and neither also gives 2.
        String[][] flags = {{"1", "1"}, {"1", "0"}, {"0", "1"}, {"0", "0"}};
        int[] types = {3, 1, 2, 2};
        for (int i = 0; i < flags.length; i++) {
            prefs.saveString("IS_USER_BUYER", flags[i][0]);
            prefs.saveString("IS_USER_VENDOR", flags[i][1]);
            // initUserInfo is called after each pair of saves so that DataManager's type reflects
            // the new flags before it is read.
            app.initUserInfo();
            assertEquals(Arrays.toString(flags[i]), types[i], DataManager.getInstance().getUserType());
        }
    }

    @Test
    public void storedBytesReadBackOnlyFromArraysToStringForm() {
        SharedPref prefs = DataManager.getInstance().getSharedPrefs(RuntimeEnvironment.getApplication());
        // getBytes parses the Arrays.toString layout, [1, -2, 127], back into the same signed
        // bytes.
        prefs.saveString("KEY", Arrays.toString(new byte[]{1, -2, 127}));
        assertArrayEquals(new byte[]{1, -2, 127}, prefs.getBytes("KEY"));
        // An empty list, a non-number element and a missing key each give null rather than an
        // empty or partial array.
        prefs.saveString("KEY", "[]");
        assertNull(prefs.getBytes("KEY"));
        prefs.saveString("KEY", "[1, x]");
        assertNull(prefs.getBytes("KEY"));
        assertNull(prefs.getBytes("MISSING"));
    }

    @Test
    public void pickerListKeepsOneChoiceOnItsFirstItem() throws Exception {
        LoginActivity activity = (LoginActivity) StartTest.launch();
        ArrayList<FormItem> list = new Gson().fromJson("[{\"key\":\"1\",\"value\":\"A\"},{\"key\":\"2\",\"value\":\"B\"},{\"key\":\"3\",\"value\":\"C\"}]",
                new TypeToken<ArrayList<FormItem>>() { }.getType());
        RegistrationFormAdapter adapter = new RegistrationFormAdapter(activity, list);
        assertEquals(-1, adapter.getCheckedPos());
        List<String> tapped = new ArrayList<>();
        adapter.setAdapterItemClickListener((position, data, action) -> tapped.add(position + ":" + data.getValue()));
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        rows.setAdapter(adapter);
        // A detached RecyclerView creates no rows until it is measured and laid out. A width of
        // 800 px and up to 2000 px of height fits all three rows, so getChildAt can reach each
        // one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 800, rows.getMeasuredHeight());
        // Row 2 is tapped, then row 1, and the listener hears both as position then value.
        rows.getChildAt(2).findViewById(R.id.rlColor).performClick();
        rows.getChildAt(1).findViewById(R.id.rlColor).performClick();
        assertEquals(Arrays.asList("2:C", "1:B"), tapped);
        // The choice is stored on the list's first item, not on the tapped one: the last tap, 1,
        // replaces 2 there, and the other items stay at -1. A new adapter over the same list reads
        // the choice back, while an empty list reports -1.
        assertEquals(1, list.get(0).getCheckedPos());
        assertEquals(-1, list.get(1).getCheckedPos());
        assertEquals(1, new RegistrationFormAdapter(activity, list).getCheckedPos());
        assertEquals(-1, new RegistrationFormAdapter(activity, new ArrayList<>()).getCheckedPos());
    }

    @Test
    public void priceDataWithoutLinkTextKeepsItNullThroughAParcel() {
        // Only recordCount is present, so Gson leaves the link text field null.
        PriceData data = new Gson().fromJson("{\"recordCount\":\"0\"}", PriceData.class);
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinding makes CREATOR read from the start of the parcel, so the check sees the null
        // after a full write and read.
        parcel.setDataPosition(0);
        assertNull(PriceData.CREATOR.createFromParcel(parcel).getLinkToResultText());
    }

    @Test
    public void accountShowsAddressAndUserTypeByTheirFlags() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is reported, and the test drives the account view itself by invoking
        // the private setAccountInfo on the account tab's fragment.
        shadowOf(manager).setActiveNetworkInfo(null);
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(CalculatorActivity.ACCOUNT).select();
        idle();
        UserAccountFragment fragment = (UserAccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameFL);
        Method show = UserAccountFragment.class.getDeclaredMethod("setAccountInfo", UserAccountData.class);
        show.setAccessible(true);

        // Both flags are 1 and the address is active. The address joins the non-empty parts line
        // by line, skips the empty city and zip, and prefixes the phone with P: and the fax with
        // F:. The empty website and image hide their views.
        show.invoke(fragment, new Gson().fromJson("{\"customer_info\":{\"company_is_buyer\":\"1\",\"company_is_seller\":\"1\","
                + "\"compaddress_active\":\"1\",\"compaddress_street\":\"1 Main\",\"compaddress_city\":\"\",\"state_name\":\"S\","
                + "\"country_name\":\"C\",\"compaddress_zip_code\":\"\",\"company_email\":\"e\",\"company_phone\":\"p\","
                + "\"company_fax\":\"f\",\"company_web\":\"\",\"company_image\":\"\"}}", UserAccountData.class));
        assertEquals("Buyer & Vendor", text(activity, R.id.tvUserType));
        assertEquals("1 Main\nS\nC\ne\nP: p\nF: f", text(activity, R.id.tvAddress));
        assertEquals(View.GONE, activity.findViewById(R.id.tvWebsite).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivCompanyImage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAcct).getVisibility());

        // An inactive address hides both the address and its label. Buyer 0 with seller 1 reads
        // Vendor, and a non-empty website is shown.
        show.invoke(fragment, new Gson().fromJson("{\"customer_info\":{\"company_is_buyer\":\"0\",\"company_is_seller\":\"1\","
                + "\"compaddress_active\":\"0\",\"company_web\":\"w\",\"company_image\":\"\"}}", UserAccountData.class));
        assertEquals("Vendor", text(activity, R.id.tvUserType));
        assertEquals(View.GONE, activity.findViewById(R.id.tvAddress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvAddressLabel).getVisibility());
        assertEquals("w", text(activity, R.id.tvWebsite));
    }
}

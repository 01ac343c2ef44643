/*
 * Walks the login flow as a user would, waiting on each asynchronous reply with waitFor and moving
 * to the next screen with followIntent, and hands every screen to show. show prints the visible
 * text that collect gathers and draws the same view tree into a PNG.
 */
package uni.calculator;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import uni.calculator.ui.calculate.CalculatorActivity;
import uni.calculator.ui.calculate.PriceActivity;

/**
 * Starts the app the way a phone does (the manifest's launcher under Robolectric), prints what
 * each screen holds and saves it as target/screen-*.png. With -Demail and -Dpassword it also logs
 * in and, once the calculator shows, gets the price of the default stone. Not a test: the README
 * runs it by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = StartTest.launch();
        show("login", activity);
        String email = System.getProperty("email");
        // Without -Demail the run stops after capturing the login screen.
        if (email == null)
            return;
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, System.getProperty("password", ""));
        click(activity, R.id.btnLogin);
        // The login reply either finishes the login screen or shows an alert. Either one ends the
        // wait, and in the alert case the dialog's own window is captured before stopping.
        waitFor("the login reply", () -> activity.isFinishing() || ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        if (!activity.isFinishing()) {
            show("login-reply", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            return;
        }
        CalculatorActivity calculator = CalculatorTest.waitForForm(followIntent(CalculatorActivity.class));
        show("calculator", calculator);
        click(calculator, R.id.btnGetPrice);
        // The price screen is started from the calculator, so waiting for the pending intent gives
        // followIntent one to follow.
        waitFor("the price", () -> org.robolectric.Shadows.shadowOf(calculator).peekNextStartedActivity() != null);
        show("price", followIntent(PriceActivity.class));
    }

    static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    static void show(String name, View root) throws Exception {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("==== screen: " + name + " ====\n" + text + "==== saved: target/screen-" + name + ".png");
        // Bitmap.createBitmap rejects a zero size, so a view that has not been laid out still
        // yields a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist in the working
        // directory.
        try (OutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The walk is depth-first, and a view that is not VISIBLE is skipped together with all of its
     * children.
     */
    static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field is reported by its hint, so blank inputs still show what they ask
            // for.
            CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (shown != null && shown.length() > 0)
                text.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), text);
    }
}

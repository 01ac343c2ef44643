package uni.calculator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uni.calculator.data.DataManager;
import uni.calculator.data.remote.RetrofitInstance;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/server), started once per
 * test JVM and pointed at by the uni.calculator.api.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String EMAIL = "demo@example.com";
    static final String PASSWORD = "demo1234";
    static final Path SERVER_LOG = Path.of("target/stub-server.log");

    /** Starts the stand-in unless a running one is already set; returns its base URL. */
    static synchronized String startBackend() throws Exception {
        String url = System.getProperty("uni.calculator.api.url");
        if (url != null)
            return url;
        int port = freePort();
        Files.createDirectories(SERVER_LOG.getParent());
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/ApiServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(SERVER_LOG.toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long deadline = System.currentTimeMillis() + 60_000;
        while (!serverLog().contains("listening")) {
            if (!server.isAlive() || System.currentTimeMillis() > deadline)
                throw new IllegalStateException("stand-in did not start: " + serverLog());
            Thread.sleep(100);
        }
        url = "http://127.0.0.1:" + port + "/api/1.02/";
        System.setProperty("uni.calculator.api.url", url);
        return url;
    }

    /** A local port that nothing listens on once this returns. */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Calls the stand-in directly, as another client of the same backend would. */
    static String post(String path, String token, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(startBackend() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String serverLog() throws IOException {
        return Files.exists(SERVER_LOG) ? Files.readString(SERVER_LOG, StandardCharsets.UTF_8) : "";
    }

    /** The last verification code the stand-in "e-mailed" to this address. */
    static String lastCode(String email) throws IOException {
        Matcher m = Pattern.compile("\\[e-mail to " + Pattern.quote(email) + "] Verification code: (\\d+)").matcher(serverLog());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    @Before
    public void resetApp() throws Exception {
        startBackend();
        // The app keeps its session and client in statics, made when DFLApp started (before the
        // setting above was known); each test starts as a fresh process would.
        for (String name : new String[]{"dataManager", "prefs", "userConfig"})
            clearStatic(DataManager.class, name);
        clearStatic(RetrofitInstance.class, "retrofit");
        ((DFLApp) RuntimeEnvironment.getApplication()).initUserInfo();
    }

    static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Idles the main looper until the condition holds; network replies arrive on their own time. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity class that the next started intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T followIntent(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        Class<?> started = Class.forName(intent.getComponent().getClassName());
        assertTrue("started " + started + ", not " + expected, started == expected);
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle();
    }
}

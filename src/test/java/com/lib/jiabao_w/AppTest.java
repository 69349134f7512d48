package com.lib.jiabao_w;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.jiabao_w.view.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URI;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs in this JVM on the `server.url` setting, with its
 * seed data reloaded before each test.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /** Loads the server stand-in (and Gson, which it hands out) outside the sandboxes, so all share one. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubserver").doNotAcquirePackage("com.google.gson").build();
        }
    }

    /** The collector seeded in stubs/server/seed.json. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    @Before
    public void startServer() throws IOException {
        StubServer.start(URI.create(System.getProperty("server.url", "http://127.0.0.1:18080")).getPort());
        StubServer.reset();
    }

    /**
     * Lets the posted tasks of the test run, among them the one that re-enables ButterKnife's
     * click debouncer, so the next test's first tap is not swallowed.
     */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every java.util.Timer thread started since the given threads has ended. */
    public static void waitForNewTimersToEnd(Set<Thread> before) {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)));
    }

    /** Waits for the activity to start another one and returns the Intent it sent. */
    public static Intent waitForStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then runs what the tap posted (ButterKnife re-enables its clicks that way). */
    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the login screen with the seeded collector and returns the home screen. */
    public static Activity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        return start(waitForStarted(login));
    }

    /** The text of every visible TextView under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}

package com.brinonia.kalingaplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Base of the app's tests: a fresh stand-in API server on a free port, its URL stored as the API root, and the
 * process-wide preference singletons (which keep the first Context they were given) reset before each test, and the
 * shared request queue stopped after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;
    protected AppSharedPreference prefs;

    @Before
    public void startServer() throws Exception {
        for (String f : new String[]{"appSharedPrefrence", "appSharedPrefrences"}) {
            java.lang.reflect.Field field = (f.endsWith("s") ? AppSharedPreferences.class : AppSharedPreference.class).getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = ApiServer.start(0);
        android.content.Context app = RuntimeEnvironment.getApplication();
        AppSharedPreferences api = AppSharedPreferences.getsharedprefInstances(app);
        api.setApi(server.url());
        EndPoints.appSharedPreferences = api;
        prefs = AppSharedPreference.getsharedprefInstance(app);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        java.lang.reflect.Field queue = AppUtils.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        com.android.volley.RequestQueue requests = (com.android.volley.RequestQueue) queue.get(null);
        if (requests != null) {
            requests.cancelAll(request -> true); // an answer still on its way is not delivered to the next test
            requests.stop();
        }
        queue.set(null, null);
    }

    /** Stores a logged-in user as the OTP screen leaves it. */
    protected void logIn(String userId, String empId) {
        prefs.setUserId(userId);
        prefs.setEmpId(empId);
        prefs.setLogin();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it), for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the requests of the app's queue that end from now on, of those whose url ends with path. */
    protected static AtomicInteger finished(String path) {
        AtomicInteger count = new AtomicInteger();
        AppUtils.getRequestQueue(RuntimeEnvironment.getApplication()).addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith(path)) count.incrementAndGet();
        });
        return count;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity an activity started last, opened for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        return open(type, intent);
    }
}

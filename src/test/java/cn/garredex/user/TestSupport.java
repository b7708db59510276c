package cn.garredex.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import backend.StandInServer;
import cn.garredex.user.activities.BaseActivity;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.cookie.DbCookieStore;

/** Test helpers: the backend stand-in, a saved login, and waiting for xUtils' callbacks. */
public final class TestSupport {
    public static final String COOKIE = "JSESSIONID=T0001";

    private TestSupport() {
    }

    /** Starts the stand-in with its shipped answers and forgets any login or cookie. */
    public static void freshBackend() {
        StandInServer.start();
        StandInServer.reset();
        DbCookieStore.INSTANCE.removeAll();
        BaseActivity.ExitLoginSuccess(context());
    }

    public static void saveLogin() {
        BaseActivity.saveLoginInfo(context(), BaseActivity.COOKIE_INFO, COOKIE);
        BaseActivity.saveLoginInfo(context(), BaseActivity.CUSTOMER_ID, "C0001");
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The text of the TextView with this id below the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (xUtils answers on the main thread). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Waits until the stand-in has answered count requests for the path. */
    public static void waitForRequests(String path, int count) {
        waitUntil(() -> StandInServer.requests(path).size() >= count);
    }
}

/*
 * Robolectric tests of the login flow against StandInServer. Without a saved login, the launcher
 * redirects to login. A successful login stores the cookie and customer id that later requests
 * reuse, and a failed login stores nothing. A re-login error code clears the login and reopens the
 * login screen, and back press still finishes after recreation. Each test starts from
 * freshBackend, and loginWith drives the real screens: request an SMS code, wait for its toast,
 * then press login and wait for the reaction.
 */
package cn.garredex.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import backend.StandInServer;
import cn.garredex.user.R;
import cn.garredex.user.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Request paths as StandInServer records them, used both to script answers and to read back
     * what the app sent.
     */
    private static final String LOGIN = "/login/semiLogin/c_login.json";
    private static final String WALLETS = "/walletAccount/c_getWalletList.json";

    /**
     * A reset before each test keeps scripted answers and saved logins from leaking between tests.
     */
    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    /**
     * Checks that the activity fired an intent for the expected class and is finishing, so it
     * hands over rather than stacking under the next screen.
     */
    private static void assertStarted(Class<?> expected, android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    private static LoginActivity loginWith(String phone, String code) {
        // Fixes ANDROID_ID so the login request's loginDeviceId can be asserted as device01.
        Settings.Secure.putString(TestSupport.context().getContentResolver(), Settings.Secure.ANDROID_ID, "device01");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.loginSmsCode)).setText(code);
        // The SMS code is requested first; login is pressed only once that request's confirmation
        // toast appears.
        login.findViewById(R.id.loginGetSmsCode).performClick();
        TestSupport.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Clears that toast, so the later wait only sees a toast produced by the login answer.
        ShadowToast.reset();
        login.findViewById(R.id.loginButton).performClick();
        // Waits for the login request to reach StandInServer, then for the app to react by
        // toasting or finishing; a failure toasts and a success finishes.
        TestSupport.waitForRequests(LOGIN, 1);
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
        return login;
    }

    @Test
    public void launcherWithoutLoginOpensLogin() {
        // No saveLogin here: freshBackend cleared the login, so MainActivity redirects during
        // setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertStarted(LoginActivity.class, main);
    }

    @Test
    public void loginSavesCookieAndCustomerIdAndUsesThemOnTheNextRequest() {
        LoginActivity login = loginWith("13800000000", "1234");
        // Reads back the form fields StandInServer received, first for the SMS-code request and
        // then for the login request.
        assertEquals("13800000000",
                StandInServer.last("/login/semiLogin/c_getSmsValidateCode.json").fields.get("customerPhone"));
        StandInServer.Request sent = StandInServer.last(LOGIN);
        assertEquals("13800000000", sent.fields.get("customerPhone"));
        assertEquals("1234", sent.fields.get("smsValidateCode"));
        assertEquals("device01", sent.fields.get("loginDeviceId"));
        assertStarted(MainActivity.class, login);
        String cookie = BaseActivity.getCookieInfo(login);
        // Checks only the shape, JSESSIONID= followed by uppercase hex, not a fixed value; the
        // cookie itself becomes the failure message.
        assertTrue(cookie, cookie.matches("JSESSIONID=[0-9A-F]+"));
        assertEquals("C0001", BaseActivity.getCustomerId(login));

        // A second launch with the saved login requests the wallet list. Its cookie header must
        // end with the saved cookie, and its form must carry the saved customer id.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitForRequests(WALLETS, 1);
        assertTrue(StandInServer.last(WALLETS).cookie.endsWith(cookie));
        assertEquals("C0001", StandInServer.last(WALLETS).fields.get("customerId"));
    }

    @Test
    public void failedLoginShowsItsMessageAndSavesNothing() {
        // Scripts a failing login reply with code err02001 in the success/exceptionCode shape of
        // QueryResult.
        StandInServer.answer(LOGIN, "{\"success\":false,\"exceptionCode\":\"err02001\"}");
        LoginActivity login = loginWith("13800000000", "0000");
        assertEquals("登录失败(err02001)", ShadowToast.getTextOfLatestToast());
        // Empty strings, not null, mean nothing was saved.
        assertEquals("", BaseActivity.getCookieInfo(login));
        assertEquals("", BaseActivity.getCustomerId(login));
        // The login screen stays open so the user can retry on it.
        assertEquals(false, login.isFinishing());
    }

    @Test
    public void reLoginAnswerClearsTheLoginAndOpensLogin() {
        // With a saved login, MainActivity skips the redirect and requests the wallet list, whose
        // scripted answer here carries a re-login code.
        TestSupport.saveLogin();
        StandInServer.answer(WALLETS, "{\"success\":false,\"exceptionCode\":\"err01019\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The redirect here happens only after the network answer, so it has to be awaited, unlike
        // in launcherWithoutLoginOpensLogin.
        TestSupport.waitUntil(main::isFinishing);
        assertStarted(LoginActivity.class, main);
        // This is the same text BaseFragment.errorCodeToString gives for re-login codes.
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", BaseActivity.getCustomerId(main));
        assertEquals("", BaseActivity.getCookieInfo(main));
    }

    @Test
    public void backPressAfterRecreationReachesTheShownPage() {
        TestSupport.saveLogin();
        // setup runs create, start and resume; recreate then destroys and rebuilds the activity as
        // on a configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        // Calls back press on the rebuilt instance, which controller.get now returns; one press
        // must finish it.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}

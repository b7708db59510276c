/*
 * Base for every screen. It keeps login state in one private SharedPreferences file and supplies
 * the shared request callbacks. The static helpers read and write the cookie string and customer
 * id, returning an empty string when nothing is stored. Clearing the file logs the user out.
 * Requests show one lazily created loading dialog and hide it when they finish. A relogin signal
 * wipes the stored state, opens login and closes the current screen.
 */
package cn.garredex.user.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.garredex.user.R;
import cn.garredex.user.dialog.LoadingDialog;

import java.net.HttpCookie;
import java.util.List;

/**
 * 所有界面的基类, 保存和读取登录信息(cookie 和乘客 ID), 并处理网络请求的公共回调
 */
public class BaseActivity extends FragmentActivity {
    public static final String LOGIN_INFO = "loginInfo";
    public static final String COOKIE_INFO = "cookieInfo";
    public static final String CUSTOMER_ID = "customerId";
    private LoadingDialog mDialog;

    /**
     * Every helper goes through this one file name, so all screens see the same values.
     */
    private static SharedPreferences getLoginInfo(Context context) {
        return context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getLoginInfo(context).edit().putString(key, value).apply();
    }

    public static String getCookieInfo(Context context) {
        // Returns an empty string, not null, before login or after logout.
        return getLoginInfo(context).getString(COOKIE_INFO, "");
    }

    public static String getCustomerId(Context context) {
        return getLoginInfo(context).getString(CUSTOMER_ID, "");
    }

    //退出登录: 清空保存的 cookie 和乘客 ID
    public static void ExitLoginSuccess(Context context) {
        getLoginInfo(context).edit().clear().apply();
    }

    //把 cookie 拼成 name=value; name=value 的格式
    public static String parseCookieInfo(List<HttpCookie> cookies) {
        // Example: cookies a=1 and b=2 give a=1; b=2, and an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(cookie.getName()).append("=").append(cookie.getValue());
        }
        return sb.toString();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onRequestStart() {
        // Built on the first request and reused, so later requests show the same dialog.
        if (null == mDialog) mDialog = new LoadingDialog(this);
        mDialog.show();
    }

    public void onRequestError() {
        showToast(getString(R.string.server_connection_error));
    }

    public void onRequestFinish() {
        // Does nothing if no request has started yet.
        if (null != mDialog) mDialog.dismiss();
    }

    //清空账户信息,跳转到登录界面
    public void onReLogin(String errorCode) {
        // After clearing, MainActivity finds no customer id and routes to login again if reopened.
        ExitLoginSuccess(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}

package cn.garredex.user.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.net.HttpCookie;
import java.util.List;

/**
 * 所有界面的基类, 保存和读取登录信息(cookie 和乘客 ID)
 */
public class BaseActivity extends FragmentActivity {
    public static final String LOGIN_INFO = "loginInfo";
    public static final String COOKIE_INFO = "cookieInfo";
    public static final String CUSTOMER_ID = "customerId";

    private static SharedPreferences getLoginInfo(Context context) {
        return context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(Context context, String key, String value) {
        getLoginInfo(context).edit().putString(key, value).apply();
    }

    public static String getCookieInfo(Context context) {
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
}

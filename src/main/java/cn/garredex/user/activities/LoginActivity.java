/*
 * Signs a customer in with phone number and SMS code. One button asks ApiService to send the code;
 * the other sends phone, code and the device's ANDROID_ID. The network layer hands the session
 * cookie to onCookieCallback, which only keeps it in memory. onLoginSuccess then stores that
 * cookie and the returned customer id, opens MainActivity and closes login. A failed login leaves
 * the stored login info untouched.
 */
package cn.garredex.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import cn.garredex.user.R;
import cn.garredex.user.entity.CustomerInfo;
import cn.garredex.user.net.ApiService;
import cn.garredex.user.presenter.LoginPresenter;
import cn.garredex.user.presenter.ValidateCodePresenter;

/**
 * 手机号和短信验证码登录
 */
public class LoginActivity extends BaseActivity implements LoginPresenter, ValidateCodePresenter {
    private EditText mPhone;
    private EditText mSmsCode;
    /**
     * Holds the cookie between onCookieCallback and onLoginSuccess; it is null until the callback
     * runs.
     */
    private String mCookieInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mPhone = (EditText) findViewById(R.id.loginPhone);
        mSmsCode = (EditText) findViewById(R.id.loginSmsCode);
        findViewById(R.id.loginGetSmsCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiService.customerGetSmsValidateCodeAction(mPhone.getText().toString(), LoginActivity.this);
            }
        });
        findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ANDROID_ID is a per-device string read from secure settings and sent with the
                // login request.
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                ApiService.customerLoginByCustomerPhoneAndSmsValidateCodeAction(mPhone.getText().toString(),
                        mSmsCode.getText().toString(), deviceId, LoginActivity.this);
            }
        });
    }

    @Override
    public void onValidateCodeRequestSuccess() {
        showToast("验证码已发送");
    }

    @Override
    public void onValidateCodeRequestFailure(String errorCode) {
        showToast("获取验证码失败(" + errorCode + ")");
    }

    @Override
    public void onCookieCallback(String cookieInfo) {
        mCookieInfo = cookieInfo;
    }

    @Override
    public void onLoginSuccess(CustomerInfo info) {
        //登录成功后才保存 cookie 和乘客 ID
        saveLoginInfo(this, COOKIE_INFO, mCookieInfo);
        // MainActivity checks this stored id to decide whether to skip the login screen on later
        // launches.
        saveLoginInfo(this, CUSTOMER_ID, info.getCustomerId());
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes login from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void onLoginFailure(String errorCode) {
        showToast("登录失败(" + errorCode + ")");
    }
}

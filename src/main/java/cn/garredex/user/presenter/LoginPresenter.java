/*
 * Login callbacks: a cookie string through onCookieCallback, success with CustomerInfo, or failure
 * with an error code.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CustomerInfo;

public interface LoginPresenter extends BasePresenter {
    void onCookieCallback(String cookieInfo);
    void onLoginSuccess(CustomerInfo info);
    void onLoginFailure(String errorCode);
}

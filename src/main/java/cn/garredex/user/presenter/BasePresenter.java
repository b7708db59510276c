/*
 * Shared request-lifecycle and re-login callbacks, extended by most presenter interfaces in this
 * package.
 */
package cn.garredex.user.presenter;

/**
 * 网络请求的公共回调: 开始、连接失败、结束, 以及需要重新登录的错误代码
 */
public interface BasePresenter {
    void onRequestStart();

    void onRequestError();

    void onRequestFinish();

    void onReLogin(String errorCode);
}

/*
 * Outcome of an exchange-code request: plain success, or failure with an error code string.
 */
package cn.garredex.user.presenter;

public interface ExchangeCodePresenter extends BasePresenter {
    void onExchangeCodeRequestSuccess();
    void onExchangeCodeRequestFailure(String errorCode);
}

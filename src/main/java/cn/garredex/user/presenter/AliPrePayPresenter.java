/*
 * Ali prepay callbacks: success carries a pay-info string and failure carries nothing.
 */
package cn.garredex.user.presenter;

public interface AliPrePayPresenter extends BasePresenter {
    void onAliPrePaySuccess(String payInfo);
    void onAliPrePayFailure();
}

/*
 * Outcome of a wallet payment: plain success, or failure with an error code string.
 */
package cn.garredex.user.presenter;

public interface WalletPayOrderPresenter extends BasePresenter {
    void onWalletPayOrderSuccess();
    void onWalletPayOrderFailure(String errorCode);
}

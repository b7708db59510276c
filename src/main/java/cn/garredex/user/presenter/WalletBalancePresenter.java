/*
 * Delivers the WalletAccount whose balance was requested, or an error code string on failure, plus
 * base callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.WalletAccount;

public interface WalletBalancePresenter extends BasePresenter {
    void onWalletBalanceRequestSuccess(WalletAccount account);
    void onWalletBalanceRequestFailure(String errorCode);
}

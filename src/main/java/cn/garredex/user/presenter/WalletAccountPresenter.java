/*
 * Delivers wallet accounts as an ArrayList of WalletAccount, or a failure with no details, plus
 * BasePresenter's request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.WalletAccount;

import java.util.ArrayList;

public interface WalletAccountPresenter extends BasePresenter {
    void onWalletAccountRequestSuccess(ArrayList<WalletAccount> list);
    void onWalletAccountRequestFailure();
}

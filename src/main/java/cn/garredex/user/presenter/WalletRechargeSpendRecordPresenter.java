/*
 * Delivers wallet recharge and spend records as WalletRecordInfo entries, a class with no fields,
 * or a failure with no details.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.WalletRecordInfo;

import java.util.List;

public interface WalletRechargeSpendRecordPresenter extends BasePresenter {
    void onWalletRechargeSpendRecordRequestSuccess(List<WalletRecordInfo> list);
    void onWalletRechargeSpendRecordRequestFailure();
}

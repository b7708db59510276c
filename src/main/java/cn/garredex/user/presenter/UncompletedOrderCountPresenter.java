/*
 * Success hands over an OtherInfo, which has no fields, and failure carries nothing; onReLogin is
 * declared here without BasePresenter.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OtherInfo;

public interface UncompletedOrderCountPresenter {
    void onUncompletedOrderCountRequestSuccess(OtherInfo info);
    void onUncompletedOrderCountRequestFailure();
    void onReLogin(String errorCode);
}

/*
 * Delivers one past order's OrderDetailInfo, or an error code string on failure, plus the base
 * request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

public interface HistoryOrderDetailPresenter extends BasePresenter {
    void onHistoryOrderDetailRequestSuccess(OrderDetailInfo info);
    void onHistoryOrderDetailRequestFailure(String errorCode);
}

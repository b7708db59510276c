/*
 * Delivers one uncompleted order's details or a bare failure; it declares onReLogin itself rather
 * than extending BasePresenter.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

public interface UnCompleteOrderDetailPresenter {
    void onUnCompleteOrderDetailRequestSuccess(OrderDetailInfo info);
    void onUnCompleteOrderDetailRequestFailure();
    void onReLogin(String errorCode);
}

/*
 * Delivers uncompleted orders as OrderDetailInfo entries, or a failure with no details, plus
 * BasePresenter's request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

import java.util.List;

public interface UnCompletedOrderPresenter extends BasePresenter {
    void onUncompletedOrderRequestSuccess(List<OrderDetailInfo> list);
    void onUncompletedOrderRequestFailure();
}

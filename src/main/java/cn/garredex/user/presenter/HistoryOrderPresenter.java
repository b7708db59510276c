/*
 * Delivers the list of past orders as OrderDetailInfo entries, or an error code string on failure,
 * plus the base request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

import java.util.List;

public interface HistoryOrderPresenter extends BasePresenter {
    void onHistoryOrderRequestSuccess(List<OrderDetailInfo> list);
    void onHistoryOrderRequestFailure(String errorCode);
}

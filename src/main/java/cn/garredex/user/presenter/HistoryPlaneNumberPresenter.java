/*
 * Delivers flight-number history as a list of OrderDetailInfo, or a failure with no details, plus
 * BasePresenter's callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

import java.util.List;

public interface HistoryPlaneNumberPresenter extends BasePresenter {
    void onHistoryPlaneNumberRequestSuccess(List<OrderDetailInfo> list);
    void onHistoryPlaneNumberRequestFailure();
}

/*
 * Delivers OrderDetailInfo entries for billing by journey, or a failure with no details, plus
 * BasePresenter's callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

import java.util.List;

public interface BillByJourneyPresenter extends BasePresenter {
    void onBillByJourneyRequestSuccess(List<OrderDetailInfo> list);
    void onBillByJourneyRequestFailure();
}

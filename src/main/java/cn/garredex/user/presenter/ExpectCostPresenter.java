/*
 * Delivers the expected-cost result as an OrderDetailInfo, or a failure with no details.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

public interface ExpectCostPresenter extends BasePresenter {
    void onExpectCostRequestSuccess(OrderDetailInfo info);
    void onExpectCostRequestFailure();
}

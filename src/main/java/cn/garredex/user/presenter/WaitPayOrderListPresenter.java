/*
 * Delivers orders waiting for payment as OrderDetailInfo entries, or a bare failure, plus
 * BasePresenter's request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

import java.util.List;

public interface WaitPayOrderListPresenter extends BasePresenter {
    void onWaitPayOrderListRequestSuccess(List<OrderDetailInfo> list);
    void onWaitPayOrderListRequestFailure();
}

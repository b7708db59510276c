/*
 * A single callback that delivers the dispatched order's details, with no failure or lifecycle
 * callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

public interface DispatchOrderPresenter {
    void onDispatchOrderSuccess(OrderDetailInfo info);
}

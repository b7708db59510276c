/*
 * Outcome of an order submission: success gives the order id and its details, failure gives an
 * error code.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.OrderDetailInfo;

public interface SubmitOrderPresenter extends BasePresenter {
    void onSubmitOrderSuccess(String orderId, OrderDetailInfo orderInfo);
    void onSubmitOrderFailure(String errorCode);
}

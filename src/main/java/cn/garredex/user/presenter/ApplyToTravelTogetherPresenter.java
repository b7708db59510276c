/*
 * Callbacks for a hitchhike order: its details loaded or a failure message, and confirmation of
 * travelling together with the order id.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.HitchhikeOrder;

public interface ApplyToTravelTogetherPresenter extends BasePresenter {
    void onLookOrderDetailSuccess(HitchhikeOrder order);
    void onLookOrderDetailFailure(String message);
    void confirmTravelTogetherSuccess(String hitchhikeOrderId);
}

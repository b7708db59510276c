/*
 * Callbacks for the car-pool flow. Publishing reports a result string with a flag, or an error
 * string. Queries for uncompleted and nearby orders return HitchhikeOrder lists. Boarding,
 * arrival, cancelling and addThankFreeCostSuc each report only a boolean.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.HitchhikeOrder;

import java.util.ArrayList;
import java.util.List;

public interface PublishCarPoolOrderPresenter extends BasePresenter {
    void onPublishCarPoolOrderSuccess(String result, boolean isSuccess);
    void onPublishCarPoolOrderFailure(String error);
    void getUnCommeleteCarPoolOrderSuccess(ArrayList<HitchhikeOrder> list);
    void getNearCarPoolOrderSuccess(List<HitchhikeOrder> list);
    void carPoolBoarded(boolean isSuccess);
    void carPoolArriveDestination(boolean isSuccess);
    void cancelCarPoolOrderSuc(boolean isSuccess);
    void addThankFreeCostSuc(boolean isSuccess);
}

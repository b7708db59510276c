/*
 * Delivers a CancelOrderReasonInfo whose payload is the list of cancel reasons, or a failure with
 * no details, plus BasePresenter's request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CancelOrderReasonInfo;

import java.util.List;

public interface PreCancelOrderPresenter extends BasePresenter {
    void onPreCancelOrderSuccess(CancelOrderReasonInfo<List<CancelOrderReasonInfo.CancelOrderReason>> info);
    void onPreCancelOrderFailure();
}

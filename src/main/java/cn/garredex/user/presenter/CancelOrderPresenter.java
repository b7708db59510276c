/*
 * Outcome of an order cancellation, with no payload either way, plus BasePresenter's callbacks.
 */
package cn.garredex.user.presenter;

public interface CancelOrderPresenter extends BasePresenter {
    void onCancelOrderSuccess();
    void onCancelOrderFailure();
}

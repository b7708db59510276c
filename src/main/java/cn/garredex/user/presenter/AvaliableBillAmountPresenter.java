/*
 * Delivers the available bill amount as a string, or a failure with no details.
 */
package cn.garredex.user.presenter;

public interface AvaliableBillAmountPresenter extends BasePresenter {
    void onAvaliableBillSuccess(String avaliableBillAmount);
    void onAvaliableBillRequestFailure();
}

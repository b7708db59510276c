/*
 * Outcome of a bill-by-money-or-journey request: plain success, or failure with an error code.
 */
package cn.garredex.user.presenter;

public interface BillByMoneyOrJourneyPresenter extends BasePresenter {
    void onBillByMoneyOrJourneyRequestSuccess();
    void onBillByMoneyOrJourneyRequestFailure(String errorCode);
}

/*
 * Invoice-adding callbacks: a success with no data, or a failure with an error code string, plus
 * BasePresenter's callbacks.
 */
package cn.garredex.user.presenter;

public interface AddInvoiceInfoPresenter extends BasePresenter {
    void onAddInvoiceInfoSuccess();
    void onAddInvoiceInfoFailure(String errorCode);
}

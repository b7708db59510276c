/*
 * Delivers past invoices as InvoiceHistoryInfo entries, or a failure with no details, plus
 * BasePresenter's request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.InvoiceHistoryInfo;

import java.util.List;

public interface HistoryBillListPresenter extends BasePresenter {
    void onHistoryBillListRequestSuccess(List<InvoiceHistoryInfo> list);
    void onHistoryBillListRequestFailure();
}

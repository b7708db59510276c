/*
 * Delivers invoice info as InvoiceInfo entries, or a failure with no details, plus BasePresenter's
 * request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.InvoiceInfo;

import java.util.List;

public interface InvoiceInfoListPresenter extends BasePresenter {
    void onInvoiceInfoListRequestSuccess(List<InvoiceInfo> list);
    void onInvoiceInfoListRequestFailure();
}

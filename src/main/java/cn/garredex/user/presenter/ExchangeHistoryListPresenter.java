/*
 * Delivers the exchange history as ExchangeCodeInfo entries; an empty result has its own no-result
 * callback rather than a failure callback.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.ExchangeCodeInfo;

import java.util.List;

public interface ExchangeHistoryListPresenter extends BasePresenter {
    void onExchangeHistoryRequestSuccess(List<ExchangeCodeInfo> list);
    void onExchangeHistoryRequestNoResult();
}

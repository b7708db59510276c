/*
 * Delivers past passengers as ContactsInfo entries, with a separate no-result callback for an
 * empty result, plus base callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.ContactsInfo;

import java.util.List;

public interface HistoryPassengerPresenter extends BasePresenter {
    void onHistoryPassengerRequestSuccess(List<ContactsInfo> list);
    void onHistoryPassengerRequestNoResult();
}

/*
 * Delivers message-center entries as a list, with a separate no-result callback for an empty
 * result, plus base callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.MessageCenterInfo;

import java.util.List;

public interface MessageCenterPresenter extends BasePresenter {
    void onMessageCenterRequestSuccess(List<MessageCenterInfo> list);
    void onMessageCenterRequestNoResult();
}

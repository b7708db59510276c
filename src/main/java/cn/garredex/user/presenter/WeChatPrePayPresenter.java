/*
 * Delivers WeChat prepay data as GetPreParIdInfo on success, or a failure with no details, plus
 * base callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.GetPreParIdInfo;

public interface WeChatPrePayPresenter extends BasePresenter {
    void onWeChatPrePaySuccess(GetPreParIdInfo info);
    void onWeChatPrePayFailure();
}

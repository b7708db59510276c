/*
 * Update-check result: hasAppUpdate receives the version info and noAppUpdate receives an error
 * code string.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.AppVersionInfo;

public interface CheckUpdatePresenter extends BasePresenter {
    void hasAppUpdate(AppVersionInfo info);
    void noAppUpdate(String errorCode);
}

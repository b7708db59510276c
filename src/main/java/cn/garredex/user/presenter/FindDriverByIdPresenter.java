/*
 * A single callback that delivers one driver's position info, with no failure or lifecycle
 * callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.DriverPositionInfo;

public interface FindDriverByIdPresenter {
    void onFindDriverSuccess(DriverPositionInfo info);
}

/*
 * Delivers nearby car info as a list or signals no result; it declares its own onReLogin instead
 * of extending BasePresenter.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.AroundCarInfo;

import java.util.List;

public interface FindDriversComparedPresenter {
    void onFindDriversComparedRequestSuccess(List<AroundCarInfo> list);
    void onFindDriversComparedRequestNoResult();
    void onReLogin(String errorCode);
}

/*
 * Delivers the car types as CarTypeInfo entries, or an error code string on failure, plus the base
 * request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CarTypeInfo;

import java.util.List;

public interface ServiceCarInfoPresenter extends BasePresenter {
    void onServiceCarInfoRequestSuccess(List<CarTypeInfo> list);
    void onServiceCarInfoRequestFailure(String errorCode);
}

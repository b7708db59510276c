/*
 * Delivers the coupons usable for one order as an ArrayList of CouponInfo, or a failure with no
 * details, plus base callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CouponInfo;

import java.util.ArrayList;

public interface UsableCouponListByOrderIdPresenter extends BasePresenter {
    void onUsableCouponByOrderIdRequestSuccess(ArrayList<CouponInfo> list);
    void onUsableCouponByOrderIdRequestFailure();
}

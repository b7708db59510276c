/*
 * Delivers usable coupons as an ArrayList of CouponInfo, or a bare failure, plus BasePresenter's
 * request callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CouponInfo;

import java.util.ArrayList;

public interface UsableCouponListPresenter extends BasePresenter {
    void onUsableCouponRequestSuccess(ArrayList<CouponInfo> list);
    void onUsableCouponRequestFailure();
}

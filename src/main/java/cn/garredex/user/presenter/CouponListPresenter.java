/*
 * Delivers coupons as a List of CouponInfo, or a failure with no details, plus BasePresenter's
 * callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CouponInfo;

import java.util.List;

public interface CouponListPresenter extends BasePresenter {
    void onCouponListRequestSuccess(List<CouponInfo> list);
    void onCouponListRequestFailure();
}

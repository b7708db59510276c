/*
 * Read-only coupon record that keeps every value, including amounts and the use state, as a
 * string. Callers must parse couponDenomination and couponLimitValue before doing arithmetic. It
 * is Serializable so a list of coupons can travel in an intent extra, as CanUseCouponActivity
 * reads couponList.
 */
package cn.garredex.user.entity;

import java.io.Serializable;

/**
 * 代金券, couponUseState: 1 已使用, 2 已过期, 3 已冻结
 */
public class CouponInfo implements Serializable {
    private String couponId;
    private String couponName;
    private String couponExpiredTime;
    private String couponLimitValue;
    private String couponDenomination;
    private String couponUseState;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponExpiredTime() {
        return couponExpiredTime;
    }

    public String getCouponLimitValue() {
        return couponLimitValue;
    }

    public String getCouponDenomination() {
        return couponDenomination;
    }

    public String getCouponUseState() {
        return couponUseState;
    }
}

/*
 * Connects the fields of CouponAdapter.ViewHolder to the views of one coupon row by id, and clears
 * them in unbind. Some names differ from their ids: mCouponValidTime takes couponExpiredTime,
 * mCouponLimit takes couponLimitValue and mCouponMoney takes couponDenomination.
 */
package cn.garredex.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garredex.user.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the row lacks the id, and castView converts the view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.couponName, "field 'mCouponName'");
    target.mCouponName = finder.castView(view, R.id.couponName, "field 'mCouponName'");
    view = finder.findRequiredView(source, R.id.couponExpiredTime, "field 'mCouponValidTime'");
    target.mCouponValidTime = finder.castView(view, R.id.couponExpiredTime, "field 'mCouponValidTime'");
    view = finder.findRequiredView(source, R.id.couponLimitValue, "field 'mCouponLimit'");
    target.mCouponLimit = finder.castView(view, R.id.couponLimitValue, "field 'mCouponLimit'");
    view = finder.findRequiredView(source, R.id.couponDenomination, "field 'mCouponMoney'");
    target.mCouponMoney = finder.castView(view, R.id.couponDenomination, "field 'mCouponMoney'");
    view = finder.findRequiredView(source, R.id.couponState, "field 'mCouponState'");
    target.mCouponState = finder.castView(view, R.id.couponState, "field 'mCouponState'");
    view = finder.findRequiredView(source, R.id.couponHead, "field 'mCouponHead'");
    // mCouponHead is a plain View, so it is stored without a cast.
    target.mCouponHead = view;
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the holder release the row's views.
    target.mCouponName = null;
    target.mCouponValidTime = null;
    target.mCouponLimit = null;
    target.mCouponMoney = null;
    target.mCouponState = null;
    target.mCouponHead = null;
  }
}

/*
 * Connects the daily rent layout to DailyRentCarFragment. bind looks up each required view in the
 * inflated source by id, casts it and stores it in one of twelve package-visible fields on the
 * target. Seven views also get a debounced click listener, and each of these forwards to the
 * single target.onClick(View), which switches on the view id. unbind only nulls those twelve
 * fields, so the target must not read them again until the next bind.
 */
package cn.garredex.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.garredex.user.R;

public class DailyRentCarFragment$$ViewBinder<T extends cn.garredex.user.fragment.DailyRentCarFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view passed to ButterKnife.bind(this, view) in onCreateView, and finder
     * searches within it. Every lookup here is required, so a layout that lacks any of these ids
     * fails during bind rather than later on a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only feeds the error message that findRequiredView or castView
        // raise when the id is missing or the view's class does not match the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.dailyRentCarForOther, "field 'mDailyRentCarForOther'");
        target.mDailyRentCarForOther = finder.castView(view, R.id.dailyRentCarForOther, "field 'mDailyRentCarForOther'");
        // The one view found here serves as both a field and a click source, so the same reference
        // receives the cast and the listener.
        view = finder.findRequiredView(source, R.id.dailyRentCarChooseTime, "field 'mDailyRentCarChooseTime' and method 'onClick'");
        target.mDailyRentCarChooseTime = finder.castView(view, R.id.dailyRentCarChooseTime, "field 'mDailyRentCarChooseTime'");
        // Every listener in bind forwards to the same target.onClick. The debouncing base class
        // drops a second click that arrives before the main thread re-enables clicks, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dailyRentCarStartPosition, "field 'mDailyRentCarStartPosition' and method 'onClick'");
        target.mDailyRentCarStartPosition = finder.castView(view, R.id.dailyRentCarStartPosition, "field 'mDailyRentCarStartPosition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dailyRentCarTypeListView, "field 'mDailyRentCarTypeListView'");
        target.mDailyRentCarTypeListView = finder.castView(view, R.id.dailyRentCarTypeListView, "field 'mDailyRentCarTypeListView'");
        view = finder.findRequiredView(source, R.id.dailyRentCarCoupon, "field 'mDailyRentCarCoupon'");
        target.mDailyRentCarCoupon = finder.castView(view, R.id.dailyRentCarCoupon, "field 'mDailyRentCarCoupon'");
        view = finder.findRequiredView(source, R.id.dailyRentCarCouponLayout, "field 'mDailyRentCarCouponLayout' and method 'onClick'");
        target.mDailyRentCarCouponLayout = finder.castView(view, R.id.dailyRentCarCouponLayout, "field 'mDailyRentCarCouponLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dailyRentCarAppointmentMoney, "field 'mDailyRentCarAppointmentMoney'");
        target.mDailyRentCarAppointmentMoney = finder.castView(view, R.id.dailyRentCarAppointmentMoney, "field 'mDailyRentCarAppointmentMoney'");
        view = finder.findRequiredView(source, R.id.dailyRentCarWithUserAccount, "field 'mDailyRentCarWithUserAccount'");
        target.mDailyRentCarWithUserAccount = finder.castView(view, R.id.dailyRentCarWithUserAccount, "field 'mDailyRentCarWithUserAccount'");
        view = finder.findRequiredView(source, R.id.dailyRentCarWithUserAccountLayout, "field 'mDailyRentCarWithUserAccountLayout' and method 'onClick'");
        target.mDailyRentCarWithUserAccountLayout = finder.castView(view, R.id.dailyRentCarWithUserAccountLayout, "field 'mDailyRentCarWithUserAccountLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dailyRentCarWithUserAccountLayoutRoot, "field 'mDailyRentCarWithUserAccountLayoutRoot'");
        target.mDailyRentCarWithUserAccountLayoutRoot = finder.castView(view, R.id.dailyRentCarWithUserAccountLayoutRoot, "field 'mDailyRentCarWithUserAccountLayoutRoot'");
        view = finder.findRequiredView(source, R.id.dailyRentCarProjectionDetail, "field 'mDailyRentCarProjectionDetail' and method 'onClick'");
        target.mDailyRentCarProjectionDetail = finder.castView(view, R.id.dailyRentCarProjectionDetail, "field 'mDailyRentCarProjectionDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dailyRentCarChargeTypeTip, "field 'mDailyRentCarChargeTypeTip'");
        target.mDailyRentCarChargeTypeTip = finder.castView(view, R.id.dailyRentCarChargeTypeTip, "field 'mDailyRentCarChargeTypeTip'");
        // This id and dailyRentCallCar are bound for clicks only. They have no field, so unbind
        // does not touch them.
        view = finder.findRequiredView(source, R.id.dailyRentCarForOtherLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dailyRentCallCar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * This runs from ButterKnife.unbind in onDestroyView. The click listeners stay on the views,
     * and only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.mDailyRentCarForOther = null;
        target.mDailyRentCarChooseTime = null;
        target.mDailyRentCarStartPosition = null;
        target.mDailyRentCarTypeListView = null;
        target.mDailyRentCarCoupon = null;
        target.mDailyRentCarCouponLayout = null;
        target.mDailyRentCarAppointmentMoney = null;
        target.mDailyRentCarWithUserAccount = null;
        target.mDailyRentCarWithUserAccountLayout = null;
        target.mDailyRentCarWithUserAccountLayoutRoot = null;
        target.mDailyRentCarProjectionDetail = null;
        target.mDailyRentCarChargeTypeTip = null;
    }
}

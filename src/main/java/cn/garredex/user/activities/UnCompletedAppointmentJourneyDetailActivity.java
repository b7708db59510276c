/*
 * Shows a submitted booking from the orderInfo extra as one block of text, with null string fields
 * shown empty.
 */
package cn.garredex.user.activities;

import android.os.Bundle;
import android.widget.TextView;

import cn.garredex.user.entity.OrderDetailInfo;

/**
 * 已提交的预约订单详情
 */
public class UnCompletedAppointmentJourneyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderDetailInfo order = (OrderDetailInfo) getIntent().getSerializableExtra("orderInfo");
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        // Calling equals on the literal keeps a null order type from throwing. Any value other
        // than OT00005, null included, gets the full-day label. The cost is cast to int, which
        // drops the fraction: 88.9 shows as ¥88.
        text.setText("订单号: " + shown(order.getOrderId())
                + "\n订单类型: " + ("OT00005".equals(order.getOrderType()) ? "半日租" : "全日租")
                + "\n用车时间: " + shown(order.getUseCarTime())
                + "\n出发地: " + shown(order.getOrderBeginAddress())
                + "\n车型: " + shown(order.getOrderCarTypeName())
                + "\n乘车人: " + shown(order.getPassengerName()) + " " + shown(order.getPassengerPhone())
                + "\n预估费用: ¥" + (int) order.getExpectCost());
        setContentView(text);
    }

    /** A field the order was not given shows nothing. */
    private static String shown(String value) {
        return value == null ? "" : value;
    }
}

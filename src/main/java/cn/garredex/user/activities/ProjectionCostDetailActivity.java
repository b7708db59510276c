/*
 * Shows the chosen car type and the estimated cost, distance and duration in one text view built
 * in code. The values come from the serviceCarInfo and detailInfo extras.
 */
package cn.garredex.user.activities;

import android.os.Bundle;
import android.widget.TextView;

import cn.garredex.user.entity.CarTypeInfo;
import cn.garredex.user.entity.OrderDetailInfo;

/**
 * 预估费用明细
 */
public class ProjectionCostDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CarTypeInfo carType = (CarTypeInfo) getIntent().getSerializableExtra("serviceCarInfo");
        OrderDetailInfo detail = (OrderDetailInfo) getIntent().getSerializableExtra("detailInfo");
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        // Floats print in Java's default format, so an expectDistance of 12.5 shows as 12.5
        // followed by the kilometre unit.
        text.setText("车型: " + carType.getCarTypeName()
                + "\n预估费用: ¥" + detail.getExpectCost()
                + "\n预估里程: " + detail.getExpectDistance() + "公里"
                + "\n预估时长: " + detail.getExpectDurationTime() + "分钟");
        setContentView(text);
    }
}

/*
 * Dialog titled with the billing rules that shows a package price once setCostData is called;
 * until then its text is empty.
 */
package cn.garredex.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.garredex.user.entity.OrderDetailInfo;

/**
 * 套餐计费规则
 */
public class CostRulerDialog extends Dialog {
    private TextView mContent;

    public CostRulerDialog(Context context) {
        super(context);
        setTitle("计费规则");
        mContent = new TextView(context);
        mContent.setPadding(40, 40, 40, 40);
        setContentView(mContent);
    }

    public void setCostData(OrderDetailInfo info) {
        // The cast truncates the float: a package price of 199.9 shows as ¥199.
        mContent.setText("套餐价: ¥" + (int) info.getPackageFixPrice());
    }
}

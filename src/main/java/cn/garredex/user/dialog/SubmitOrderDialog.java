/*
 * Prompt shown on low balance with two actions: offline payment and recharge. Each button first
 * dismisses the dialog, then calls the listener set for it, if any. The listeners are read at
 * click time, so they may be set after construction. Callers can also set the title text and hide
 * the offline-payment button.
 */
package cn.garredex.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.garredex.user.R;

/**
 * 余额不足时的提示框: 线下支付(仍然提交订单)或去充值
 */
public class SubmitOrderDialog extends Dialog {
    private TextView mTitle;
    private View mDriverRecharge;
    private View mRecharge;
    private View.OnClickListener mDriverRechargeListener;
    private View.OnClickListener mRechargeListener;

    public SubmitOrderDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_submit_order);
        mTitle = (TextView) findViewById(R.id.submitOrderDialogTitle);
        mDriverRecharge = findViewById(R.id.submitOrderDialogDriverRecharge);
        mRecharge = findViewById(R.id.submitOrderDialogRecharge);
        mDriverRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback keeps this dialog from staying on top of whatever
                // the listener opens.
                dismiss();
                if (null != mDriverRechargeListener) mDriverRechargeListener.onClick(v);
            }
        });
        mRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mRechargeListener) mRechargeListener.onClick(v);
            }
        });
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setDriverRechargeVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        mDriverRecharge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnDriverRechargeListener(View.OnClickListener listener) {
        mDriverRechargeListener = listener;
    }

    public void setOnRechargeListener(View.OnClickListener listener) {
        mRechargeListener = listener;
    }
}

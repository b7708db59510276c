/*
 * Shows another rider's shared-ride order and sends a request to join it with an optional
 * thank-you fee. Two orders arrive as Serializable intent extras. The driver's order is shown at
 * once from its extra, then replaced with the server's copy when the detail request calls back
 * onLookOrderDetailSuccess. The confirm button sends the customer order id, the driver order id
 * and the fee text through ApiService. On success the screen closes.
 */
package cn.garredex.user.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.garredex.user.R;
import cn.garredex.user.entity.HitchhikeOrder;
import cn.garredex.user.net.ApiService;
import cn.garredex.user.presenter.ApplyToTravelTogetherPresenter;

/**
 * 申请与附近的共乘订单同行: 显示对方订单, 确认时可加感谢费
 */
public class ApplyToTravelTogetherActivity extends BaseActivity implements ApplyToTravelTogetherPresenter {
    private TextView mOrderInfo;
    private EditText mGratitudeCost;
    /**
     * Read from the driverCarPoolOrder extra. Its id is used both to fetch details and as the
     * second id in the confirm call.
     */
    private HitchhikeOrder mDriverOrder;
    private HitchhikeOrder mCustomerOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_travel_together);
        mOrderInfo = (TextView) findViewById(R.id.applyTravelOrderInfo);
        mGratitudeCost = (EditText) findViewById(R.id.applyTravelGratitudeCost);
        mDriverOrder = (HitchhikeOrder) getIntent().getSerializableExtra("driverCarPoolOrder");
        mCustomerOrder = (HitchhikeOrder) getIntent().getSerializableExtra("customerCarPoolOrder");
        // Fills the text from the extra first, so something shows before the network reply
        // arrives.
        showOrder(mDriverOrder);
        ApiService.getOrderDetailWithOrderId(getCookieInfo(this), mDriverOrder.getHitchhikeOrderId(), this);
        findViewById(R.id.applyTravelConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee is sent as the field's raw text, so an empty field sends an empty string
                // rather than zero.
                ApiService.getConfirmCarPoolOrder(getCookieInfo(ApplyToTravelTogetherActivity.this),
                        mCustomerOrder.getHitchhikeOrderId(), mDriverOrder.getHitchhikeOrderId(),
                        mGratitudeCost.getText().toString(), ApplyToTravelTogetherActivity.this);
            }
        });
    }

    private void showOrder(HitchhikeOrder order) {
        // Each value is joined as it is, so a null field shows as the word null.
        mOrderInfo.setText("出发地: " + order.getOrigin() + "\n目的地: " + order.getDestination()
                + "\n出发时间: " + order.getEarliestDepartureTime() + "\n余座: " + order.getFreeSeatNumber());
    }

    @Override
    public void onLookOrderDetailSuccess(HitchhikeOrder order) {
        showOrder(order);
    }

    @Override
    public void onLookOrderDetailFailure(String message) {
        showToast(message);
    }

    @Override
    public void confirmTravelTogetherSuccess(String hitchhikeOrderId) {
        showToast("申请同行成功");
        finish();
    }
}

/*
 * Lists the coupons passed in the couponList extra and returns the user's choice to the caller.
 * Tapping a row returns RESULT_OK with that coupon's id and name. The none button returns
 * RESULT_OK with an empty Intent, so the caller tells the two apart by the missing couponId extra.
 */
package cn.garredex.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.garredex.user.R;
import cn.garredex.user.adapter.CouponAdapter;
import cn.garredex.user.entity.CouponInfo;

import java.util.ArrayList;

/**
 * 选择本次使用的代金券, 或不使用代金券
 */
public class CanUseCouponActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_use_coupon);
        // The same list backs the adapter and the click handler, so a row position indexes
        // straight into it.
        final ArrayList<CouponInfo> list = (ArrayList<CouponInfo>) getIntent().getSerializableExtra("couponList");
        ListView listView = (ListView) findViewById(R.id.canUseCouponListView);
        listView.setAdapter(new CouponAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("couponId", list.get(position).getCouponId());
                data.putExtra("couponName", list.get(position).getCouponName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.canUseCouponNone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK rather than RESULT_CANCELED. Only the absent extras mark the
                // no-coupon choice.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }
}

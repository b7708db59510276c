/*
 * Lists the user's coupons in a ListView, each row showing the name, expiry, minimum spend, face
 * value and a state badge from a CouponInfo. getView reuses the ViewHolder stored in a recycled
 * row's tag and sets every part again. The use-state code decides the header background and which
 * badge, if any, is shown.
 */
package cn.garredex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garredex.user.R;
import cn.garredex.user.entity.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    /**
     * This empty list is replaced by the constructor's argument, which is kept, not copied.
     */
    private List<CouponInfo> mList = new ArrayList<CouponInfo>();
    private Context mContext;

    public CouponAdapter(Context context , List<CouponInfo> list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder{
        @Bind(R.id.couponExpiredTime)
        TextView mCouponValidTime;

        @Bind(R.id.couponName)
        TextView mCouponName;

        @Bind(R.id.couponLimitValue)
        TextView mCouponLimit;

        @Bind(R.id.couponDenomination)
        TextView mCouponMoney;

        @Bind(R.id.couponState)
        ImageView mCouponState;

        @Bind(R.id.couponHead)
        View mCouponHead;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null){

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }else{

            holder = (ViewHolder) convertView.getTag();
        }

        // "有效期至:" reads "valid until:" and is followed by the expiry string as given.
        holder.mCouponValidTime.setText("有效期至:" + mList.get(position).getCouponExpiredTime());
        holder.mCouponName.setText(mList.get(position).getCouponName());
        // Builds "单次消费 X 以上可使用", meaning usable on a single spend of X or more.
        holder.mCouponLimit.setText("单次消费" + mList.get(position).getCouponLimitValue() + "以上可使用");
        // The face value is parsed as a float and truncated toward zero, so "20.00" shows "20" and
        // "9.9" shows "9". A null string throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        holder.mCouponMoney.setText((int)Float.parseFloat(mList.get(position).getCouponDenomination()) + "");

        // Codes "1" (used), "2" (expired) and "3" (frozen) grey the header and show the matching
        // badge; any other value, null included, counts as usable.
        if ("1".equals(mList.get(position).getCouponUseState())){
            holder.mCouponHead.setBackgroundResource(R.drawable.bg_coupon_state_unusable);
            holder.mCouponState.setImageResource(R.drawable.icon_coupon_used);
            holder.mCouponState.setVisibility(View.VISIBLE);
        }else if ("2".equals(mList.get(position).getCouponUseState())){
            holder.mCouponHead.setBackgroundResource(R.drawable.bg_coupon_state_unusable);
            holder.mCouponState.setImageResource(R.drawable.icon_coupon_out_time);
            holder.mCouponState.setVisibility(View.VISIBLE);
        }else if ("3".equals(mList.get(position).getCouponUseState())){
            holder.mCouponHead.setBackgroundResource(R.drawable.bg_coupon_state_unusable);
            holder.mCouponState.setImageResource(R.drawable.icon_coupon_frozen);
            holder.mCouponState.setVisibility(View.VISIBLE);
        }else {
            // The usable branch hides the badge so that a recycled row which showed one before
            // does not keep it.
            holder.mCouponHead.setBackgroundResource(R.drawable.bg_coupon_state_usable);
            holder.mCouponState.setVisibility(View.GONE);
        }

        return convertView;
    }
}

/*
 * Lists nearby hitchhike orders in a ListView and lets the user apply to share one. getView fills
 * a row from the HitchhikeOrder at that position, reusing the holder stored in a recycled view's
 * tag. Its apply button opens ApplyToTravelTogetherActivity with both the row's order and the
 * order passed to the constructor, which every row shares.
 */
package cn.garredex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garredex.user.R;
import cn.garredex.user.activities.ApplyToTravelTogetherActivity;
import cn.garredex.user.entity.HitchhikeOrder;

import java.util.List;

public class CarPoolOrderAdapter extends BaseAdapter {
	private Context mContext;
	private List<HitchhikeOrder> mList;
	private HitchhikeOrder mCustomerCarPoolOrder;
	public CarPoolOrderAdapter(Context context , List<HitchhikeOrder> list, HitchhikeOrder customerCarPoolOrder){
		mContext = context;
		mList = list;
		mCustomerCarPoolOrder = customerCarPoolOrder;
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
    static class ViewHolder {
        @Bind(R.id.beginAddress) TextView beginAddress;
        @Bind(R.id.arriveAddress) TextView arriveAddress;
        @Bind(R.id.releaseSeat) TextView releaseSeat;
        @Bind(R.id.timeWithCarPoolOrder) TextView timeWithCarPoolOrder;
        @Bind(R.id.applyCarPool) TextView applyCarPool;

        ViewHolder(View view) {
            ButterKnife.bind(this , view);
        }
    }
	@Override
	public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        final HitchhikeOrder order = mList.get(position);
        // Verbose log of each row's origin address, tagged "adapterBeginAddress==".
        Log.v("adapterBeginAddress==" , order.getOrigin());
        // A new view gets a fresh ViewHolder kept in its tag, and a recycled view gives that
        // holder back, so every view this adapter returns carries one.
        if(view==null){
            //初始化孩子视图
            view = LayoutInflater.from(mContext).inflate(R.layout.item_near_car_pool_order, null);
            holder = new ViewHolder(view);
            //加入
            view.setTag(holder);
        }else{
            //复用
            holder = (ViewHolder) view.getTag();
        }
        holder.beginAddress.setText(order.getOrigin());
        holder.arriveAddress.setText(order.getDestination());
        // Prefixed with "余座：" (free seats), so 3 free seats shows "余座：3".
        holder.releaseSeat.setText("余座："+order.getFreeSeatNumber());
        holder.timeWithCarPoolOrder.setText(order.getEarliestDepartureTime());
        // The listener is replaced on every call, so a recycled row's button sends its current
        // order and not the one it showed before.
        holder.applyCarPool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Both extras go through putExtra, so HitchhikeOrder has to be Serializable or
                // Parcelable.
                intent.putExtra("driverCarPoolOrder" , order);
                intent.putExtra("customerCarPoolOrder" , mCustomerCarPoolOrder);
                intent.setClass(mContext , ApplyToTravelTogetherActivity.class);
                mContext.startActivity(intent);
            }
        });
		return view;
	}

}

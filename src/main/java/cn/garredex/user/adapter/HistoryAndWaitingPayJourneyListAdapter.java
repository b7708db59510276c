/*
 * Lists past and awaiting-payment journeys in a ListView, one row per OrderDetailInfo with
 * creation time, order type label, start address and end address. getView reuses the ViewHolder
 * stored in a recycled row's tag and overwrites its fields. The order type code becomes a short
 * Chinese label, and an empty destination shows a placeholder.
 */
package cn.garredex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garredex.user.R;
import cn.garredex.user.entity.OrderDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来展示历史行程信息列表
 */
public class HistoryAndWaitingPayJourneyListAdapter extends BaseAdapter {

    private List<OrderDetailInfo> mJourneyList = new ArrayList<OrderDetailInfo>();
    private Context mContext;
    public HistoryAndWaitingPayJourneyListAdapter(Context context , List<OrderDetailInfo> list){
        mContext = context;
        mJourneyList = list;
    }

    @Override
    public int getCount() {
        return mJourneyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mJourneyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just list positions.
        return position;
    }

    static class ViewHolder{
        @Bind(R.id.journeyOrderTime)
        TextView mJourneyOrderTime;

        @Bind(R.id.journeyOrderType)
        TextView mJourneyOrderType;

        @Bind(R.id.journeyOrderStartPosition)
        TextView mJourneyOrderStartPosition;

        @Bind(R.id.journeyOrderEndPosition)
        TextView mJourneyOrderEndPosition;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null){

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_view_journey_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }else{

            holder = (ViewHolder) convertView.getTag();

        }

        holder.mJourneyOrderTime.setText(mJourneyList.get(position).getOrderCreateTime());
        // A switch on a String throws NullPointerException when the order type is null.
        String orderType = mJourneyList.get(position).getOrderType();
        // OT00001 gives 立即 (immediate), OT00002 预约 (booked), OT00003 接机 (airport pickup), OT00004
        // 送机 (airport drop-off), OT00005 半日租 (half-day rental) and OT00006 全日租 (full-day rental).
        // Any other code sets nothing, so the label keeps whatever text the view already held.
        switch (orderType){
            case "OT00001":
                holder.mJourneyOrderType.setText("立即");
                break;
            case "OT00002":
                holder.mJourneyOrderType.setText("预约");
                break;
            case "OT00003":
                holder.mJourneyOrderType.setText("接机");
                break;
            case "OT00004":
                holder.mJourneyOrderType.setText("送机");
                break;
            case "OT00005":
                holder.mJourneyOrderType.setText("半日租");
                break;
            case "OT00006":
                holder.mJourneyOrderType.setText("全日租");
                break;
        }
        holder.mJourneyOrderStartPosition.setText(mJourneyList.get(position).getOrderBeginAddress());
        // A null or empty destination shows 暂无 ("none yet") in place of an address.
        if (TextUtils.isEmpty(mJourneyList.get(position).getOrderTargetAddress())){
            holder.mJourneyOrderEndPosition.setText("暂无");
        }else {
            holder.mJourneyOrderEndPosition.setText(mJourneyList.get(position).getOrderTargetAddress());
        }


        return convertView;
    }
}

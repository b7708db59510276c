/*
 * RecyclerView adapter that shows car type names from a list and reports taps. Each bound row gets
 * a click handler that passes three things to the listener set through setOnItemClickListener: the
 * row's name view, its selected-mark image and its current position. Changing how the views look
 * when selected is left to the caller.
 */
package cn.garredex.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garredex.user.R;
import cn.garredex.user.entity.CarTypeInfo;

import java.util.List;

/**
 * 可选车型的横向列表, 点击时把车型名称、选中标记和位置交给 ItemClickListener
 */
public class ServiceCarRecyclerAdapter extends RecyclerView.Adapter<ServiceCarRecyclerAdapter.ServiceCarViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so callers that change the list must notify the adapter.
     */
    private List<CarTypeInfo> mList;
    private ItemClickListener mListener;

    public ServiceCarRecyclerAdapter(Context context, List<CarTypeInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ServiceCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_car_layout, parent, false);
        return new ServiceCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceCarViewHolder holder, int position) {
        holder.mName.setText(mList.get(position).getCarTypeName());
        // A new click listener is attached on each bind, replacing the one from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after rows are bound. With
                // none set, taps do nothing.
                if (mListener != null) {
                    // getAdapterPosition gives the row's current position rather than the
                    // bind-time one. It returns RecyclerView.NO_POSITION (-1) if the row is being
                    // removed.
                    mListener.onItemClick(holder.mName, holder.mSelected, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(TextView textView, ImageView imageView, int position);
    }

    /**
     * Looks up the two views once per row, so binding does not search the view tree again.
     */
    static class ServiceCarViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private ImageView mSelected;

        ServiceCarViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.itemServiceCarName);
            mSelected = (ImageView) itemView.findViewById(R.id.itemServiceCarSelected);
        }
    }
}

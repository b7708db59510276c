/*
 * Shows up to twelve call-car options in a RecyclerView, each a floating action button image with
 * a text label from a CallCarLayoutInfo. onCreateViewHolder inflates a row and CallCarViewHolder
 * looks up its two views once, then onBindViewHolder fills them by position. Button clicks go to
 * the listener given through setOnItemClickListener, which must be set before rows are bound.
 */
package cn.garredex.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garredex.user.R;
import cn.garredex.user.entity.CallCarLayoutInfo;

import com.melnykov.fab.FloatingActionButton;

import java.util.List;

public class CallCarRecyclerAdapter extends RecyclerView.Adapter<CallCarRecyclerAdapter.CallCarViewHolder> {

    private Context mContext;
    private List<CallCarLayoutInfo> mList;

    public CallCarRecyclerAdapter(Context context, List<CallCarLayoutInfo> list){
        mContext = context;
        mList = list;
    }

    @Override
    public CallCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_call_car_layout, null);
        return new CallCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CallCarViewHolder holder, int position) {
        holder.mImageView.setImageResource(mList.get(position).getFunctionImageId());
        holder.mTextView.setText(mList.get(position).getFunctionDesc());
        // A row bound while no listener is set gets no click handler, and setting one later only
        // reaches rows bound after that.
        if (mListener != null){
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so a moved row reports where it is now; it is RecyclerView.NO_POSITION
                    // once the item has left the adapter.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Caps the row count at twelve: a list of 15 shows its first 12, and a list of 5 shows all
        // 5.
        return mList.size() <= 12 ? mList.size() : 12;
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(onItemClickListener listener){
        mListener = listener;
    }

    private onItemClickListener mListener;

    static class CallCarViewHolder extends RecyclerView.ViewHolder{
        private FloatingActionButton mImageView;
        private TextView mTextView;

        public CallCarViewHolder(View itemView){
            super(itemView);
            mImageView = (FloatingActionButton) itemView.findViewById(R.id.itemCallCarImage);
            mTextView = (TextView) itemView.findViewById(R.id.itemCallCarText);
        }
    }
}

/*
 * Shows the user's saved drivers in a ListView, one row per CollectionDriverInfo with head image,
 * name with sex, and a star rating. getView reuses the ViewHolder kept in a recycled row's tag and
 * rewrites the name, rating and image. The head image is loaded through xUtils from a path
 * relative to Api.baseUrl.
 */
package cn.garredex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garredex.user.R;
import cn.garredex.user.entity.CollectionDriverInfo;
import cn.garredex.user.net.Api;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 用来展示收藏司机列表
 */
public class CollectionDriverAdapter extends BaseAdapter {

    private Context mContext;
    private List<CollectionDriverInfo> mList;
    /**
     * The list is kept, not copied, so changes made to it show after notifyDataSetChanged.
     */
    public CollectionDriverAdapter(Context context , List<CollectionDriverInfo> list){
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
        @Bind(R.id.itemCollectionDriverHeadImage)
        ImageView mItemCollectionDriverHeadImage;

        @Bind(R.id.itemCollectionDriverName)
        TextView mItemCollectionDriverName;

        @Bind(R.id.itemCollectionDriverEvaluation)
        RatingBar mItemCollectionDriverEvaluation;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView==null){
            //赋值
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collection_driver_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }else{

            holder = (ViewHolder) convertView.getTag();
        }

        // Sex code 1 appends 男 (male) after a run of spaces, and any other value, 0 included,
        // appends 女 (female).
        if (mList.get(position).getDriverSex() == 1){
            holder.mItemCollectionDriverName.setText(mList.get(position).getDriverName() +"       男");
        }else{
            holder.mItemCollectionDriverName.setText(mList.get(position).getDriverName() +"       女");
        }
        // A null or empty evaluation fills no star (RatingBar ignores setNumStars(0)). Otherwise it
        // must be a whole number, e.g. "4" fills four stars and "0" none. A non-numeric value throws
        // NumberFormatException.
        if (TextUtils.isEmpty(mList.get(position).getDriverEvaluation())){
            holder.mItemCollectionDriverEvaluation.setRating(0);
        }else {
            holder.mItemCollectionDriverEvaluation.setNumStars(Integer.parseInt(mList.get(position).getDriverEvaluation()));
            holder.mItemCollectionDriverEvaluation.setRating(Integer.parseInt(mList.get(position).getDriverEvaluation()));
        }
        // The same placeholder drawable shows while the image loads and again if loading fails.
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setLoadingDrawableId(R.drawable.icon_passenger_man);
        builder.setFailureDrawableId(R.drawable.icon_passenger_man);
        // The entity's path is appended straight to Api.baseUrl with no separator added, so a path
        // "upload/a.png" is fetched from baseUrl followed by "upload/a.png".
        x.image().bind(holder.mItemCollectionDriverHeadImage, Api.baseUrl + mList.get(position).getDriverHeadImage() , builder.build());


        return convertView;
    }
}

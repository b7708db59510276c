/*
 * Builds a centered 暂无数据 TextView that fills its parent. The caller must still attach it: the
 * method neither adds it to a parent nor calls setEmptyView on the list.
 */
package cn.garredex.user.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class EmptyViewUtil {

    //列表没有数据时显示的视图
    public static TextView getEmptyView(Context context, ListView listView) {
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions, so the centered text sits in the middle of whatever
        // area the view is given.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }
}

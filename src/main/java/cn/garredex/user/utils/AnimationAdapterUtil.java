/*
 * Wraps a BaseAdapter in the listviewanimations alpha-in adapter and binds that wrapper to the
 * given ListView, then returns the wrapper for use as that list's adapter.
 */
package cn.garredex.user.utils;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;

public class AnimationAdapterUtil {

    //列表项渐显动画
    public static AlphaInAnimationAdapter getAlphaInAnimationAdapter(BaseAdapter adapter, ListView listView) {
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        return animationAdapter;
    }
}

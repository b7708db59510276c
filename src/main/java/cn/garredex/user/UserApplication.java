/*
 * Initialises xUtils once per process, before any screen sends a request or loads an image.
 */
package cn.garredex.user;

import android.app.Application;

import org.xutils.x;

public class UserApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //xUtils 的网络请求和图片加载需要先初始化
        x.Ext.init(this);
    }
}

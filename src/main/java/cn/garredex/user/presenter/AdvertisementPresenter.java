/*
 * A single callback that receives the advertisement image list; it does not extend BasePresenter.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.views.ImageCycleView;

import java.util.ArrayList;

public interface AdvertisementPresenter {
    void onAdvertisementRequestSuccess(ArrayList<ImageCycleView.ImageInfo> list);
}

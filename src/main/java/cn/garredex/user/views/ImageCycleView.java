/*
 * Groups an empty static nested ImageInfo class; neither class holds fields or methods.
 */
package cn.garredex.user.views;

/**
 * 广告轮播, 这里只保留服务器返回的广告图片信息
 */
public class ImageCycleView {

    public static class ImageInfo {
    }
}

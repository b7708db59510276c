/*
 * Holds one payInfo string, returned unchanged by getPayInfo.
 */
package cn.garredex.user.entity;

/**
 * 预支付信息
 */
public class GetPreParIdInfo {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}

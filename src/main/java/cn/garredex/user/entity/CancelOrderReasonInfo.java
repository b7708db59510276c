/*
 * Holds no data: neither the outer class nor its nested CancelOrderReason declares members.
 */
package cn.garredex.user.entity;

/**
 * 提前取消订单时服务器给出的取消原因
 */
public class CancelOrderReasonInfo<T> {

    public static class CancelOrderReason {
    }
}

/*
 * Read-only shared-ride order whose fields are all strings. It is Serializable so
 * ApplyToTravelTogetherActivity can receive it as an intent extra.
 */
package cn.garredex.user.entity;

import java.io.Serializable;

/**
 * 共乘订单
 */
public class HitchhikeOrder implements Serializable {
    private String hitchhikeOrderId;
    private String origin;
    private String destination;
    /**
     * A string, so it displays as given and must be parsed before any counting.
     */
    private String freeSeatNumber;
    private String earliestDepartureTime;

    public String getHitchhikeOrderId() {
        return hitchhikeOrderId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getFreeSeatNumber() {
        return freeSeatNumber;
    }

    public String getEarliestDepartureTime() {
        return earliestDepartureTime;
    }
}

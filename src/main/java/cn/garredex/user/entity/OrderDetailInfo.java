/*
 * Serializable order record passed between screens as an intent extra and filled through chained
 * setters, each of which returns this. The booking inputs have setters: use time, start address
 * and coordinates, car type, cost estimate, charge type, passenger, coupon, customer and wallet.
 * The rest have getters only: target address, estimated distance and duration, package and
 * carpooling prices, creation time and flight number.
 */
package cn.garredex.user.entity;

import java.io.Serializable;

/**
 * 订单信息: 预估费用、提交订单和订单详情共用. chargeType 0 按预估价计费, 其他为套餐价 packageFixPrice
 */
public class OrderDetailInfo implements Serializable {
    private String orderId;
    /**
     * UnCompletedAppointmentJourneyDetailActivity compares this with OT00005 to pick the half-day
     * label.
     */
    private String orderType;
    private String orderCreateTime;
    private String useCarTime;
    private String orderBeginAddress;
    private String orderBeginAddressDetail;
    /**
     * Coordinates are stored as ints; an unset one reads 0, which cannot be told apart from a real
     * zero.
     */
    private int orderBeginAddressLatitude;
    private int orderBeginAddressLongitude;
    /**
     * The target address fields have only getters, so code building an order through the setters
     * cannot fill them.
     */
    private String orderTargetAddress;
    private String orderTargetAddressDetail;
    private int orderTargetAddressLatitude;
    private int orderTargetAddressLongitude;
    private String orderCarTypeId;
    private String orderCarTypeName;
    /**
     * Float money amount; an unset estimate reads 0.0. UnCompletedAppointmentJourneyDetailActivity
     * casts it to int for display, dropping the fraction.
     */
    private float expectCost;
    private float expectDistance;
    /**
     * ProjectionCostDetailActivity shows the distance in kilometres and the duration in minutes.
     */
    private float expectDurationTime;
    /**
     * CostRulerDialog reads this and truncates it to whole units; no setter writes it.
     */
    private float packageFixPrice;
    private float carpoolingExpectCost;
    /**
     * An instance built without setChargeType reads 0, the estimated-price case.
     */
    private int chargeType;
    private String passengerName;
    private String passengerPhone;
    private String passengerMessage;
    /**
     * CanUseCouponActivity's no-coupon choice returns no couponId extra, which reads back as null.
     */
    private String couponId;
    private String customerId;
    private String walletAccountId;
    /**
     * Only readable here; no setter writes it.
     */
    private String flightNumber;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Setters return this, so a request can be built in one chain, e.g. new
     * OrderDetailInfo().setOrderType(t).setUseCarTime(u).
     */
    public OrderDetailInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public OrderDetailInfo setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getUseCarTime() {
        return useCarTime;
    }

    public OrderDetailInfo setUseCarTime(String useCarTime) {
        this.useCarTime = useCarTime;
        return this;
    }

    public String getOrderBeginAddress() {
        return orderBeginAddress;
    }

    public OrderDetailInfo setOrderBeginAddress(String orderBeginAddress) {
        this.orderBeginAddress = orderBeginAddress;
        return this;
    }

    public String getOrderBeginAddressDetail() {
        return orderBeginAddressDetail;
    }

    public OrderDetailInfo setOrderBeginAddressDetail(String orderBeginAddressDetail) {
        this.orderBeginAddressDetail = orderBeginAddressDetail;
        return this;
    }

    public int getOrderBeginAddressLatitude() {
        return orderBeginAddressLatitude;
    }

    public OrderDetailInfo setOrderBeginAddressLatitude(int orderBeginAddressLatitude) {
        this.orderBeginAddressLatitude = orderBeginAddressLatitude;
        return this;
    }

    public int getOrderBeginAddressLongitude() {
        return orderBeginAddressLongitude;
    }

    public OrderDetailInfo setOrderBeginAddressLongitude(int orderBeginAddressLongitude) {
        this.orderBeginAddressLongitude = orderBeginAddressLongitude;
        return this;
    }

    public String getOrderTargetAddress() {
        return orderTargetAddress;
    }

    public String getOrderTargetAddressDetail() {
        return orderTargetAddressDetail;
    }

    public int getOrderTargetAddressLatitude() {
        return orderTargetAddressLatitude;
    }

    public int getOrderTargetAddressLongitude() {
        return orderTargetAddressLongitude;
    }

    public String getOrderCarTypeId() {
        return orderCarTypeId;
    }

    public OrderDetailInfo setOrderCarTypeId(String orderCarTypeId) {
        this.orderCarTypeId = orderCarTypeId;
        return this;
    }

    public String getOrderCarTypeName() {
        return orderCarTypeName;
    }

    public OrderDetailInfo setOrderCarTypeName(String orderCarTypeName) {
        this.orderCarTypeName = orderCarTypeName;
        return this;
    }

    public float getExpectCost() {
        return expectCost;
    }

    public OrderDetailInfo setExpectCost(float expectCost) {
        this.expectCost = expectCost;
        return this;
    }

    public float getExpectDistance() {
        return expectDistance;
    }

    public float getExpectDurationTime() {
        return expectDurationTime;
    }

    public float getPackageFixPrice() {
        return packageFixPrice;
    }

    public float getCarpoolingExpectCost() {
        return carpoolingExpectCost;
    }

    public int getChargeType() {
        return chargeType;
    }

    public OrderDetailInfo setChargeType(int chargeType) {
        this.chargeType = chargeType;
        return this;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public OrderDetailInfo setPassengerName(String passengerName) {
        this.passengerName = passengerName;
        return this;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public OrderDetailInfo setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
        return this;
    }

    public String getPassengerMessage() {
        return passengerMessage;
    }

    public OrderDetailInfo setPassengerMessage(String passengerMessage) {
        this.passengerMessage = passengerMessage;
        return this;
    }

    public String getCouponId() {
        return couponId;
    }

    public OrderDetailInfo setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public String getCustomerId() {
        return customerId;
    }

    public OrderDetailInfo setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public String getWalletAccountId() {
        return walletAccountId;
    }

    public OrderDetailInfo setWalletAccountId(String walletAccountId) {
        this.walletAccountId = walletAccountId;
        return this;
    }

    public String getFlightNumber() {
        return flightNumber;
    }
}

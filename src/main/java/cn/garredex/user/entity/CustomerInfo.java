/*
 * Carries only the customer id that LoginActivity stores after login.
 */
package cn.garredex.user.entity;

/**
 * 乘客信息
 */
public class CustomerInfo {
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }
}

/*
 * Read-only invoice record of ten string fields, amounts included, each exposed only through a
 * getter.
 */
package cn.garredex.user.entity;

/**
 * 发票抬头及开票信息
 */
public class InvoiceInfo {
    /**
     * Kept as text, so compare or sum it only after parsing.
     */
    private String avaliableBillAmount;
    private String invoicePerMoney;
    private String invoiceType;
    private String invoiceHead;
    private String invoiceContent;
    private String invoiceContactName;
    private String invoiceContactPhone;
    private String invoiceContactAddress;
    private String invoiceNumber;
    private String orderIdStr;

    public String getAvaliableBillAmount() {
        return avaliableBillAmount;
    }

    public String getInvoicePerMoney() {
        return invoicePerMoney;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceContactName() {
        return invoiceContactName;
    }

    public String getInvoiceContactPhone() {
        return invoiceContactPhone;
    }

    public String getInvoiceContactAddress() {
        return invoiceContactAddress;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getOrderIdStr() {
        return orderIdStr;
    }
}

/*
 * Outcome of a customer-info update: success returns the updated CustomerInfo and failure returns
 * an error code string.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CustomerInfo;

public interface UpdateCustomerInfoPresenter extends BasePresenter {
    void onUpdateCustomerInfoSuccess(CustomerInfo info);
    void onUpdateCustomerInfoFailure(String errorCode);
}

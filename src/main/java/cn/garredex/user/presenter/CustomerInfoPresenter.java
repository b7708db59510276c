/*
 * Delivers CustomerInfo on success or an error code string on failure, plus the base request
 * callbacks.
 */
package cn.garredex.user.presenter;

import cn.garredex.user.entity.CustomerInfo;

public interface CustomerInfoPresenter extends BasePresenter {
    void onCustomerInfoRequestSuccess(CustomerInfo info);
    void onCustomerInfoRequestFailure(String errorCode);
}

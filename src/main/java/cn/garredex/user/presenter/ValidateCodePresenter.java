/*
 * Outcome of a validation-code request, with the error and re-login callbacks declared here rather
 * than inherited from BasePresenter.
 */
package cn.garredex.user.presenter;

public interface ValidateCodePresenter {
    void onValidateCodeRequestSuccess();
    void onValidateCodeRequestFailure(String errorCode);
    void onRequestError();
    void onReLogin(String errorCode);
}

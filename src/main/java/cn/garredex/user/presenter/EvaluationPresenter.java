/*
 * Outcome of an evaluation submission, with no payload either way, plus BasePresenter's callbacks.
 */
package cn.garredex.user.presenter;

public interface EvaluationPresenter extends BasePresenter {
    void onEvaluationSuccess();
    void onEvaluationFailure();
}

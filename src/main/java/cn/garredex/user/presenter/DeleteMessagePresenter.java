/*
 * Outcome of a message deletion: success echoes an int position and failure carries nothing.
 */
package cn.garredex.user.presenter;

public interface DeleteMessagePresenter extends BasePresenter {
    void onDeleteMessageSuccess(int position);
    void onDeleteMessageFailure();
}

/*
 * Exposes its four private fields through getters only; no setter or constructor in this class
 * assigns them, and T fixes the type getResult returns.
 */
package cn.garredex.user.entity;

/**
 * 服务器返回的统一结构: success 为 true 时 result 为数据, 否则 exceptionCode/exceptionMessage 为错误信息
 */
public class QueryResult<T> {
    private boolean success;
    private T result;
    private String exceptionCode;
    private String exceptionMessage;

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }
}

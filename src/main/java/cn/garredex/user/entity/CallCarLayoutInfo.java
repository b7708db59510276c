/*
 * Immutable pair of a drawable resource id and caption text for a call-car function button, both
 * set once in the constructor.
 */
package cn.garredex.user.entity;

/**
 * 叫车功能按钮: 图标资源和说明文字
 */
public class CallCarLayoutInfo {
    private int functionImageId;
    private String functionDesc;

    public CallCarLayoutInfo(int functionImageId, String functionDesc) {
        this.functionImageId = functionImageId;
        this.functionDesc = functionDesc;
    }

    public int getFunctionImageId() {
        return functionImageId;
    }

    public String getFunctionDesc() {
        return functionDesc;
    }
}

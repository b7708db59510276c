/*
 * Supplies, for one data item, a label name and its text, stroke and background colours as
 * strings.
 */
package cn.garredex.user.inface;

public interface ILabelInfo<T> {

    public String getLabelName(T data);

    public String getTextColor(T data);

    public String getStrokeColor(T data);

    public String getBackgroundColor(T data);
}

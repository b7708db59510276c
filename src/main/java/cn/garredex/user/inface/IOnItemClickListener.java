/*
 * A callback that receives a clicked item's text together with an integer flag.
 */
package cn.garredex.user.inface;

/**
 * 子类实现该接口完成对应的子类点击时间
 */
public interface IOnItemClickListener {
    void onClick(String text,int flag);
}

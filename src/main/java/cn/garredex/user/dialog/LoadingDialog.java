/*
 * Progress dialog with a loading message; touching outside it does not dismiss it.
 */
package cn.garredex.user.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时显示的加载框
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }
}

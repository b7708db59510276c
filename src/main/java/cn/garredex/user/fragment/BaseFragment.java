/*
 * Base for fragments whose data load is triggered by visibility: setUserVisibleHint records the
 * flag and calls the subclass's lazyLoad each time the page becomes visible. It keeps the host
 * activity from onAttach for toasts, passes cookie lookup to BaseActivity, and maps error codes to
 * the text users see.
 */
package cn.garredex.user.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.garredex.user.activities.BaseActivity;
import cn.garredex.user.net.Api;

/**
 * ViewPager 页面的基类: 页面可见时调用 lazyLoad 加载数据
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mContext;
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        mContext = (FragmentActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Fires on every change to visible, not only the first, so lazyLoad can run again each
        // time the user pages back.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    public String getCookieInfo(Context context) {
        return BaseActivity.getCookieInfo(context);
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    //服务器错误代码转为提示文字
    public String errorCodeToString(String errorCode) {
        // Matches any of four re-login codes, ignoring case, and returns the expired-login text.
        // Any other code, such as err02001, becomes 请求失败(err02001), and a null code gives
        // 请求失败(null).
        if (Api.reLoginErrorCode.equalsIgnoreCase(errorCode) || Api.reLoginErrorCode02.equalsIgnoreCase(errorCode)
                || Api.reLoginErrorCode03.equalsIgnoreCase(errorCode) || Api.reLoginErrorCode04.equalsIgnoreCase(errorCode)) {
            return "登录已失效,请重新登录";
        }
        return "请求失败(" + errorCode + ")";
    }
}

/*
 * Shows the customer's unusable coupons in a pull-to-refresh list that loads page by page through
 * ApiService.getNotCanUseCouponListAction, passing this fragment as the CouponListPresenter whose
 * callbacks below handle each outcome. The first load fires only when the fragment is visible, its
 * view exists and nothing has loaded yet; both lazyLoad and onViewCreated call initData, so
 * whichever comes last starts it. Pulling down reloads page 1 and pulling up asks for the next
 * page. Success replaces or extends mList, while failure or error steps pageIndex back.
 * onRequestStart and onRequestFinish show and close the loading dialog around each request and end
 * the refresh animation.
 */
package cn.garredex.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.garredex.user.R;
import cn.garredex.user.activities.BaseActivity;
import cn.garredex.user.activities.LoginActivity;
import cn.garredex.user.adapter.CouponAdapter;
import cn.garredex.user.dialog.LoadingDialog;
import cn.garredex.user.entity.CouponInfo;
import cn.garredex.user.net.ApiService;
import cn.garredex.user.presenter.CouponListPresenter;
import cn.garredex.user.utils.AnimationAdapterUtil;
import cn.garredex.user.utils.EmptyViewUtil;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NotCanUseCouponListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,CouponListPresenter{
    private PullToRefreshListView mAllCouponListView;
    private LoadingDialog mDialog;

    /**
     * 1-based page number, sent as a string; it is raised before a pull-up request and lowered
     * again if that page fails.
     */
    private int pageIndex = 1;
    private CouponAdapter adapter;
    /**
     * Coupons shown so far; a page-1 success replaces it with the returned list object, and later
     * pages are appended to it.
     */
    private List<CouponInfo> mList = new ArrayList<CouponInfo>();

    private boolean isInited = false;
    /**
     * Set only after a non-empty successful load, so initData will not fetch the first page again
     * once coupons are shown.
     */
    private boolean isDataLoaded = false;

    public NotCanUseCouponListFragment() {
        // Required empty public constructor
    }
    public static NotCanUseCouponListFragment newInstance() {
        return new NotCanUseCouponListFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created once per fragment instance and reused by every request's start and
        // finish callbacks.
        if (mDialog==null) {
            mDialog = new LoadingDialog(mContext);
        }
    }
    private void initData(){
        // All three conditions are needed: visibility (from the base fragment), a created view,
        // and no data yet.
        if (isVisible && isInited && !isDataLoaded){
            ApiService.getNotCanUseCouponListAction(getCookieInfo(mContext),
                    BaseActivity.getCustomerId(mContext),String.valueOf(pageIndex),this);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_layout,null,false);
    }
    @Override
    protected void lazyLoad() {
        initData();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAllCouponListView = ButterKnife.findById(view,R.id.allCouponListView);
        initListView();
        if (adapter!=null){ //重建的视图显示已加载的代金券
            mAllCouponListView.setAdapter(AnimationAdapterUtil.getAlphaInAnimationAdapter(adapter,mAllCouponListView.getRefreshableView()));
        }
        // The flag must be set before initData, otherwise the gate in initData would reject this
        // call.
        isInited = true;
        initData();
    }

    private void initListView() {
        mAllCouponListView.setOnRefreshListener(this);
        // BOTH enables the header (pull down, onPullDownToRefresh) and the footer (pull up,
        // onPullUpToRefresh).
        mAllCouponListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The proxy flags select the header only here, and the footer only in the call below.
        ILoadingLayout topLayout = mAllCouponListView.getLoadingLayoutProxy(true,false);
        topLayout.setLastUpdatedLabel("刚刚");
        topLayout.setPullLabel("下拉可以刷新");
        topLayout.setRefreshingLabel("正在刷新...");
        topLayout.setReleaseLabel("释放可以刷新");

        ILoadingLayout footerLayout = mAllCouponListView.getLoadingLayoutProxy(false,true);
        footerLayout.setLastUpdatedLabel("刚刚");
        footerLayout.setPullLabel("上拉可以加载");
        footerLayout.setRefreshingLabel("正在加载...");
        footerLayout.setReleaseLabel("释放加载更多");
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down always goes back to the first page, even after data has loaded, so the
        // success callback replaces the list.
        pageIndex = 1;
        ApiService.getNotCanUseCouponListAction(getCookieInfo(mContext),
                BaseActivity.getCustomerId(mContext),String.valueOf(pageIndex),this);
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request; the failure and error callbacks undo this.
        pageIndex++;
        ApiService.getNotCanUseCouponListAction(getCookieInfo(mContext),
                BaseActivity.getCustomerId(mContext),String.valueOf(pageIndex),this);
    }

    @Override
    public void onCouponListRequestSuccess(List<CouponInfo> list) {
        // On page 1 the server list replaces everything; on later pages it is appended.
        if (pageIndex==1){
            mList = list;
        }else {
            mList.addAll(list);
        }
        if (mList!=null && mList.size()>0){
            // Each success builds a new adapter over the whole list and wraps it in the alpha
            // fade-in adapter.
            adapter = new CouponAdapter(mContext,mList);
            mAllCouponListView.setAdapter(AnimationAdapterUtil.getAlphaInAnimationAdapter(adapter,mAllCouponListView.getRefreshableView()));
            isDataLoaded = true;
            ListView refreshableView = mAllCouponListView.getRefreshableView();
            // Scrolls to the first newly added item. For example, 10 existing plus 10 new items
            // give mList.size() 20, so selection 10; on page 1 the result is 0.
            refreshableView.setSelection(mList.size() - list.size());
        }else {
            // This is reached only when the combined list is empty. An empty later page does not
            // toast here, because mList still holds earlier items.
            showToast("暂无相关代金券");
        }
    }

    @Override
    public void onCouponListRequestFailure() {
        // If the first page fails, the list is cleared and the empty view is shown.
        if (pageIndex==1){
            mList.clear();
            adapter = new CouponAdapter(mContext,mList);
            mAllCouponListView.setAdapter(AnimationAdapterUtil.getAlphaInAnimationAdapter(adapter,mAllCouponListView.getRefreshableView()));
            showToast("暂无相关代金券");
            mAllCouponListView.setEmptyView(EmptyViewUtil.getEmptyView(mContext,mAllCouponListView.getRefreshableView()));
        }else {
            // Rolling back means the next pull-up asks for the same page again. For example, if
            // page 3 fails, pageIndex drops to 2 and the next pull-up requests 3.
            pageIndex--;
            showToast("没有更多代金券了");
        }
    }

    @Override
    public void onRequestStart() {
        mDialog.show();
    }
    @Override
    public void onRequestError() {
        // Page 1 is never lowered, so pageIndex stays at 1 or above.
        if (pageIndex>1) pageIndex--;
        showToast(mContext.getResources().getString(R.string.server_connection_error));
    }
    @Override
    public void onRequestFinish() {
        mDialog.dismiss();
        // This ends the header or footer refresh state. Without it, the list would stay in its
        // refreshing state after every request.
        mAllCouponListView.onRefreshComplete();
    }
    @Override
    public void onReLogin(String errorCode) {
        showToast(errorCodeToString(errorCode));
        BaseActivity.ExitLoginSuccess(mContext);
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        mContext.finish();
    }
}

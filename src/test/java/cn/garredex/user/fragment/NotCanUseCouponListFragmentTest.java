/*
 * Drives the main screen's third page through Robolectric and checks how the fragment fetches and
 * shows unusable coupons from StandInServer. openCouponPage builds the activity, waits for the
 * first coupon request, then keeps the fragment and its pull-to-refresh list in fields. The tests
 * then call the fragment's pull callbacks directly and wait on rows() or a toast. rows() and row()
 * convert between the adapter's positions and coupon rows by leaving out the list's header and
 * footer views. An answer set with StandInServer.answer is used for every later request to that
 * path within the test.
 */
package cn.garredex.user.fragment;

import static cn.garredex.user.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.StandInServer;
import cn.garredex.user.R;
import cn.garredex.user.TestSupport;
import cn.garredex.user.activities.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotCanUseCouponListFragmentTest {
    /**
     * Path below the server context, used as the key for both recorded requests and answers; with
     * no answer set, the server reads the answers resource for this path.
     */
    private static final String COUPONS = "/coupon/c_unuseableCouponList.json";
    /**
     * A second page of two coupons with use states "0" and "4". The first denomination has a
     * fractional part, so the test can check how "25.9" is displayed.
     */
    private static final String PAGE_2 = "{\"success\":true,\"result\":["
            + "{\"couponId\":\"CP201\",\"couponName\":\"25元代金券\",\"couponExpiredTime\":\"2027-02-28\","
            + "\"couponLimitValue\":\"80\",\"couponDenomination\":\"25.9\",\"couponUseState\":\"0\"},"
            + "{\"couponId\":\"CP202\",\"couponName\":\"8元代金券\",\"couponExpiredTime\":\"2027-02-28\","
            + "\"couponLimitValue\":\"50\",\"couponDenomination\":\"8\",\"couponUseState\":\"4\"}]}";
    /**
     * Only success being false matters to these tests; the exceptionCode is never checked here.
     */
    private static final String FAILURE = "{\"success\":false,\"exceptionCode\":\"err03001\"}";

    /**
     * Set by openCouponPage, which every test calls before it touches the fragment.
     */
    private NotCanUseCouponListFragment mFragment;
    /**
     * Reassigned whenever the fragment's view is rebuilt, because the old list belongs to the
     * dropped view.
     */
    private PullToRefreshListView mPullList;

    @Before
    public void setUp() {
        // Runs before every test; the first test's checks of customerId C0001 and
        // TestSupport.COOKIE rely on the login saved here.
        TestSupport.freshBackend();
        TestSupport.saveLogin();
    }

    /** Opens the coupon page of the main screen and waits for the answer to its first request. */
    private void openCouponPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(2);
        TestSupport.waitForRequests(COUPONS, 1);
        // The fragment is found by its type among all fragments the manager holds; if several
        // matched, the last one would be kept.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotCanUseCouponListFragment) {
                mFragment = (NotCanUseCouponListFragment) fragment;
            }
        }
        mPullList = (PullToRefreshListView) mFragment.getView().findViewById(R.id.allCouponListView);
        // -1 because the first answer may be a failure: the wait then ends at either a toast or a
        // first row, so the failure test is not left waiting for rows that never come.
        waitForRows(-1);
    }

    private void waitForRows(int count) {
        // A negative count waits for any toast or any row; otherwise it waits for exactly count
        // rows. For example, waitForRows(6) after a pull-up keeps waiting while the list still
        // shows the first page's 4.
        TestSupport.waitUntil(() -> count < 0 ? ShadowToast.getLatestToast() != null || rows() > 0 : rows() == count);
    }

    private ListView list() {
        return mPullList.getRefreshableView();
    }

    private int rows() {
        ListAdapter adapter = list().getAdapter();
        // The list's adapter counts header and footer views as items, so those are subtracted;
        // with no adapter yet the list counts as empty.
        return adapter == null ? 0 : adapter.getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount();
    }

    private View row(int position) {
        // Positions are shifted past the header views so that 0 is the first coupon; passing null
        // as convertView makes the adapter build a new row view on each call.
        return list().getAdapter().getView(position + list().getHeaderViewsCount(), null, list());
    }

    @Test
    public void firstPageShowsRowsWithTheBadgeOfTheirState() {
        openCouponPage();
        // The first request must carry the saved customer id, page 1 and the session cookie.
        assertEquals("C0001", StandInServer.last(COUPONS).fields.get("customerId"));
        assertEquals("1", StandInServer.last(COUPONS).fields.get("pageIndex"));
        assertEquals(TestSupport.COOKIE, StandInServer.last(COUPONS).cookie);
        // The 4 rows come from the answers resource for COUPONS, since this test sets no answer.
        assertEquals(4, rows());
        View used = row(0);
        assertEquals("15元代金券", text(used, R.id.couponName));
        assertEquals("有效期至:2027-01-31", text(used, R.id.couponExpiredTime));
        assertEquals("单次消费100以上可使用", text(used, R.id.couponLimitValue));
        assertEquals("15", text(used, R.id.couponDenomination));
        // Rows 0 to 2 must show these three badges in this order, each on the unusable head
        // background; the fourth row is only counted.
        int[] badges = {R.drawable.icon_coupon_used, R.drawable.icon_coupon_out_time, R.drawable.icon_coupon_frozen};
        for (int i = 0; i < badges.length; i++) {
            ImageView badge = (ImageView) row(i).findViewById(R.id.couponState);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.bg_coupon_state_unusable,
                    shadowOf(row(i).findViewById(R.id.couponHead).getBackground()).getCreatedFromResId());
        }

        // two pages away the page's view is dropped; rebuilt, it shows the loaded rows again
        ((ViewPager) mFragment.getActivity().findViewById(R.id.mainViewPager)).setCurrentItem(0);
        ((ViewPager) mFragment.getActivity().findViewById(R.id.mainViewPager)).setCurrentItem(2);
        mPullList = (PullToRefreshListView) mFragment.getView().findViewById(R.id.allCouponListView);
        assertEquals(4, rows());
        // Still one request, so the rebuilt view shows the rows the fragment already held without
        // asking the server again.
        assertEquals(1, StandInServer.requests(COUPONS).size());
    }

    @Test
    public void pullingUpAppendsTheNextPageAndPullingDownReloadsTheFirst() {
        openCouponPage();
        // From here on, every coupon request gets PAGE_2, including the pull-down further below.
        StandInServer.answer(COUPONS, PAGE_2);
        mFragment.onPullUpToRefresh(mPullList);
        // 4 first-page rows plus 2 appended rows gives 6.
        waitForRows(6);
        assertEquals("2", StandInServer.last(COUPONS).fields.get("pageIndex"));
        // The selection moves to position 4, the first appended row.
        assertEquals(4, list().getSelectedItemPosition());
        // another state: the usable head and no badge; the denomination is truncated
        View other = row(4);
        assertEquals(View.GONE, other.findViewById(R.id.couponState).getVisibility());
        assertEquals(R.drawable.bg_coupon_state_usable,
                shadowOf(other.findViewById(R.id.couponHead).getBackground()).getCreatedFromResId());
        assertEquals("25", text(other, R.id.couponDenomination));
        // State "4" also hides the badge.
        assertEquals(View.GONE, row(5).findViewById(R.id.couponState).getVisibility());

        // The pull-down requests page 1 again, but the answer is still PAGE_2. The list drops to 2
        // rows and its first name is PAGE_2's first coupon, which shows the rows were replaced
        // rather than appended.
        mFragment.onPullDownToRefresh(mPullList);
        waitForRows(2);
        assertEquals("1", StandInServer.last(COUPONS).fields.get("pageIndex"));
        assertEquals("25元代金券", text(row(0), R.id.couponName));
    }

    @Test
    public void failuresShowTheEmptyViewOnTheFirstPageAndNoMoreOnLaterOnes() {
        // Set before the page opens, so the very first request fails.
        StandInServer.answer(COUPONS, FAILURE);
        openCouponPage();
        assertEquals("暂无相关代金券", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows());
        // With no rows, the list's empty view shows the no-data text.
        assertEquals("暂无数据", ((TextView) list().getEmptyView()).getText().toString());

        StandInServer.answer(COUPONS, PAGE_2);
        // A successful reload after the failure fills the list with PAGE_2's 2 rows.
        mFragment.onPullDownToRefresh(mPullList);
        waitForRows(2);
        StandInServer.answer(COUPONS, FAILURE);
        // Clears the earlier toast, so the wait below ends only on the toast for the failed later
        // page.
        ShadowToast.reset();
        mFragment.onPullUpToRefresh(mPullList);
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有更多代金券了", ShadowToast.getTextOfLatestToast());
        // A failure on a later page keeps the rows already shown.
        assertEquals(2, rows());
    }
}

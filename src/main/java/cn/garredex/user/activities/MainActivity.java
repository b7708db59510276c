/*
 * Entry screen. Users with no stored customer id are sent to login. Everyone else sees three
 * swipeable pages: two DailyRentCarFragment instances and a coupon list. The pager adapter keeps
 * mFragments in step with the fragments FragmentManager actually shows. onBackPressed uses that
 * array to let a rental page handle back before the activity does.
 */
package cn.garredex.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.garredex.user.R;
import cn.garredex.user.fragment.DailyRentCarFragment;
import cn.garredex.user.fragment.NotCanUseCouponListFragment;

/**
 * 启动界面: 未登录时进入登录界面, 否则显示半日租、全日租和不可用代金券三个页面
 */
public class MainActivity extends BaseActivity {
    /**
     * Titles by page index; they must keep the same order and length as mFragments.
     */
    private static final String[] TITLES = {"半日租", "全日租", "不可用代金券"};
    private Fragment[] mFragments;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCustomerId returns an empty string when nothing is stored, so a fresh install or a
        // logged-out user lands here. Returning early skips building the pages.
        if (TextUtils.isEmpty(getCustomerId(this))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // Indexes 0 and 1 are rental pages built with different arguments, and index 2 is the
        // coupon list, matching TITLES.
        mFragments = new Fragment[]{DailyRentCarFragment.newInstance(1), DailyRentCarFragment.newInstance(2),
                NotCanUseCouponListFragment.newInstance()};
        mViewPager = (ViewPager) findViewById(R.id.mainViewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            //页面重建时取回 FragmentManager 恢复的页面
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation, FragmentPagerAdapter returns the fragment FragmentManager
                // restored instead of calling getItem. Storing it here keeps mFragments pointing
                // at the live pages rather than the unattached ones built in onCreate.
                mFragments[position] = (Fragment) super.instantiateItem(container, position);
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    //返回键交给当前的租车页面处理(先关闭时间选择框)
    @Override
    public void onBackPressed() {
        // Only rental pages get the back event; on the coupon page the default back behaviour
        // runs.
        Fragment current = mFragments[mViewPager.getCurrentItem()];
        if (current instanceof DailyRentCarFragment) {
            ((DailyRentCarFragment) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}

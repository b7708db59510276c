package cn.garredex.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.Consumer;

import backend.StandInServer;
import cn.garredex.user.R;
import cn.garredex.user.TestSupport;
import cn.garredex.user.activities.CanUseCouponActivity;
import cn.garredex.user.activities.ChooseContactsActivity;
import cn.garredex.user.activities.ChoosePositionActivity;
import cn.garredex.user.activities.ChooseWalletAccountActivity;
import cn.garredex.user.activities.MainActivity;
import cn.garredex.user.activities.ProjectionCostDetailActivity;
import cn.garredex.user.activities.UnCompletedAppointmentJourneyDetailActivity;
import cn.garredex.user.activities.WalletActivity;
import cn.garredex.user.dialog.CostRulerDialog;
import cn.garredex.user.dialog.SubmitOrderDialog;
import cn.garredex.user.views.MyTimePopupWindow;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The half-day and full-day booking pages, driven through MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailyRentCarFragmentTest {
    private static final String WALLETS = "/walletAccount/c_getWalletList.json";
    private static final String CAR_TYPES = "/carType/c_getCarTypeList.json";
    private static final String COST = "/waitDispatchOrder/c_getExpectCost.json";
    private static final String COUPONS = "/coupon/c_usableCouponList.json";
    private static final String SAVE = "/waitDispatchOrder/c_saveOrder.json";

    private MainActivity mActivity;
    /**
     * The view of the page under test; text() and click(int) read from it, so it must be
     * reassigned after the pager switches pages.
     */
    private View mPage;

    @Before
    public void setUp() {
        TestSupport.freshBackend();
        TestSupport.saveLogin();
    }

    /** Opens the main screen and waits until the half-day page shows its account and first coupon. */
    private void open() {
        // setup() takes the activity through create, start and resume, so the pager builds its
        // pages and their first requests go out.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mPage = page(0).getView();
        // Both texts come from server replies, so waiting for them means the wallet and coupon
        // fetches were answered before any test asserts on them.
        TestSupport.waitUntil(() -> text(R.id.dailyRentCarCoupon).length() > 0
                && text(R.id.dailyRentCarWithUserAccount).length() > 0);
    }

    private DailyRentCarFragment page(int position) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; a page
        // that has not been created yet gives null, and getView() then throws.
        return (DailyRentCarFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mainViewPager + ":" + position);
    }

    private String text(int id) {
        return TestSupport.text(mPage, id);
    }

    /** Clicks, then idles so the ButterKnife debounce lets the next click through. */
    private void click(View view) {
        // performClick returns true only when a click listener is set, so a view without a handler
        // fails here instead of passing silently.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(mPage.findViewById(id));
    }

    private void tapCarType(int position) {
        RecyclerView list = (RecyclerView) mPage.findViewById(R.id.dailyRentCarTypeListView);
        // A layout pass creates the view holders; without it findViewHolderForAdapterPosition
        // returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 64);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Runs the picker the page started, lets fill() use it, and hands its result back. */
    private <T extends Activity> void pick(Class<T> type, Consumer<T> fill) {
        // Reading the next start-for-result consumes it, and checking the class catches the page
        // opening a different picker.
        Intent started = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, started).setup().get();
        fill.accept(picker);
        // fill must end by finishing the picker, through its confirm button or an item click;
        // otherwise there is no result to hand back.
        assertTrue(picker.isFinishing());
        // receiveResult calls the activity's result callback with the picker's code and intent;
        // the idle that follows runs any work the page posts.
        shadowOf(mActivity).receiveResult(started, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The single view a screen set as its content. */
    private static View content(Activity screen) {
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void clickItem(ListView list, int position) {
        // The exact measure and layout give the ListView child rows, which
        // shadowOf(list).performItemClick needs in order to reach the item listener.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(shadowOf(list).performItemClick(position));
    }

    /** Opens the time popup, picks today at 09:30 and returns what useCarTime must be. */
    private String pickTime() {
        click(R.id.dailyRentCarChooseTime);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        ((NumberPicker) content.findViewById(R.id.chooseTimeDay)).setValue(0);
        ((NumberPicker) content.findViewById(R.id.chooseTimeMinute)).setValue(19);
        click(content.findViewById(R.id.chooseTimeConfirm));
        assertFalse(pop.isShowing());
        // Built from the current date, so the expected value only holds if the test does not run
        // across midnight.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 09:30:00";
    }

    /**
     * A personal account, W001 of customer C0001, whose balance each test chooses, and an
     * enterprise account, W002 of group G0001, with a fixed positive balance of 2000.
     */
    private static String wallets(float personalBalance) {
        return "{\"success\":true,\"result\":["
                + "{\"walletAccountId\":\"W001\",\"walletAccountType\":\"WAT0001\",\"relationCustomerId\":\"C0001\","
                + "\"walletAccountAvaliableBalance\":" + personalBalance + "},"
                + "{\"walletAccountId\":\"W002\",\"walletAccountType\":\"WAT0002\",\"groupCustomerName\":\"示例企业\","
                + "\"relationCustomerId\":\"G0001\",\"walletAccountAvaliableBalance\":2000.0}]}";
    }

    private static String coupons(String first, String second) {
        // The first coupon listed is the one the page shows after a reload, which is why the tests
        // wait for the first id's name.
        return "{\"success\":true,\"result\":[" + coupon(first, 30) + "," + coupon(second, 15) + "]}";
    }

    private static String coupon(String id, int value) {
        return "{\"couponId\":\"" + id + "\",\"couponName\":\"" + id + "券\",\"couponExpiredTime\":\"2027-06-30\","
                + "\"couponLimitValue\":\"100\",\"couponDenomination\":\"" + value + ".0\",\"couponUseState\":\"0\"}";
    }

    @Test
    public void halfDayPageLoadsPricesFirstTypeAndRepricesAnotherTap() {
        open();
        assertEquals(TestSupport.COOKIE, StandInServer.last(WALLETS).cookie);
        // The wallet fetch carries the saved login's cookie and customer id.
        assertEquals("C0001", StandInServer.last(WALLETS).fields.get("customerId"));
        assertEquals(1, StandInServer.requests(CAR_TYPES).size());
        Map<String, String> cost = StandInServer.last(COST).fields;
        assertEquals("OT00005", cost.get("orderType"));
        assertEquals("CT001", cost.get("orderCarTypeId"));
        // With no start position chosen, the cost request sends "0" as the latitude.
        assertEquals("0", cost.get("orderBeginAddressLatitude"));
        Map<String, String> coupon = StandInServer.last(COUPONS).fields;
        assertEquals("C0001", coupon.get("customerId"));
        // The default estimate is 268.6, as the cost detail screen later shows; the page displays
        // ¥268 and sends 268.0, so the fraction is dropped rather than rounded.
        assertEquals("268.0", coupon.get("realCost"));
        assertEquals(3, ((RecyclerView) mPage.findViewById(R.id.dailyRentCarTypeListView)).getAdapter().getItemCount());
        assertEquals("¥268", text(R.id.dailyRentCarAppointmentMoney));
        // The default coupon reply's first coupon is shown as soon as the coupons load.
        assertEquals("20元代金券", text(R.id.dailyRentCarCoupon));
        assertEquals("个人账户", text(R.id.dailyRentCarWithUserAccount));
        // two accounts: the account row stays for choosing
        assertEquals(View.VISIBLE, mPage.findViewById(R.id.dailyRentCarWithUserAccountLayoutRoot).getVisibility());
        assertEquals(View.VISIBLE, mPage.findViewById(R.id.dailyRentCarProjectionDetail).getVisibility());

        // The answers are stubbed before the tap, so the repricing the tap triggers reads them.
        StandInServer.answer(COST, "{\"success\":true,\"result\":{\"chargeType\":0,\"expectCost\":312.4}}");
        StandInServer.answer(COUPONS, coupons("CP201", "CP202"));
        tapCarType(1);
        // The coupon fetch needs the new price, so waiting for the new coupon name also covers the
        // cost reply: 312.4 becomes realCost 312.0 and ¥312.
        TestSupport.waitUntil(() -> text(R.id.dailyRentCarCoupon).equals("CP201券"));
        assertEquals("CT002", StandInServer.last(COST).fields.get("orderCarTypeId"));
        assertEquals("OT00005", StandInServer.last(COST).fields.get("orderType"));
        assertEquals("312.0", StandInServer.last(COUPONS).fields.get("realCost"));
        assertEquals("¥312", text(R.id.dailyRentCarAppointmentMoney));
    }

    @Test
    public void fullDayPagePricesWithItsOrderType() {
        open();
        // At start only the visible half-day page has priced; the full-day page fetches car types
        // and its cost only once it is shown.
        assertEquals(1, StandInServer.requests(COST).size());
        ((ViewPager) mActivity.findViewById(R.id.mainViewPager)).setCurrentItem(1);
        // mPage now points to the full-day page, so text() reads that page's views.
        mPage = page(1).getView();
        TestSupport.waitUntil(() -> text(R.id.dailyRentCarCoupon).length() > 0);
        assertEquals(2, StandInServer.requests(CAR_TYPES).size());
        assertEquals("OT00006", StandInServer.last(COST).fields.get("orderType"));
        assertEquals("CT001", StandInServer.last(COST).fields.get("orderCarTypeId"));
        assertEquals("¥268", text(R.id.dailyRentCarAppointmentMoney));

        // two pages away the half-day page's view is dropped; rebuilt, it lists the loaded types again
        ((ViewPager) mActivity.findViewById(R.id.mainViewPager)).setCurrentItem(2);
        ((ViewPager) mActivity.findViewById(R.id.mainViewPager)).setCurrentItem(0);
        // The rebuilt view lists the three types again while the car-type request count stays at
        // two, so the loaded list is reused, not fetched again.
        RecyclerView types = (RecyclerView) page(0).getView().findViewById(R.id.dailyRentCarTypeListView);
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals(2, StandInServer.requests(CAR_TYPES).size());
    }

    @Test
    public void pickersFillTheFormAndSubmitOpensTheOrderDetail() {
        open();
        click(R.id.dailyRentCarStartPosition);
        pick(ChoosePositionActivity.class, p -> {
            ((EditText) p.findViewById(R.id.choosePositionName)).setText("虹桥站");
            ((EditText) p.findViewById(R.id.choosePositionDetail)).setText("北广场");
            p.findViewById(R.id.choosePositionConfirm).performClick();
        });
        assertEquals("虹桥站", text(R.id.dailyRentCarStartPosition));

        click(R.id.dailyRentCarForOtherLayout);
        pick(ChooseContactsActivity.class, p -> {
            ((EditText) p.findViewById(R.id.chooseContactsName)).setText("李雷");
            ((EditText) p.findViewById(R.id.chooseContactsPhone)).setText("13800000000");
            ((EditText) p.findViewById(R.id.chooseContactsMessage)).setText("带儿童座椅");
            p.findViewById(R.id.chooseContactsConfirm).performClick();
        });
        // The picked name and phone are joined by three spaces.
        assertEquals("李雷   13800000000", text(R.id.dailyRentCarForOther));

        // the enterprise account: its coupons are fetched for the known price
        StandInServer.answer(COUPONS, coupons("CP101", "CP102"));
        click(R.id.dailyRentCarWithUserAccountLayout);
        // Item 1 is the enterprise account W002.
        pick(ChooseWalletAccountActivity.class, p -> clickItem((ListView) content(p), 1));
        assertEquals("示例企业", text(R.id.dailyRentCarWithUserAccount));
        TestSupport.waitUntil(() -> text(R.id.dailyRentCarCoupon).equals("CP101券"));
        assertEquals("G0001", StandInServer.last(COUPONS).fields.get("customerId"));
        // Changing the account fetches coupons for its group id, at the same price of 268.0.
        assertEquals("268.0", StandInServer.last(COUPONS).fields.get("realCost"));
        // The enterprise balance is positive, so choosing it shows no balance dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SubmitOrderDialog);
        // back from the other page the accounts are fetched again: the chosen one stays chosen
        StandInServer.answer(WALLETS, wallets(500f).replace("示例企业", "示例企业二"));
        ((ViewPager) mActivity.findViewById(R.id.mainViewPager)).setCurrentItem(1);
        ((ViewPager) mActivity.findViewById(R.id.mainViewPager)).setCurrentItem(0);
        // The renamed account appears, so after the refetch the page shows the kept choice with
        // the new reply's data.
        TestSupport.waitUntil(() -> text(R.id.dailyRentCarWithUserAccount).equals("示例企业二"));

        click(R.id.dailyRentCarCouponLayout);
        // Item 1 in the coupon list is CP102, replacing the first coupon shown.
        pick(CanUseCouponActivity.class, p -> clickItem((ListView) p.findViewById(R.id.canUseCouponListView), 1));
        assertEquals("CP102券", text(R.id.dailyRentCarCoupon));

        String useCarTime = pickTime();
        click(R.id.dailyRentCallCar);
        TestSupport.waitUntil(mActivity::isFinishing); // the submit reply opens the detail, then finishes
        Map<String, String> order = StandInServer.last(SAVE).fields;
        assertEquals(TestSupport.COOKIE, StandInServer.last(SAVE).cookie);
        assertEquals("OT00005", order.get("orderType"));
        assertEquals(useCarTime, order.get("useCarTime"));
        // The picked name and detail are joined as name(detail).
        assertEquals("虹桥站(北广场)", order.get("orderBeginAddress"));
        // the picker gives no coordinates: -1 scaled by 1E06
        assertEquals("-1000000", order.get("orderBeginAddressLatitude"));
        assertEquals("CT001", order.get("orderCarTypeId"));
        assertEquals("舒适型", order.get("orderCarTypeName"));
        // The sent expectCost is the truncated estimate, matching the price shown.
        assertEquals("268.0", order.get("expectCost"));
        assertEquals("李雷", order.get("passengerName"));
        assertEquals("13800000000", order.get("passengerPhone"));
        assertEquals("带儿童座椅", order.get("passengerMessage"));
        assertEquals("CP102", order.get("couponId"));
        // The order's customer stays the logged-in customer while the wallet is the enterprise
        // account, so the two fields are set independently.
        assertEquals("C0001", order.get("customerId"));
        assertEquals("W002", order.get("walletAccountId"));

        Intent detail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(UnCompletedAppointmentJourneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AppointmentCallCarAction", detail.getAction());
        assertTrue(mActivity.isFinishing());
        Activity shown = Robolectric.buildActivity(UnCompletedAppointmentJourneyDetailActivity.class, detail).setup().get();
        String screen = ((TextView) content(shown)).getText().toString();
        assertTrue(screen, screen.contains("订单号: O20261217001") && screen.contains("订单类型: 半日租")
                && screen.contains("用车时间: " + useCarTime) && screen.contains("乘车人: 李雷 13800000000"));
    }

    @Test
    public void aDayBeforeTodaysIsBookedInTheNextYear() throws Exception {
        open();
        click(R.id.dailyRentCarChooseTime);
        // Reflection reads the popup's private listener, so the test can hand on a day string that
        // the picker itself would offer only late in the year.
        Field listener = MyTimePopupWindow.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // what the picker hands on for 1 January, which it offers from late December on
        ((MyTimePopupWindow.OnTimeSelectListener) listener.get(
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())).onTimeSelect("01月01日", "23:30");
        click(R.id.dailyRentCallCar);
        TestSupport.waitUntil(mActivity::isFinishing);
        String useCarTime = StandInServer.last(SAVE).fields.get("useCarTime");
        // never in the past: this year's on 1 January itself, next year's on any later day
        assertTrue(useCarTime, useCarTime.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0);
    }

    @Test
    public void emptyTimeIsRefused() {
        open();
        click(R.id.dailyRentCallCar);
        assertEquals("预约时间不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so nothing reaches the save endpoint.
        assertTrue(StandInServer.requests(SAVE).isEmpty());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void negativeBalanceShowsTheDialogWithoutOfflineSubmit() {
        // The personal balance is -50, while the enterprise balance stays positive.
        StandInServer.answer(WALLETS, wallets(-50f));
        open();
        // two accounts: no dialog on loading; picking the negative one shows it at once
        assertFalse(ShadowDialog.getLatestDialog() instanceof SubmitOrderDialog);
        click(R.id.dailyRentCarWithUserAccountLayout);
        // Item 0 is the personal account, and picking it shows the dialog right away.
        pick(ChooseWalletAccountActivity.class, p -> clickItem((ListView) content(p), 0));
        Dialog dialog = assertNegativeDialog();
        dialog.dismiss();

        pickTime();
        click(R.id.dailyRentCallCar);
        // Submitting with the negative account shows the same dialog again instead of sending an
        // order.
        dialog = assertNegativeDialog();

        click(dialog.findViewById(R.id.submitOrderDialogRecharge));
        Intent wallet = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The recharge button opens the wallet for the account that is short, W001, and the main
        // screen finishes without any save request.
        assertEquals("W001", wallet.getStringExtra("walletAccountId"));
        assertTrue(mActivity.isFinishing());
        assertTrue(StandInServer.requests(SAVE).isEmpty());
    }

    private static Dialog assertNegativeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SubmitOrderDialog && dialog.isShowing());
        assertEquals("您的可用余额为负,请前去充值",
                ((TextView) dialog.findViewById(R.id.submitOrderDialogTitle)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.submitOrderDialogDriverRecharge).getVisibility());
        return dialog;
    }

    @Test
    public void shortBalanceDialogCanStillSubmitOffline() {
        // A balance of 100 is below the 268 estimate, which gives the short-balance dialog rather
        // than the negative-balance one.
        StandInServer.answer(WALLETS, wallets(100f));
        open();
        pickTime();
        click(R.id.dailyRentCallCar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SubmitOrderDialog && dialog.isShowing());
        assertEquals("您的可用余额不足",
                ((TextView) dialog.findViewById(R.id.submitOrderDialogTitle)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.submitOrderDialogDriverRecharge).getVisibility());
        assertTrue(StandInServer.requests(SAVE).isEmpty());

        // The offline option submits anyway, with the personal wallet and the default first coupon
        // CP001.
        click(dialog.findViewById(R.id.submitOrderDialogDriverRecharge));
        TestSupport.waitUntil(mActivity::isFinishing); // the submit reply opens the detail, then finishes
        assertEquals("W001", StandInServer.last(SAVE).fields.get("walletAccountId"));
        assertEquals("CP001", StandInServer.last(SAVE).fields.get("couponId"));
        Intent detail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(UnCompletedAppointmentJourneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // no passenger or start position chosen: the detail shows those fields empty
        String screen = ((TextView) content(Robolectric.buildActivity(UnCompletedAppointmentJourneyDetailActivity.class,
                detail).setup().get())).getText().toString();
        // With no passenger or start position chosen, the detail shows those fields empty rather
        // than the text null.
        assertFalse(screen, screen.contains("null"));
    }

    @Test
    public void costDetailOpensTheDetailScreenForChargeTypeZeroAndTheRuleDialogForOne() {
        open();
        click(R.id.dailyRentCarProjectionDetail);
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProjectionCostDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ProjectionCostDetailActivity.class, started).setup().get();
        String screen = ((TextView) content(detail)).getText().toString();
        // With chargeType 0 the detail button opens the estimate screen, which shows the car type
        // and the unrounded estimate.
        assertTrue(screen, screen.contains("车型: 舒适型") && screen.contains("预估费用: ¥268.6"));

        // chargeType 1 with a package price: the page shows packageFixPrice, 398, instead of
        // expectCost, 350.
        StandInServer.answer(COST, "{\"success\":true,\"result\":{\"chargeType\":1,\"expectCost\":350.0,\"packageFixPrice\":398.0}}");
        StandInServer.answer(COUPONS, coupons("CP301", "CP302"));
        tapCarType(2);
        TestSupport.waitUntil(() -> text(R.id.dailyRentCarCoupon).equals("CP301券"));
        assertEquals("¥398", text(R.id.dailyRentCarAppointmentMoney));
        assertEquals(View.VISIBLE, mPage.findViewById(R.id.dailyRentCarChargeTypeTip).getVisibility());
        click(R.id.dailyRentCarProjectionDetail);
        // No activity is started for chargeType 1; the rule dialog shows the package price
        // instead.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CostRulerDialog && dialog.isShowing());
        assertEquals("套餐价: ¥398", ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString());
    }

    @Test
    public void backPressClosesAnOpenTimePickerFirst() {
        open();
        click(R.id.dailyRentCarChooseTime);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // While the popup is open the window is dimmed to half alpha.
        assertEquals(0.5f, mActivity.getWindow().getAttributes().alpha, 0f);

        mActivity.onBackPressed();
        // The first back press only closes the popup and restores full alpha; no time is filled in
        // and the activity stays.
        assertFalse(pop.isShowing());
        assertEquals(1f, mActivity.getWindow().getAttributes().alpha, 0f);
        assertFalse(mActivity.isFinishing());
        assertEquals("", text(R.id.dailyRentCarChooseTime));

        mActivity.onBackPressed();
        // With no popup open, the second back press finishes the activity.
        assertTrue(mActivity.isFinishing());
    }
}

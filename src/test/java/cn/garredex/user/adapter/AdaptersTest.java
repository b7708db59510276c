package cn.garredex.user.adapter;

import static cn.garredex.user.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;
import cn.garredex.user.R;
import cn.garredex.user.TestSupport;
import cn.garredex.user.activities.ApplyToTravelTogetherActivity;
import cn.garredex.user.entity.CallCarLayoutInfo;
import cn.garredex.user.entity.CollectionDriverInfo;
import cn.garredex.user.entity.HitchhikeOrder;
import cn.garredex.user.entity.OrderDetailInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric supplies the Android framework on the JVM, so layouts inflate and views can be
 * clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * A plain Activity rebuilt for each test; it is the adapters' context, and its shadow records
     * the intents that row clicks start.
     */
    private Activity mActivity;

    @Before
    public void setUp() {
        // The apply test later checks that the cookie sent equals TestSupport.COOKIE, which
        // depends on this fresh backend plus the saved login.
        TestSupport.freshBackend();
        TestSupport.saveLogin();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Items as the server's JSON gives them. */
    private static <T> List<T> items(String json, TypeToken<List<T>> type) {
        // Parsing through Gson fills only the fields named in the JSON and leaves the rest at
        // their defaults, so the passenger order in the car-pool test carries nothing but its id;
        // the TypeToken keeps the element type that erasure would lose.
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void callCarFunctionsShowAtMostTwelveAndReportTheTappedPosition() {
        List<CallCarLayoutInfo> functions = new ArrayList<>();
        // Fifteen entries, three more than the twelve the adapter is expected to report.
        for (int i = 0; i < 15; i++) {
            functions.add(new CallCarLayoutInfo(R.drawable.icon_car_selected, "功能" + i));
        }
        CallCarRecyclerAdapter adapter = new CallCarRecyclerAdapter(mActivity, functions);
        final List<Integer> tapped = new ArrayList<>();
        // Records every position the listener reports, so the final check also proves that one
        // click gives exactly one callback.
        adapter.setOnItemClickListener(tapped::add);
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(adapter);
        mActivity.setContentView(list);
        // An exact measure and layout pass makes the RecyclerView create and bind view holders;
        // without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        assertEquals(12, adapter.getItemCount());
        // Below the cap the count follows the list size: five entries give five items.
        assertEquals(5, new CallCarRecyclerAdapter(mActivity, functions.subList(0, 5)).getItemCount());
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("功能2", text(third, R.id.itemCallCarText));
        // The click goes to the image inside the row, and the listener still receives the adapter
        // position, 2.
        third.findViewById(R.id.itemCallCarImage).performClick();
        assertEquals(List.of(2), tapped);
    }

    @Test
    public void carPoolRowsShowTheOrderAndApplyConfirmsBothOrderIds() {
        List<HitchhikeOrder> orders = items("[{\"hitchhikeOrderId\":\"H0001\",\"origin\":\"望京SOHO\","
                + "\"destination\":\"中关村\",\"freeSeatNumber\":\"2\",\"earliestDepartureTime\":\"2026-12-18 08:00\"},"
                + "{\"hitchhikeOrderId\":\"H0002\",\"origin\":\"国贸\",\"destination\":\"首都机场\","
                + "\"freeSeatNumber\":\"3\",\"earliestDepartureTime\":\"2026-12-18 09:30\"}]",
                new TypeToken<List<HitchhikeOrder>>() { });
        // The passenger's own order; the adapter gets it as a third argument so the apply flow can
        // send it as the customer side.
        HitchhikeOrder mine = items("[{\"hitchhikeOrderId\":\"H0100\"}]", new TypeToken<List<HitchhikeOrder>>() { }).get(0);
        CarPoolOrderAdapter adapter = new CarPoolOrderAdapter(mActivity, orders, mine);
        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter inflate a new row; index 1 is the second order,
        // whose values the next lines check.
        View row = adapter.getView(1, null, new ListView(mActivity));
        assertEquals("国贸", text(row, R.id.beginAddress));
        assertEquals("首都机场", text(row, R.id.arriveAddress));
        // The seat count is shown with the 余座： prefix, so "3" becomes 余座：3.
        assertEquals("余座：3", text(row, R.id.releaseSeat));
        assertEquals("2026-12-18 09:30", text(row, R.id.timeWithCarPoolOrder));

        row.findViewById(R.id.applyCarPool).performClick();
        // Takes the intent the row click started from the host's shadow; null here would mean the
        // apply button started nothing.
        Intent apply = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ApplyToTravelTogetherActivity.class.getName(), apply.getComponent().getClassName());
        ApplyToTravelTogetherActivity screen = Robolectric.buildActivity(ApplyToTravelTogetherActivity.class, apply)
                .setup().get();
        TestSupport.waitForRequests("/rideCar/c_getOrderByOrderId.json", 1);
        // The fetch carries H0002, the tapped row's id, which shows the intent passed the driver
        // order from row 1 rather than row 0.
        assertEquals("H0002", StandInServer.last("/rideCar/c_getOrderByOrderId.json").fields.get("hitchhikeOrderId"));
        TextView shown = (TextView) screen.findViewById(R.id.applyTravelOrderInfo);
        TestSupport.waitUntil(() -> shown.getText().toString().contains("望京SOHO"));

        ((EditText) screen.findViewById(R.id.applyTravelGratitudeCost)).setText("5");
        screen.findViewById(R.id.applyTravelConfirm).performClick();
        // On a successful reply the screen finishes itself; waiting for that guarantees the
        // add-order request has been recorded.
        TestSupport.waitUntil(screen::isFinishing);
        StandInServer.Request sent = StandInServer.last("/rideCar/c_passengerAddOrder.json");
        // The customer id comes from the passenger order handed to the adapter, and the driver id
        // comes from the tapped row.
        assertEquals("H0100", sent.fields.get("customerHitchhikeOrderId"));
        assertEquals("H0002", sent.fields.get("driverHitchhikeOrderId"));
        assertEquals("5", sent.fields.get("gratitudeCost"));
        assertEquals(TestSupport.COOKIE, sent.cookie);
        assertEquals("申请同行成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyFailureShowsTheServerMessageAndStays() {
        // The failure reply is registered before the screen opens, so the confirm request receives
        // it.
        StandInServer.answer("/rideCar/c_passengerAddOrder.json",
                "{\"success\":false,\"exceptionCode\":\"err04001\",\"exceptionMessage\":\"座位已满\"}");
        HitchhikeOrder order = items("[{\"hitchhikeOrderId\":\"H0001\"}]", new TypeToken<List<HitchhikeOrder>>() { }).get(0);
        // The same order fills both extras, because this test only looks at how a failed reply is
        // handled.
        Intent apply = new Intent(mActivity, ApplyToTravelTogetherActivity.class)
                .putExtra("driverCarPoolOrder", order).putExtra("customerCarPoolOrder", order);
        ApplyToTravelTogetherActivity screen = Robolectric.buildActivity(ApplyToTravelTogetherActivity.class, apply)
                .setup().get();
        screen.findViewById(R.id.applyTravelConfirm).performClick();
        // The reply's exceptionMessage is what appears in the toast, and the screen stays open so
        // the user can try again.
        TestSupport.waitUntil(() -> "座位已满".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void collectedDriversShowSexStarsAndTheHeadImageFromTheServer() {
        // Three drivers: sex 1 rated "4", sex 2 with an empty rating, and sex 1 rated "0"; the
        // first and third share one head-image path.
        List<CollectionDriverInfo> drivers = items("[{\"driverSex\":1,\"driverName\":\"王师傅\",\"driverEvaluation\":\"4\","
                + "\"driverHeadImage\":\"/res/head/driver1.png\"},{\"driverSex\":2,\"driverName\":\"李师傅\","
                + "\"driverEvaluation\":\"\",\"driverHeadImage\":\"/res/head/driver2.png\"},{\"driverSex\":1,"
                + "\"driverName\":\"张师傅\",\"driverEvaluation\":\"0\",\"driverHeadImage\":\"/res/head/driver1.png\"}]",
                new TypeToken<List<CollectionDriverInfo>>() { });
        CollectionDriverAdapter adapter = new CollectionDriverAdapter(mActivity, drivers);
        ListView parent = new ListView(mActivity);
        View man = adapter.getView(0, null, parent);
        View woman = adapter.getView(1, null, parent);
        // The name is followed by seven spaces and a sex label: driverSex 1 shows 男 and 2 shows 女.
        assertEquals("王师傅       男", text(man, R.id.itemCollectionDriverName));
        assertEquals("李师傅       女", text(woman, R.id.itemCollectionDriverName));
        RatingBar stars = (RatingBar) man.findViewById(R.id.itemCollectionDriverEvaluation);
        // The star count equals the rating, so a "4" shows four stars, all of them filled.
        assertEquals(4, stars.getNumStars());
        assertEquals(4f, stars.getRating(), 0f);

        ImageView head = (ImageView) man.findViewById(R.id.itemCollectionDriverHeadImage);
        TestSupport.waitForRequests("/res/head/driver1.png", 1);
        // A bitmap of the expected width proves that the downloaded image was decoded and set, not
        // just a placeholder.
        TestSupport.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 24);
        // a recycled row of an unevaluated driver, or of one rated "0", fills no star
        assertEquals(0f, ((RatingBar) adapter.getView(1, man, parent).findViewById(R.id.itemCollectionDriverEvaluation))
                .getRating(), 0f);
        // Row 0 is rebound into the already-used row before driver 2 is bound, so a row that
        // showed four stars must be reset to zero for a "0" rating.
        assertEquals(0f, ((RatingBar) adapter.getView(2, adapter.getView(0, man, parent), parent)
                .findViewById(R.id.itemCollectionDriverEvaluation)).getRating(), 0f);
    }

    @Test
    public void journeyRowsShowTheOrderTypeLabelAndAPlaceholderTarget() {
        // The two arrays pair up by index: each order type must show the label at the same
        // position.
        String[] types = {"OT00001", "OT00002", "OT00003", "OT00004", "OT00005", "OT00006"};
        String[] labels = {"立即", "预约", "接机", "送机", "半日租", "全日租"};
        StringBuilder json = new StringBuilder("[");
        for (String type : types) {
            // Only OT00001 ends in "1", so only the first order gets an empty target address.
            json.append("{\"orderType\":\"").append(type).append("\",\"orderCreateTime\":\"2026-12-01 09:30:00\","
                    + "\"orderBeginAddress\":\"国贸\",\"orderTargetAddress\":\"").append(type.endsWith("1") ? "" : "中关村")
                    .append("\"},");
        }
        List<OrderDetailInfo> orders = items(json.append("]").toString(), new TypeToken<List<OrderDetailInfo>>() { });
        HistoryAndWaitingPayJourneyListAdapter adapter = new HistoryAndWaitingPayJourneyListAdapter(mActivity, orders);
        ListView parent = new ListView(mActivity);
        for (int i = 0; i < types.length; i++) {
            View row = adapter.getView(i, null, parent);
            assertEquals(labels[i], text(row, R.id.journeyOrderType));
            assertEquals("2026-12-01 09:30:00", text(row, R.id.journeyOrderTime));
            assertEquals("国贸", text(row, R.id.journeyOrderStartPosition));
            // An empty target address is shown as the placeholder 暂无; every other row shows its
            // address.
            assertEquals(i == 0 ? "暂无" : "中关村", text(row, R.id.journeyOrderEndPosition));
        }
    }
}

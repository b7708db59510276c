/*
 * Runs the app's launch once under Robolectric and reports what the first screen shows. It resets
 * StandInServer, can save a login first, and builds MainActivity. If MainActivity started
 * LoginActivity it follows to that screen; otherwise it waits for the coupon layout to appear. The
 * decor view is then laid out at 480x800, its visible TextViews are printed in reading order, and
 * the same view is drawn to target/start-screen.png.
 */
package cn.garredex.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;
import cn.garredex.user.R;
import cn.garredex.user.activities.LoginActivity;
import cn.garredex.user.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (the README's start command; not part of the test run): does the host's part. It
 * starts the backend stand-in with its shipped answers, opens the launcher activity as Android
 * would, and shows the screen: its visible texts top to bottom and target/start-screen.png.
 * With -Dstart.login=true a login is saved first, so the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Resets first, so answers and a login left from earlier runs cannot decide which screen
        // opens.
        TestSupport.freshBackend();
        // Boolean.getBoolean reads the system property start.login and is true only for the text
        // true, in any case.
        if (Boolean.getBoolean("start.login")) {
            TestSupport.saveLogin();
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not launch started activities by itself; this reads the intent
        // MainActivity fired during setup, or null if it fired none.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The login screen is built from that same intent, so it receives any extras MainActivity
        // put in it.
        if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        } else {
            View coupon = screen.findViewById(R.id.dailyRentCarCouponLayout);
            // waitUntil idles the main looper until the layout shows, and fails after ten seconds.
            TestSupport.waitUntil(coupon::isShown);
        }
        View root = screen.getWindow().getDecorView();
        // Measures and lays out by hand at a fixed 480x800, so positions, text order and the
        // picture are the same on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        // Sorts by screen top, then by left for equal tops: of views at (10,100) and (0,100), the
        // one at x 0 prints first.
        texts.sort((a, b) -> top(a) != top(b) ? top(a) - top(b) : left(a) - left(b));
        for (TextView text : texts) {
            // An empty text falls back to the hint, so empty inputs still show their prompt; views
            // with neither text nor hint are skipped.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                // Newlines become " | " so each view prints on one line.
                System.out.println("  " + shown.toString().replace("\n", " | "));
            }
        }
        // The bitmap has the same 480x800 size as the layout, so the whole laid-out decor view
        // fits in it.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Counts the car-type list requests StandInServer recorded, which shows whether the screen
        // got as far as that call.
        System.out.println("== picture: target/start-screen.png; requests answered: "
                + StandInServer.requests("/carType/c_getCarTypeList.json").size() + " car-type list");
    }

    /**
     * Depth-first walk that collects shown TextViews in tree order; the caller sorts them
     * afterwards.
     */
    private static void collect(View view, List<TextView> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Keeps only views whose left edge lies inside the 480-pixel width, dropping content
        // placed sideways out of view.
        if (view instanceof TextView && left(view) >= 0 && left(view) < 480) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Uses screen coordinates rather than getTop, which is relative to the parent, so views in
     * different containers compare correctly.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private static int left(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }
}

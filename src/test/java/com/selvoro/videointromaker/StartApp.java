/*
 * Runs the app's launch flow under Robolectric on a 360x640dp xhdpi screen, with native graphics
 * so that drawing gives real pixels. start brings up StubServer and the splash, then runs the main
 * looper until the splash has started the dashboard. It builds the dashboard from that intent and
 * swipes its pager once. Between stages it waits on DashboardTest's helpers for items and
 * thumbnails, and shot saves a PNG of the window.
 */
package com.selvoro.videointromaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.SplashActivity;
import com.selvoro.videointromaker.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.selvoro.videointromaker.DashboardTest.count;
import static com.selvoro.videointromaker.DashboardTest.page;
import static com.selvoro.videointromaker.DashboardTest.thumbnailLoaded;
import static com.selvoro.videointromaker.DashboardTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: the stand-in server, the splash, then the dashboard with the Popular
 * intros and, after a swipe, the "Film" category. Each screen is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "1_splash.png");
        // The splash starts the dashboard only after a delay on the main looper, so 2.5 seconds
        // are run off first; without that no intent is recorded and next below is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the recorded intent hands the dashboard whatever extras the splash put in
        // it.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        final RecyclerView popular = page(dashboard, "Popular");
        // The shot waits until six items exist and the thumbnails at positions 3 and 4 have
        // loaded, so they appear in the picture.
        waitUntil(() -> count(popular) == 6 && thumbnailLoaded(popular, 3) && thumbnailLoaded(popular, 4));
        shot(dashboard, "2_dashboard_popular.png");

        final ViewPager pager = dashboard.findViewById(R.id.view_pager);
        swipeLeft(pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();  // as the next frame's draw does: the page settles
        final RecyclerView film = page(dashboard, "Film");
        waitUntil(() -> pager.getCurrentItem() == 3 && count(film) >= 20 && thumbnailLoaded(film, 0) && thumbnailLoaded(film, 1));
        shot(dashboard, "3_dashboard_film.png");
    }

    /** A finger dragged from right to left across the pager. */
    static void swipeLeft(View v) {
        // For a pager 720 pixels wide: DOWN at x 648, then eight moves of 72 pixels each 10 ms
        // apart down to x 72, then UP at 90 ms also at x 72, a drag of 576 pixels in all.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        float x = v.getWidth() * 0.9f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * v.getWidth() * 0.1f, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x - v.getWidth() * 0.8f, y, 0));
    }

    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already have been
        // laid out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name)) {
            // PNG is lossless, so the quality of 100 is ignored.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}

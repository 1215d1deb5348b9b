/*
 * Drives the real DashBoardActivity under Robolectric with native graphics on a 360 by 640 dp
 * screen, against a stub server started before each test. Each test builds the activity, finds a
 * category page by its catName argument, then polls with waitUntil, which advances the main looper
 * while real time passes, so network and image loads on other threads can land. Static purchase
 * and dialog state is reset first, so one test's subscription or dialog does not carry into the
 * next.
 */
package com.selvoro.videointromaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppDashboard.Adapters.DashBoardSinglCategoryAdapter;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.AppVideos.Model.Dashboard_Pixabay_Model;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.api.ApiHelper;
import com.selvoro.videointromaker.api.ApiService;
import com.selvoro.videointromaker.api.Url;
import com.selvoro.videointromaker.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's jobs, through SplashActivity's target DashBoardActivity, its pages and adapters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardTest {

    @Before
    public void setUp() {
        StubServer.start();
        // Each test starts as an unpaid user with a zero purchase click count and no remembered
        // error dialog, so paywall and dialog checks see only this test's actions.
        Constants.purchaseClickCount = 0;
        ConstantSubscriptionValues.isSubscribed = false;
        ErrorDialogClass.getInstance().errorDialog = null;
        // The device's storage has room (FileHandler.checkSize reads it before every cache path).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    /** Idles the main looper (and its clock) until the condition holds, for at most 20 s. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline runs on the real clock, not the looper's, so a condition that never holds
        // fails after 20 s of wall time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass moves the looper's clock 50 ms and then sleeps 50 ms for real, so both
            // posted work and background threads get to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The list of the page showing that category. */
    static RecyclerView page(DashBoardActivity a, String catName) {
        // Pages are told apart by their catName argument; one whose view is not yet created is
        // skipped, and no match gives null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && catName.equals(f.getArguments().getString("catName")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_dashboard);
            }
        }
        return null;
    }

    static int count(RecyclerView rv) {
        // Null-safe, so polls can start before the page or its adapter exists; both count as 0
        // rows.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        // Null while the position is not laid out.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** True once Glide has put the row's thumbnail in place of the placeholder. */
    static boolean thumbnailLoaded(RecyclerView rv, int position) {
        View row = row(rv, position);
        // The image view's tag is read as a Glide Request; a plain tag, a missing row or an
        // unfinished load all give false.
        Object request = row == null ? null : row.findViewById(R.id.iv_image).getTag();
        return request instanceof Request && ((Request) request).isComplete();
    }

    static DashBoardActivity dashboard() {
        return Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    /** A tap, then the main looper's follow-up work (ButterKnife re-enables clicks there). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapTab(DashBoardActivity a, int position) {
        // The tab's row must already be laid out, or findViewHolderForAdapterPosition gives null
        // and this throws.
        click(((RecyclerTabLayout) a.findViewById(R.id.rv_tabs)).findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void popularListsTheBundledIntros() throws Exception {
        DashBoardActivity a = dashboard();
        final RecyclerView rv = page(a, "Popular");
        // The wait lasts until Glide has finished the fourth row's image, so the later row checks
        // see drawn thumbnails.
        waitUntil(() -> count(rv) == 6 && thumbnailLoaded(rv, 3));
        // Popular is the third page, index 2, and is the one shown first.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        // Popular lays its rows out in one column; server categories use two, as checked below.
        assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        ImageView first = row(rv, 0).findViewById(R.id.iv_image);
        // The first row's rounded image must hold the same pixels as the bundled drawable.
        assertTrue(((RoundedDrawable) first.getDrawable()).getSourceBitmap().sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.popular_img_1)));
        assertEquals("00:10", ((TextView) row(rv, 0).findViewById(R.id.tv_video_duration)).getText().toString());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_image_star).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void serverCategoryShowsProHits() throws Exception {
        DashBoardActivity a = dashboard();
        // Tab 3 is the Film category; tapping it moves the pager to the same index.
        tapTab(a, 3);
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(3, pager.getCurrentItem());
        final RecyclerView rv = page(a, "Film");
        // Waits for a first load of at least 20 rows and for the first row's finished image.
        waitUntil(() -> count(rv) >= 20 && thumbnailLoaded(rv, 0));
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_image_star).getVisibility());
        // An unpaid user's download of a PRO row opens the paywall instead.
        row(rv, 0).findViewById(R.id.tv_video_download).performClick();
        assertEquals(PaymentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A hit without a picture id is bound with the list staying up.
        Field field = DashBoardSinglCategoryAdapter.class.getDeclaredField("list_dashboard");
        // The adapter's list is private, hence the reflective access; the second row's picture id
        // is then blanked and the row rebound.
        field.setAccessible(true);
        ((List<Dashboard_Pixabay_Model.DashboardData>) field.get(rv.getAdapter())).get(1).setPictureId("");
        rv.getAdapter().notifyItemChanged(1);
        // 100 ms of looper time lets the rebind run before the row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(row(rv, 1) != null);
        // Paging onto a padding page snaps back to Popular.
        pager.setCurrentItem(1);
        // The pager moves back to index 2 on its own, so the test waits rather than asserting at
        // once.
        waitUntil(() -> pager.getCurrentItem() == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadMoreShowsEveryHitOnceInOrder() throws Exception {
        DashBoardActivity a = dashboard();
        tapTab(a, 3);
        final RecyclerView rv = page(a, "Film");
        List<String> expected = new ArrayList<>();
        // The expected order comes from one direct call for up to 200 hits of page 1 of the same
        // category the page lists.
        for (Dashboard_Pixabay_Model.DashboardData d : ApiHelper.getClient(Url.BASE_URL).create(ApiService.class)
                .getPixabayVideos("Film", 200, 1).execute().body().getHits()) {
            expected.add(d.getPictureId());
        }
        // Ensures the category is long enough for the paging below to matter.
        assertTrue(expected.size() > 40);
        Field field = DashBoardSinglCategoryAdapter.class.getDeclaredField("list_dashboard");
        field.setAccessible(true);
        List<String> shown = new ArrayList<>();
        waitUntil(() -> count(rv) > 0);
        // Each page's rows are reported inserted where they stand.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // A reported range that reaches past the adapter's current size fails the test
                // inside the callback.
                assertTrue(positionStart + itemCount <= count(rv));
            }
        });
        // At most ten rounds, stopping early once the rows shown match the expected ids exactly.
        for (int i = 0; i < 10 && !shown.equals(expected); i++) {
            waitUntil(() -> count(rv) > 0);
            // Each round scrolls to the current last row and lets 2.1 s of looper time pass, so
            // any delayed load can post its rows.
            rv.scrollToPosition(count(rv) - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            shown.clear();
            for (Dashboard_Pixabay_Model.DashboardData d : (List<Dashboard_Pixabay_Model.DashboardData>) field.get(rv.getAdapter())) {
                // A null entry is the loading row, recorded as "loader", so a leftover loader or a
                // duplicate row makes the lists differ.
                shown.add(d == null ? "loader" : d.getPictureId());
            }
        }
        assertEquals(expected, shown);
    }

    @Test
    public void offlinePageRetriesOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept, so it can be put back later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the page comes up with its no-internet panel instead of rows.
        shadowOf(cm).setActiveNetworkInfo(null);
        DashBoardActivity a = dashboard();
        final RecyclerView rv = page(a, "Popular");
        View panel = ((View) rv.getParent()).findViewById(R.id.cl_no_internet);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the refresh icon inside the panel retries the load, and Popular's
        // six rows must arrive.
        click(panel.findViewById(R.id.iv_refresh));
        waitUntil(() -> count(rv) == 6);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void searchShowsHitsAndCloses() throws Exception {
        DashBoardActivity a = dashboard();
        EditText et = a.findViewById(R.id.et_search);
        View overlay = a.findViewById(R.id.blurView);
        final RecyclerView results = a.findViewById(R.id.rv_search);
        // A touch on the search field opens the overlay even with no text typed.
        et.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);  // empty text does nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, results.getVisibility());
        et.setText("nothing");  // no hits: the spinner stops and says so
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The progress view leaving VISIBLE marks the end of the search.
        waitUntil(() -> a.findViewById(R.id.searchview).findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        assertEquals("No Result Found", ((TextView) ErrorDialogClass.getInstance().errorDialog.findViewById(R.id.tv_message)).getText().toString());
        click(ErrorDialogClass.getInstance().errorDialog.findViewById(R.id.tv_ok));
        et.setText("wedding");  // 15 hits: fewer than one page
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for both the results list to appear and all 15 rows to be in.
        waitUntil(() -> results.getVisibility() == View.VISIBLE && count(results) == 15);
        // Search results use two columns, like the server category pages.
        assertEquals(2, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        // A subscribed user's download tap while the rows are re-laid out (each scroll does that) is let go.
        ConstantSubscriptionValues.isSubscribed = true;
        waitUntil(() -> row(results, 0) != null);
        View download = row(results, 0).findViewById(R.id.tv_video_download);
        // The rows are rebound right before the tap, so the holder's position is not settled when
        // the click lands; the button must still be shown afterwards.
        results.getAdapter().notifyDataSetChanged();
        download.performClick();
        assertEquals(View.VISIBLE, download.getVisibility());
        ConstantSubscriptionValues.isSubscribed = false;
        click(a.findViewById(R.id.iv_close));
        assertEquals(View.GONE, overlay.getVisibility());
        et.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Back, like the close icon, hides the overlay.
        a.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        et.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Typing and then clearing the text also hides the overlay.
        et.setText("a");
        et.setText("");
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void downloadFreeIntoCacheThenEdit() throws Exception {
        DashBoardActivity a = dashboard();
        final RecyclerView rv = page(a, "Popular");
        waitUntil(() -> count(rv) == 6 && row(rv, 0) != null);
        final View row = row(rv, 0);
        // The tap starts the download at once, so the progress view is checked before any idling.
        row.findViewById(R.id.tv_video_download).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.cl_progress).getVisibility());
        waitUntil(() -> row.findViewById(R.id.tv_video_edit).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) row.findViewById(R.id.progress_percentage)).getText().toString());
        // The file name joins the default picture id constant with the digit 1 as text; the file
        // must not be empty.
        assertTrue(new File(a.getCacheDir(), "animo_sample_" + Constants.DEFAULT_PICTURE_ID + "1.mp4").length() > 0);
    }

    @Test
    public void editOpensTheEditorOnTheCachedVideo() throws Exception {
        // An empty file with this name in the cache is enough for the first row to count as
        // downloaded; its path and the id 23451 must reach the editor.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "animo_sample_23451.mp4");
        assertTrue(cached.createNewFile());
        DashBoardActivity a = dashboard();
        final RecyclerView rv = page(a, "Popular");
        waitUntil(() -> count(rv) == 6 && row(rv, 0) != null);
        // Unlike click, this does not idle the looper; the started activity is read straight from
        // the shadow.
        row(rv, 0).findViewById(R.id.tv_video_edit).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(cached.getAbsolutePath(), started.getStringExtra("url"));
        assertEquals(23451, started.getIntExtra("picture_id", 0));
    }

    @Test
    public void tabsAndPagerMoveTogether() throws Exception {
        DashBoardActivity a = dashboard();
        ViewPager pager = a.findViewById(R.id.view_pager);
        RecyclerTabLayout tabs = a.findViewById(R.id.rv_tabs);
        // Tab and pager stay in step both ways: a tab tap moves the pager, and a pager move moves
        // the tab indicator.
        tapTab(a, 4);
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(7, false);
        assertEquals(7, ((RecyclerTabLayout.Adapter<?>) tabs.getAdapter()).getCurrentIndicatorPosition());
        // A category of exactly twenty hits shows them all.
        pager.setCurrentItem(10, false);
        // page() gives null until the Science page exists, which count reads as 0, so the wait
        // covers both its creation and its 20 rows.
        waitUntil(() -> count(page(a, "Science")) == 20);
    }
}

/*
 * Drives the app's dashboard, paywall, splash, settings and rating screens under Robolectric to
 * check how purchase, network and rating state change what a tap does. Each test builds real
 * activities, taps views through click, then inspects the intents started, the dialogs shown and
 * the shared static flags. The app keeps subscription, click-count and rating state in statics and
 * singletons, so resetStatics runs before and after every test to restore one baseline. setUp
 * starts the stub server and records the default network so online can switch it off and back on.
 * Purchases are injected by calling the billing library's handler directly.
 */
package com.selvoro.videointromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.SettingActivity;
import com.selvoro.videointromaker.AppDashboard.Activities.SplashActivity;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Purchase.InAppController;
import com.selvoro.videointromaker.Purchase.InappDataBase;
import com.selvoro.videointromaker.Purchase.Products;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.stub.StubServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Issue 6: paywall, subscription state, subscription API, rating and settings, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    /**
     * The web store page that rating falls back to; the settings test registers a browser resolver
     * for exactly this URI.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.selvoro.videointromaker";
    /**
     * Robolectric's application context, used for system services, string lookups and the package
     * manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so online(true) can put back the network that online(false) replaced with null.
     */
    private NetworkInfo network;

    @Before
    public void setUp() {
        // Serves the subscription endpoint that SplashActivity calls; setSubscriptionFailing
        // switches it between success and failure.
        StubServer.start();
        // Both storage permissions are granted in the shadow application, so permission checks
        // made by the screens under test succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Must be read before any online(false), which sets the active network to null.
        network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** The app keeps this state in statics, which outlive a test's activities. */
    @Before
    @After
    public void resetStatics() {
        // Baseline: endpoint working, not subscribed, API flag true, no paywall taps counted, no
        // rating timer and rating not done.
        StubServer.setSubscriptionFailing(false);
        ConstantSubscriptionValues.isSubscribed = false;
        ConstantSubscriptionValues.isSubscriptionApiRunning = true;
        Constants.purchaseClickCount = 0;
        Constants.rateUsStartTime = 0;
        Constants.ratingDone = false;
        // Nulling the singleton's dialog means errorDialogText can only read a dialog shown during
        // the current test.
        ErrorDialogClass.getInstance().errorDialog = null;
        // RatingDialog keeps its instance in a private static, reached by reflection; clearing it
        // lets the rating test's assertSame compare against a dialog created in that test.
        ReflectionHelpers.setStaticField(RatingDialog.class, "dialogInstance", null);
    }

    private void online(boolean on) {
        // A null active network is how offline is simulated; true restores the one captured in
        // setUp.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? network : null);
    }

    /** A tap, then the 2 s for which the app disables the tapped control. */
    private static void click(View v) {
        v.performClick();
        // performClick runs the listener at once; idleFor then advances the paused main looper by
        // 2 s, running the delayed posts that fall due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 s in all, before the final assertion fails the
        // test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Work posted to the main looper from a background thread only runs when the paused
            // looper is idled, so the condition could never change without this.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String errorDialogText(int id) {
        // Throws NullPointerException if no error dialog has been shown since resetStatics.
        return ((TextView) ErrorDialogClass.getInstance().errorDialog.findViewById(id)).getText().toString();
    }

    /** What the billing library hands the app when the store reports a purchase (no store runs here). */
    private static void storeReportsPurchase(String sku) {
        // The app's own processor is used, and its private handler is read by reflection, so the
        // callback reaches the listener the app registered.
        BillingProcessor bp = InAppController.GetInstance().GetBillingProcessor();
        BillingProcessor.IBillingHandler handler = ReflectionHelpers.getField(bp, "eventHandler");
        // A minimal purchase record: product id, token, current time and auto-renew.
        String json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"autoRenewing\":true}";
        // Runs synchronously on the test thread, so the caller can assert on its effects straight
        // away.
        handler.onProductPurchased(sku, new TransactionDetails(new PurchaseInfo(json, "")));
    }

    @Test
    public void proAlertsOfflineElseOpensPaywallThreeTimesThenRating() {
        // setup() runs create, start, resume and visible, so the dashboard is fully shown before
        // the first tap.
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        View pro = dash.findViewById(R.id.tv_pro);
        assertEquals(View.VISIBLE, pro.getVisibility());
        // Offline, a Pro tap shows the no-internet error and starts no activity.
        online(false);
        click(pro);
        assertEquals(app.getString(R.string.noInternetConnection), errorDialogText(R.id.tv_message));
        click(ErrorDialogClass.getInstance().errorDialog.findViewById(R.id.tv_ok));
        assertNull(shadowOf(dash).getNextStartedActivityForResult());
        online(true);
        // Online, each of three taps starts PaymentActivity for result with request code 136.
        for (int i = 0; i < 3; i++) {
            click(pro);
            ShadowActivity.IntentForResult paywall = shadowOf(dash).getNextStartedActivityForResult();
            assertEquals(PaymentActivity.class.getName(), paywall.intent.getComponent().getClassName());
            assertEquals(136, paywall.requestCode);
        }
        // The fourth tap shows the rating dialog instead of the paywall and leaves
        // purchaseClickCount back at 0.
        click(pro);
        assertNull(shadowOf(dash).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar));
        assertEquals(0, Constants.purchaseClickCount);
    }

    @Test
    public void paywallShowsCarouselPagePricesAndBuysNothingWithoutStore() {
        // The paywall is built directly with isLaunchScreen false, the same value it gets when
        // opened from the dashboard rather than at launch.
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(app, PaymentActivity.class).putExtra("isLaunchScreen", false)).setup().get();
        RecyclerView carousel = pay.findViewById(R.id.rv_purchase_item);
        assertEquals(16, carousel.getAdapter().getItemCount());
        // The offset is read before idling; a larger offset 500 ms later shows the carousel
        // scrolls by itself through main-looper posts.
        int offset = carousel.computeHorizontalScrollOffset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(carousel.computeHorizontalScrollOffset() > offset);
        WebView page = pay.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("file:///android_asset/billing_intromaker.html", shadowOf(page).getLastLoadedUrl());
        // Each radio label joins the plan name and its price with a space and a line break.
        assertEquals("Monthly Subscription \n$2.99/Month", ((TextView) pay.findViewById(R.id.radio_monthly_subs)).getText().toString());
        assertEquals("Yearly Subscription \n$5.99/Year", ((TextView) pay.findViewById(R.id.radio_yearly_subs)).getText().toString());
        assertEquals("One-Time Pass \n$9.99", ((TextView) pay.findViewById(R.id.radio_one_time_pass)).getText().toString());
        RadioButton yearly = pay.findViewById(R.id.radio_yearly_subs);
        click(yearly);
        assertTrue(yearly.isChecked());
        // With no store connection, Continue neither closes the paywall nor marks the user
        // subscribed.
        click(pay.findViewById(R.id.tv_continue));
        assertFalse(pay.isFinishing());
        assertFalse(ConstantSubscriptionValues.isSubscribed);
        // Back closes the paywall with RESULT_CANCELED, as no purchase happened.
        click(pay.findViewById(R.id.iv_back));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    @Test
    public void oneTimePurchaseClosesPaywallWithOkAndDashboardHidesPro() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Opening the paywall from the dashboard gives the real intent and request code, and the
        // PaymentActivity is built from that intent.
        click(dash.findViewById(R.id.tv_pro));
        ShadowActivity.IntentForResult open = shadowOf(dash).getNextStartedActivityForResult();
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, open.intent).setup().get();
        // The purchase callback alone closes the paywall with RESULT_OK.
        storeReportsPurchase("com.selvoro.videointromaker.onetime");
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Activities built separately are not linked, so the result is handed to the dashboard by
        // hand; it then hides Pro, and the database records the one-time type.
        shadowOf(dash).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, dash.findViewById(R.id.tv_pro).getVisibility());
        assertEquals(ConstantSubscriptionValues.SUBSCRIPTION_TYPE_ONE_TIME, InappDataBase.getInstance(dash).getSubscriptionType());
    }

    @Test
    public void resumeDecidesSubscriptionFromStoredPurchaseAndExpiry() {
        // The default zone is JVM-wide, so it is saved and restored in finally to keep it from
        // leaking into later tests.
        TimeZone zone = TimeZone.getDefault();
        // Local time just past noon, where a 12-hour clock reads the hour back as 0.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset makes local time read 12: for a UTC hour of 3 it is "GMT+09:00", and for 23
        // it is "GMT-11:00", so the range is -11 to +12 and %+03d always gives a sign and two
        // digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        try {
            // One controller is reused, and each pause().resume() reruns the dashboard's
            // subscription check against the database.
            ActivityController<DashBoardActivity> c = Robolectric.buildActivity(DashBoardActivity.class).setup();
            View pro = c.get().findViewById(R.id.tv_pro);
            InappDataBase db = InappDataBase.getInstance(c.get());
            // A stored one-time purchase is enough for resume to hide Pro.
            db.SetPurchased(Products.PURCHASE_ONE_TIME, true, "token");
            c.pause().resume();
            assertEquals(View.GONE, pro.getVisibility());
            // A monthly subscription, checked against its stored expiry.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            db.SetPurchased(Products.PURCHASE_MONTHLY, true, "token");
            // The 30L keeps the product in long arithmetic: 30*24*3600*1000 is 2,592,000,000,
            // above the int maximum of 2,147,483,647, while 3600*1000 fits an int.
            db.setSubsPurchaseTime(format.format(new Date(now - 30L * 24 * 3600 * 1000)));
            db.setExpiryTime(format.format(new Date(now + 3600 * 1000)));
            c.pause().resume();
            // An expiry one hour ahead keeps the monthly subscription active.
            assertTrue(ConstantSubscriptionValues.isSubscribed);
            // Expired an hour ago, and no store reports a renewal.
            db.setExpiryTime(format.format(new Date(now - 3600 * 1000)));
            c.pause().resume();
            // With the expiry an hour past, resume clears the subscribed flag and shows Pro again.
            assertFalse(ConstantSubscriptionValues.isSubscribed);
            assertEquals(View.VISIBLE, pro.getVisibility());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void splashStartsSubscriptionApiAndItsFailureTurnsProIntoAlert() throws Exception {
        // Starting false means the first wait proves the splash set the flag.
        ConstantSubscriptionValues.isSubscriptionApiRunning = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's request runs off the main thread, so this polls instead of asserting at
        // once.
        waitFor(() -> ConstantSubscriptionValues.isSubscriptionApiRunning);
        StubServer.setSubscriptionFailing(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the endpoint failing, a second splash clears the flag.
        waitFor(() -> !ConstantSubscriptionValues.isSubscriptionApiRunning);
        // 2.5 s lets the splash's delayed start of the dashboard fire; that started intent is then
        // used to build the dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Clears anything the dashboard started during setup, so the assertion below sees only
        // what the tap starts.
        shadowOf(dash).clearNextStartedActivities();
        click(dash.findViewById(R.id.tv_pro));
        // After the API failure, tapping Pro shows the generic error message instead of opening
        // the paywall.
        assertEquals(Message.errormessage, errorDialogText(R.id.tv_message));
        assertNull(shadowOf(dash).getNextStartedActivityForResult());
    }

    @Test
    public void ratingFiveStarsOpensStoreFewerSendFeedbackAndLongAbsenceEndsPrompts() {
        ActivityController<DashBoardActivity> c = Robolectric.buildActivity(DashBoardActivity.class).setup();
        DashBoardActivity dash = c.get();
        View pro = dash.findViewById(R.id.tv_pro);
        // A count of 3 makes the next Pro tap show the rating dialog at once.
        Constants.purchaseClickCount = 3;
        click(pro);
        Dialog rating = ShadowDialog.getLatestDialog();
        RatingBar stars = rating.findViewById(R.id.rating_bar);
        // Three stars lead to a chooser wrapping an ACTION_SEND intent aimed at one mail package,
        // not to the store.
        stars.setRating(3);
        click(rating.findViewById(R.id.tv_submit));
        Intent chooser = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        // Five stars open the store by its market URI and dismiss the dialog.
        stars.setRating(5);
        click(rating.findViewById(R.id.tv_submit));
        assertEquals("market://details?id=com.selvoro.videointromaker", shadowOf(dash).getNextStartedActivity().getDataString());
        assertFalse(rating.isShowing());
        c.pause().resume();
        // Resuming right away leaves ratingDone false, since almost no time has passed since
        // rateUsStartTime.
        assertFalse(Constants.ratingDone);
        Constants.rateUsStartTime -= 21000; // 21 s spent in the store
        c.pause().resume();
        // Moving the start time 21 s earlier is enough for resume to count the rating as done.
        assertTrue(Constants.ratingDone);
        Constants.purchaseClickCount = 3;
        click(pro);
        // Once rating is done, the threshold tap shows no new rating dialog and does not show the
        // old one again.
        assertSame(rating, ShadowDialog.getLatestDialog());
        assertFalse(rating.isShowing());
    }

    @Test
    public void settingsEntriesStartTheirPartsAndBackRefreshesOpenSearch() {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        EditText search = dash.findViewById(R.id.et_search);
        search.setText("Film");
        // Text entered and the field touched before leaving, so the dashboard has an open search
        // to refresh when settings returns.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        click(dash.findViewById(R.id.iv_setting));
        ShadowActivity.IntentForResult open = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(34, open.requestCode);
        // Settings opens with request code 34 and the slide_up enter animation.
        assertEquals(R.anim.slide_up, shadowOf(dash).getPendingTransitionEnterAnimationResourceId());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open.intent).setup().get();

        online(false);
        click(settings.findViewById(R.id.tv_go_pro));
        // Offline, Go Pro in settings shows the alert title, and OK dismisses the dialog.
        assertEquals(Message.alertTitle, errorDialogText(R.id.tv_error_dialog_title));
        click(ErrorDialogClass.getInstance().errorDialog.findViewById(R.id.tv_ok));
        assertFalse(ErrorDialogClass.getInstance().errorDialog.isShowing());
        online(true);
        click(settings.findViewById(R.id.tv_go_pro));
        ShadowActivity.IntentForResult paywall = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), paywall.intent.getComponent().getClassName());
        assertEquals(136, paywall.requestCode);

        click(settings.findViewById(R.id.tv_feedback));
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Feedback starts a chooser whose wrapped mail intent carries this fixed subject.
        assertEquals("Animo Ideas  & Suggestions", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Rate us with no store app installed: the store's web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        // With checking on, starting an intent that no activity resolves throws; only the web page
        // resolves, so the market intent fails and the app falls back to STORE_PAGE.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(settings.findViewById(R.id.tv_rate_us));
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        click(rating.findViewById(R.id.tv_submit));
        assertEquals(STORE_PAGE, shadowOf(settings).getNextStartedActivity().getDataString());
        // Checking is turned off again so later starts in this test are not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(settings.findViewById(R.id.tv_back));
        assertTrue(settings.isFinishing());
        // Back closes settings with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        View searching = dash.findViewById(R.id.progress);
        assertEquals(View.GONE, searching.getVisibility());
        shadowOf(dash).receiveResult(open.intent, Activity.RESULT_OK, null);
        // The progress view stays hidden until the result reaches the dashboard, which then reruns
        // the open search.
        assertEquals(View.VISIBLE, searching.getVisibility());
    }
}

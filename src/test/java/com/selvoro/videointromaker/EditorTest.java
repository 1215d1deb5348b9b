/*
 * Exercises EditActivity end to end under Robolectric: each test makes a plain-coloured video with
 * the ffmpeg command line, opens the editor on it through the url and picture_id extras, and
 * drives the menus with taps and synthetic touches. Tests that save wait for the share dialog and
 * inspect the output with ffmpeg and ffprobe, counting pixels of a frame region that stray from
 * the source colour. setUp clears the FFMPEG singletons, dialogs and stored preference, and the
 * @After method resets the subscription flag and locale.
 */
package com.selvoro.videointromaker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.AppVideos.Activities.MusicActivity;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.ProgressDialogClass;
import com.selvoro.videointromaker.Dialogs.ShareVideoDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Purchase.InappDataBase;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FontUiPicker.PickerUI;
import com.selvoro.videointromaker.Utils.GradientView;
import com.selvoro.videointromaker.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's jobs (issue 4), through the real EditActivity on videos made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {
    private static final Locale LOCALE = Locale.getDefault();
    /**
     * This test's cache directory; every input video, extracted frame and rendered output lives
     * here.
     */
    private File cache;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Both external storage and this cache directory are registered with free blocks, so a
        // size check on either finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(cache, 100000, 100000, 100000);
        ConstantSubscriptionValues.isSubscribed = false;
        Constants.purchaseClickCount = 0;
        // A device keeps one cache dir, Robolectric gives each test a new one: the render's singletons
        // (Cmd and the FFmpeg commands copy the cache path once), the dialogs and the hint flags start afresh.
        Path classes = Paths.get("target/classes");
        // Every top-level class compiled into the FFMPEG package is listed from target/classes;
        // names with $ are nested or anonymous classes and are left out.
        for (Path file : Files.walk(classes.resolve("com/selvoro/videointromaker/AppVideos/FFMPEG"))
                .filter(p -> p.toString().endsWith(".class") && !p.toString().contains("$")).collect(Collectors.toList())) {
            // Turns a path into a class name, for example
            // com/selvoro/videointromaker/AppVideos/FFMPEG/Cmd.class into
            // com.selvoro.videointromaker.AppVideos.FFMPEG.Cmd.
            String name = classes.relativize(file).toString().replace(".class", "").replace('/', '.');
            // Each listed class must declare a static mInstance, or this reflective write fails
            // and, with it, every test.
            ReflectionHelpers.setStaticField(Class.forName(name), "mInstance", null);
        }
        ErrorDialogClass.getInstance().errorDialog = null;
        ShareVideoDialog.getInstance().dialog = null;
        ProgressDialogClass.getInstance().dialog = null;
        InappDataBase.myPreference = null;
    }

    @After
    public void unpaid() {
        // Runs even when a test fails midway, so a subscribed state never reaches the next test.
        ConstantSubscriptionValues.isSubscribed = false;
        Locale.setDefault(LOCALE);
    }

    @Test
    public void opensVideoWithThemedTextsFramesAndRowsOrEndsInErrorDialog() throws Exception {
        // Makes a 6 s 1280 by 720 video named for picture 7 and gives the opened editor 200 ms of
        // looper time.
        EditActivity activity = open(7, 6);
        for (int id : new int[]{R.id.tv_text_one, R.id.tv_text_two, R.id.tv_text_three}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            // Picture 7 gets the light blue theme.
            assertEquals(0xFF00B0FF, ((TextView) activity.findViewById(id)).getCurrentTextColor());
        }
        assertEquals("Text 1", text(activity, R.id.tv_text_one));
        // Only three texts exist at first; the fourth appears once a subscriber adds one, as a
        // later test shows.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_text_four).getVisibility());
        // rv_video_seek holds eight items for this 6 s video, and rv_slider_items holds one timing
        // row per text.
        assertEquals(8, list(activity, R.id.rv_video_seek).getAdapter().getItemCount());
        assertEquals(3, list(activity, R.id.rv_slider_items).getAdapter().getItemCount());
        // Opening the editor also leaves frame_7.png in the cache.
        assertTrue(new File(cache, "frame_7.png").length() > 0);
        // Writes the screen to target/screens for a look by eye; nothing is compared.
        shot(activity, "editor");

        // A missing file and one with no video stream end in the error dialog, whose OK closes the editor.
        File song = new File(cache, "song.mp3");
        // A 4 s sine tone as mp3: a real media file with no video stream.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=f=440:d=4", song.getPath());
        // The first file is never created, so it stands for a missing download.
        for (File unreadable : new File[]{new File(cache, "animo_sample_404.mp4"), song}) {
            EditActivity broken = Robolectric.buildActivity(EditActivity.class, new Intent()
                    .putExtra("url", unreadable.getPath()).putExtra("picture_id", 404)).setup().get();
            assertEquals("Invalid data please try again", closeMessage());
            // The OK tap inside closeMessage has finished the broken editor.
            assertTrue(broken.isFinishing());
        }
    }

    @Test
    public void playPauseSeekAndTextsComeAndGoAtTheirTimes() throws Exception {
        EditActivity activity = open(8, 6);
        View one = activity.findViewById(R.id.tv_text_one);
        VideoView video = activity.findViewById(R.id.vi_video);
        // Playback starts by itself once the editor is open.
        assertTrue(video.isPlaying());
        // The same pause icon toggles between pause and play.
        click(activity.findViewById(R.id.iv_menubar_pause));
        assertFalse(video.isPlaying());
        click(activity.findViewById(R.id.iv_menubar_pause));
        assertTrue(video.isPlaying());
        // A touch in the middle of the seek bar moves playback to the middle of the 6 s video.
        touch(activity.findViewById(R.id.sb_music_play), 0.5f);
        idle();
        assertEquals("03:00", text(activity, R.id.tv_currentDuration));
        assertEquals(View.VISIBLE, one.getVisibility());
        // Text 1 leaves in its last half second, then is gone.
        touch(activity.findViewById(R.id.sb_music_play), 0.95f);
        // At 0.95 of 6 s, that is 5.7 s, Text 1 is still leaving, so it is still VISIBLE.
        idle();
        assertEquals(View.VISIBLE, one.getVisibility());
        // A share above 1 puts the touch past the bar's end, so playback goes to the end of the
        // video.
        touch(activity.findViewById(R.id.sb_music_play), 1.2f);
        idle();
        assertEquals(View.INVISIBLE, one.getVisibility());
    }

    @Test
    public void textMenuEditsWordsSizeSpacingPlaceAndAddsTextsForSubscribers() throws Exception {
        EditActivity activity = open(12, 6);
        // The text menu fills the container view, which stays VISIBLE until its cancel tap.
        click(activity.findViewById(R.id.iv_menubar_text));
        View menu = activity.findViewById(R.id.container);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu.findViewById(R.id.tv_textbar_text_two));
        assertEquals(2, activity.GetText());
        ((EditText) menu.findViewById(R.id.et_text)).setText("Hello, World");
        // Typing in the menu's field updates the chosen text view at once, with no idling.
        assertEquals("Hello, World", text(activity, R.id.tv_text_two));
        TextView two = activity.findViewById(R.id.tv_text_two);
        float size = two.getTextSize();
        touch(menu.findViewById(R.id.sb_text_size), 0.9f);
        assertTrue(two.getTextSize() > size);
        touch(menu.findViewById(R.id.sb_text_space), 0.5f);
        // Spacing works by inserting spaces between the characters, as the check on the text
        // itself shows.
        assertTrue(text(activity, R.id.tv_text_two).startsWith("H e l l o ,"));
        click(menu.findViewById(R.id.iv_logo_right_move));
        // One tap on the right arrow leaves the horizontal bias at 0.51.
        assertEquals(0.51f, bias(two), 0.001f);
        // Held down, the arrow keeps moving the text until it is let go.
        View down = menu.findViewById(R.id.iv_logo_down_move);
        // performLongClick starts the repeat; 400 ms of real time pass before the looper is idled
        // and the finger lifts.
        down.performLongClick();
        Thread.sleep(400);
        idle();
        down.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // The repeats must have pushed the vertical bias past 0.47.
        assertTrue(((ConstraintLayout.LayoutParams) two.getLayoutParams()).verticalBias > 0.47f);

        click(menu.findViewById(R.id.iv_add_text));
        // Adding a text is for subscribers, so an unpaid tap opens the paywall.
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), paywall.getComponent().getClassName());
        // The flag is set before the result arrives, so the result handler sees a paid user.
        ConstantSubscriptionValues.isSubscribed = true;
        // Paid on the menu's paywall: the watermark goes as well.
        shadowOf(activity).receiveResult(paywall, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_watermark_intromaker).getVisibility());
        // Two seconds of looper time let work posted on the paid result finish before the next
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(menu.findViewById(R.id.iv_add_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_text_four).getVisibility());
        assertEquals("Text 4", text(activity, R.id.tv_text_four));
        // The new text gets its own timing row, four in all.
        assertEquals(4, list(activity, R.id.rv_slider_items).getAdapter().getItemCount());
        click(menu.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void colourFontStrokeAndShadowPanelsRestyleTheText() throws Exception {
        EditActivity activity = open(13, 6);
        TextView one = activity.findViewById(R.id.tv_text_one);
        click(activity.findViewById(R.id.iv_menubar_text));
        View menu = activity.findViewById(R.id.container);

        int colour = one.getCurrentTextColor();
        openPanel(menu, R.id.iv_menu_color);
        // A touch at 2 % of the colour view's width picks a new colour for the text, which the
        // activity also reports as current.
        touch(menu.findViewById(R.id.top), 0.02f);
        assertNotEquals(colour, one.getCurrentTextColor());
        assertEquals(activity.getCurrentTextColor(), one.getCurrentTextColor());

        Typeface typeface = one.getTypeface();
        openPanel(menu, R.id.iv_menu_fonts);
        PickerUI fonts = menu.findViewById(R.id.picker_ui_view);
        fonts.slide(3);
        idle();
        // Row 3 is taken as a free font; row 20, for this unpaid user, opens the paywall instead.
        click(fonts.findViewHolderForAdapterPosition(3).itemView);
        assertNotEquals(typeface, one.getTypeface());
        fonts.slide(20);
        idle();
        click(fonts.findViewHolderForAdapterPosition(20).itemView);
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        openPanel(menu, R.id.iv_menu_stroke);
        touch(menu.findViewById(R.id.sb_text_stroke), 0.5f);
        // Half of the stroke bar should read 50, allowed to be off by 3.
        assertEquals(50, Integer.parseInt(activity.getTextStrokeCurrentValue()), 3);
        int stroke = activity.getTextStrokeColor();
        click(menu.findViewById(R.id.iv_text_stroke_color));
        touch(menu.findViewById(R.id.top), 0.5f);
        assertNotEquals(stroke, activity.getTextStrokeColor());
        // The preview's private strokeColor must match what the activity reports, so the picked
        // colour reaches the drawing.
        assertEquals(activity.getTextStrokeColor(), (int) ReflectionHelpers.getField(one, "strokeColor"));

        openPanel(menu, R.id.iv_menu_shadow_edit);
        touch(menu.findViewById(R.id.sb_text_shadow), 0.4f);
        // 0.4 of the shadow opacity bar should read 40, again within 3.
        assertEquals(40, Integer.parseInt(activity.getTextShadowOpacityCurrentValue()), 3);
        // One tap each to the right and down must leave both shadow offsets above zero.
        click(menu.findViewById(R.id.iv_logo_shadowright_move));
        click(menu.findViewById(R.id.iv_logo_shadowdown_move));
        assertTrue((float) ReflectionHelpers.getField(one, "shadowDx") > 0);
        assertTrue((float) ReflectionHelpers.getField(one, "shadowDy") > 0);
        shot(activity, "editor_text_menu");
    }

    @Test
    public void animationMenuSetsInOutAndSpeedAndPreviews() throws Exception {
        EditActivity activity = open(14, 6);
        View one = activity.findViewById(R.id.tv_text_one);
        click(activity.findViewById(R.id.iv_menubar_animation));
        View menu = activity.findViewById(R.id.container);
        RecyclerView animations = menu.findViewById(R.id.rv_animation_item);
        // The preview slides the text in from the left and leaves it in place.
        animations.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_animation_type).performClick();
        // Checked right after the tap, before any idling, so the preview is caught mid-slide with
        // a negative offset.
        assertTrue(one.getTranslationX() < 0);
        idle();
        // After 200 ms of looper time the slide has ended back at 0.
        assertEquals(0, one.getTranslationX(), 0);
        assertEquals(1, activity.GetLastAnimPosition(1));
        // Paid, the last choice's preview grows the text in from unseen.
        ConstantSubscriptionValues.isSubscribed = true;
        // Position 13 is scrolled into view first, so its holder exists.
        animations.scrollToPosition(13);
        idle();
        animations.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.iv_animation_type).performClick();
        // Alpha is 0 straight after the tap and 1 after two seconds of looper time.
        assertEquals(0, one.getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, one.getAlpha(), 0);
        ConstantSubscriptionValues.isSubscribed = false;
        // The bar's right end gives the fastest IN duration, 0.1 s.
        touch(menu.findViewById(R.id.sb_animation_duration_indicator), 1f);
        assertEquals(0.1f, activity.getAnimationDurationIN(), 0);

        // From here the same list and bar set the OUT animation.
        click(menu.findViewById(R.id.tv_animation_out));
        click(animations.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_animation_type));
        // At 0.27 of the bar the OUT duration becomes 0.75 s.
        touch(menu.findViewById(R.id.sb_animation_duration_indicator), 0.27f);
        assertEquals(2, activity.GetLastAnimPosition(2));
        assertEquals(0.75f, activity.getAnimationDurationOUT(), 0);
        animations.scrollToPosition(7);
        idle();
        click(animations.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_animation_type));
        // An unpaid pick of position 7 opens the paywall and leaves the OUT choice at 2.
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, activity.GetLastAnimPosition(2));
        shot(activity, "editor_animation_menu");
        click(menu.findViewById(R.id.tv_cancel));

        // The text still ends at 6 s, so it slides out to the left from 5.25 s.
        touch(activity.findViewById(R.id.sb_music_play), 5.4f / 6);
        idle();
        assertEquals(View.VISIBLE, one.getVisibility());
        // The check allows 1 px either side of minus the view's right edge.
        assertEquals(-one.getRight(), one.getTranslationX(), 1);
    }

    @Test
    public void timingRowSetsWhenTheTextComesAndGoes() throws Exception {
        EditActivity activity = open(15, 6);
        View one = activity.findViewById(R.id.tv_text_one);
        // The first timing row's range bar belongs to Text 1.
        View row = list(activity, R.id.rv_slider_items).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sb_item_range);
        // Two touches, at 40 % and 75 % of the bar, move its thumbs to set when the text starts
        // and ends.
        touch(row, 0.4f);
        touch(row, 0.75f);
        // Changing a timing row also pauses the video.
        assertFalse(((VideoView) activity.findViewById(R.id.vi_video)).isPlaying());
        // Each time is placed on the 6 s seek bar by its share, at / 6; Text 1 must show at 3 s
        // only.
        for (float at : new float[]{1f, 3f, 5f}) {
            touch(activity.findViewById(R.id.sb_music_play), at / 6);
            idle();
            assertEquals("at " + at, at == 3f ? View.VISIBLE : View.INVISIBLE, one.getVisibility());
        }
    }

    @Test
    public void musicFromMusicScreenGetsARowAndPlaysWithThePreview() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer made from here on is recorded, so the newest one is the music player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        EditActivity activity = open(16, 6);
        click(activity.findViewById(R.id.iv_menubar_audio));
        // The audio icon starts the music screen for a result rather than opening a menu.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MusicActivity.class.getName(), started.intent.getComponent().getClassName());
        File music = new File(cache, "final_music.mp3");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=f=440:d=4", music.getPath());
        // The music screen's result carries the file in a path extra.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("path", music.getPath()));
        idle();
        RecyclerView rows = list(activity, R.id.rv_slider_items);
        assertEquals(4, rows.getAdapter().getItemCount());
        MediaPlayer player = players.get(players.size() - 1);
        // The music starts with the preview and pauses with it.
        assertTrue(player.isPlaying());
        click(activity.findViewById(R.id.iv_menubar_pause));
        assertFalse(player.isPlaying());
        // The music row starts the music at about 1.4 s of the intro.
        touch(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.sb_item_range), 0.25f);
        click(activity.findViewById(R.id.iv_menubar_pause));
        // At 1 s the music is not due yet, so the player stays stopped; at 3 s it plays.
        touch(activity.findViewById(R.id.sb_music_play), 1f / 6);
        idle();
        assertFalse(player.isPlaying());
        touch(activity.findViewById(R.id.sb_music_play), 3f / 6);
        idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void watermarkShowsUnpaidLeadsToPaywallAndGoesOncePaid() throws Exception {
        EditActivity activity = open(17, 5);
        View watermark = activity.findViewById(R.id.iv_watermark_intromaker);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        // The remove button opens the paywall for a result; the watermark stays until that result
        // arrives paid.
        click(activity.findViewById(R.id.iv_watermark_remove));
        ShadowActivity.IntentForResult paywall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), paywall.intent.getComponent().getClassName());
        assertEquals(View.VISIBLE, watermark.getVisibility());
        ConstantSubscriptionValues.isSubscribed = true;
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, watermark.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_watermark_remove).getVisibility());
        File output = render(activity);
        // Zero strayed pixels in the bottom-right region, 1000..1280 by 640..720, at 2.5 s mean no
        // watermark was drawn into the file.
        assertEquals(0, changedPixels(frame(output, 2.5), 1000, 640, 1280, 720));
    }

    @Test
    public void saveRendersTheTextsAndWatermarkThenOpensShare() throws Exception {
        EditActivity activity = open(11, 5);
        File output = render(activity);
        // The output keeps the input's 5 s, give or take 0.2 s.
        assertEquals(5, seconds(output), 0.2);
        BufferedImage rendered = frame(output, 2.5), original = frame(new File(cache, "animo_sample_11.mp4"), 2.5);
        // Text 1 stands in the top middle, the watermark at the bottom right; the input is one plain colour.
        assertTrue(changedPixels(rendered, 320, 0, 960, 300) > 2000);
        // The same bottom-right region that stays blank once paid holds over 200 strayed pixels
        // while unpaid.
        assertTrue(changedPixels(rendered, 1000, 640, 1280, 720) > 200);
        // The input frame has none, so every strayed pixel above was added by the render.
        assertEquals(0, changedPixels(original, 0, 0, 1280, 720));
        // The progress dialog counted up to the end and closed.
        Dialog progress = ProgressDialogClass.getInstance().dialog;
        // The percentage label is read after the dialog has closed and must have reached at least
        // 90.
        assertTrue(Integer.parseInt(text(progress, R.id.progress_percentage).replace("%", "")) >= 90);
        assertFalse(progress.isShowing());
        // Save stays disabled while the share dialog is up; back enables it again.
        assertFalse(activity.findViewById(R.id.iv_save).isEnabled());
    }

    @Test
    public void shareDialogSharesSavesOnceAndBackDeletesTheRender() throws Exception {
        // Storage permissions are granted up front, so saving to external storage goes ahead
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity activity = open(18, 5);
        File output = render(activity);
        Dialog share = ShareVideoDialog.getInstance().dialog;
        click(share.findViewById(R.id.iv_others));
        // The others button starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        click(share.findViewById(R.id.iv_instagram));
        // The target app is absent under Robolectric, so its button only shows a message.
        assertEquals("Instagram is not installed on your Phone", closeMessage());
        click(share.findViewById(R.id.iv_save));
        // The save's message dialog appears only after some time, so the test polls for it.
        waitFor(() -> ErrorDialogClass.getInstance().errorDialog != null && ErrorDialogClass.getInstance().errorDialog.isShowing());
        assertEquals("Video Saved in CameraRoll successfully", closeMessage());
        // The copy lands in the animo folder of external storage, with the same size as the
        // render.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "animo").listFiles();
        assertEquals(1, saved.length);
        assertEquals(output.length(), saved[0].length());
        click(share.findViewById(R.id.iv_save));
        // A second save of the same render is refused.
        assertEquals("Video Already Saved ", closeMessage());
        click(share.findViewById(R.id.iv_back));
        assertFalse(share.isShowing());
        // Back closes the dialog and deletes the rendered file.
        assertFalse(output.exists());
        assertTrue(activity.findViewById(R.id.iv_save).isEnabled());
    }

    @Test
    public void failedRenderRelaunchesTwiceWithTheEditThenAsksToTryAgain() throws Exception {
        EditActivity activity = open(19, 5);
        click(activity.findViewById(R.id.iv_menubar_text));
        click(activity.findViewById(R.id.tv_textbar_text_two));
        ((EditText) activity.findViewById(R.id.et_text)).setText("Again");
        // The source is overwritten with plain bytes after the editor has opened it, so only the
        // render fails.
        Files.write(new File(cache, "animo_sample_19.mp4").toPath(), "not a video".getBytes());
        for (int relaunch = 0; relaunch < 2; relaunch++) {
            EditActivity failing = activity;
            // Only the first round taps save; the relaunched editor starts the render again
            // without a tap.
            if (relaunch == 0) click(failing.findViewById(R.id.iv_save));
            // failing is a fresh, effectively final local in each round, as the lambda needs.
            waitFor(() -> shadowOf(failing).peekNextStartedActivity() != null);
            Intent again = shadowOf(failing).getNextStartedActivity();
            assertEquals("FailureCommand", again.getStringExtra("ActivityStartedFrom"));
            assertTrue(failing.isFinishing());
            // The relaunch intent rebuilds the editor, which must keep the edited text.
            activity = Robolectric.buildActivity(EditActivity.class, again).setup().get();
            assertEquals("Again", text(activity, R.id.tv_text_two));
        }
        // After two relaunches the next failure shows a dialog instead, and its OK finishes the
        // editor.
        waitFor(() -> ErrorDialogClass.getInstance().errorDialog != null && ErrorDialogClass.getInstance().errorDialog.isShowing());
        assertEquals("Please try again", text(ErrorDialogClass.getInstance().errorDialog, R.id.tv_message));
        click(ErrorDialogClass.getInstance().errorDialog.findViewById(R.id.tv_ok));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textWithUnsupportedSymbolWarnsAndSaveRendersNothing() throws Exception {
        EditActivity activity = open(23, 5);
        click(activity.findViewById(R.id.iv_menubar_text));
        ((EditText) activity.findViewById(R.id.et_text)).setText("Joe's Diner 24/7");
        Dialog warning = ErrorDialogClass.getInstance().errorDialog;
        // The warning names the apostrophe as the unsupported symbol.
        assertTrue(text(warning, R.id.tv_message).contains("' symbol"));
        // Dismissed without OK, so the editor stays open for the save attempt.
        warning.dismiss();
        click(activity.findViewById(R.id.iv_save));
        assertTrue(ErrorDialogClass.getInstance().errorDialog.isShowing());
        assertTrue(text(ErrorDialogClass.getInstance().errorDialog, R.id.tv_message).contains("' symbol"));
        // No progress dialog was ever made, so no render started.
        assertNull(ProgressDialogClass.getInstance().dialog);
    }

    @Test
    public void backslashInTextRendersAsTyped() throws Exception {
        EditActivity activity = open(24, 5);
        click(activity.findViewById(R.id.iv_menubar_text));
        int[] pixels = new int[2];
        String[] texts = {"ACDC", "AC\\DC"};
        for (int i = 0; i < 2; i++) {
            ((EditText) activity.findViewById(R.id.et_text)).setText(texts[i]);
            // Each render's top-middle region at 2.5 s is counted, then back closes the share
            // dialog and deletes the file before the next save.
            pixels[i] = changedPixels(frame(render(activity), 2.5), 320, 0, 960, 300);
            click(ShareVideoDialog.getInstance().dialog.findViewById(R.id.iv_back));
        }
        // The backslash version must add over 50 strayed pixels, so the backslash itself was
        // drawn.
        assertTrue(pixels[0] + " " + pixels[1], pixels[1] > pixels[0] + 50);
    }

    @Test
    public void scaleDownInDrawsTheTextShadow() throws Exception {
        // Subscribed before opening, so the paid animation choice goes through.
        ConstantSubscriptionValues.isSubscribed = true;
        EditActivity activity = open(25, 5);
        chooseInAnimation(activity, 6);
        click(activity.findViewById(R.id.iv_menubar_text));
        View menu = activity.findViewById(R.id.container);
        // Rendered once with the shadow under the text, then moved out from under it.
        int[] pixels = new int[2];
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                openPanel(menu, R.id.iv_menu_shadow_edit);
                for (int step = 0; step < 5; step++) click(menu.findViewById(R.id.iv_logo_shadowdown_move));
            }
            pixels[i] = changedPixels(frame(render(activity), 0.25), 0, 0, 1280, 720);
            click(ShareVideoDialog.getInstance().dialog.findViewById(R.id.iv_back));
        }
        // A shadow moved clear of the text adds its own pixels, over 200 more than when it lay
        // beneath the text.
        assertTrue(pixels[0] + " " + pixels[1], pixels[1] > pixels[0] + 200);
    }

    @Test
    public void minuteLongVideoWithMusicRendersWholeUnderACommaLocale() throws Exception {
        // Under this locale, String.format writes decimals with a comma, for example 0,5 for 0.5.
        Locale.setDefault(Locale.GERMANY);
        ConstantSubscriptionValues.isSubscribed = true;
        EditActivity activity = open(26, 61);
        // Scale up rounds its sizes; the music's length is rounded too.
        chooseInAnimation(activity, 7);
        click(activity.findViewById(R.id.iv_menubar_audio));
        File music = new File(cache, "final_music.mp3");
        // A 4.5 s track, a length that is not a whole number of seconds.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=f=440:d=4.5", music.getPath());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", music.getPath()));
        idle();
        File output = render(activity);
        // The output keeps all 61 s, and ffprobe must find an audio stream in it.
        assertEquals(61, seconds(output), 0.2);
        assertEquals("audio", run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=codec_type", "-of", "csv=p=0", output.getPath()).trim());
    }

    @Test
    public void galleryVideoIsCheckedTrimmedScaledAndEdited() throws Exception {
        EditActivity activity = open(20, 5);
        click(activity.findViewById(R.id.iv_menubar_photos));
        // The photos icon first asks for storage read permission under the app's request code.
        assertEquals(Constants.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is fed in by hand, and the pick intent follows.
        activity.onRequestPermissionsResult(Constants.READ_EXTERNAL_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 3 s clip is too short and is refused with a message.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video("short.mp4", 3, "640x360"))));
        assertEquals("Please choose video whose duration is greater than 5 sec", text(ErrorDialogClass.getInstance().errorDialog, R.id.tv_message));
        ErrorDialogClass.getInstance().errorDialog.dismiss();

        // An 8 s 854 by 480 clip is accepted, and a progress view shows while it is processed.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video("holiday.mp4", 8, "854x480"))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_frame_progress).getVisibility());
        File edited = new File(cache, "animo_sample_2222.mp4");
        // Done when the edited copy exists under picture id 2222 and the seek bar spans 8000, the
        // clip's 8 s in milliseconds.
        waitFor(() -> edited.exists() && ((SeekBar) activity.findViewById(R.id.sb_music_play)).getMax() == 8000);
        // The copy is scaled to 1280 by 720 whatever the clip's own size.
        assertEquals("1280,720", run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0", edited.getPath()).trim());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_frame_progress).getVisibility());
        // A render from it lasts the clip's 8 s.
        assertEquals(8, seconds(render(activity)), 0.2);
    }

    @Test
    public void firstRunHintsShowOncePerKind() throws Exception {
        EditActivity activity = open(21, 5);
        // Opening the editor shows the first hint, and each menu's first visit shows its own; only
        // the start of each toast is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Text edits the words"));
        click(activity.findViewById(R.id.iv_menubar_text));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Choose a text"));
        click(activity.findViewById(R.id.iv_menubar_animation));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Drag the thumbs"));
        int shown = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.iv_menubar_text));
        click(activity.findViewById(R.id.iv_menubar_animation));
        // Second visits to both menus add no toast.
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /**
     * FFMPEGArgumentsClass took 0.1 s off every IN speed on each save (x-fast became 0 s and broke the
     * render), and Scale Up OUT left a trailing comma in the filter graph when it ended with the video.
     */
    @Test
    public void scaleUpAtXFastRendersAgainWithTheSameSpeeds() throws Exception {
        ConstantSubscriptionValues.isSubscribed = true;
        EditActivity activity = open(22, 5);
        click(activity.findViewById(R.id.iv_menubar_animation));
        View menu = activity.findViewById(R.id.container);
        RecyclerView animations = menu.findViewById(R.id.rv_animation_item);
        animations.scrollToPosition(7);
        idle();
        // Position 7 at the fastest IN speed, then the same choice for OUT.
        click(animations.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_animation_type));
        touch(menu.findViewById(R.id.sb_animation_duration_indicator), 1f);
        click(menu.findViewById(R.id.tv_animation_out));
        animations.scrollToPosition(7);
        idle();
        click(animations.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_animation_type));
        click(menu.findViewById(R.id.tv_cancel));
        for (int save = 0; save < 2; save++) {
            render(activity);
            // Both saves must leave the speeds as set: IN 0.1 s and OUT 0.5 s.
            assertEquals(0.1f, activity.getAnimationDurationIN(), 0);
            assertEquals(0.5f, activity.getAnimationDurationOUT(), 0);
            click(ShareVideoDialog.getInstance().dialog.findViewById(R.id.iv_back));
        }
    }

    /** Saves and waits for the share dialog; the rendered video. */
    private File render(EditActivity activity) throws Exception {
        click(activity.findViewById(R.id.iv_save));
        // Polls for up to 60 s of real time for the share dialog to show.
        waitFor(() -> ShareVideoDialog.getInstance().dialog != null && ShareVideoDialog.getInstance().dialog.isShowing());
        // The output path is fixed, so each render replaces the last; the file itself is not
        // checked here.
        return new File(cache, "videointromaker.mp4");
    }

    /** Picks the current text's IN animation in the animation menu and closes the menu. */
    private static void chooseInAnimation(EditActivity activity, int position) {
        click(activity.findViewById(R.id.iv_menubar_animation));
        RecyclerView animations = activity.findViewById(R.id.container).findViewById(R.id.rv_animation_item);
        // Scrolled first, so the holder at that position exists.
        animations.scrollToPosition(position);
        idle();
        click(animations.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_animation_type));
        click(activity.findViewById(R.id.container).findViewById(R.id.tv_cancel));
    }

    private static void openPanel(View menu, int icon) {
        // A tap on a menu icon while another panel is open only closes that one.
        click(menu.findViewById(icon));
        // When the first tap leaves the sub-panel holder hidden or empty, it only closed another
        // panel, so a second tap opens the wanted one.
        if (menu.findViewById(R.id.container_sub_fragment).getVisibility() != View.VISIBLE || ((ViewGroup) menu.findViewById(R.id.container_sub_fragment)).getChildCount() == 0)
            click(menu.findViewById(icon));
    }

    private static float bias(View view) {
        return ((ConstraintLayout.LayoutParams) view.getLayoutParams()).horizontalBias;
    }

    private static String closeMessage() {
        Dialog dialog = ErrorDialogClass.getInstance().errorDialog;
        // The message is read before OK is tapped, since that tap can close the dialog.
        String message = text(dialog, R.id.tv_message);
        click(dialog.findViewById(R.id.tv_ok));
        return message;
    }

    private EditActivity open(int id, int seconds) throws Exception {
        // Every editor input made this way is 1280 by 720 and named animo_sample_<id>.mp4.
        return open(id, video("animo_sample_" + id + ".mp4", seconds, "1280x720"));
    }

    private EditActivity open(int id, File video) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("url", video.getPath()).putExtra("picture_id", id);
        // visible() attaches the window, so views are measured and touches at a share of their
        // width land.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
        // Gives work posted during setup 200 ms of looper time.
        idle();
        return activity;
    }

    /** A plain-coloured video made by ffmpeg in the cache. */
    private File video(String name, int seconds, String size) throws Exception {
        File video = new File(cache, name);
        // lavfi's color source makes a 25 fps clip of 0x203060 at the given size and length,
        // encoded quickly as H.264 in yuv420p.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=0x203060:s=" + size + ":r=25:d=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", video.getPath());
        return video;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** A finger down, moved and up at the given share of the view's width. */
    private static void touch(View view, float xShare) {
        // The touch lands at the given share of the width and at mid height; a share above 1 falls
        // past the right edge.
        float x = view.getWidth() * xShare, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up are sent at the same spot and time, making one complete gesture.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 200 ms, running whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Allows 60 s of real time, three times DashboardTest's wait, to cover ffmpeg renders.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(50);
        }
    }

    /** Pixels of a region that differ clearly from the video's plain colour. */
    private static int changedPixels(BufferedImage frame, int left, int top, int right, int bottom) {
        int changed = 0;
        // right and bottom are exclusive, so a region from 1000 to 1280 covers 280 columns.
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int rgb = frame.getRGB(x, y);
                // The sum of the three channel distances from 0x20, 0x30 and 0x60, the source
                // colour: white scores 223 + 207 + 159 = 589 and counts, while 0x30, 0x40, 0x70
                // scores 48 and does not.
                int diff = Math.abs((rgb >> 16 & 255) - 0x20) + Math.abs((rgb >> 8 & 255) - 0x30) + Math.abs((rgb & 255) - 0x60);
                if (diff > 90) changed++;
            }
        }
        return changed;
    }

    private BufferedImage frame(File video, double at) throws Exception {
        File png = new File(cache, "check.png");
        // -ss before -i seeks the input, and the one frame goes to check.png, which each call
        // overwrites.
        run("ffmpeg", "-y", "-ss", String.valueOf(at), "-i", video.getPath(), "-frames:v", "1", png.getPath());
        return ImageIO.read(png);
    }

    private static double seconds(File file) throws Exception {
        // ffprobe prints only the container duration, which is parsed as seconds.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath()).trim());
    }

    private static void shot(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private static String run(String... command) throws Exception {
        // Error output is merged into the same stream, so one read takes all of it.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the process from blocking on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        // A non-zero exit fails the test, with the tool's output as the message.
        assertEquals(out, 0, p.waitFor());
        return out;
    }
}

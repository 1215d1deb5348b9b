/*
 * Drives MusicActivity under Robolectric through its category grid, track lists, list previews,
 * downloads, device songs, microphone recording and the trimming cutter, checking views, player
 * and recorder states and the file handed back. setUp starts StubServer, points
 * Constants.cachePath at the app cache, registers free space, records every MediaPlayer created,
 * clears the subscription flag and builds the activity, in that order, so each is in place before
 * the screen's first setup. Tests then press views through helpers that idle the main looper after
 * each step, and wait with waitFor for work done on other threads. Audio the emulated media
 * classes never write is made with ffmpeg, and results are measured with ffprobe and volumedetect,
 * so both tools must be on the path.
 */
package com.selvoro.videointromaker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lormelio.videorangeslider.RangeSlider;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppVideos.Activities.MusicActivity;
import com.selvoro.videointromaker.Dialogs.ProgressDialogClass;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.stub.StubServer;
import com.skyfishjy.library.RippleBackground;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music screen's jobs (issue 5), through the real MusicActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicTest {
    /**
     * Filled by the create listener in setUp, in creation order, so players.get(players.size() -
     * 1) is always the newest player, which the tests take as the preview just started.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MusicActivity activity;
    /**
     * The app's cache directory; downloads, recordings, audio_to_trim.mp3 and final_music.mp3 are
     * all looked for here.
     */
    private File cache;

    @Before
    public void setUp() {
        // Started before the activity is built, so the server is already up while the activity's
        // setup runs.
        StubServer.start();
        cache = RuntimeEnvironment.getApplication().getCacheDir();
        // As the editor does before it opens this screen.
        Constants.cachePath = cache.getAbsolutePath();
        // The device's free space, which FileHandler checks before every cache path.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Registered before the activity exists, so players made during setup are listed too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A static flag that the recording tests set to true; reset here so every test starts
        // without a subscription.
        ConstantSubscriptionValues.isSubscribed = false;
        // setup() runs the create, start and resume steps; the idle after it runs whatever they
        // posted to the main looper.
        activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        idle();
    }

    @Test
    public void categoryTileOpensItsTracks() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.rv_music_category);
        // The grid holds nine tiles; in these tests tile 0 is Record, tile 1 is My Music, tile 2
        // holds the beat with Deep Beat first, and tile 4 is Cinematic.
        assertEquals(9, grid.getAdapter().getItemCount());
        shot("music_categories");
        click(tile(4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_music_sub_category).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_music_category).getVisibility());
        assertEquals("Cinematic", text(R.id.tv_sub_cat_tittle).trim());
        assertEquals(3, tracks().getAdapter().getItemCount());
        assertEquals("Epic Rise", text(row(0), R.id.tv_music_name));
        // Durations show as mm:ss, so a 12 second track reads 00:12.
        assertEquals("00:12", text(row(0), R.id.tv_music_duration));
        assertEquals(R.drawable.music_cinematic, drawableId(row(0), R.id.iv_music_image));
    }

    @Test
    public void playPreviewsTrackAndAgainPauses() {
        click(tile(2));
        click(row(0).findViewById(R.id.iv_music_play));
        MediaPlayer preview = players.get(players.size() - 1);
        assertTrue(preview.isPlaying());
        click(row(0).findViewById(R.id.iv_music_play));
        assertFalse(preview.isPlaying());
        assertEquals(R.mipmap.ic_play_circle_outline_black_24dp, drawableId(row(0), R.id.iv_music_play));

        // A preview played to its end shows play again, and the next tap plays.
        click(row(0).findViewById(R.id.iv_music_play));
        // Thirteen seconds is one more than the 12 s length of this first track, so the player
        // reaches its end and the completion handling has run before the icon is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(R.mipmap.ic_play_circle_outline_black_24dp, drawableId(row(0), R.id.iv_music_play));
        click(row(0).findViewById(R.id.iv_music_play));
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void downloadSavesTrackAndShowsAdd() throws Exception {
        File track = downloadFirstBeat();
        assertEquals("100%", text(row(0), R.id.tv_progress_percentage));
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_music_download).getVisibility());
        // ffprobe's measure of the saved file must be within 0.2 s of 12 seconds.
        assertEquals(12, seconds(track), 0.2);
    }

    @Test
    public void addOpensCutterOnDownloadedTrack() throws Exception {
        downloadFirstBeat();
        click(row(0).findViewById(R.id.iv_music_add));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_music_cutter).getVisibility());
        assertEquals("Deep Beat", text(R.id.tv_song_name));
        assertEquals("00:12", text(R.id.tv_total_audio_time));
        RangeSlider slider = activity.findViewById(R.id.range_slider);
        assertEquals(0, slider.getLeftIndex());
        // Slider indexes count whole seconds: 0 to 12 for the 12 s track.
        assertEquals(12, slider.getRightIndex());

        // A range moved and cancelled is not kept for the next file: Done gives the whole track.
        drag(slider, 0, 0.4f);
        click(activity.findViewById(R.id.tv_cancel_music_cutter));
        click(row(0).findViewById(R.id.iv_music_add));
        click(activity.findViewById(R.id.tv_done_music_cutter));
        waitFor(activity::isFinishing);
        // With the full range kept, the returned file must last the whole 12 s, within 0.3 s.
        assertEquals(12, seconds(new File(shadowOf(activity).getResultIntent().getStringExtra("path"))), 0.3);
    }

    @Test
    public void myMusicListsDeviceMp3sWithPermissionAndAsksWithout() throws Exception {
        click(tile(1));
        // The first tap, before READ_EXTERNAL_STORAGE is granted, only asks for it and leaves the
        // category grid showing.
        assertEquals(46, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_music_category).getVisibility());

        File song = deviceSong();
        // An empty file: a device's player opens it, but it has no duration to read.
        File broken = new File(song.getParentFile(), "broken.mp3");
        new FileOutputStream(broken).close();
        // The shadow player needs media info registered for a data source before it will open it;
        // MediaInfo(0, 0) gives this file a length of zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("file:///" + broken.getPath())), new ShadowMediaPlayer.MediaInfo(0, 0));
        // Appended after Tune, so the lists show Tune as row 0 and Broken as row 1.
        DeviceMediaStore.rows.addRow(new Object[]{8L, "Broken", "Me", 1L, broken.getPath(), "k"});
        click(tile(1));
        assertEquals("My Music", text(R.id.tv_sub_cat_tittle));
        assertEquals("Tune", text(row(0), R.id.tv_music_name));
        assertEquals("00:06", text(row(0), R.id.tv_music_duration));
        click(row(0).findViewById(R.id.iv_music_add));
        assertEquals("Tune", text(R.id.tv_song_name));
        assertEquals("00:06", text(R.id.tv_total_audio_time));
        // A file whose length cannot be read still opens the cutter, and the screen stays.
        activity.onBackPressed();
        click(row(1).findViewById(R.id.iv_music_add));
        assertEquals("Broken", text(R.id.tv_song_name));
    }

    @Test
    public void recordNeedsSubscriptionThenRecordsAndOpensCutter() throws Exception {
        assertEquals(View.VISIBLE, item(activity.findViewById(R.id.rv_music_category), 0).findViewById(R.id.iv_music_pro).getVisibility());
        click(tile(0));
        // Without a subscription the Record tile starts PaymentActivity for a result instead of
        // the recorder.
        Intent paywall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), paywall.getComponent().getClassName());

        RangeSlider slider = recordAndOpenCutter();
        // Trimming a recording (its audio is no MP3) ends in final_music.mp3 of the chosen range.
        drag(slider, 0, 0.3f);
        click(activity.findViewById(R.id.tv_done_music_cutter));
        waitFor(activity::isFinishing);
        File result = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        // Slider indexes are seconds, so the result must last right minus left, within 0.3 s.
        assertEquals(slider.getRightIndex() - slider.getLeftIndex(), seconds(result), 0.3);
    }

    @Test
    public void backFromRecordingCutterReturnsToCategories() throws Exception {
        recordAndOpenCutter();
        // The first back leaves the cutter for the categories, not a song list, and the second
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_music_category).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_music_sub_category).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordingWithoutFreeSpaceWarns() {
        // Zero free and available blocks, so the free space check fails before recording.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        ConstantSubscriptionValues.isSubscribed = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(tile(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_record));
        assertEquals("Space is not enough in your device", ShadowToast.getTextOfLatestToast());
        // mediaRecorder is a private field, read by reflection; a null output path means no output
        // file was ever set.
        assertNull(shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder")).getOutputPath());
        // An unprepared recorder is not started nor shown as recording, and with space the next tap records.
        assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder")).getState());
        assertFalse(((RippleBackground) ShadowDialog.getLatestDialog().findViewById(R.id.content)).isRippleAnimationRunning());
        // Restores free space, after which the same button must start recording.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_record));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder")).getState());
    }

    /** Subscribed and allowed, records 9 s from the Record tile and presses done: the cutter opens on it. */
    private RangeSlider recordAndOpenCutter() throws Exception {
        // Subscription and microphone permission are both set, so the Record tile opens the
        // recording dialog and not the paywall.
        ConstantSubscriptionValues.isSubscribed = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(tile(0));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RippleBackground ripple = dialog.findViewById(R.id.content);
        // Done stays hidden until a recording has stopped.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_done).getVisibility());
        click(dialog.findViewById(R.id.iv_record));
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "mediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertTrue(ripple.isRippleAnimationRunning());
        // The second tap on the same button stops and releases the recorder.
        click(dialog.findViewById(R.id.iv_record));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(ripple.isRippleAnimationRunning());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_done).getVisibility());

        // Robolectric's recorder writes nothing: here the file a device's microphone leaves is made
        // (3GP; AAC, as this machine's ffmpeg has no AMR-NB encoder).
        File recording = new File(recorder.getOutputPath());
        // The recording must go to the app cache set in setUp.
        assertEquals(cache, recording.getParentFile());
        // Writes a 9 s, 500 Hz tone at 16 kHz to the recorder's output path, so the cutter reads
        // 00:09.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=500:d=9", "-ar", "16000", "-c:a", "aac", "-f", "3gp", recording.getPath());
        click(dialog.findViewById(R.id.iv_done));
        assertEquals("Recorded Audio", text(R.id.tv_song_name));
        assertEquals("00:09", text(R.id.tv_total_audio_time));
        return activity.findViewById(R.id.range_slider);
    }

    @Test
    public void doneOnASongGoneSinceItOpenedWarnsAndClosesTheProgress() throws Exception {
        File song = deviceSong();
        click(tile(1));
        click(row(0).findViewById(R.id.iv_music_add));
        // Moves the left pin to half the width, so Done has a range to cut.
        drag(activity.findViewById(R.id.range_slider), 0, 0.5f);
        // An earlier song's copy is still in the cache.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=440:d=4", new File(cache, "audio_to_trim.mp3").getPath());
        // The song is removed after the cutter opened but before Done, so Done must fail even
        // though a file under the cache name exists.
        assertTrue(song.delete());
        click(activity.findViewById(R.id.tv_done_music_cutter));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("File is not supported.Please Select other File", ShadowToast.getTextOfLatestToast());
        // The shared progress dialog must be dismissed on failure, and the activity must stay
        // open.
        assertFalse(ProgressDialogClass.getInstance().dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void trimAndVolumeThenDoneReturnsFinalMusic() throws Exception {
        File track = downloadFirstBeat();
        click(row(0).findViewById(R.id.iv_music_add));
        RangeSlider slider = activity.findViewById(R.id.range_slider);
        // On the 12 s track the pins land near seconds 3 and 9; only their order within 0 to 12 is
        // asserted.
        drag(slider, 0, 0.25f);
        drag(slider, 1, 0.75f);
        int left = slider.getLeftIndex(), right = slider.getRightIndex();
        assertTrue(0 < left && left < right && right < 12);
        assertEquals(String.format("00:%02d", left), text(R.id.tv_start_audio));
        assertEquals(String.format("00:%02d", right), text(R.id.tv_end_audio));

        SeekBar volume = activity.findViewById(R.id.sb_music_volume);
        // Arrow keys step the bar by its key increment, left when above 5 and right when below,
        // until it reads 5.
        for (int key; volume.getProgress() != 5; ) {
            key = volume.getProgress() > 5 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
            volume.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals(5, volume.getProgress());

        // Play previews from the left pin and stops at the right one.
        click(activity.findViewById(R.id.iv_playAudio));
        MediaPlayer preview = players.get(players.size() - 1);
        assertTrue(preview.isPlaying());
        assertTrue(preview.getCurrentPosition() >= left * 1000);
        // Runs one second past the range's length, so playback has reached the right pin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(right - left + 1));
        assertFalse(preview.isPlaying());
        // After stopping at the right pin, the player is sought back to the left pin.
        assertEquals(left * 1000, preview.getCurrentPosition());
        shot("music_cutter");

        click(activity.findViewById(R.id.tv_done_music_cutter));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File result = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals(new File(cache, "final_music.mp3"), result);
        assertEquals(right - left, seconds(result), 0.3);
        // Volume 5 of the bar is 0.5: half the amplitude, about 6 dB down.
        assertEquals(-6.0, meanVolume(result) - meanVolume(track), 1.0);
    }

    @Test
    public void skipLeavesWithoutResultAndBackStepsOutStoppingPreviews() throws Exception {
        downloadFirstBeat();
        click(row(0).findViewById(R.id.iv_music_add));
        click(activity.findViewById(R.id.iv_playAudio));
        MediaPlayer cutterPreview = players.get(players.size() - 1);
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_music_sub_category).getVisibility());
        // END means the cutter's player was released when back left the cutter.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(cutterPreview).getState());
        // Opened again, the first tap on play plays.
        click(row(0).findViewById(R.id.iv_music_add));
        click(activity.findViewById(R.id.iv_playAudio));
        assertTrue(players.get(players.size() - 1).isPlaying());
        activity.onBackPressed();

        click(row(1).findViewById(R.id.iv_music_play));
        MediaPlayer listPreview = players.get(players.size() - 1);
        assertTrue(listPreview.isPlaying());
        click(activity.findViewById(R.id.iv_back_music_sub_cat));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_music_category).getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(listPreview).getState());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A new activity, as the first one is finishing, checks that Skip ends with
        // RESULT_CANCELED and no intent.
        MusicActivity other = Robolectric.buildActivity(MusicActivity.class).setup().get();
        click(other.findViewById(R.id.tv_skip));
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertNull(shadowOf(other).getResultIntent());
    }

    /** MediaStore's audio table on the device: the rows a test puts in. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Null until deviceSong sets it; static so the provider instance Robolectric creates reads
         * the rows a test adds.
         */
        static MatrixCursor rows;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and order, returning the same cursor to every query.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /** A song on the device, listed by MediaStore, with the permission to read it. */
    private File deviceSong() throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "Music/tune.mp3");
        song.getParentFile().mkdirs();
        // Writes a 6 s, 330 Hz tone, which the list shows as 00:06.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=330:d=6", song.getPath());
        // Columns as MediaStore's audio table names them; _data carries the file path.
        DeviceMediaStore.rows = new MatrixCursor(new String[]{"_id", "title", "artist", "album_id", "_data", "album_key"});
        DeviceMediaStore.rows.addRow(new Object[]{7L, "Tune", "Me", 1L, song.getPath(), "k"});
        // Registered under MediaStore.AUTHORITY, so the activity's media queries reach this
        // provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return song;
    }

    private File downloadFirstBeat() throws Exception {
        click(tile(2));
        click(row(0).findViewById(R.id.iv_music_download));
        // Polls for up to 60 s until the add icon shows on the first row, the sign that the
        // download has finished.
        waitFor(() -> row(0).findViewById(R.id.iv_music_add).getVisibility() == View.VISIBLE);
        // The first track of tile 2, saved in the cache as animo_audio_1.mp4.
        File track = new File(cache, "animo_audio_1.mp4");
        assertTrue(track.length() > 0);
        return track;
    }

    private View tile(int position) {
        return item(activity.findViewById(R.id.rv_music_category), position).findViewById(R.id.iv_music_image);
    }

    private RecyclerView tracks() {
        return activity.findViewById(R.id.rv_music_sub_category);
    }

    private View row(int position) {
        return item(tracks(), position);
    }

    private static View item(RecyclerView list, int position) {
        // Runs 100 ms of frames so the list is measured and laid out; until then
        // findViewHolderForAdapterPosition returns null for the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // frames: measure and layout
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int drawableId(View parent, int id) {
        // The resource id recorded when the drawable was made, compared with R.drawable and
        // R.mipmap ids.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so the assertion also proves
        // the view is wired.
        assertTrue(view.performClick());
        idle();
    }

    /** Drags thumb 0 (left) or 1 (right) of the slider to a fraction of its width. */
    private static void drag(RangeSlider slider, int thumb, float to) {
        // The left thumb starts at x = 0 and the right at the slider's width.
        float from = thumb == 0 ? 0 : slider.getWidth();
        float x = to * slider.getWidth(), y = slider.getHeight() / 2f;
        // Down at the thumb, a move to the halfway point, a move to the target, then up, 10 ms
        // apart. For a 300 px slider, thumb 0 and 0.4 give x = 0, 60, 120, 120.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (from + x) / 2, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; work on other threads gets 60 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each pass checks the condition, fails once 60 s have gone by, runs the main looper, then
        // sleeps 20 ms so threads can progress.
        for (long end = System.currentTimeMillis() + 60000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /**
     * Draws the laid-out window into a bitmap and saves it as target/screens/<name>.png; NATIVE
     * graphics mode makes the drawing real.
     */
    private void shot(String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static double seconds(File file) throws Exception {
        // nw=1:nk=1 drops the section wrapper and the key, leaving the duration alone on the
        // output.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", file.getPath()).trim());
    }

    private static double meanVolume(File file) throws Exception {
        // volumedetect prints mean_volume on stderr, which run merges in; -f null - decodes
        // without writing a file.
        Matcher m = Pattern.compile("mean_volume: (-?[\\d.]+) dB").matcher(run("ffmpeg", "-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout, so both land in one string and the asserts can read
        // ffmpeg's report.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reads all output before waitFor, so a full pipe cannot block the process.
        String output = new String(process.getInputStream().readAllBytes());
        // A nonzero exit fails the test with the tool's output as the message.
        assertEquals(output, 0, process.waitFor());
        return output;
    }
}

/*
 * Lets the user choose an audio track for a video from one of three sources: bundled tracks listed
 * in a JSON asset by category, MP3 files found through MediaStore, or a new microphone recording.
 * Three panels inside one layout (category grid, sub-category list and cutter) are switched by
 * visibility, and the back handlers walk them in reverse. Once a track is chosen,
 * onClickAddMusicIcon opens the cutter. The cutter shares one MediaPlayer, the slider range in
 * whole seconds, the same range as text, and a volume factor across preview, the progress runnable
 * and onClickDone. onClickDone releases the player and passes the path, range and volume to
 * TrimMusicAudio; sucessTrimMusicAudio returns the output path to the caller as the result.
 */
package com.selvoro.videointromaker.AppVideos.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.skyfishjy.library.RippleBackground;
import com.selvoro.videointromaker.AppVideos.Adapters.MusicAdapterGalleryAudio;
import com.selvoro.videointromaker.AppVideos.Adapters.MusicCategoryAdapter;
import com.selvoro.videointromaker.AppVideos.Adapters.MusicSubCatAdapter;
import com.selvoro.videointromaker.AppVideos.Model.MusicCategoryDTO;
import com.selvoro.videointromaker.AppVideos.Model.MusicSubCatModel;
import com.selvoro.videointromaker.AppVideos.Model.Song;
import com.selvoro.videointromaker.Callbacks.AudioListener;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;
import com.selvoro.videointromaker.Utils.Music.MusicCategoryItem;
import com.selvoro.videointromaker.Utils.ViewHandler;
import com.selvoro.videointromaker.UtilsFFMPEG.TrimMusicAudio;
import com.lormelio.videorangeslider.RangeSlider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public methods below are called from outside the activity, such as by the adapters built
 * with it. The boolean fields record which panel or source is active, so back, done and play know
 * which branch to take.
 */
public class MusicActivity extends AppCompatActivity {

    @BindView(R.id.cl_music_category)
    ConstraintLayout clMusicCategory;

    @BindView(R.id.cl_music_sub_category)
    ConstraintLayout clMusicSubCategory;

    @BindView(R.id.tv_sub_cat_tittle)
    TextView subCatTittle;
    @BindView(R.id.cl_music_cutter)
    ConstraintLayout clMusicCutter;
    @BindView(R.id.cl_progress_bar)
    ConstraintLayout clPbTrimming;

    @BindView(R.id.pb_trimming)
    ProgressBar pbTrimming;
    @BindView(R.id.rv_music_sub_category)
    RecyclerView rvMusicSubCategory;

    @BindView(R.id.iv_playAudio)
    ImageView ivPlayMusic;

    @BindView(R.id.tv_song_name)
    TextView tvSongName;

    @BindView(R.id.tv_start_audio)
    TextView tvStartAudio;

    @BindView(R.id.tv_end_audio)
    TextView tvEndAudio;

    @BindView(R.id.tv_current_audio_time)
    TextView tvCurrentAudioTime;

    @BindView(R.id.sb_play_audio)
    SeekBar sbplayAudio;

    @BindView(R.id.sb_music_volume)
    SeekBar sbMusicVolume;

    @BindView(R.id.range_slider)
    RangeSlider slider;

    @BindView(R.id.switchButton)
    SwitchCompat loopMusic;

    @BindView(R.id.tv_total_audio_time)
    TextView tvTotalAudioTime;
    /**
     * Screen size from ViewHandler, read once in onCreate and passed to each adapter for sizing.
     */
    int width, height;
    AudioManager audioManager;
    MediaRecorder mediaRecorder;
    private List<MusicCategoryDTO> musicList;
    private List<Song> songList = new ArrayList<>();
    private List<MusicSubCatModel> list_music_sub_cat;
    MusicSubCatAdapter musicSubCatAdapter;
    MusicAdapterGalleryAudio musicFilesAdapter;
    /**
     * True while the sub-category panel shows device songs; onBackClick_SubCat uses it to choose
     * which adapter's player to stop.
     */
    boolean isSubCatGallery = false;
    private MediaPlayer mMediaPlayer;
    private Handler mHandler = new Handler();
    /**
     * Track length in whole seconds, taken from metadata milliseconds with truncating division.
     */
    private long totalAudioDuration = 0;
    /**
     * Left and right slider pins in seconds; they bound preview playback and the range end that
     * audioRunnable checks for.
     */
    private int minRangeSlider;
    private int maxRangeSlider;
    /**
     * The pin positions as convertSecToMin text; onClickDone compares these strings, not the ints,
     * to decide whether a trim is needed.
     */
    private String min_range = "00:00";
    private String max_range = "";
    private String max_audio_duration = "";
    private int mCurrentPosition = 0;
    /**
     * Gain factor passed to TrimMusicAudio; it stays 1.0 until the user drags the volume bar.
     */
    private float musicVolume = 1.0f;
    private String musicPathCutter;
    boolean isMusicPlaying = false;
    /**
     * While true, the next play press prepares a new source through PlayAudioFirstTime instead of
     * resuming.
     */
    boolean isMusicPlayFirstTime = true;
    AudioListener audioListener;
    /**
     * True for device songs and recordings; it sends onClickDone to copyGalleryAudiotoCache
     * instead of setVolume/trimAudio.
     */
    boolean isMusicFromGallery = false;
    /**
     * Set only after MediaRecorder.prepare succeeds, so it also tells the dialog whether the
     * recorder can be started or stopped.
     */
    public boolean is_recording = false;
    Dialog recordingdialog;
    String recording_file_path = "";
    int subCatMusicIcon;
    /**
     * Records which panel was visible when the cutter opened, so leaving the cutter returns there.
     */
    boolean isCutterFromCategory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        ButterKnife.bind(this);
        // Status bar colouring needs Lollipop; below Jelly Bean the window fullscreen flag hides
        // the bar, otherwise the decor view's fullscreen UI flag does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.app_grey));
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        width = ViewHandler.getViewHandler().widthHeightScreen(MusicActivity.this, "width");
        height = ViewHandler.getViewHandler().widthHeightScreen(MusicActivity.this, "height");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Placeholder player; getAudioDuration releases it and creates a new one for each track
        // opened in the cutter.
        mMediaPlayer = new MediaPlayer();
        loadMusicCategoryRecyclerView();
    }

    @Override
    public void onBackPressed() {
        // Back goes up one panel at a time: cutter to the panel it was opened from, sub-category to
        // category, and from category it leaves the activity.
        if (clMusicCutter.getVisibility() == View.VISIBLE)
            onClickBack_CutterScreen();
        else if (clMusicSubCategory.getVisibility() == View.VISIBLE)
            onBackClick_SubCat();
        else
            super.onBackPressed();
    }

    /**
     * Fills the two-column category grid from MusicCategoryItem; the adapter gets this activity
     * both as context and as the target for category clicks.
     */
    public void loadMusicCategoryRecyclerView() {
        musicList = MusicCategoryItem.get().getMusic();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // rvMusicCategory is declared further down, but ButterKnife.bind in onCreate has already
        // bound every @BindView field by now.
        rvMusicCategory.setLayoutManager(gridLayoutManager);
        rvMusicCategory.setItemAnimator(new DefaultItemAnimator());
        rvMusicCategory.setAdapter(new MusicCategoryAdapter(this, musicList, width, height, this));

    }

    /**
     * Opens the sub-category panel for bundled tracks; clearing isSubCatGallery makes back stop
     * musicSubCatAdapter's player.
     */
    public void onClickCategoryItem(String catName) {
        isSubCatGallery = false;
        clMusicCategory.setVisibility(View.GONE);
        clMusicCutter.setVisibility(View.GONE);
        clMusicSubCategory.setVisibility(View.VISIBLE);
        loadSubCatRV(catName);
    }

    /**
     * Leaves without calling setResult, so the caller gets Android's default RESULT_CANCELED and
     * no path.
     */
    @OnClick(R.id.tv_skip_music)
    public void onClickSkip() {
        finish();
    }

    @OnClick(R.id.back_sub_category)
    public void onClickBackSubCategory() {
        onBackClick_SubCat();
    }

    private void onBackClick_SubCat() {
        clMusicSubCategory.setVisibility(View.GONE);
        clMusicCutter.setVisibility(View.GONE);
        clMusicCategory.setVisibility(View.VISIBLE);

        //To handle music player on this parent activity
        if (isSubCatGallery)
            musicFilesAdapter.stopMusic();
        else
            musicSubCatAdapter.stopMusic();
    }

    /**
     * Rebuilds the list on each call from the asset array whose key is the trimmed category name,
     * and puts a new adapter on the shared sub-category RecyclerView.
     */
    public void loadSubCatRV(String searchCategory) {
        subCatTittle.setText(searchCategory);
        list_music_sub_cat = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvMusicSubCategory.setLayoutManager(gridLayoutManager);
        rvMusicSubCategory.setItemAnimator(new DefaultItemAnimator());
        // Every scroll rebinds the whole sub-category list; a layout's onScrolled(0, 0) is no scroll.
        rvMusicSubCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("onScrolled=", "rv_Music");
                if (musicSubCatAdapter != null && dy != 0)
                    musicSubCatAdapter.notifyDataSetChanged();
            }
        });

        try {
            JSONObject obj = new JSONObject(FileHandler.getFileHandler().loadJSONFromAsset(this, "music_sub_category.json"));
            // A name with no matching key throws here; the catch below logs it and the adapter is
            // built with an empty list.
            JSONArray all_category = obj.getJSONArray(searchCategory.trim());

            for (int i = 0; i < all_category.length(); i++) {
                // Each entry must carry all five string fields; a missing one throws, ends the
                // loop, and keeps only the entries added before it.
                JSONObject jsonObject = all_category.getJSONObject(i);
                String music_url = jsonObject.getString("url");
                String music_image_url = jsonObject.getString("image_url");
                String music_id = jsonObject.getString("id");
                String music_duration = jsonObject.getString("duration");
                String music_name = jsonObject.getString("name");
                MusicSubCatModel musicSubCatModel = new MusicSubCatModel();
                musicSubCatModel.setMusicId(music_id);
                musicSubCatModel.setMusicUrl(music_url);
                musicSubCatModel.setMusicDuration(music_duration);
                musicSubCatModel.setMusicImageUrl(music_image_url);
                musicSubCatModel.setMusicName(music_name);
                list_music_sub_cat.add(musicSubCatModel);
            }
        } catch (Exception e) {
            Log.e("Local excep=", e.getMessage());
        }

        Log.e("list size", "" + list_music_sub_cat.size());
        // The category's icon is passed to the adapter together with the list.
        musicSubCatAdapter = new MusicSubCatAdapter(this, list_music_sub_cat, width, height, getSubCatMusicIcon(searchCategory.trim()));
        rvMusicSubCategory.setAdapter(musicSubCatAdapter);
    }

    /**
     * Case-insensitive match on six names; any other name, including empty, falls through to the
     * vintage icon. The choice is also kept in subCatMusicIcon.
     */
    private int getSubCatMusicIcon(String searchCategory) {
        int iconRes;
        if (searchCategory.equalsIgnoreCase("Beats")) {
            iconRes = R.drawable.music_beats;
            subCatMusicIcon = R.drawable.music_beats;
        } else if (searchCategory.equalsIgnoreCase("Cartoon")) {
            iconRes = R.drawable.music_cartoon;
            subCatMusicIcon = R.drawable.music_cartoon;
        } else if (searchCategory.equalsIgnoreCase("Cinematic")) {
            iconRes = R.drawable.music_cinematic;
            subCatMusicIcon = R.drawable.music_cinematic;
        } else if (searchCategory.equalsIgnoreCase("Games")) {
            iconRes = R.drawable.music_games;
            subCatMusicIcon = R.drawable.music_games;
        } else if (searchCategory.equalsIgnoreCase("Human")) {
            iconRes = R.drawable.music_human;
            subCatMusicIcon = R.drawable.music_human;
        } else if (searchCategory.equalsIgnoreCase("Industrial")) {
            iconRes = R.drawable.music_industrial;
            subCatMusicIcon = R.drawable.music_industrial;
        } else {
            iconRes = R.drawable.music_vintage;
            subCatMusicIcon = R.drawable.music_vintage;
        }
        return iconRes;
    }

    /**
     * Opens the cutter for a chosen track. musicPathCutter must be set before getAudioDuration,
     * which reads it to create the player and read the length.
     */
    public void onClickAddMusicIcon(String musicPath, String musicName, boolean isFromGallery) {
        isMusicFromGallery = isFromGallery;
        musicPathCutter = musicPath;
        tvSongName.setText(musicName);
        // A recording opens the cutter from the category grid, every other track from a list.
        isCutterFromCategory = clMusicCategory.getVisibility() == View.VISIBLE;
        clMusicCategory.setVisibility(View.GONE);
        clMusicSubCategory.setVisibility(View.GONE);
        clMusicCutter.setVisibility(View.VISIBLE);
        //To set Volume Seekbar
        sbMusicVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbMusicVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Runs before initSbPlayAudio, which seeks the player created here back to zero.
        getAudioDuration();
        //To set Slider to trim the audio
        initSlider();

        initSbPlayAudio();
        initSbVolume();
    }


    /**
     * The play bar only shows progress pushed by audioRunnable and onRangeChange, so its listener
     * takes no action.
     */
    private void initSbPlayAudio() {
        mMediaPlayer.seekTo(0);
        sbplayAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    /**
     * Only user drags count. Each drag changes the device-wide music stream volume and sets
     * musicVolume to progress / 10, so step 7 gives 0.7 and step 15 gives 1.5.
     */
    private void initSbVolume() {
        sbMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    seekBar.setProgress(progress);
                    musicVolume = progress / 10f;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Releases any player left from before and replaces mMediaPlayer with a fresh instance for the
     * new file, then reads the length from metadata; the null check after construction is always
     * true.
     */
    private void getAudioDuration() {
        ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer != null)
            mMediaPlayer.reset();

        try {
            // The player and the metadata retriever each open the file separately; only the
            // retriever supplies the length.
            mMediaPlayer.setDataSource(this, Uri.parse("file:///" + musicPathCutter));
            MediaMetadataRetriever metaRetriver;
            metaRetriver = new MediaMetadataRetriever();
            metaRetriver.setDataSource(musicPathCutter);
            mMediaPlayer.prepareAsync();
            // The duration key is a millisecond string; if it is absent, parseInt throws, the
            // catch logs it, and the range fields keep the values from the previous track.
            int gallaryAudDur = Integer.parseInt(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            metaRetriver.release();
            // For example, 125400 ms becomes 125 s, so the slider, the play bar and the text all
            // count in whole seconds.
            totalAudioDuration = gallaryAudDur / 1000;
            minRangeSlider = 0;
            maxRangeSlider = (int) totalAudioDuration;
            tvTotalAudioTime.setText(FileHandler.getFileHandler().convertSecToMin(totalAudioDuration));
            sbplayAudio.setMax((int) totalAudioDuration);
            mMediaPlayer.seekTo(0);
            try {
                // One tick per second, so a pin index is a number of seconds.
                slider.setTickCount((int) totalAudioDuration);
            } catch (Exception e) {
                Log.e("Exception=", "MusicAct setTickCount" + e.getMessage());
            }
            Log.e("setRange=", slider.getLeftIndex() + "," + slider.getRightIndex());
            // Both pins start at the full track, 0 to 125 for the example above.
            slider.setRangeIndex(0, (int) totalAudioDuration);
            // min_range starts at "00:00", and max_range and max_audio_duration with the same text, so
            // onClickDone can tell whether a pin was moved for this file.
            min_range = "00:00";
            max_range = FileHandler.getFileHandler().convertSecToMin(totalAudioDuration);
            max_audio_duration = FileHandler.getFileHandler().convertSecToMin(totalAudioDuration);
            tvStartAudio.setText("00:00 ");
            tvEndAudio.setText(max_audio_duration);
        } catch (Exception e) {
            Log.e("TrimAudExcp=", "" + e.getMessage());
        }

    }

    /**
     * Each pin move updates the int range that playback uses and the text range that onClickDone
     * uses.
     */
    private void initSlider() {
        slider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(RangeSlider view, int leftPinIndex, int rightPinIndex) {
                minRangeSlider = leftPinIndex;
                maxRangeSlider = rightPinIndex;
                sbplayAudio.setProgress(minRangeSlider);
                if (mMediaPlayer != null)
                    mMediaPlayer.seekTo(minRangeSlider * 1000);
                min_range = FileHandler.getFileHandler().convertSecToMin(minRangeSlider);
                max_range = FileHandler.getFileHandler().convertSecToMin(maxRangeSlider);
                tvStartAudio.setText(min_range);
                tvEndAudio.setText(max_range);
            }
        });

    }


    /**
     * Releases the player and sets it to null; resetting isMusicPlayFirstTime and isMusicPlaying
     * makes the next play go through PlayAudioFirstTime, which creates a new one.
     */
    private void onClickBack_CutterScreen() {
        // Returns to the category grid when the cutter was opened from a recording, otherwise to
        // the list.
        clMusicCategory.setVisibility(isCutterFromCategory ? View.VISIBLE : View.GONE);
        clMusicSubCategory.setVisibility(isCutterFromCategory ? View.GONE : View.VISIBLE);
        clMusicCutter.setVisibility(View.GONE);
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(0);
            sbplayAudio.setProgress(0);
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        // Stops the self-reposting progress updates.
        mHandler.removeCallbacks(audioRunnable);
        isMusicPlayFirstTime = true;
        isMusicPlaying = false;
    }


    /**
     * Only the cancel view has a branch; it behaves like back from the cutter.
     */
    @OnClick({R.id.tv_cancel_music_cutter, R.id.tv_start_audio, R.id.tv_end_audio})
    public void onClickMusicCutterViews(View view) {
        switch (view.getId()) {

            case R.id.tv_cancel_music_cutter:
                onClickBack_CutterScreen();
                break;
        }
    }


    /**
     * Releases the player before the file is handed to TrimMusicAudio, so the same path is not
     * held open for playback.
     */
    @OnClick(R.id.tv_done_music_cutter)
    public void onClickDone() {

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        mHandler.removeCallbacks(audioRunnable);
        isMusicPlayFirstTime = true;
        isMusicPlaying = false;

        // For device songs and recordings, the last argument is false when the range text is
        // untouched (for a 125 s track, "00:00" and the same text as max_audio_duration) and true
        // otherwise.
        if (isMusicFromGallery) {
            if (min_range.equalsIgnoreCase("00:00") && max_range.equalsIgnoreCase(max_audio_duration))
                TrimMusicAudio.getInstance().copyGalleryAudiotoCache(MusicActivity.this, musicPathCutter, totalAudioDuration, min_range, max_range, musicVolume, false);
            else
                TrimMusicAudio.getInstance().copyGalleryAudiotoCache(MusicActivity.this, musicPathCutter, totalAudioDuration, min_range, max_range, musicVolume, true);
        } else {
            Log.e("Here min_range=", "" + min_range);
            Log.e("Here max_range=", "" + max_range);
            Log.e("Here max_audio_dur=", "" + max_audio_duration);
            // For bundled tracks, an untouched range only needs a volume change; any moved pin
            // needs a trim. Dragging a pin away and back restores the matching text, so no trim is
            // done.
            if (min_range.equalsIgnoreCase("00:00") && max_range.equalsIgnoreCase(max_audio_duration)) {
                Log.e("Here=", "MusicAct_setVolume");
                TrimMusicAudio.getInstance().setVolume(MusicActivity.this, musicPathCutter, totalAudioDuration, musicVolume);
            } else {
                Log.e("Here=", "MusicAct_trimAudio");
                TrimMusicAudio.getInstance().trimAudio(MusicActivity.this, musicPathCutter, totalAudioDuration, min_range, max_range, musicVolume);
            }
        }

    }

    @OnClick(R.id.iv_playAudio)
    public void playPauseMusic() {
        // Pausing keeps the prepared source. Playing either prepares a source the first time after
        // a new track, back or done, or resumes the paused player.
        if (isMusicPlaying) {
            ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
            stopMusic();
        } else {
            ivPlayMusic.setImageResource(R.mipmap.ic_stop_black_24dp);
            if (isMusicPlayFirstTime) {
                isMusicPlayFirstTime = false;
                PlayAudioFirstTime();
            } else
                PlayAudio();
        }
    }

    /**
     * Reuses the current player after reset, or creates one if back or done has nulled it, then
     * prepares asynchronously. The listeners start playback from the left pin.
     */
    private void PlayAudioFirstTime() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            } else {
                mMediaPlayer = new MediaPlayer();
            }
            Uri uri = Uri.parse("file:///" + musicPathCutter);
            if (uri != null) {
                mMediaPlayer.setDataSource(MusicActivity.this, uri);
                mMediaPlayer.prepareAsync();
                if (mMediaPlayer != null) {
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            isMusicPlaying = true;
                            mMediaPlayer = mediaPlayer;
                            // Playback starts at the left pin, for example pin 30 seeks to 30000
                            // ms.
                            mMediaPlayer.seekTo(minRangeSlider * 1000);
                            mMediaPlayer.start();
                            mHandler.postDelayed(audioRunnable, 100);
                        }
                    });
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // At the end of the file only the icon changes; isMusicPlaying is not
                            // cleared here.
                            mMediaPlayer = mediaPlayer;
                            ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
                        }
                    });
                }
            }

        } catch (IOException e) {
            Log.e("TrimAudExcp=", "" + e.getMessage());
        }
    }

    /**
     * Resumes from where pause left off, without preparing again.
     */
    private void PlayAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            isMusicPlaying = true;
            mHandler.postDelayed(audioRunnable, 100);
        }
    }

    private Runnable audioRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {

                try {
                    /**
                     * Update player progress, current time
                     */
                    mCurrentPosition = mMediaPlayer.getCurrentPosition() / 1000;
                    sbplayAudio.setProgress(mCurrentPosition);
                    tvCurrentAudioTime.setText(FileHandler.getFileHandler().convertSecToMin(mCurrentPosition));
                    // Stop and rewind to the range start once the range end is reached
                    if (mCurrentPosition == maxRangeSlider) {
                        ivPlayMusic.setImageResource(R.mipmap.ic_play_arrow_black_24dp);
                        stopMusic();
                        Log.e("minRangeSlider=", "" + minRangeSlider);
                        sbplayAudio.setProgress(minRangeSlider);
                        mMediaPlayer.seekTo(minRangeSlider * 1000);
                    }
                } catch (Exception e) {
                    Log.e("TRimAud_Excep=", "" + e);
                }
            }
            // Reposts itself every 100 ms, even with no player, until removeCallbacks is called in
            // back or done.
            mHandler.postDelayed(this, 100);
        }
    };


    /**
     * pause rather than stop, so PlayAudio can call start again on the same prepared source. If
     * pause throws, the catch leaves isMusicPlaying as it was.
     */
    private void stopMusic() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
                isMusicPlaying = false;
            } catch (Exception e) {
                Log.e("StopMusicExcp", "" + e);
            }
        }
    }

    /**
     * The switch listener only shows a Snackbar with the new checked state.
     */
    private void loopMusicCheck() {
        loopMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Snackbar.make(buttonView, "Switch state checked " + isChecked,
                        Snackbar.LENGTH_LONG)
                        .setAction("ACTION", null).show();
            }
        });
    }

    /**
     * Returns the processed file to the caller under the "path" extra with RESULT_OK and closes
     * the activity.
     */
    public void sucessTrimMusicAudio(String outputPath) {
        Intent output = new Intent();
        output.putExtra("path", outputPath);
        setResult(RESULT_OK, output);
        finish();
    }


    @BindView(R.id.rv_music_category)
    RecyclerView rvMusicCategory;

    /**
     * Shows or hides the overlay and the bar together.
     */
    public void showProgressBar(boolean isShow) {
        if (isShow) {
            clPbTrimming.setVisibility(View.VISIBLE);
            pbTrimming.setVisibility(View.VISIBLE);
        } else {
            clPbTrimming.setVisibility(View.GONE);
            pbTrimming.setVisibility(View.GONE);
        }


    }

    /**
     * Opens the device-songs panel only if read permission is already granted at call time;
     * otherwise it just sends the request with the Constants code.
     */
    public void RequestPermissionReadFile() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.READ_EXTERNAL_STORAGE);
        } else {
            //Set the category name
            subCatTittle.setText("My Music");
            // Makes back stop musicFilesAdapter's player instead of the bundled-track adapter's.
            isSubCatGallery = true;
            clMusicCategory.setVisibility(View.GONE);
            clMusicCutter.setVisibility(View.GONE);
            clMusicSubCategory.setVisibility(View.VISIBLE);
            // The song list has to be filled before the adapter is built on it.
            getSongList();
            loadGalleryMusicFilesRecylerview();
        }

    }

    public void getSongList() {
        // Clearing first keeps repeated opens from duplicating entries.
        songList.clear();
        ContentResolver musicResolver = getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String selectionMimeType = MediaStore.Audio.Media.MIME_TYPE + "=?";
        // Matches rows whose stored MIME type exactly equals the type mapped from "mp3", so other
        // audio formats are left out.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3");
        String[] selectionArgsMp3 = new String[]{mimeType};
        // A null projection returns every column; the indexes below are looked up by name.
        Cursor musicCursor = musicResolver.query(musicUri, null, selectionMimeType, selectionArgsMp3, null);
        // An empty result or a null cursor leaves songList empty.
        if (musicCursor != null && musicCursor.moveToFirst()) {
            //get columns
            int titleColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int idColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumId = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            // DATA holds the file path stored in each Song.
            int data = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int albumkey = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_KEY);
            //      add songs to list
            do {
                long thisId = musicCursor.getLong(idColumn);
                String thisTitle = musicCursor.getString(titleColumn);
                String thisArtist = musicCursor.getString(artistColumn);
                long thisalbumId = musicCursor.getLong(albumId);
                String thisdata = musicCursor.getString(data);
                String AlbumKey = musicCursor.getString(albumkey);
                songList.add(new Song(thisId, thisTitle, thisArtist, thisalbumId, thisdata, AlbumKey));
            }
            while (musicCursor.moveToNext());
        }
        if (musicCursor != null)
            musicCursor.close();

    }

    /**
     * Swaps the shared sub-category RecyclerView from the one-column grid that loadSubCatRV set to
     * a vertical linear list.
     */
    public void loadGalleryMusicFilesRecylerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMusicSubCategory.setLayoutManager(linearLayoutManager);
        rvMusicSubCategory.setItemAnimator(new DefaultItemAnimator());
        Log.e("songList=", "" + songList);
        musicFilesAdapter = new MusicAdapterGalleryAudio(MusicActivity.this, songList, width, height);
        rvMusicSubCategory.setAdapter(musicFilesAdapter);
    }


    /**
     * Shows the recording dialog only when microphone permission is already granted; otherwise it
     * only sends the request.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void RequestPermission_RECORD() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, Constants.RECORD_AUDIO);
        } else {
            ShowRecordingDialog();
        }

    }

    /**
     * Full-screen transparent dialog that cannot be cancelled with back, so it closes only through
     * the close or done icons.
     */
    public void ShowRecordingDialog() {
        recordingdialog = new Dialog(MusicActivity.this);
        recordingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordingdialog.setContentView(R.layout.layout_audio_recording_dialog);
        recordingdialog.setCancelable(false);
        // to set dialog at center and parent's width
        Window window = recordingdialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        recordingdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recordingdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView iv_cross = recordingdialog.findViewById(R.id.iv_close);
        ImageView iv_done = recordingdialog.findViewById(R.id.iv_done);
        ImageView iv_record = recordingdialog.findViewById(R.id.iv_record);
        RippleBackground rippleBackground = recordingdialog.findViewById(R.id.content);

        iv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record icon toggles. Stopping reveals done; starting hides it and runs the
                // ripple only if the recorder actually prepared and started.
                if (is_recording) {
                    if (rippleBackground.isRippleAnimationRunning())
                        rippleBackground.stopRippleAnimation();
                    RecordAudio(false);
                    iv_done.setVisibility(View.VISIBLE);
                } else {
                    RecordAudio(true);
                    if (is_recording)
                        rippleBackground.startRippleAnimation();
                    iv_done.setVisibility(View.GONE);
                }
            }
        });
        iv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordingdialog.dismiss();
                // The recording opens in the cutter as gallery audio, so onClickDone sends it
                // through copyGalleryAudiotoCache.
                onClickAddMusicIcon(recording_file_path, "Recorded Audio", true);
            }
        });

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordingdialog.dismiss();
                // Closing while a recording is running stops and frees the recorder; the file path
                // is kept but not used.
                if (is_recording) {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    is_recording = false;
                }
            }
        });
        recordingdialog.show();
    }

    /**
     * true creates and configures a new recorder and starts it once it is prepared; false needs a
     * recorder already started by an earlier true call, then stops and releases it.
     */
    public void RecordAudio(boolean record) {
        if (record) {
            mediaRecorder = new MediaRecorder();
            resetRecorder();
            // start is called only when resetRecorder got through prepare; after no-space or a
            // prepare failure the new recorder is left unstarted.
            if (is_recording)
                mediaRecorder.start();
        } else {
            is_recording = false;
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }


    private void resetRecorder() {
        // MediaRecorder needs this order: source, then output format, then encoder and its
        // settings, then the output file, then prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // AMR-NB records at 8 kHz, at 4.75 to 12.2 kbit/s.
        mediaRecorder.setAudioEncodingBitRate(12200);
        mediaRecorder.setAudioSamplingRate(8000);
        // The output path comes from FileHandler's cache location and is also what the done icon
        // passes to the cutter.
        recording_file_path = FileHandler.getFileHandler().GetRecordingFilePathFromCahe(MusicActivity.this);
        // "empty" is the value FileHandler returns when there is not enough space; in that case no
        // output file is set and prepare is skipped. is_recording is set only once prepare succeeds.
        if (recording_file_path.equalsIgnoreCase("empty"))
            Toast.makeText(this, "Space is not enough in your device", Toast.LENGTH_SHORT).show();
        else {
            mediaRecorder.setOutputFile(recording_file_path);
            try {
                mediaRecorder.prepare();
                is_recording = true;
            } catch (Exception e) {
                Log.e("Exception=", "resetRecorder" + e.getMessage());
            }
        }
    }
}

/*
 * Runs the intro editor. onCreate either restores a failed render's models from FailureVideoList
 * and retries the save at once, or reads the video passed in, makes three default texts and
 * applies the template's theme. In both cases showEdit then pushes every model onto its
 * MagicTextview, builds the timing rows and the frame strip, and loads the video. While the screen
 * is resumed, the poll Runnable runs every 100 ms: it moves the seek bars, switches each text
 * between hidden, in and out with its animations, and keeps the music in step. The
 * TextAnimationListener methods change the model picked by SetTextType through current() and show
 * it again through applyModel or processText.
 */
package com.selvoro.videointromaker.AppVideos.Activities;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.selvoro.videointromaker.Ads.InterstitialAd;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;
import com.selvoro.videointromaker.AppVideos.Adapters.SliderItemsAdapter;
import com.selvoro.videointromaker.AppVideos.Adapters.VideoFramesAdapter;
import com.selvoro.videointromaker.AppVideos.Event.Move;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Cmd;
import com.selvoro.videointromaker.AppVideos.FFMPEG.FFMPEGArgumentsClass;
import com.selvoro.videointromaker.AppVideos.Fragments.MenubarAnimationFragment;
import com.selvoro.videointromaker.AppVideos.Fragments.MenubarTextFragment;
import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Callbacks.TextAnimationListener;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.RatingDialog;
import com.selvoro.videointromaker.Dialogs.ShareVideoDialog;
import com.selvoro.videointromaker.Purchase.ConstantSubscriptionValues;
import com.selvoro.videointromaker.Purchase.InappDataBase;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.AppNetworkStatus;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.DefaultThemes;
import com.selvoro.videointromaker.Utils.FileHandler;
import com.selvoro.videointromaker.Utils.MagicTextview;
import com.selvoro.videointromaker.Utils.MySeekBar;
import com.selvoro.videointromaker.Utils.TextAnimationType;
import com.selvoro.videointromaker.Utils.TextSizeDifferentVideo;
import com.selvoro.videointromaker.Utils.ViewHandler;
import com.selvoro.videointromaker.UtilsFFMPEG.FailureVideoList;
import com.selvoro.videointromaker.UtilsFFMPEG.ScaleVideo;
import com.selvoro.videointromaker.UtilsFFMPEG.TrimVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor: plays the video with up to six animated texts over it, edits them through the menubar
 * fragments and renders the result through FFMPEGArgumentsClass and Cmd. One TextModel per visible
 * text, index = text number - 1; model 0 also carries the video, music and watermark settings.
 */
public class EditActivity extends AppCompatActivity implements TextAnimationListener {

    // Filled by the checked-in EditActivity_ViewBinding.
    @BindView(R.id.vi_video)
    VideoView viVideo;
    @BindView(R.id.iv_overlay)
    ImageView ivOverlay;
    /**
     * Both bars span 0..durationMs and the poll moves both to the playhead in ms; only this one
     * seeks the video when the user drags it.
     */
    @BindView(R.id.sb_music_play)
    MySeekBar seekbarPlay;
    @BindView(R.id.sb_music_play_show)
    SeekBar seekbarPlayShow;
    @BindView(R.id.iv_menubar_pause)
    ImageView ivMenuBarPause;
    @BindView(R.id.iv_menubar_animation)
    ImageView ivMenuBarAnimation;
    @BindView(R.id.iv_menubar_audio)
    ImageView ivMenubarAudio;
    @BindView(R.id.iv_menubar_text)
    ImageView ivMenubarText;
    @BindView(R.id.iv_menubar_photos)
    ImageView ivMenubarMedia;
    @BindView(R.id.container)
    ConstraintLayout mainContainer;
    @BindView(R.id.tv_text_one)
    MagicTextview tv_text_one;
    @BindView(R.id.tv_text_two)
    MagicTextview tv_text_two;
    @BindView(R.id.tv_text_three)
    MagicTextview tv_text_three;
    @BindView(R.id.tv_text_four)
    MagicTextview tv_text_four;
    @BindView(R.id.tv_text_five)
    MagicTextview tv_text_five;
    @BindView(R.id.tv_text_six)
    MagicTextview tv_text_six;
    /**
     * Shown and hidden together with iv_watermark_remove, following model 0's watermark flag.
     */
    @BindView(R.id.iv_watermark_intromaker)
    ImageView iv_watermark_intromaker;
    @BindView(R.id.iv_watermark_remove)
    ImageView iv_watermark_remove;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_currentDuration)
    TextView tvVideoCurrentDur;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.cl_frame_progress)
    ConstraintLayout clFrameProgress;
    @BindView(R.id.rv_video_seek)
    RecyclerView rv_video_seek;
    @BindView(R.id.rv_slider_items)
    RecyclerView rvSliderItems;

    /**
     * The menubar fragment shown in the container; its cancel button closes it through removeFragment.
     */
    public Fragment fragment;

    /**
     * Request codes for MusicActivity and the gallery picker, matched in onActivityResult.
     */
    private static final int REQUEST_MUSIC = 137, REQUEST_GALLERY = 138;
    /**
     * Vertical place of each text, as a share of the free height, on screen and in the render alike.
     */
    private static final float[] TEXT_TOP = {0.2f, 0.45f, 0.7f, 0.05f, 0.6f, 0.9f};
    /**
     * Indexed by tooltip type minus one, so its four entries serve types 1 to 4.
     */
    private static final String[] HINTS = {"Choose a text, type your words, then style it with colour, font, stroke and shadow",
            "Add music: it plays with your intro", "Drag the thumbs of a timing row to set when its text comes in and goes out",
            "Text edits the words, Anim animates them, Music adds sound, Save renders your intro"};

    /**
     * Slot i of this list drives textViews[i], phase[i] and the row "T(i+1)"; the code here only
     * ever adds to it.
     */
    List<TextModel> list_textobj = new ArrayList<>();
    /**
     * Filled in onCreate after ButterKnife.bind, in slot order, so textViews[0] is text 1.
     */
    MagicTextview[] textViews;
    /**
     * Per text: 0 before its IN time, 1 in or shown, 2 going out, 3 gone; an animation plays on a change.
     */
    int[] phase = new int[6];
    /**
     * currentText is the 1-based number of the text being edited. animationType, 1 for IN and 2
     * for OUT, decides which duration setAnimationDuration changes and which animation a preview
     * plays.
     */
    int currentText = 1, animationType = 1, divisor;
    /**
     * width and height are the screen size used for the preview scale; videoWidth and videoHeight
     * are in video pixels; durationMs is the video length in ms.
     */
    int width, height, durationMs, videoWidth, videoHeight;
    String videoPath;
    /**
     * Row labels for SliderItemsAdapter: "T1" up to "T6" for the texts, then "M" once music is
     * added.
     */
    ArrayList<String> sliderItems = new ArrayList<>();
    SliderItemsAdapter sliderItemsAdapter;
    /**
     * Null until music is chosen or restored; the poll skips all music handling while it is null.
     */
    MediaPlayer musicPlayer;
    /**
     * Created with the activity on the main thread, so poll runs there and may touch the views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        // Cmd and every Ffmpeg* command copy the cache path once, when first created.
        Constants.cachePath = FileHandler.getFileHandler().getAppCachePath(this);
        FileHandler.getFileHandler().getScreenSize(this);
        // The ad stand-in opens the share dialog on this screen after the first render.
        InterstitialAd.getInstance().InitializeInterstitialAds(this, getString(R.string.interstitial_ad_id));
        width = ViewHandler.getViewHandler().widthHeightScreen(this, "width");
        height = ViewHandler.getViewHandler().widthHeightScreen(this, "height");
        // Built after ButterKnife.bind, since before it these fields are still null.
        textViews = new MagicTextview[]{tv_text_one, tv_text_two, tv_text_three, tv_text_four, tv_text_five, tv_text_six};
        rv_video_seek.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSliderItems.setLayoutManager(new LinearLayoutManager(this));
        seekbarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The poll's own setProgress calls arrive here with fromUser false, so they never
                // seek the video to where it already is.
                if (fromUser) {
                    viVideo.seekTo(progress);
                    // The poll starts the music again at the new place.
                    pauseMusic();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        viVideo.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Playback loops, and the poll replays each text's animations as its phases come
                // round again.
                viVideo.restart();
            }
        });

        // Comparing from the constant side makes a missing extra count as a normal start.
        boolean failedRender = "FailureCommand".equals(getIntent().getStringExtra("ActivityStartedFrom"));
        if (failedRender) {
            // Relaunched by Cmd after a failed render: the edit comes back from FailureVideoList.
            list_textobj = FailureVideoList.getInstance().getList_textobj();
            TextModel first = list_textobj.get(0);
            // The same name successScaleCmd renames a gallery video to: id "3" would give
            // cachePath/animo_sample_3.mp4.
            videoPath = Constants.cachePath + "/animo_sample_" + first.getVideoPath_Id() + ".mp4";
            // The model keeps whole seconds, so a 7800 ms video comes back as 7000 ms.
            durationMs = first.getVideoDuration() * 1000;
            videoWidth = first.getVideoOriginalWidth();
            videoHeight = first.getVideoOriginalHeight();
            if (first.isAudioMusicAdded())
                prepareMusic(first.getAudioPath());
        } else {
            // Clears the marker setObjValuesFailureCmd sets, so a normal start takes its input as
            // new.
            Constants.ActivityClosedFrom = "";
            if (!readVideo(getIntent().getStringExtra("url"))) {
                // OK on this dialog closes the editor.
                ErrorDialogClass.getInstance().showErrorDialog(this, Message.errorTitle, Message.exomediaOnErrorMessage);
                return;
            }
            // Three texts to begin with; each model made after model 0 copies model 0's colour and
            // font.
            for (int slot = 0; slot < 3; slot++)
                list_textobj.add(newTextModel(slot));
            int pictureId = getIntent().getIntExtra("picture_id", 0);
            // Must follow the loop above, since it fits every model's times and writes the video
            // settings onto model 0.
            setVideo(String.valueOf(pictureId), "intromaker");
            list_textobj.get(0).setWaterMark(!ConstantSubscriptionValues.isSubscribed);
            DefaultThemes.getInstance().setDefaultTheme(this, pictureId);
            showFirstRunHint(4);
        }
        showEdit();
        // The retry starts only after showEdit, so it renders the restored models with their views
        // set up.
        if (failedRender)
            onClickSaveVideo();
    }

    /**
     * Reads duration, width and height of the video; false when the file is missing, unreadable or
     * holds no video stream.
     */
    private boolean readVideo(String path) {
        // The duration arrives as text in ms; anything under one second counts as unreadable.
        durationMs = (int) Double.parseDouble(FileHandler.getFileHandler().getVideoDuration(path));
        if (durationMs < 1000)
            return false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        // A file with no video stream has no width.
        if (widthText == null)
            return false;
        videoWidth = Integer.parseInt(widthText);
        videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        // videoPath changes only when every check above passed.
        videoPath = path;
        return true;
    }

    /**
     * Puts the video on model 0 (Cmd renders cachePath/animo_sample_<id>.mp4) and fits every text's
     * times to its length.
     */
    private void setVideo(String id, String from) {
        // Resets each text to come in at 0 and go out at the end, dropping any earlier timing.
        for (TextModel textModel : list_textobj)
            setTimes(textModel);
        TextModel first = list_textobj.get(0);
        first.setVideoPath_Id(id);
        first.setVideoFrom(from);
        first.setVideoOriginalWidth(videoWidth);
        first.setVideoOriginalHeight(videoHeight);
        // Written as "width*height", e.g. "1280*720".
        first.setVideoQuality(videoWidth + "*" + videoHeight);
    }

    private void setTimes(TextModel textModel) {
        // Whole seconds by integer division: 7800 ms gives 7, so with a 0.5 s OUT animation the
        // OUT starts at 6.5 and ends at 7.
        textModel.setVideoDuration(durationMs / 1000);
        textModel.setAnimationINStartTime(0f);
        textModel.setAnimationOUTStartTime(durationMs / 1000 - textModel.getAnimationOUTDuration());
    }

    /**
     * A text in the style of text 1, with every value the FFmpeg commands read.
     */
    private TextModel newTextModel(int slot) {
        TextModel textModel = new TextModel();
        // Text numbers run from 1, matching the "T" rows.
        textModel.setTextStringWithoutSpaces("Text " + (slot + 1));
        // The size bar's progress (TextSizeOutputValue "30") times two.
        textModel.setTextSize(60);
        // Centred across the width; the height comes from TEXT_TOP for the slot.
        textModel.setTextPositionX(0.5f);
        textModel.setTextPositionY(TEXT_TOP[slot]);
        textModel.setAnimationINDuration(0.5f);
        textModel.setAnimationOUTDuration(0.5f);
        // Model 0 is made while the list is empty, so it keeps TextModel's own colour and font.
        if (!list_textobj.isEmpty()) {
            textModel.setTextColor(list_textobj.get(0).getTextColor());
            textModel.setFontPath(list_textobj.get(0).getFontPath());
        }
        setTimes(textModel);
        return textModel;
    }

    /**
     * Shows the whole edit: texts, timing rows, frame strip, video and watermark.
     */
    private void showEdit() {
        // Rows are rebuilt from nothing, so calling this again after a new video replaces them
        // instead of adding to them.
        sliderItems.clear();
        for (int slot = 0; slot < 6; slot++) {
            // Views past the last model are GONE.
            textViews[slot].setVisibility(slot < list_textobj.size() ? View.VISIBLE : View.GONE);
            if (slot < list_textobj.size()) {
                processText(slot);
                applyModel(slot);
                sliderItems.add("T" + (slot + 1));
            }
        }
        if (list_textobj.get(0).isAudioMusicAdded())
            sliderItems.add("M");
        // A new adapter each time, holding this list, so later changes to the models reach it.
        sliderItemsAdapter = new SliderItemsAdapter(this, sliderItems, width, height, this, list_textobj);
        rvSliderItems.setAdapter(sliderItemsAdapter);
        loadFrames();
        viVideo.setVideoPath(videoPath);
        // Progress is in ms, the unit getCurrentPosition gives.
        seekbarPlay.setMax(durationMs);
        seekbarPlayShow.setMax(durationMs);
        iv_watermark_intromaker.setVisibility(list_textobj.get(0).getWaterMark() ? View.VISIBLE : View.GONE);
        iv_watermark_remove.setVisibility(list_textobj.get(0).getWaterMark() ? View.VISIBLE : View.GONE);
    }

    /**
     * Eight frames of the video, saved in the cache, for the frame strip.
     */
    private void loadFrames() {
        ArrayList<String> framePaths = new ArrayList<>();
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            for (int i = 0; i < 8; i++) {
                // getFrameAtTime takes microseconds, so i * durationMs * 125 is i eighths of the
                // length: for 8000 ms, frame 3 is taken at 3,000,000 µs, which is 3 s.
                Bitmap frame = retriever.getFrameAtTime(i * durationMs * 125L);
                // Fixed names, so each call overwrites the frames of the previous video.
                File file = new File(Constants.cachePath, "frame_" + i + ".png");
                FileOutputStream out = new FileOutputStream(file);
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                framePaths.add(file.getPath());
            }
        } catch (Exception e) {
            Log.e("loadFrames", "" + e);
        }
        rv_video_seek.setAdapter(new VideoFramesAdapter(this, framePaths, width, height, 0));
    }

    /**
     * Builds the FFmpeg text of a slot from its raw text: spacing first, then escaping; false, with
     * its warning shown, when the text holds a symbol the render does not support.
     */
    private boolean processText(int slot) {
        TextModel textModel = list_textobj.get(slot);
        // The spacing value is the space bar's output string, parsed to an int.
        FileHandler.getFileHandler().checkSpaceInText(slot, textModel.getTextStringWithoutSpaces(), this, Integer.parseInt(textModel.getTextSpaceOutputValue()));
        // Only the escaping step decides the result.
        return FileHandler.getFileHandler().ReplaceSpecialCharacter(slot, textModel.getText(), this);
    }

    /**
     * Shows a slot's model on its view and updates the command values the render reads. The preview
     * is the video scaled to the screen width, so video pixels times scale give screen pixels.
     */
    private void applyModel(int slot) {
        TextModel textModel = list_textobj.get(slot);
        MagicTextview view = textViews[slot];
        // Example: a 1080 px wide screen and a 720 px video give 1.5, so a command size of 40
        // shows at 60 px.
        float scale = (float) width / videoWidth;
        // The render works in video pixels, so the size for the command is computed from the video
        // width.
        textModel.setCommandTextSize(TextSizeDifferentVideo.getInstance().getTextSize(videoWidth, textModel.getTextSize()));
        // The command takes whole pixels, while the preview uses the exact float.
        textModel.setTextShadowCommandX(String.valueOf((int) textModel.getTextShadowX()));
        textModel.setTextShadowCommandY(String.valueOf((int) textModel.getTextShadowY()));
        // Positions are ConstraintLayout biases: the same share of the free space on screen and in the video.
        textModel.setTextPositionCommandX("((w-text_w)*" + textModel.getTextPositionX() + ")");
        // A bias of 0.5 gives ((w-text_w)*0.5), centring the text in the video just as the view is
        // centred on screen.
        textModel.setTextPositionCommandY("((h-text_h)*" + textModel.getTextPositionY() + ")");
        view.setTextColor(textModel.getTextColor());
        view.setTypeface(Typeface.createFromAsset(getAssets(), textModel.getFontPath()));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textModel.getCommandTextSize() * scale);
        view.setStroke(textModel.getTextStrokeSize() * scale, textModel.getTextStrokeColor());
        view.setShadow(textModel.getTextShadowX() * scale, textModel.getTextShadowY() * scale,
                ViewHandler.getViewHandler().getTransparentColor(textModel.getTextShadowColor(), Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.horizontalBias = textModel.getTextPositionX();
        params.verticalBias = textModel.getTextPositionY();
        // Setting the params again makes the layout apply the new biases.
        view.setLayoutParams(params);
    }

    /**
     * type 1 plays the IN animation, 2 the OUT one; a preview of an OUT animation puts the text back.
     */
    private void playAnimation(int slot, int type, int animation, boolean preview) {
        final View view = textViews[slot];
        final BaseViewAnimator animator = TextAnimationType.getInstance().getTextAnimationType(type, animation).getAnimator();
        // Seconds become ms below: 0.5 gives a 500 ms animation.
        float seconds = type == 1 ? list_textobj.get(slot).getAnimationINDuration() : list_textobj.get(slot).getAnimationOUTDuration();
        // The sideways animators rest in place only with the pivot at the middle of the video.
        YoYo.AnimationComposer composer = YoYo.with(animator).duration((long) (seconds * 1000)).pivotX(((View) view.getParent()).getWidth() / 2);
        // IN animations, and OUT animations played by the poll, keep their end state; only a
        // preview of OUT is undone, so the text stays visible while editing.
        if (preview && type != 1) {
            composer.onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator a) {
                    animator.reset(view);
                }
            });
        }
        composer.playOn(view);
    }

    /**
     * Every 100 ms: playhead, time, each text's visibility and animations, and the music in step.
     */
    private Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Position in ms; t below is the same in seconds, the unit of the model times.
            int position = (int) viVideo.getCurrentPosition();
            seekbarPlay.setProgress(position);
            seekbarPlayShow.setProgress(position);
            tvVideoCurrentDur.setText(FileHandler.getFileHandler().convertMilliSecToSec(position));
            float t = position / 1000f;
            for (int slot = 0; slot < list_textobj.size(); slot++) {
                TextModel textModel = list_textobj.get(slot);
                float outEnd = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
                // Example: IN at 0, OUT at 6.5 lasting 0.5: t 3 gives 1, t 6.7 gives 2, t 7 gives
                // 3.
                int now = t < textModel.getAnimationINStartTime() ? 0 : t < textModel.getAnimationOUTStartTime() ? 1 : t < outEnd ? 2 : 3;
                // INVISIBLE keeps the view's space in the layout, so its place stays the same
                // between phases.
                textViews[slot].setVisibility(now == 1 || now == 2 ? View.VISIBLE : View.INVISIBLE);
                // An animation plays only when a text enters phase 1 or 2, once per entry; seeking
                // back into a phase plays it again.
                if (now != phase[slot] && (now == 1 || now == 2))
                    playAnimation(slot, now, now == 1 ? textModel.getAnimationTypeIN() : textModel.getAnimationTypeOUT(), false);
                phase[slot] = now;
            }
            if (musicPlayer != null) {
                TextModel first = list_textobj.get(0);
                // Music plays only while the video plays and the playhead lies inside the music
                // window.
                if (viVideo.isPlaying() && t >= first.getMusicStartTime() && t < first.getMusicEndTime()) {
                    if (!musicPlayer.isPlaying()) {
                        // Starts from the offset into the window: a window from 2 s with t at 3.4
                        // starts the music at 1400 ms. Only a paused player is moved, so a playing
                        // one is not reset on every tick.
                        musicPlayer.seekTo((int) ((t - first.getMusicStartTime()) * 1000));
                        musicPlayer.start();
                    }
                } else {
                    pauseMusic();
                }
            }
            // onResume posts this once and onPause removes the pending post, so it loops only
            // while the screen is resumed.
            handler.postDelayed(this, 100);
        }
    };

    private void prepareMusic(String path) {
        // A new choice releases the old player first.
        if (musicPlayer != null)
            musicPlayer.release();
        // The music replaces the video's own sound, as in the render.
        viVideo.setVolume(0f);
        try {
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(path);
            musicPlayer.prepare();
        } catch (IOException e) {
            Log.e("prepareMusic", "" + e);
        }
    }

    private void pauseMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying())
            musicPlayer.pause();
    }

    private void playVideo() {
        viVideo.start();
        // The button shows the pause icon while the video plays and the play icon while paused.
        ivMenuBarPause.setImageResource(R.drawable.menubar_pause);
    }

    private void pauseVideo() {
        viVideo.pause();
        pauseMusic();
        ivMenuBarPause.setImageResource(R.drawable.menubar_play);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video starts before the poll, so the first poll already sees it playing.
        playVideo();
        handler.post(poll);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
        handler.removeCallbacks(poll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null)
            musicPlayer.release();
    }

    @OnClick(R.id.iv_menubar_pause)
    void onClickPause() {
        if (viVideo.isPlaying())
            pauseVideo();
        else
            playVideo();
    }

    @OnClick({R.id.iv_menubar_animation, R.id.iv_menubar_audio, R.id.iv_menubar_text})
    void onClickMenubarItem(View view) {
        switch (view.getId()) {
            case R.id.iv_menubar_text:
                showFragment(new MenubarTextFragment());
                // The text hint shows the first time the text menu opens.
                showFirstRunHint(1);
                break;
            case R.id.iv_menubar_animation:
                // The fragment opens on its IN tab and reads the video length in ms.
                animationType = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("duration", durationMs);
                Fragment animationFragment = new MenubarAnimationFragment();
                animationFragment.setArguments(bundle);
                showFragment(animationFragment);
                break;
            case R.id.iv_menubar_audio:
                // The music hint shows before MusicActivity opens.
                showFirstRunHint(2);
                startActivityForResult(new Intent(this, MusicActivity.class), REQUEST_MUSIC);
                break;
        }
    }

    /**
     * Shows a menubar fragment in the container; a second tap on the same menu closes it.
     */
    private void showFragment(Fragment newFragment) {
        // Checked before removeFragment clears the field: tapping Text while Text is open closes
        // it, and tapping Anim while Text is open swaps them.
        boolean sameMenu = fragment != null && fragment.getClass() == newFragment.getClass();
        removeFragment(fragment);
        if (sameMenu)
            return;
        mainContainer.setVisibility(View.VISIBLE);
        // The container becomes visible before the fragment is added into it.
        getSupportFragmentManager().beginTransaction().add(R.id.container, newFragment).commit();
        fragment = newFragment;
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            // commit throws IllegalStateException after the activity has saved its state; that is
            // logged, and the field and container are cleared either way.
            try {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            } catch (IllegalStateException e) {
                Log.d("EditActivity", "" + e.getMessage());
            }
        }
        this.fragment = null;
        mainContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_menubar_photos)
    void onClickPhotos() {
        // Without permission this only asks; onRequestPermissionsResult calls this again once it
        // is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.READ_EXTERNAL_STORAGE);
        else
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    @OnClick(R.id.iv_watermark_intromaker)
    void onclickwatermarkintromaker() {
        onclickwatermarkremove();
    }

    /**
     * Subscribers lose the watermark on screen and in the render; others go to the paywall rotation.
     */
    @OnClick(R.id.iv_watermark_remove)
    void onclickwatermarkremove() {
        if (ConstantSubscriptionValues.isSubscribed) {
            list_textobj.get(0).setWaterMark(false);
            iv_watermark_intromaker.setVisibility(View.GONE);
            iv_watermark_remove.setVisibility(View.GONE);
        } else if (!AppNetworkStatus.getInstance(this).isOnline()) {
            ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, getString(R.string.noInternetConnection));
        } else {
            // Counting from 0, the first three taps open the paywall and raise the count to 3. The
            // fourth shows the rate-us dialog instead, unless rating is done, and sets the count
            // back to 0.
            if (Constants.purchaseClickCount > 2) {
                if (!Constants.ratingDone)
                    RatingDialog.getInstance().showDialogForRateUs(this);
                Constants.purchaseClickCount = 0;
            } else {
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("isLaunchScreen", false);
                startActivityForResult(intent, Constants.PAYMENT_REQUEST_CODE);
                Constants.purchaseClickCount++;
            }
            ViewHandler.getViewHandler().disableViewOnClick(iv_watermark_remove);
        }
    }

    @OnClick(R.id.iv_save)
    void onClickSaveVideo() {
        // Playback and music stop before rendering.
        pauseVideo();
        // A text with a symbol the render does not support shows its warning again; nothing is rendered.
        for (int slot = 0; slot < list_textobj.size(); slot++)
            if (!processText(slot))
                return;
        // Every fontfile= of the render points into the cache.
        FileHandler.getFileHandler().copyAssets("Android Insomnia.ttf", this);
        // Each text's own font is copied as well.
        for (TextModel textModel : list_textobj)
            FileHandler.getFileHandler().copyAssets(textModel.getFontPath(), this);
        // From here FFMPEGArgumentsClass and Cmd take over with this same model list.
        FFMPEGArgumentsClass.getInstance().render(this, list_textobj);
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        // Back closes an open menu first and leaves the editor only when none is open.
        if (fragment != null)
            removeFragment(fragment);
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PaymentActivity answers RESULT_OK even when the purchase failed, so the subscription decides.
        // A paywall started by a menubar fragment comes back with its fragment's index in the high 16 bits.
        if ((requestCode & 0xffff) == Constants.PAYMENT_REQUEST_CODE && ConstantSubscriptionValues.isSubscribed)
            onclickwatermarkremove();
        // MusicActivity returns the chosen file under "path".
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            TextModel first = list_textobj.get(0);
            first.setAudioPath(path);
            first.setAudioMusicAdded(true);
            first.setMusicStartTime(0f);
            // The window ends at the shorter of the track and the video: a 12.3 s track on a 7 s
            // video ends at 7.
            first.setMusicEndTime(Math.min(Float.parseFloat(FileHandler.getFileHandler().getVideoDuration(path)) / 1000f, first.getVideoDuration()));
            // The "M" row is added only once, however often music is chosen.
            if (!sliderItems.contains("M"))
                sliderItems.add("M");
            sliderItemsAdapter.notifyDataSetChanged();
            prepareMusic(path);
        }
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            // The URI's own path is the fallback; the DATA column replaces it when the query
            // returns a row.
            String path = data.getData().getPath();
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst())
                path = cursor.getString(0);
            float galleryDurationMs = Float.parseFloat(FileHandler.getFileHandler().getVideoDuration(path));
            // Videos under 5 s are turned away.
            if (galleryDurationMs < 5000)
                ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, Message.chooseAnotherVideo);
            else
                TrimVideo.getInstance().trimVideo(this, path, galleryDurationMs);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since each request here asks for one permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 1000 comes from the share dialog's save to gallery.
            if (requestCode == 1000)
                ShareVideoDialog.getInstance().GetPermissions(this, Cmd.getInstance().outputPath);
            if (requestCode == Constants.READ_EXTERNAL_STORAGE)
                onClickPhotos();
        }
    }

    private void showFirstRunHint(int type) {
        // The flag is set right after the hint is shown, so each hint appears only while its
        // stored flag is false.
        if (!InappDataBase.getInstance(this).AppInstalled(type)) {
            showToolTip(type);
            InappDataBase.getInstance(this).setAppInstalledToolTip(true, type);
        }
    }

    /**
     * First-run hint, numbered as InappDataBase's tooltip flags: 1 text, 2 music, 3 animation, 4 tour.
     */
    public void showToolTip(int type) {
        // A type outside 1..4 falls outside HINTS and throws.
        Toast.makeText(this, HINTS[type - 1], Toast.LENGTH_LONG).show();
    }

    /**
     * Called on every move of a timing thumb: playback stops so the new times show at once.
     */
    public void onClickSliderItem() {
        pauseVideo();
    }

    public void setObjValuesFailureCmd() {
        // The same list object is kept, and onCreate reads it back when the editor is relaunched
        // after a failure.
        FailureVideoList.getInstance().setList_textobj(list_textobj);
        // Cmd takes the input video again from the cache on the retry.
        Constants.ActivityClosedFrom = "CmdFailure";
    }

    public void successTrimCmd(String outputPath) {
        // The trimmed file's size decides below whether it is scaled: 1920x1080 is scaled, while
        // 720x1280 goes straight on.
        readVideo(outputPath);
        // ScaleVideo only scales landscape videos and calls back nothing for the others.
        if (videoWidth > videoHeight)
            ScaleVideo.getInstance().scaleVideoToDefault(this, outputPath, videoWidth, videoHeight, durationMs);
        else
            successScaleCmd(outputPath);
    }

    /**
     * The gallery video goes under the name Cmd renders, then the editor carries on with it.
     */
    public void successScaleCmd(String outputPath) {
        // The default template id gives the same name onCreate rebuilds from model 0's id, so a
        // gallery video is found again on a retry.
        String path = Constants.cachePath + "/animo_sample_" + Constants.DEFAULT_TEMPLATE_ID + ".mp4";
        new File(outputPath).renameTo(new File(path));
        // Read again because the file now has its new name.
        readVideo(path);
        // Every text's timing is reset to the new length before showEdit rebuilds the screen.
        setVideo(Constants.DEFAULT_TEMPLATE_ID, "gallery");
        showEdit();
    }

    public void showProgressBar(boolean show) {
        clFrameProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateDefaultTheme(int textColor, String fontPath_1, String fontPath_2, String fontPath_3) {
        String[] fonts = {fontPath_1, fontPath_2, fontPath_3};
        // Only the first three texts are themed; a text added later copies model 0's colour and
        // font in newTextModel.
        for (int slot = 0; slot < 3; slot++) {
            list_textobj.get(slot).setTextColor(textColor);
            list_textobj.get(slot).setFontPath(fonts[slot]);
        }
    }

    public void updateDivisorValue(int divisor) {
        this.divisor = divisor;
    }

    public void updateTextContainSpecialChar(int position, String text) {
        // position is the 0-based slot. The escaped text goes into the same field the spaced text
        // was written to, replacing it.
        list_textobj.get(position).setText(text);
    }

    public String getTextWithoutSpace(int position) {
        // Returns the text as typed, before spacing and escaping.
        return list_textobj.get(position).getTextStringWithoutSpaces().toString();
    }

    /**
     * The spaced text is both shown and rendered; escaping for FFmpeg follows in processText.
     */
    public void updateTextContainSpaceValue(int position, String text) {
        list_textobj.get(position).setText(text);
        textViews[position].setText(text);
    }

    public void enableSaveButton(boolean enable) {
        iv_save.setEnabled(enable);
        // A disabled save button is dimmed to 40 percent.
        iv_save.setAlpha(enable ? 1f : 0.4f);
    }

    private TextModel current() {
        // currentText counts from 1, so text 1 is list entry 0.
        return list_textobj.get(currentText - 1);
    }

    /**
     * -1, 0 or 1 along x (0 left, 1 right) and y (2 down, 3 up) for a direction of Event.Move.
     */
    private int stepX(int direction) {
        return direction == Move.LEFT ? -1 : direction == Move.RIGHT ? 1 : 0;
    }

    private int stepY(int direction) {
        return direction == Move.UP ? -1 : direction == Move.DOWN ? 1 : 0;
    }

    private float bias(float value) {
        // Clamps to 0..1 and rounds to hundredths, so repeated 0.01 steps do not drift: 0.449999
        // becomes 0.45, and 1.01 becomes 1.
        return Math.round(Math.max(0f, Math.min(1f, value)) * 100) / 100f;
    }

    @Override
    public void onfontChange(String fontName) {
        current().setFontPath(fontName);
        applyModel(currentText - 1);
    }

    @Override
    public void onTextColorChange(int color, boolean fromtemplate) {
        current().setTextColor(color);
        applyModel(currentText - 1);
    }

    @Override
    public void onStrokeColorChange(int color) {
        current().setTextStrokeColor(color);
        applyModel(currentText - 1);
    }

    @Override
    public void onTextSizeChange(int size, int textPosition) {
        current().setTextSize(size);
        // The bar position is kept as text so that getTextSizeCurrentValue can restore the bar.
        current().setTextSizeOutputValue(String.valueOf(textPosition));
        applyModel(currentText - 1);
    }

    @Override
    public void onTextSpaceChange(String spaceValue, int textPosition) {
        current().setTextSpace(spaceValue);
        current().setTextSpaceOutputValue(String.valueOf(textPosition));
        // Spacing changes the text itself, so it goes through processText rather than applyModel.
        processText(currentText - 1);
    }

    @Override
    public void onStrokeSizeChange(float size, int textPosition) {
        current().setTextStrokeSize(size);
        current().setTextStrokeOutputValue(String.valueOf(textPosition));
        applyModel(currentText - 1);
    }

    @Override
    public void onShadowColorChange(int color) {
        current().setTextShadowColor(color);
        applyModel(currentText - 1);
    }

    @Override
    public void onShadowBlurChange(float size, int textPosition) {
    }

    @Override
    public void onShadowThicknessChange(float thickness, int textPosition) {
        current().setTextShadowThickness(thickness);
        current().setTextShadowThicknessOutputValue(String.valueOf(textPosition));
        applyModel(currentText - 1);
    }

    @Override
    public void onTextAnimationChange(int position) {
        // Previews on the selected text with the current tab's type; an OUT preview puts the text
        // back afterwards.
        playAnimation(currentText - 1, animationType, position, true);
    }

    @Override
    public void showShadow_onResumeActivity() {
        applyModel(currentText - 1);
    }

    @Override
    public void SetText(CharSequence textToShow) {
        current().setTextStringWithoutSpaces(textToShow.toString());
        // Stores the text as typed; processText then derives the spaced and escaped forms.
        processText(currentText - 1);
    }

    @Override
    public void SetTextType(int type) {
        currentText = type;
    }

    @Override
    public void MoveText(int direction) {
        // One step is a hundredth of the free space: moving a text at 0.45 up gives 0.44.
        current().setTextPositionX(bias(current().getTextPositionX() + stepX(direction) / 100f));
        current().setTextPositionY(bias(current().getTextPositionY() + stepY(direction) / 100f));
        applyModel(currentText - 1);
    }

    @Override
    public void MoveShadow(int direction) {
        // Two video pixels per step, which applyModel scales for the preview.
        current().setTextShadowX(current().getTextShadowX() + 2 * stepX(direction));
        current().setTextShadowY(current().getTextShadowY() + 2 * stepY(direction));
        applyModel(currentText - 1);
    }

    @Override
    public String getTextTitle() {
        return current().getTextStringWithoutSpaces().toString();
    }

    @Override
    public int GetText() {
        return currentText;
    }

    @Override
    public String getTextSizeCurrentValue() {
        return current().getTextSizeOutputValue();
    }

    @Override
    public String getTextSpaceCurrentValue() {
        return current().getTextSpaceOutputValue();
    }

    @Override
    public int getTextShadowColor() {
        return current().getTextShadowColor();
    }

    @Override
    public String getTextStrokeCurrentValue() {
        return current().getTextStrokeOutputValue();
    }

    @Override
    public String getTextShadowBlurCurrentValue() {
        // The blur is reported as a whole number.
        return String.valueOf((int) current().getTextShadowBlur());
    }

    @Override
    public String getTextShadowOpacityCurrentValue() {
        return current().getTextShadowThicknessOutputValue();
    }

    @Override
    public int getTextStrokeColor() {
        return current().getTextStrokeColor();
    }

    @Override
    public void setAnimationType(int type) {
        animationType = type;
    }

    /**
     * Called as (animation index, 1 for IN or 2 for OUT).
     */
    @Override
    public void SetAnimationPosition(int position, int type) {
        if (type == 1) {
            current().setAnimationTypeIN(position);
            current().setLastInAnimationPosition(position);
        } else {
            current().setAnimationTypeOUT(position);
            current().setLastOutAnimationPosition(position);
        }
    }

    /**
     * A new OUT speed keeps the text's end where it was.
     */
    @Override
    public void setAnimationDuration(float value, boolean update) {
        if (animationType == 1) {
            // An IN change keeps the IN start, so the text finishes coming in later or sooner.
            current().setAnimationINDuration(value);
        } else {
            // The start moves before the duration changes: an OUT at 6.5 lasting 0.5 set to 1.0
            // starts at 6.0 and still ends at 7.0.
            current().setAnimationOUTStartTime(current().getAnimationOUTStartTime() + current().getAnimationOUTDuration() - value);
            current().setAnimationOUTDuration(value);
        }
    }

    @Override
    public float getAnimationDurationIN() {
        return current().getAnimationINDuration();
    }

    @Override
    public float getAnimationDurationOUT() {
        return current().getAnimationOUTDuration();
    }

    @Override
    public int GetLastAnimPosition(int type) {
        return type == 1 ? current().getLastInAnimationPosition() : current().getLastOutAnimationPosition();
    }

    @Override
    public int getTextNumber() {
        return list_textobj.size();
    }

    @Override
    public void setTextNumber(int textNumber) {
        // Adds models until the count is reached; a smaller count leaves the list as it is. Each
        // new text is shown, processed, styled and given its row.
        while (list_textobj.size() < textNumber) {
            int slot = list_textobj.size();
            list_textobj.add(newTextModel(slot));
            textViews[slot].setVisibility(View.VISIBLE);
            processText(slot);
            applyModel(slot);
            sliderItems.add("T" + (slot + 1));
        }
        // One refresh of the rows after all additions.
        sliderItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCurrentTextColor() {
        return current().getTextColor();
    }
}

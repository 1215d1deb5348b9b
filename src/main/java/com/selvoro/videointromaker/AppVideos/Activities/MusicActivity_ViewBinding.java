/*
 * Connects MusicActivity's view fields to its layout and routes clicks on seven views to the
 * activity's music handlers. The constructor fills the category lists, trimming progress, cutter
 * panels, range slider, audio labels, seek bars and loop switch, and attaches debouncing listeners
 * along the way. Some clickable views are bound only for their click and get no field. unbind
 * clears the activity's fields and detaches the listeners, and it fails if called a second time.
 */
package com.selvoro.videointromaker.AppVideos.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;
import com.lormelio.videorangeslider.RangeSlider;

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the already-cleared check.
   */
  private MusicActivity target;

  /**
   * The numbered View fields keep the seven clicked views, including those with no field on the
   * activity, so unbind can still reach them to remove their listeners.
   */
  private View view2131296507;

  private View view2131296545;

  private View view2131296789;

  private View view2131296754;

  private View view2131296555;

  private View view2131296556;

  private View view2131296761;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    target.rvMusicCategory = Utils.findRequiredViewAsType(source, R.id.rv_music_category, "field 'rvMusicCategory'", RecyclerView.class);
    target.rvMusicSubCategory = Utils.findRequiredViewAsType(source, R.id.rv_music_sub_category, "field 'rvMusicSubCategory'", RecyclerView.class);
    target.pbTrimming = Utils.findRequiredViewAsType(source, R.id.pb_trimming, "field 'pbTrimming'", ProgressBar.class);
    target.clPbTrimming = Utils.findRequiredViewAsType(source, R.id.cl_progress_bar, "field 'clPbTrimming'", ConstraintLayout.class);
    target.clMusicCategory = Utils.findRequiredViewAsType(source, R.id.cl_music_category, "field 'clMusicCategory'", ConstraintLayout.class);
    target.clMusicSubCategory = Utils.findRequiredViewAsType(source, R.id.cl_music_sub_category, "field 'clMusicSubCategory'", ConstraintLayout.class);
    target.clMusicCutter = Utils.findRequiredViewAsType(source, R.id.cl_music_cutter, "field 'clMusicCutter'", ConstraintLayout.class);
    target.subCatTittle = Utils.findRequiredViewAsType(source, R.id.tv_sub_cat_tittle, "field 'subCatTittle'", TextView.class);
    // RangeSlider comes from an outside library. As with every required lookup here, the call
    // throws if the id is missing or the view has another type.
    target.slider = Utils.findRequiredViewAsType(source, R.id.range_slider, "field 'slider'", RangeSlider.class);
    target.tvStartAudio = Utils.findRequiredViewAsType(source, R.id.tv_start_audio, "field 'tvStartAudio'", TextView.class);
    target.tvEndAudio = Utils.findRequiredViewAsType(source, R.id.tv_end_audio, "field 'tvEndAudio'", TextView.class);
    target.sbMusicVolume = Utils.findRequiredViewAsType(source, R.id.sb_music_volume, "field 'sbMusicVolume'", SeekBar.class);
    // The play button is the one clickable view also stored on the activity, as ivPlayMusic;
    // playPauseMusic takes no argument.
    view = Utils.findRequiredView(source, R.id.iv_playAudio, "field 'ivPlayMusic' and method 'playPauseMusic'");
    target.ivPlayMusic = Utils.castView(view, R.id.iv_playAudio, "field 'ivPlayMusic'", ImageView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPauseMusic();
      }
    });
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    target.tvCurrentAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_current_audio_time, "field 'tvCurrentAudioTime'", TextView.class);
    target.tvTotalAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_total_audio_time, "field 'tvTotalAudioTime'", TextView.class);
    target.sbplayAudio = Utils.findRequiredViewAsType(source, R.id.sb_play_audio, "field 'sbplayAudio'", SeekBar.class);
    target.loopMusic = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'loopMusic'", SwitchCompat.class);
    // Skip, back and done are looked up only to attach a listener, so a missing id fails with a
    // message naming the method rather than a field.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClickSkip'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_music_sub_cat, "method 'onClickBackSubCategory'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackSubCategory();
      }
    });
    // Cancel, mute and unmute share onClickMusicCutterViews and pass the clicked view, so the one
    // handler receives which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.tv_cancel_music_cutter, "method 'onClickMusicCutterViews'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMusicCutterViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speaker_mute, "method 'onClickMusicCutterViews'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMusicCutterViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speaker_unmute, "method 'onClickMusicCutterViews'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMusicCutterViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done_music_cutter, "method 'onClickDone'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw. Fields are cleared first,
    // then listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMusicCategory = null;
    target.rvMusicSubCategory = null;
    target.pbTrimming = null;
    target.clPbTrimming = null;
    target.clMusicCategory = null;
    target.clMusicSubCategory = null;
    target.clMusicCutter = null;
    target.subCatTittle = null;
    target.slider = null;
    target.tvStartAudio = null;
    target.tvEndAudio = null;
    target.sbMusicVolume = null;
    target.ivPlayMusic = null;
    target.tvSongName = null;
    target.tvCurrentAudioTime = null;
    target.tvTotalAudioTime = null;
    target.sbplayAudio = null;
    target.loopMusic = null;

    // Removing each listener breaks the link from the views to the activity that the anonymous
    // listeners capture. The constructor sets all seven stored views, so none is null here.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
  }
}

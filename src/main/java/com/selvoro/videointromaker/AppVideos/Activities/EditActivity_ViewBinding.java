/*
 * Connects EditActivity's view fields to the views in its window and routes their clicks to the
 * activity's handler methods. The constructor looks up each required id under the root view and
 * casts it to its field type. For clickable views it also keeps the view in a numbered field and
 * attaches a debouncing listener that calls back into the activity. unbind reverses this: it
 * clears every field on the activity and detaches every stored listener, and it may run only once
 * per binding.
 */
package com.selvoro.videointromaker.AppVideos.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.MagicTextview;
import com.selvoro.videointromaker.Utils.MySeekBar;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private EditActivity target;

  /**
   * Each numbered View field holds one view that received a click listener, so unbind can detach
   * exactly those listeners; views bound only as fields are not kept in these.
   */
  private View view2131296533;

  private View view2131296531;

  private View view2131296532;

  private View view2131296535;

  private View view2131296534;

  private View view2131296563;

  private View view2131296562;

  private View view2131296550;

  private View view2131296506;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.viVideo = Utils.findRequiredViewAsType(source, R.id.vi_video, "field 'viVideo'", VideoView.class);
    target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'ivOverlay'", ImageView.class);
    target.seekbarPlay = Utils.findRequiredViewAsType(source, R.id.sb_music_play, "field 'seekbarPlay'", MySeekBar.class);
    target.seekbarPlayShow = Utils.findRequiredViewAsType(source, R.id.sb_music_play_show, "field 'seekbarPlayShow'", SeekBar.class);
    // For a clickable view the view is found once, cast for the field, stored for unbind and then
    // given a listener; each anonymous listener captures the final target parameter.
    view = Utils.findRequiredView(source, R.id.iv_menubar_pause, "field 'ivMenuBarPause' and method 'onClickPause'");
    target.ivMenuBarPause = Utils.castView(view, R.id.iv_menubar_pause, "field 'ivMenuBarPause'", ImageView.class);
    view2131296533 = view;
    // The debouncing listener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menubar_animation, "field 'ivMenuBarAnimation' and method 'onClickMenubarItem'");
    target.ivMenuBarAnimation = Utils.castView(view, R.id.iv_menubar_animation, "field 'ivMenuBarAnimation'", ImageView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Animation, audio and text items all call the same onClickMenubarItem and pass the
        // clicked view, so that single handler receives which of the three was tapped.
        target.onClickMenubarItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menubar_audio, "field 'ivMenubarAudio' and method 'onClickMenubarItem'");
    target.ivMenubarAudio = Utils.castView(view, R.id.iv_menubar_audio, "field 'ivMenubarAudio'", ImageView.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenubarItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menubar_text, "field 'ivMenubarText' and method 'onClickMenubarItem'");
    target.ivMenubarText = Utils.castView(view, R.id.iv_menubar_text, "field 'ivMenubarText'", ImageView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenubarItem(p0);
      }
    });
    // The photos button fills the field ivMenubarMedia and calls onClickPhotos with no view
    // argument, unlike the three menubar items above.
    view = Utils.findRequiredView(source, R.id.iv_menubar_photos, "field 'ivMenubarMedia' and method 'onClickPhotos'");
    target.ivMenubarMedia = Utils.castView(view, R.id.iv_menubar_photos, "field 'ivMenubarMedia'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhotos();
      }
    });
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mainContainer'", ConstraintLayout.class);
    // The six MagicTextview fields get no listeners, so none of them is stored for unbind.
    target.tv_text_one = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tv_text_one'", MagicTextview.class);
    target.tv_text_two = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tv_text_two'", MagicTextview.class);
    target.tv_text_three = Utils.findRequiredViewAsType(source, R.id.tv_text_three, "field 'tv_text_three'", MagicTextview.class);
    target.tv_text_four = Utils.findRequiredViewAsType(source, R.id.tv_text_four, "field 'tv_text_four'", MagicTextview.class);
    target.tv_text_five = Utils.findRequiredViewAsType(source, R.id.tv_text_five, "field 'tv_text_five'", MagicTextview.class);
    target.tv_text_six = Utils.findRequiredViewAsType(source, R.id.tv_text_six, "field 'tv_text_six'", MagicTextview.class);
    view = Utils.findRequiredView(source, R.id.iv_watermark_intromaker, "field 'iv_watermark_intromaker' and method 'onclickwatermarkintromaker'");
    target.iv_watermark_intromaker = Utils.castView(view, R.id.iv_watermark_intromaker, "field 'iv_watermark_intromaker'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickwatermarkintromaker();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_watermark_remove, "field 'iv_watermark_remove' and method 'onclickwatermarkremove'");
    target.iv_watermark_remove = Utils.castView(view, R.id.iv_watermark_remove, "field 'iv_watermark_remove'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickwatermarkremove();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClickSaveVideo'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvVideoCurrentDur = Utils.findRequiredViewAsType(source, R.id.tv_currentDuration, "field 'tvVideoCurrentDur'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.clFrameProgress = Utils.findRequiredViewAsType(source, R.id.cl_frame_progress, "field 'clFrameProgress'", ConstraintLayout.class);
    target.rv_video_seek = Utils.findRequiredViewAsType(source, R.id.rv_video_seek, "field 'rv_video_seek'", RecyclerView.class);
    target.rvSliderItems = Utils.findRequiredViewAsType(source, R.id.rv_slider_items, "field 'rvSliderItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // Reading target into a local, then nulling the field before any other step, makes a second
    // unbind fail fast with IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views of its layout.
    target.viVideo = null;
    target.ivOverlay = null;
    target.seekbarPlay = null;
    target.seekbarPlayShow = null;
    target.ivMenuBarPause = null;
    target.ivMenuBarAnimation = null;
    target.ivMenubarAudio = null;
    target.ivMenubarText = null;
    target.ivMenubarMedia = null;
    target.mainContainer = null;
    target.tv_text_one = null;
    target.tv_text_two = null;
    target.tv_text_three = null;
    target.tv_text_four = null;
    target.tv_text_five = null;
    target.tv_text_six = null;
    target.iv_watermark_intromaker = null;
    target.iv_watermark_remove = null;
    target.iv_save = null;
    target.ivBack = null;
    target.tvVideoCurrentDur = null;
    target.progressBar = null;
    target.clFrameProgress = null;
    target.rv_video_seek = null;
    target.rvSliderItems = null;

    // Detaching matters because each anonymous listener holds the activity. Afterwards the views
    // no longer reach it, and nulling the numbered fields leaves this binding holding no views.
    // All nine stored views are non-null here because the constructor assigns each one.
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}

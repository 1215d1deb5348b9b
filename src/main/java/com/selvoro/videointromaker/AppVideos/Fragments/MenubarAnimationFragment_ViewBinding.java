/*
 * Binds MenubarAnimationFragment's view fields to views in an inflated layout, and routes every
 * clickable one to the fragment's single onClickAnimationInOut handler. The constructor looks up
 * each view by id in source and stores it on the target. For each clickable view it also keeps a
 * private reference and installs a debounced click listener that forwards the clicked view. unbind
 * is valid once per constructor call: it nulls the target's view fields, detaches each stored
 * listener and drops the private references, and a second call throws. Every lookup is required,
 * so a layout lacking any of these ids fails at construction.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;
import com.warkiz.widget.IndicatorSeekBar;

public class MenubarAnimationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private MenubarAnimationFragment target;

  /**
   * Views that received a click listener, kept so unbind can detach them; tvCancelView is the only
   * reference to the cancel view, since the fragment has no field for it.
   */
  private View tvAnimationInView;
  private View tvAnimationOutView;
  private View tvTextOneView;
  private View tvTextTwoView;
  private View tvTextThreeView;
  private View tvTextFourView;
  private View tvTextFiveView;
  private View tvTextSixView;
  private View ivAddView;
  private View tvCancelView;

  @UiThread
  public MenubarAnimationFragment_ViewBinding(final MenubarAnimationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast; the quoted description appears only in the
    // exception thrown when the id is missing or the view has another type.
    target.animationItemScrollView = Utils.findRequiredViewAsType(source, R.id.rv_animation_item, "field 'animationItemScrollView'", RecyclerView.class);
    // Lookup and cast are split because the uncast view is also needed for the listener and the
    // private copy.
    view = Utils.findRequiredView(source, R.id.tv_animation_in, "field 'tvAnimationIN' and method 'onClickAnimationInOut'");
    target.tvAnimationIN = Utils.castView(view, R.id.tv_animation_in, "field 'tvAnimationIN'", TextView.class);
    tvAnimationInView = view;
    // All listeners in this class forward to the same method, so onClickAnimationInOut must tell
    // the sources apart by the view it receives, for example by its id; ButterKnife's debouncing
    // drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_animation_out, "field 'tvAnimationOut' and method 'onClickAnimationInOut'");
    target.tvAnimationOut = Utils.castView(view, R.id.tv_animation_out, "field 'tvAnimationOut'", TextView.class);
    tvAnimationOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_one, "field 'tvTextOne' and method 'onClickAnimationInOut'");
    target.tvTextOne = Utils.castView(view, R.id.tv_textbar_text_one, "field 'tvTextOne'", TextView.class);
    tvTextOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_two, "field 'tvTextTwo' and method 'onClickAnimationInOut'");
    target.tvTextTwo = Utils.castView(view, R.id.tv_textbar_text_two, "field 'tvTextTwo'", TextView.class);
    tvTextTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_three, "field 'tvTextThree' and method 'onClickAnimationInOut'");
    target.tvTextThree = Utils.castView(view, R.id.tv_textbar_text_three, "field 'tvTextThree'", TextView.class);
    tvTextThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_four, "field 'tvTextFour' and method 'onClickAnimationInOut'");
    target.tvTextFour = Utils.castView(view, R.id.tv_textbar_text_four, "field 'tvTextFour'", TextView.class);
    tvTextFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_five, "field 'tvTextFive' and method 'onClickAnimationInOut'");
    target.tvTextFive = Utils.castView(view, R.id.tv_textbar_text_five, "field 'tvTextFive'", TextView.class);
    tvTextFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_six, "field 'tvTextSix' and method 'onClickAnimationInOut'");
    target.tvTextSix = Utils.castView(view, R.id.tv_textbar_text_six, "field 'tvTextSix'", TextView.class);
    tvTextSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    // Output label bound without a listener, so unbind only nulls it.
    target.tvSpeedOutput = Utils.findRequiredViewAsType(source, R.id.tv_speed_output, "field 'tvSpeedOutput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'ivAdd' and method 'onClickAnimationInOut'");
    target.ivAdd = Utils.castView(view, R.id.iv_add_text, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
    // The seek bar, duration label and slider image get no listeners here; any seek handling is
    // set up in fragment code and is not cleared by unbind.
    target.sbAnimationDuration_Speed = Utils.findRequiredViewAsType(source, R.id.sb_animation_duration_indicator, "field 'sbAnimationDuration_Speed'", IndicatorSeekBar.class);
    target.tvAnimationDurationOutput = Utils.findRequiredViewAsType(source, R.id.tv_duration_output, "field 'tvAnimationDurationOutput'", TextView.class);
    target.ivSliderToolTip = Utils.findRequiredViewAsType(source, R.id.iv_slider, "field 'ivSliderToolTip'", ImageView.class);
    // Cancel binds only the handler, with no fragment field, so only its listener is cleaned up
    // later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickAnimationInOut'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAnimationInOut(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a repeated unbind throws IllegalStateException before
    // touching any view.
    MenubarAnimationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the fragment no longer references these
    // views.
    target.animationItemScrollView = null;
    target.tvAnimationIN = null;
    target.tvAnimationOut = null;
    target.tvTextOne = null;
    target.tvTextTwo = null;
    target.tvTextThree = null;
    target.tvTextFour = null;
    target.tvTextFive = null;
    target.tvTextSix = null;
    target.tvSpeedOutput = null;
    target.ivAdd = null;
    target.sbAnimationDuration_Speed = null;
    target.tvAnimationDurationOutput = null;
    target.ivSliderToolTip = null;

    // Listeners are removed through the private copies, because the fragment fields were already
    // nulled; each listener holds target, so detaching it stops the views from reaching the
    // fragment.
    tvAnimationInView.setOnClickListener(null);
    tvAnimationInView = null;
    tvAnimationOutView.setOnClickListener(null);
    tvAnimationOutView = null;
    tvTextOneView.setOnClickListener(null);
    tvTextOneView = null;
    tvTextTwoView.setOnClickListener(null);
    tvTextTwoView = null;
    tvTextThreeView.setOnClickListener(null);
    tvTextThreeView = null;
    tvTextFourView.setOnClickListener(null);
    tvTextFourView = null;
    tvTextFiveView.setOnClickListener(null);
    tvTextFiveView = null;
    tvTextSixView.setOnClickListener(null);
    tvTextSixView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

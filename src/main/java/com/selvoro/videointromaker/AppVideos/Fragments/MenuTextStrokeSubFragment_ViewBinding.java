/*
 * Connects a MenuTextStrokeSubFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields. It also routes clicks on
 * the stroke-colour icon to onClickStrokeMenuItem. unbind reverses this and may run only once per
 * binding.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.GradientView;

public class MenuTextStrokeSubFragment_ViewBinding implements Unbinder {
  private MenuTextStrokeSubFragment target;

  /**
   * Keeps the stroke-colour icon so unbind can remove its click listener after the fragment's
   * field has been cleared.
   */
  private View view2131296559;

  @UiThread
  public MenuTextStrokeSubFragment_ViewBinding(final MenuTextStrokeSubFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", GradientView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", GradientView.class);
    target.strokeColorLayout = Utils.findRequiredViewAsType(source, R.id.layout_stroke_color, "field 'strokeColorLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_text_stroke_color, "field 'ivStrokeColor' and method 'onClickStrokeMenuItem'");
    target.ivStrokeColor = Utils.castView(view, R.id.iv_text_stroke_color, "field 'ivStrokeColor'", ImageView.class);
    view2131296559 = view;
    // Rapid repeated taps are debounced before they reach the fragment's click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStrokeMenuItem(p0);
      }
    });
    target.tvTextStrokeOutput = Utils.findRequiredViewAsType(source, R.id.tv_text_stroke_output, "field 'tvTextStrokeOutput'", TextView.class);
    target.sbTextStroke = Utils.findRequiredViewAsType(source, R.id.sb_text_stroke, "field 'sbTextStroke'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuTextStrokeSubFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mBottom = null;
    target.strokeColorLayout = null;
    target.ivStrokeColor = null;
    target.tvTextStrokeOutput = null;
    target.sbTextStroke = null;

    // Removing the listener drops the listener's reference to the fragment, so the view no longer
    // holds it.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}

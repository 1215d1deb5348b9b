/*
 * Connects the shadow sub-fragment to its layout by filling each field with a required view looked
 * up by id, and by giving the arrow and color buttons listeners that forward to the fragment's
 * handler methods. Every button that gets a listener is also kept in a private field here, so
 * unbind can detach the listeners after it clears the fragment's fields. unbind may be called only
 * once; a second call throws.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.GradientView;

public class MenuTextShadowSubFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MenuTextShadowSubFragment target;

  /**
   * Kept apart from the fragment's own fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View ivShadowColorView;

  private View ivTextShadowMoveDownView;

  private View ivTextShadowMoveTopView;

  private View ivTextShadowMoveLeftView;

  private View ivTextShadowMoveRightView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MenuTextShadowSubFragment_ViewBinding(final MenuTextShadowSubFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", GradientView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", GradientView.class);
    target.shadowColorLayout = Utils.findRequiredViewAsType(source, R.id.layout_shadow_color, "field 'shadowColorLayout'", ConstraintLayout.class);
    // Lookup and cast are split because the untyped view is also kept for listener removal. The
    // description names the handler method too, so a missing view reports that the click handler
    // could not be bound.
    View view = Utils.findRequiredView(source, R.id.iv_shadow_color, "field 'ivShadowColor' and method 'onClickShadowMenuItem'");
    target.ivShadowColor = Utils.castView(view, R.id.iv_shadow_color, "field 'ivShadowColor'", ImageView.class);
    ivShadowColorView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous debounced click, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShadowMenuItem(p0);
      }
    });
    // The opacity label and the seek bar get no listeners here, so they are not kept for unbind.
    target.tvShadowOpacityOutput = Utils.findRequiredViewAsType(source, R.id.tv_shadow_opacity_output, "field 'tvShadowOpacityOutput'", TextView.class);
    target.sbShadowOpacity = Utils.findRequiredViewAsType(source, R.id.sb_text_shadow, "field 'sbShadowOpacity'", SeekBar.class);
    // Each arrow gets the same three listeners. Android calls the touch listener first, and the
    // fragment's touch handler passes the event on to the view, so the click and long-click
    // listeners below still fire.
    view = Utils.findRequiredView(source, R.id.iv_logo_shadowdown_move, "field 'ivTextShadowMoveDown', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextShadowMoveDown = Utils.castView(view, R.id.iv_logo_shadowdown_move, "field 'ivTextShadowMoveDown'", ImageView.class);
    ivTextShadowMoveDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShadowMenuItem(p0);
      }
    });
    // The long-click result is returned unchanged; the fragment always returns true, which
    // consumes the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickNavigationItems(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchkNavigationItems(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_shadow_top_move, "field 'ivTextShadowMoveTop', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextShadowMoveTop = Utils.castView(view, R.id.iv_logo_shadow_top_move, "field 'ivTextShadowMoveTop'", ImageView.class);
    ivTextShadowMoveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShadowMenuItem(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickNavigationItems(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchkNavigationItems(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_shadowleft_move, "field 'ivTextShadowMoveLeft', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextShadowMoveLeft = Utils.castView(view, R.id.iv_logo_shadowleft_move, "field 'ivTextShadowMoveLeft'", ImageView.class);
    ivTextShadowMoveLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShadowMenuItem(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickNavigationItems(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchkNavigationItems(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_shadowright_move, "field 'ivTextShadowMoveRight', method 'onClickShadowMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextShadowMoveRight = Utils.castView(view, R.id.iv_logo_shadowright_move, "field 'ivTextShadowMoveRight'", ImageView.class);
    ivTextShadowMoveRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShadowMenuItem(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickNavigationItems(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchkNavigationItems(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuTextShadowSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first, so the fragment holds no views after its view is
    // destroyed.
    target.mTop = null;
    target.mBottom = null;
    target.shadowColorLayout = null;
    target.ivShadowColor = null;
    target.tvShadowOpacityOutput = null;
    target.sbShadowOpacity = null;
    target.ivTextShadowMoveDown = null;
    target.ivTextShadowMoveTop = null;
    target.ivTextShadowMoveLeft = null;
    target.ivTextShadowMoveRight = null;

    // Listeners are removed from each kept view so none of them can still call into the fragment,
    // and then the reference is dropped. The color button had only a click listener, so it needs
    // only that removal.
    ivShadowColorView.setOnClickListener(null);
    ivShadowColorView = null;
    ivTextShadowMoveDownView.setOnClickListener(null);
    ivTextShadowMoveDownView.setOnLongClickListener(null);
    ivTextShadowMoveDownView.setOnTouchListener(null);
    ivTextShadowMoveDownView = null;
    ivTextShadowMoveTopView.setOnClickListener(null);
    ivTextShadowMoveTopView.setOnLongClickListener(null);
    ivTextShadowMoveTopView.setOnTouchListener(null);
    ivTextShadowMoveTopView = null;
    ivTextShadowMoveLeftView.setOnClickListener(null);
    ivTextShadowMoveLeftView.setOnLongClickListener(null);
    ivTextShadowMoveLeftView.setOnTouchListener(null);
    ivTextShadowMoveLeftView = null;
    ivTextShadowMoveRightView.setOnClickListener(null);
    ivTextShadowMoveRightView.setOnLongClickListener(null);
    ivTextShadowMoveRightView.setOnTouchListener(null);
    ivTextShadowMoveRightView = null;
  }
}

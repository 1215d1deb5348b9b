/*
 * Binds MenubarTextFragment's view fields to views in its layout and wires their events to the
 * fragment's handlers. The six text-bar items and the add icon go to onClickTextbarItem. The
 * cancel label, the four menu icons and four arrow icons go to onClickMenuItem, and the arrows
 * also forward long clicks and raw touches. The constructor looks up each view by id in source,
 * stores it on the target, and keeps a private reference to each view that gets a listener. unbind
 * is valid once per constructor call: it nulls the fragment's view fields, then detaches every
 * listener through those private references; a second call throws.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;

public class MenubarTextFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which makes any later unbind throw.
   */
  private MenubarTextFragment target;

  /**
   * One entry per view with listeners. ivMenuColorView pairs with ivMenuAdjustColor and
   * tvCancelView with tvCancelFrag, and the four move views each carry three listeners.
   */
  private View tvTextOneView;
  private View tvTextTwoView;
  private View tvTextThreeView;
  private View tvTextFourView;
  private View tvTextFiveView;
  private View tvTextSixView;
  private View tvCancelView;
  private View ivMenuFontsView;
  private View ivMenuColorView;
  private View ivMenuStrokeView;
  private View ivMenuShadowView;
  private View ivAddView;
  private View ivTextMoveDownView;
  private View ivTextMoveLeftView;
  private View ivTextMoveRightView;
  private View ivTextMoveTopView;

  /**
   * The lint suppression covers setting touch listeners without a performClick call; it silences
   * the warning only and changes nothing at runtime.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public MenubarTextFragment_ViewBinding(final MenubarTextFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate so the uncast view can take the listener; a missing id or a
    // wrong type throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_one, "field 'tvTextOne' and method 'onClickTextbarItem'");
    target.tvTextOne = Utils.castView(view, R.id.tv_textbar_text_one, "field 'tvTextOne'", TextView.class);
    tvTextOneView = view;
    // The six text items share one handler, so onClickTextbarItem must distinguish them by the
    // view passed in; ButterKnife's debouncing drops a click arriving right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextbarItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_two, "field 'tvTextTwo' and method 'onClickTextbarItem'");
    target.tvTextTwo = Utils.castView(view, R.id.tv_textbar_text_two, "field 'tvTextTwo'", TextView.class);
    tvTextTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextbarItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_three, "field 'tvTextThree' and method 'onClickTextbarItem'");
    target.tvTextThree = Utils.castView(view, R.id.tv_textbar_text_three, "field 'tvTextThree'", TextView.class);
    tvTextThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextbarItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_four, "field 'tvTextFour' and method 'onClickTextbarItem'");
    target.tvTextFour = Utils.castView(view, R.id.tv_textbar_text_four, "field 'tvTextFour'", TextView.class);
    tvTextFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextbarItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_five, "field 'tvTextFive' and method 'onClickTextbarItem'");
    target.tvTextFive = Utils.castView(view, R.id.tv_textbar_text_five, "field 'tvTextFive'", TextView.class);
    tvTextFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextbarItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_textbar_text_six, "field 'tvTextSix' and method 'onClickTextbarItem'");
    target.tvTextSix = Utils.castView(view, R.id.tv_textbar_text_six, "field 'tvTextSix'", TextView.class);
    tvTextSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextbarItem(p0);
      }
    });
    // Cancel is wired to onClickMenuItem rather than onClickTextbarItem, so its handling lives
    // with the menu icons.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancelFrag' and method 'onClickMenuItem'");
    target.tvCancelFrag = Utils.castView(view, R.id.tv_cancel, "field 'tvCancelFrag'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
      }
    });
    // The edit field gets no listener here; any text watching has to be set up in fragment code
    // and is not removed by unbind.
    target.etEditText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etEditText'", EditText.class);
    // The fonts, color, stroke and shadow icons all forward to onClickMenuItem, which must branch
    // on the view's id to pick the menu.
    view = Utils.findRequiredView(source, R.id.iv_menu_fonts, "field 'ivMenuFonts' and method 'onClickMenuItem'");
    target.ivMenuFonts = Utils.castView(view, R.id.iv_menu_fonts, "field 'ivMenuFonts'", ImageView.class);
    ivMenuFontsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_color, "field 'ivMenuAdjustColor' and method 'onClickMenuItem'");
    target.ivMenuAdjustColor = Utils.castView(view, R.id.iv_menu_color, "field 'ivMenuAdjustColor'", ImageView.class);
    ivMenuColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_stroke, "field 'ivMenuStroke' and method 'onClickMenuItem'");
    target.ivMenuStroke = Utils.castView(view, R.id.iv_menu_stroke, "field 'ivMenuStroke'", ImageView.class);
    ivMenuStrokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_shadow_edit, "field 'ivMenuShadow' and method 'onClickMenuItem'");
    target.ivMenuShadow = Utils.castView(view, R.id.iv_menu_shadow_edit, "field 'ivMenuShadow'", ImageView.class);
    ivMenuShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
      }
    });
    // Dropdown icons and menu views are bound without listeners, so anything done to them happens
    // in fragment code.
    target.ivDropDownStroke = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_stroke, "field 'ivDropDownStroke'", ImageView.class);
    target.ivDropDownShadow = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_shadow_edit, "field 'ivDropDownShadow'", ImageView.class);
    target.ivDropDownFonts = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_fonts, "field 'ivDropDownFonts'", ImageView.class);
    target.ivDropDownColor = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_color, "field 'ivDropDownColor'", ImageView.class);
    // findRequiredView with no type leaves these as plain View, with no cast check.
    target.viewMenuFonts = Utils.findRequiredView(source, R.id.view_menu_fonts, "field 'viewMenuFonts'");
    target.viewMenuAdjustColor = Utils.findRequiredView(source, R.id.view_menu_color, "field 'viewMenuAdjustColor'");
    target.viewMenuStroke = Utils.findRequiredView(source, R.id.view_menu_stroke, "field 'viewMenuStroke'");
    target.viewMenuShadow = Utils.findRequiredView(source, R.id.view_menu_shadow_edit, "field 'viewMenuShadow'");
    // The add icon shares onClickTextbarItem with the six text items, so that handler must also
    // recognise this view.
    view = Utils.findRequiredView(source, R.id.iv_add_text, "field 'ivAdd' and method 'onClickTextbarItem'");
    target.ivAdd = Utils.castView(view, R.id.iv_add_text, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextbarItem(p0);
      }
    });
    // Container bound for the fragment's own use; it has no listener and unbind only nulls it.
    target.subFragmentContainer = Utils.findRequiredViewAsType(source, R.id.container_sub_fragment, "field 'subFragmentContainer'", ConstraintLayout.class);
    // Each arrow view gets a click, a long-click and a touch listener. Android calls the touch
    // listener first: if onTouchkNavigationItems returns true, the view's own touch handling is
    // skipped, so neither click nor long click fires for that gesture.
    view = Utils.findRequiredView(source, R.id.iv_logo_down_move, "field 'ivTextMoveDown', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveDown = Utils.castView(view, R.id.iv_logo_down_move, "field 'ivTextMoveDown'", ImageView.class);
    ivTextMoveDownView = view;
    // Only the click is debounced; the long-click and touch listeners pass every event straight
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
      }
    });
    // Returning true from onLongClickNavigationItems consumes the long press, so the click does
    // not also fire when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickNavigationItems(p0);
      }
    });
    // The touch listener sees every MotionEvent of a gesture (down, moves, up), so the handler can
    // track a press from start to release.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchkNavigationItems(p0, p1);
      }
    });
    // Same three-listener wiring as the down arrow; all four arrows share the same three handlers,
    // which must branch on the view.
    view = Utils.findRequiredView(source, R.id.iv_logo_left_move, "field 'ivTextMoveLeft', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveLeft = Utils.castView(view, R.id.iv_logo_left_move, "field 'ivTextMoveLeft'", ImageView.class);
    ivTextMoveLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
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
    // Right arrow, wired the same way as the other arrows.
    view = Utils.findRequiredView(source, R.id.iv_logo_right_move, "field 'ivTextMoveRight', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveRight = Utils.castView(view, R.id.iv_logo_right_move, "field 'ivTextMoveRight'", ImageView.class);
    ivTextMoveRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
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
    // Top arrow, the last view given listeners; unbind clears its three listeners last.
    view = Utils.findRequiredView(source, R.id.iv_logo_top_move, "field 'ivTextMoveTop', method 'onClickMenuItem', method 'onLongClickNavigationItems', and method 'onTouchkNavigationItems'");
    target.ivTextMoveTop = Utils.castView(view, R.id.iv_logo_top_move, "field 'ivTextMoveTop'", ImageView.class);
    ivTextMoveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuItem(p0);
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
    // Labels and seek bars get no listeners here; any seek listeners are set in fragment code and
    // are not cleared by unbind.
    target.tvSpacingOutput = Utils.findRequiredViewAsType(source, R.id.tv_space_output, "field 'tvSpacingOutput'", TextView.class);
    target.tvSizeOutput = Utils.findRequiredViewAsType(source, R.id.tv_size_output, "field 'tvSizeOutput'", TextView.class);
    target.sbTextSpace = Utils.findRequiredViewAsType(source, R.id.sb_text_space, "field 'sbTextSpace'", SeekBar.class);
    target.sbTextSize = Utils.findRequiredViewAsType(source, R.id.sb_text_size, "field 'sbTextSize'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so a repeated unbind throws
    // IllegalStateException instead of touching views again.
    MenubarTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, including those without listeners, so the
    // fragment no longer references these views.
    target.tvTextOne = null;
    target.tvTextTwo = null;
    target.tvTextThree = null;
    target.tvTextFour = null;
    target.tvTextFive = null;
    target.tvTextSix = null;
    target.tvCancelFrag = null;
    target.etEditText = null;
    target.ivMenuFonts = null;
    target.ivMenuAdjustColor = null;
    target.ivMenuStroke = null;
    target.ivMenuShadow = null;
    target.ivDropDownStroke = null;
    target.ivDropDownShadow = null;
    target.ivDropDownFonts = null;
    target.ivDropDownColor = null;
    target.viewMenuFonts = null;
    target.viewMenuAdjustColor = null;
    target.viewMenuStroke = null;
    target.viewMenuShadow = null;
    target.ivAdd = null;
    target.subFragmentContainer = null;
    target.ivTextMoveDown = null;
    target.ivTextMoveLeft = null;
    target.ivTextMoveRight = null;
    target.ivTextMoveTop = null;
    target.tvSpacingOutput = null;
    target.tvSizeOutput = null;
    target.sbTextSpace = null;
    target.sbTextSize = null;

    // Listeners are detached through the private copies, since the fragment fields were already
    // nulled above; each anonymous listener holds target, so detaching it stops the view from
    // keeping the fragment reachable.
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
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivMenuFontsView.setOnClickListener(null);
    ivMenuFontsView = null;
    ivMenuColorView.setOnClickListener(null);
    ivMenuColorView = null;
    ivMenuStrokeView.setOnClickListener(null);
    ivMenuStrokeView = null;
    ivMenuShadowView.setOnClickListener(null);
    ivMenuShadowView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    // Arrow views need all three listeners cleared, because each of the three listeners holds
    // target.
    ivTextMoveDownView.setOnClickListener(null);
    ivTextMoveDownView.setOnLongClickListener(null);
    ivTextMoveDownView.setOnTouchListener(null);
    ivTextMoveDownView = null;
    ivTextMoveLeftView.setOnClickListener(null);
    ivTextMoveLeftView.setOnLongClickListener(null);
    ivTextMoveLeftView.setOnTouchListener(null);
    ivTextMoveLeftView = null;
    ivTextMoveRightView.setOnClickListener(null);
    ivTextMoveRightView.setOnLongClickListener(null);
    ivTextMoveRightView.setOnTouchListener(null);
    ivTextMoveRightView = null;
    ivTextMoveTopView.setOnClickListener(null);
    ivTextMoveTopView.setOnLongClickListener(null);
    ivTextMoveTopView.setOnTouchListener(null);
    ivTextMoveTopView = null;
  }
}

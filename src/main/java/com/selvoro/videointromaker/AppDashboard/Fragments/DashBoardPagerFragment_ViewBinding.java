/*
 * ButterKnife binding for DashBoardPagerFragment, run by ButterKnife.bind in onCreateView. The
 * constructor fills clNoInternet and ivRefresh, throwing if either view is missing from the
 * layout, and wires the refresh icon's click to onClickRefresh and its touches to
 * onTouchkNavigationItems. unbind clears the two fields and both listeners, and a second call
 * throws because the target was already cleared.
 */
package com.selvoro.videointromaker.AppDashboard.Fragments;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;

public class DashBoardPagerFragment_ViewBinding implements Unbinder {
  private DashBoardPagerFragment target;

  private View viewIvRefresh;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public DashBoardPagerFragment_ViewBinding(DashBoardPagerFragment target, View source) {
    this.target = target;

    target.clNoInternet = Utils.findRequiredViewAsType(source, R.id.cl_no_internet, "field 'clNoInternet'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh', method 'onClickRefresh', and method 'onTouchkNavigationItems'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // been handled, so a quick double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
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
    DashBoardPagerFragment target = this.target;
    // The target is cleared first, which makes a repeated unbind fail at once instead of touching
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clNoInternet = null;
    target.ivRefresh = null;

    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh.setOnTouchListener(null);
    viewIvRefresh = null;
  }
}

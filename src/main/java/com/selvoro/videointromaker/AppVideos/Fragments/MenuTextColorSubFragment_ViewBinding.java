/*
 * Fills the color sub-fragment's two GradientView fields with views looked up by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.GradientView;

public class MenuTextColorSubFragment_ViewBinding implements Unbinder {
  private MenuTextColorSubFragment target;

  @UiThread
  public MenuTextColorSubFragment_ViewBinding(MenuTextColorSubFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, makes the call throw, and
    // the quoted field name goes into that error message.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", GradientView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", GradientView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuTextColorSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mBottom = null;
  }
}

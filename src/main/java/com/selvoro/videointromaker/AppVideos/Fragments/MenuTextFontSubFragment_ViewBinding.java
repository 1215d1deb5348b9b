/*
 * Fills the font sub-fragment's PickerUI field with the required picker_ui_view from the inflated
 * layout and clears it on unbind.
 */
package com.selvoro.videointromaker.AppVideos.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.FontUiPicker.PickerUI;

public class MenuTextFontSubFragment_ViewBinding implements Unbinder {
  private MenuTextFontSubFragment target;

  @UiThread
  public MenuTextFontSubFragment_ViewBinding(MenuTextFontSubFragment target, View source) {
    this.target = target;

    target.mPickerUI = Utils.findRequiredViewAsType(source, R.id.picker_ui_view, "field 'mPickerUI'", PickerUI.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuTextFontSubFragment target = this.target;
    // Unbinding twice is an error: the first call nulls target, so the second call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerUI = null;
  }
}

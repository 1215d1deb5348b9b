/*
 * Fades a view out while sliding it left by its right coordinate, which carries it past the
 * parent's left edge. The parent must be a ViewGroup, since its width sets the default pivot test.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutLeftAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {

        ViewGroup parent = (ViewGroup) target.getParent();

        // The pivot counts as default only when it equals half the parent width after integer
        // division, for example 540 for a 1080-pixel parent. Otherwise the slide starts at a
        // translation equal to the pivot's X value.
        if (target.getPivotX() == parent.getWidth() / 2) {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationX", 0, -target.getRight()));
        } else {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), -target.getRight()));
        }

    }
}

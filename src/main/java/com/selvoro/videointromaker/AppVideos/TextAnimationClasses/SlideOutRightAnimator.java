/*
 * Fades a view out while sliding it right until its left edge reaches the parent's right edge. The
 * view must sit in a laid-out ViewGroup.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutRightAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();

        // Gap from the view's left edge to the parent's right edge. For example, 1080 - 200 = 880,
        // so the view ends just outside the parent.
        int distance = parent.getWidth() - target.getLeft();

        if ((target.getPivotX() == parent.getWidth() / 2)) {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationX", 0, distance));
        } else {
            // With a non-default pivot the slide starts at the pivot's X value as a translation,
            // not from rest.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), distance));
        }

    }
}

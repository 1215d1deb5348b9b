/*
 * Moves the target out to the right after a wobble 30 to the left and 10 to the right, fading it
 * out over the last third of the animation.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutRightAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        ViewGroup vg=(ViewGroup) target.getParent();
        // This is the translation that puts the target's left edge on the parent's right edge: a
        // 1080-wide parent and a left of 300 give 780.
        int width=vg.getWidth()-target.getLeft();
        // A pivotX at half the parent width starts the wobble from 0; any other pivotX starts it
        // from pivotX itself, and both cases end at the same width value.
        if (target.getPivotX() == vg.getWidth() / 2) {
            //center

            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", 0, -30, 10, width),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1,0)
            );
        } else {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), target.getPivotX() - 30, target.getPivotX() + 10, width),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1,0)
            );

        }
    }
}

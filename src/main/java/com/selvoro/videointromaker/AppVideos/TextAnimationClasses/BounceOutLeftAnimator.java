/*
 * Moves the target out to the left by its own width after a wobble 30 to the right and 10 to the
 * left, fading it out over the last third of the animation.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutLeftAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        // The parent must be a ViewGroup. A pivotX equal to half its width (integer division)
        // counts as centred, and the wobble then starts from 0.
        ViewGroup vg=(ViewGroup) target.getParent();
        if (target.getPivotX() == vg.getWidth() / 2) {
            //center

            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", 0, 30, -10, -target.getWidth()),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1, 0)
            );
        } else {
            // Otherwise the wobble starts from pivotX, so 120 gives 120, 150, 110, then minus the
            // view width.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", target.getPivotX(), target.getPivotX() + 30, target.getPivotX() - 10, -target.getWidth()),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1,0)
            );

        }
    }
}

/*
 * Slides the target in from the left by its own width, bouncing 30 past the rest position and 20
 * back before settling, while alpha reaches 1 a third of the way through.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInLeftAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The target's parent must be a ViewGroup, because its width is the reference for the
        // centred-pivot test (integer division).
        ViewGroup vg=(ViewGroup) target.getParent();
        if (target.getPivotX() == vg.getWidth() / 2) {
            //center

            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", -target.getWidth(), 30, -20, 0),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
            );
        } else {
            // Otherwise pivotX itself is the rest translation, so pivotX 120 gives keyframes
            // -width, 150, 100, 120.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", -target.getWidth(), target.getPivotX()+30, target.getPivotX()-20, target.getPivotX()),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
            );

        }
    }
}

/*
 * Slides the target in from the right, starting at measured width plus width (400 for a 200-wide
 * view measured at 200). It overshoots 30 left of the rest point and 10 right of it before
 * settling, while alpha fades in.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInRightAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // The parent must be a ViewGroup, and pivotX is compared with half its width,
        // integer-divided.
        ViewGroup vg=(ViewGroup) target.getParent();
        if (target.getPivotX() == vg.getWidth() / 2) {
            //center

            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", target.getMeasuredWidth() + target.getWidth(), -30, 10, 0),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
            );
        } else {
            // When the pivot is not centred, pivotX is the rest translation, and the -30 and +10
            // offsets bounce around it.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationX", target.getMeasuredWidth() + target.getWidth(), target.getPivotX() - 30, target.getPivotX() + 10, target.getPivotX()),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
            );

        }
    }
}

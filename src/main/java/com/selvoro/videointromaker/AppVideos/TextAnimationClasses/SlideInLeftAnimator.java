/*
 * Slides the target in from well to the left of its parent while fading it in.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideInLeftAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {

        ViewGroup vg = (ViewGroup) target.getParent();
        // Parent width plus the target's right edge: 1080 + 500 gives a start of -1580, which
        // leaves the right edge at -1080, a full parent width past the left side.
        int left = vg.getWidth() + target.getRight();
        // A pivotX at half the parent width (integer division) ends at 0; any other pivotX ends at
        // pivotX.
        if (target.getPivotX() == vg.getWidth() / 2) {
            //center
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationX", -left, 0));
        } else {
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationX", -left, target.getPivotX()));

        }
    }
}

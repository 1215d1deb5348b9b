/*
 * Slides the target in from the parent's right edge while fading it in.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideInRightAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {

        ViewGroup vg=(ViewGroup) target.getParent();
        // This is the translation that puts the left edge on the parent's right edge: a parent
        // width of 1080 and a left of 300 give 780. The parent must be a ViewGroup.
        int right = vg.getWidth()-target.getLeft();

        // A pivotX at half the parent width ends at 0; any other pivotX ends at pivotX.
        if (target.getPivotX() == vg.getWidth() / 2) {
            //center
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationX", right, 0));
        } else {
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationX", right, target.getPivotX()));
        }

    }
}

/*
 * Slides the target down until its top reaches the parent's bottom edge while fading it out.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutDownAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        ViewGroup vg=(ViewGroup) target.getParent();

        // Parent height minus the target's top: 1920 - 1200 gives a final translation of 720. The
        // parent must be a ViewGroup.
        int bottom = vg.getHeight()-target.getTop();

        // A centred pivot (0, height/2, or height/2 + 0.5 for odd heights) starts from 0; any
        // other pivot starts from pivotY minus getY(), read when prepare runs.
        if (target.getPivotY() == target.getHeight() / 2 || target.getPivotY() == 0 || target.getPivotY() == target.getHeight() / 2 + 0.5) {
            //center
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", 0, bottom));
        } else {
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), bottom));
        }
    }
}

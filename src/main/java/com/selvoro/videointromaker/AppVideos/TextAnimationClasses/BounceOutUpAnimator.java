/*
 * Wobbles the target 30 up and 10 down from its start, then ends with translationY equal to its
 * measured height, which shifts it down by one view height. Alpha holds at 1 until the last third,
 * then fades to 0.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutUpAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {

        // A pivot at 0, height/2 or height/2 + 0.5 (20.5 for height 41) starts from 0.
        if (target.getPivotY() == target.getHeight() / 2 || target.getPivotY() == 0 || target.getPivotY() == target.getHeight() / 2 + 0.5) {
            //center

            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationY", 0, -30, 10, target.getMeasuredHeight()),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1,0));
        } else {
            // Any other pivot starts from pivotY minus getY(), read when prepare runs, with the
            // same -30 and +10 offsets.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), target.getPivotY() - target.getY() - 30, target.getPivotY() - target.getY() + 10, target.getMeasuredHeight()),
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1,0));

        }


    }
}

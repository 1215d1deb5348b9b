/*
 * Drops the target in from one view height above: alpha keyframes 0, 1, 1, 1 fade it in by the
 * first third of the animation, while translationY overshoots the rest point by 30, rebounds 10
 * short of it and settles.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInDownAnimator extends BaseViewAnimator {
    @Override

    public void prepare(View target) {


        // Pivot 0 or a centred pivot counts as centred. With height 41, integer division gives
        // 41/2 = 20, so the +0.5 test catches a centred pivot of 20.5; with height 40 the first
        // test matches 20.
        if (target.getPivotY() == target.getHeight() / 2 || target.getPivotY() == 0 || target.getPivotY() == target.getHeight() / 2 + 0.5) {
            //center
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                    ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), 30, -10, 0));
        } else {
            // Any other pivot rests at pivotY minus getY(), with both values read once when
            // prepare runs.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                    ObjectAnimator.ofFloat(target, "translationY", -target.getHeight(), target.getPivotY() - target.getY()+30, target.getPivotY() - target.getY()-10, target.getPivotY() - target.getY()));

        }

    }
}

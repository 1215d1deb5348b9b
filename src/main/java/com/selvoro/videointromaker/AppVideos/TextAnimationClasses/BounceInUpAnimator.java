/*
 * Raises the target from one view height below, overshooting 30 above the rest point and
 * rebounding 10 below it, with alpha reaching 1 a third of the way through.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInUpAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {

        // A pivot at 0, at height/2, or at height/2 + 0.5 for odd heights (41 gives 20.5) counts
        // as centred, so the rest translation is 0.
        if (target.getPivotY() == target.getHeight() / 2 || target.getPivotY() == 0 || target.getPivotY() == target.getHeight() / 2 + 0.5) {
            //center

            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationY", target.getHeight(), -30, 10, 0),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
            );
        } else {
            // Otherwise the target rests at pivotY minus getY(), both read when prepare runs.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "translationY", target.getHeight(), target.getPivotY() - target.getY() - 30, target.getPivotY() - target.getY() + 10, target.getPivotY() - target.getY()),
                    ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1)
            );

        }
    }
}

/*
 * Wobbles the target 30 and then 10 down from its start, then ends one view height above it, with
 * alpha holding at 1 until the last third and then fading to 0.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutDownAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // A centred pivot (0, height/2, or height/2 + 0.5 for odd heights) starts from translation
        // 0.
        if (target.getPivotY() == target.getHeight() / 2 || target.getPivotY() == 0 || target.getPivotY() == target.getHeight() / 2 + 0.5) {
            //center

            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", 0, 30, 10, -target.getHeight()));
        } else {
            // Any other pivot starts from pivotY minus getY() with the same +30 and -10 offsets,
            // but still ends at minus the view height.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), target.getPivotY() - target.getY() + 30, target.getPivotY() - target.getY() - 10, -target.getHeight()));

        }
    }
}

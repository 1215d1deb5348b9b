/*
 * Pushes the target 30 right, swings it 10 left, then moves it one view width left of its start,
 * fading it out over the final third.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceOutLeft extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {

        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", 0, 30, -10, -target.getWidth()),
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 1,0)
        );

    }
}

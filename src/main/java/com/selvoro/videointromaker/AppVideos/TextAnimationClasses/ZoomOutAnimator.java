/*
 * Takes a view out by shrinking it to nothing while fading it out.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ZoomOutAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {

        // Each property has three evenly spaced keyframes. Alpha reaches zero at the midpoint and
        // holds there, while scale passes 0.3 at the midpoint and reaches zero at the end.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0));

    }

}

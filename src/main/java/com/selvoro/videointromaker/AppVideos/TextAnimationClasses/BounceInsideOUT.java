/*
 * Fades the target out while it pulses twice between scale 1 and 1.3, then collapses through 0.3
 * to 0; the seven scale keyframes are spread evenly over the duration.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class BounceInsideOUT extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.3f, 1, 1.3f, 1, 0.3f,0),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.3f, 1, 1.3f, 1, 0.3f,0)
        );
    }
}

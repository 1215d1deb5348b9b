/*
 * Slides the target down into place from above while fading it in from alpha 0 to 1.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideInDownAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        // Translating by minus (top + height) puts the view's bottom edge on y = 0: a top of 300
        // and a height of 100 give -400, so the view's top sits at -100.
        int top = target.getTop() + target.getHeight();

        // A centred pivot (0, height/2, or height/2 + 0.5) ends at 0; any other pivot ends at
        // pivotY minus getY().
        if (target.getPivotY() == target.getHeight() / 2 || target.getPivotY() == 0 || target.getPivotY() == target.getHeight() / 2 + 0.5) {
            //center
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationY", -top, 0));
        } else {
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationY", -top, target.getPivotY() - target.getY()));
        }
    }
}

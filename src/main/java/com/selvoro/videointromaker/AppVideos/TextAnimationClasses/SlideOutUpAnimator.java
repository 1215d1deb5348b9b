/*
 * Fades a view out while sliding it upward by its bottom coordinate, which lifts it above the
 * parent's top edge.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideOutUpAnimator extends BaseViewAnimator {

    @Override
    public void prepare(View target) {
        // A pivot moved away from its default position shifts the start of the slide
        if (target.getPivotY() != target.getHeight() / 2 && target.getPivotY() != 0f &&
                target.getPivotY() != (target.getHeight() / 2) + 0.5) {
            // Half the height is tested both rounded down and plus 0.5. A 101-pixel-tall view
            // therefore treats pivots of 50 and 50.5 as default. Only other non-zero pivots reach
            // here, and they start the slide at the pivot minus the view's Y.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", target.getPivotY() - target.getY(), -target.getBottom()));
        } else {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(target, "translationY", 0, -target.getBottom()));
        }
    }
}

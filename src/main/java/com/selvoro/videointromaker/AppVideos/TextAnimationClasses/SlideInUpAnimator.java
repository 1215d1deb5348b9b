/*
 * Slides the target up from the bottom edge of its parent while fading it in.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SlideInUpAnimator extends BaseViewAnimator {


    @Override
    public void prepare(View target) {

        ViewGroup vg=(ViewGroup) target.getParent();
        // This start translation puts the target's top on the parent's bottom edge: a parent
        // height of 1920 and a top of 1200 give 720.
        int bottom = vg.getHeight()-target.getTop();

        // A centred pivot (0, height/2, or height/2 + 0.5 for odd heights) ends at 0; any other
        // pivot ends at pivotY minus getY().
        if (target.getPivotY() == target.getHeight() / 2 || target.getPivotY() == 0 || target.getPivotY() == target.getHeight() / 2 + 0.5) {
            //center
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(target, "translationY", bottom, 0));
        } else {
            getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                    ObjectAnimator.ofFloat(target, "translationY", bottom, target.getPivotY() - target.getY()));

        }
    }

}

/*
 * Stretches the target sideways while fading it out: scaleX goes 1, 1.3, 1, 5.5 under a
 * BounceEaseIn curve, scaleY rises to 1.2 and holds under QuintEaseOut, and alpha drops to 0. Each
 * curve spans getDuration() as read when prepare runs.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

public class BounceOutsideOUT extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {

        getAnimatorAgent().playTogether(
                Glider.glide(Skill.BounceEaseIn,getDuration(), ObjectAnimator.ofFloat(target, "scaleX", 1, 1.3f, 1, 5.5f)),
                Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "scaleY", 1, 1.2f,1.2f,1.2f)),
                Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "alpha", 1,0))
        );
    }
}

/*
 * Lands the target by shrinking it from 1.5 times its size to normal while fading it in. All three
 * animators are eased with QuintEaseOut over getDuration(), so the change is quick at first and
 * slows toward the end.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

public class LandingAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {

        getAnimatorAgent().playTogether(
                Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1f)),
                Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1f)),
                Glider.glide(Skill.QuintEaseOut,getDuration(), ObjectAnimator.ofFloat(target, "alpha", 0f, 1))
        );
    }
}

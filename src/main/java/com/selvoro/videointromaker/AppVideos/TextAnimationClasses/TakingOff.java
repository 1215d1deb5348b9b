/*
 * Scales a view up to 1.5 times its size on both axes while fading it fully out, with all three
 * changes eased together.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

public class TakingOff extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {

        // Each animator is wrapped with a quint ease-out curve built from the duration value at
        // the moment prepare runs. The change is fast at first and slows near the end.
        getAnimatorAgent().playTogether(Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.5f)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.5f)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)));
    }
}

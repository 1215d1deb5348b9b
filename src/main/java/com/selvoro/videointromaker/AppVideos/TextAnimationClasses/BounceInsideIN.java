/*
 * Shrinks the target from more than twice its size down to normal through evenly spaced scale
 * keyframes, dipping to 0.9 and overshooting to 1.1 before 1.0, while it fades in. Each animator
 * is wrapped by Glider with a QuintEaseOut curve over getDuration().
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;

public class BounceInsideIN extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {

        // scaleX starts at 2.6 and scaleY at 2.4, so the view begins wider than it is tall.
        getAnimatorAgent().playTogether(
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "scaleX", 2.6f, 2.5f, 2.4f, 2.3f,2.2f,2.1f,2.0f,1.9f,1.8f,1.7f,1.6f,1.5f,1.4f,1.3f,1.2f,1.1f,1.0f,0.9f,1.1f,1.0f)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "scaleY", 2.4f, 2.3f, 2.2f, 2.1f,2.0f,1.9f,1.8f,1.7f,1.6f,1.5f,1.4f,1.3f,1.2f,1.1f,1.0f,0.9f,1.1f,1.0f)),
                Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(target, "alpha", 0f, 1))
        );

    }
}

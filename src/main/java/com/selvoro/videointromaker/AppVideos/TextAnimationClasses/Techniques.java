/*
 * Each constant holds an animator class, and getAnimator() builds a fresh instance by reflection
 * on every call, so views never share one animator. The declaration order fixes each constant's
 * ordinal(), so inserting or reordering constants shifts any lookup that goes by index. Constants
 * that share an animator class play identical previews.
 */
package com.selvoro.videointromaker.AppVideos.TextAnimationClasses;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.fading_entrances.FadeInAnimator;
import com.daimajia.androidanimations.library.fading_exits.FadeOutAnimator;
import com.daimajia.androidanimations.library.rotating_exits.RotateOutAnimator;

/**
 * The text animations TextAnimationType hands out. Each names the animator that previews it; play it
 * with YoYo.with(technique.getAnimator()).duration(ms).playOn(view).
 */
public enum Techniques {

    Flash(Flash.class),
    SlideInLeft(SlideInLeftAnimator.class),
    SlideInRight(SlideInRightAnimator.class),
    SlideInDown(SlideInDownAnimator.class),
    SlideInUp(SlideInUpAnimator.class),
    FadeIn(FadeInAnimator.class),
    Landing(LandingAnimator.class),
    ZoomIn(ZoomInAnimator.class),
    BounceInLeft(BounceInLeftAnimator.class),
    BounceInRight(BounceInRightAnimator.class),
    BounceInUp(BounceInUpAnimator.class),
    BounceInDown(BounceInDownAnimator.class),
    BounceInsideIN(BounceInsideIN.class),
    BounceIn(BounceInAnimator.class),
    RotateOut(RotateOutAnimator.class),
    // No pinch animator exists; indices 14 and 15 are never offered by AnimationItem.
    PinchOutsideIN(ZoomInAnimator.class),

    SlideOutRight(SlideOutRightAnimator.class),
    SlideOutLeft(SlideOutLeftAnimator.class),
    SlideOutDown(SlideOutDownAnimator.class),
    SlideOutUp(SlideOutUpAnimator.class),
    FadeOut(FadeOutAnimator.class),
    ZoomOut(ZoomOutAnimator.class),
    Takingoff(TakingOff.class),
    BounceOutRight(BounceOutRightAnimator.class),
    BounceOutLeft(BounceOutLeftAnimator.class),
    BounceOutDown(BounceOutDownAnimator.class),
    BounceOutUp(BounceOutUpAnimator.class),
    BounceInSideOut(BounceInsideOUT.class),
    BounceOutSideOut(BounceOutsideOUT.class),
    /**
     * Like PinchOutsideIN, this previews with the plain zoom animator, so it looks the same as
     * ZoomOut.
     */
    PinchOutsideOUT(ZoomOutAnimator.class);

    private Class<? extends BaseViewAnimator> animatorClazz;

    Techniques(Class<? extends BaseViewAnimator> clazz) {
        animatorClazz = clazz;
    }

    /**
     * newInstance needs an accessible no-argument constructor. Any reflective failure is rethrown
     * as an Error, which a caller catching Exception will not catch, so it ends the thread instead
     * of skipping the preview.
     */
    public BaseViewAnimator getAnimator() {
        try {
            return animatorClazz.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}

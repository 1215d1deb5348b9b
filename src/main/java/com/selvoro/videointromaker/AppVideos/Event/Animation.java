/*
 * Integer codes that name the kinds of intro (in) and outro (out) animation. Two nested classes
 * number their kinds 0 to 15 in the same order, so a code such as 5 means a fade in either list.
 * The top-level animationIn and animationOUT values, 1 and 2, say which list a code belongs to.
 * The nested classes are inner classes, but their compile-time constants are still read
 * statically, for example as Animation.AnimationIN.IN_Fade.
 */
package com.selvoro.videointromaker.AppVideos.Event;

public class Animation {

    public static final int animationIn = 1;
    public static final int animationOUT = 2;

    /**
     * Code 0 means no entrance animation. Codes 1 to 15 match AnimationOUT code for code.
     */
    public class AnimationIN {
        public static final int IN_None = 0;
        public static final int IN_SlideRight = 1;
        public static final int IN_SlideLeft = 2;
        public static final int IN_SlideDown = 3;
        public static final int IN_SlideUp = 4;
        public static final int IN_Fade = 5;
        public static final int IN_scaleDown = 6;
        public static final int IN_scaleUp = 7;
        public static final int IN_BounceRight = 8;
        public static final int IN_BounceLeft = 9;
        public static final int IN_BounceDown = 10;
        public static final int IN_BounceUp = 11;
        public static final int IN_BounceIn = 12;
        public static final int IN_BounceOut = 13;
        public static final int IN_RotateBounce = 14;
        public static final int IN_PinchOut = 15;

    }

    /**
     * Uses the same numbering as AnimationIN, so one index can pick the matching entry in either
     * list.
     */
    public class AnimationOUT {
        public static final int OUT_None = 0;
        public static final int OUT_SlideRight = 1;
        public static final int OUT_SlideLeft = 2;
        public static final int OUT_SlideDown = 3;
        public static final int OUT_SlideUp = 4;
        public static final int OUT_Fade = 5;
        public static final int OUT_scaleDown = 6;
        public static final int OUT_scaleUp = 7;
        public static final int OUT_BounceRight = 8;
        public static final int OUT_BounceLeft = 9;
        public static final int OUT_BounceDown = 10;
        public static final int OUT_BounceUp = 11;
        public static final int OUT_BounceIn = 12;
        public static final int OUT_BounceOut = 13;
        public static final int OUT_RotateBounce = 14;
        public static final int OUT_PinchOut = 15;

    }

}

/*
 * Translates a pair of numeric animation identifiers chosen for a text item into a Techniques
 * value from the text animation classes. The first id picks a table: the entry table only when it
 * equals Animation.animationIn, and the exit table for any other id. The second id indexes the
 * chosen table from 0 to 15. The lazily created singleton holds no state, so the result depends
 * only on the two arguments.
 */
package com.selvoro.videointromaker.Utils;

import com.selvoro.videointromaker.AppVideos.Event.Animation;
import com.selvoro.videointromaker.AppVideos.TextAnimationClasses.Techniques;

public class TextAnimationType {

    private static TextAnimationType mInstance;

    public static synchronized TextAnimationType getInstance() {

        if (mInstance == null) {

            mInstance = new TextAnimationType();

        }

        return mInstance;
    }

    /**
     * Returns null when animation_sub_id is outside 0..15, because no case matches and the initial
     * null is kept; callers must handle a null technique. For example, (animationIn, 4) gives
     * SlideInUp, and any other first id with 4 gives SlideOutUp.
     */
    public Techniques getTextAnimationType(int animation_id, int animation_sub_id) {
        Techniques current_TextAnimationType = null;
        if (animation_id == Animation.animationIn) {


            switch (animation_sub_id) {


                // Index 0 is Flash in both tables, so it gives the same technique whether the text
                // enters or leaves.
                case 0:
                    current_TextAnimationType = Techniques.Flash;
                    break;
                case 1:
                    current_TextAnimationType = Techniques.SlideInLeft;
                    break;
                case 2:
                    current_TextAnimationType = Techniques.SlideInRight;
                    break;

                case 3:
                    current_TextAnimationType = Techniques.SlideInDown;
                    break;

                case 4:
                    current_TextAnimationType = Techniques.SlideInUp;
                    break;
                case 5:
                    current_TextAnimationType = Techniques.FadeIn;
                    break;

                case 6:
                    current_TextAnimationType = Techniques.Landing;
                    break;

                case 7:
                    current_TextAnimationType = Techniques.ZoomIn;
                    break;
                case 8:
                    current_TextAnimationType = Techniques.BounceInLeft;
                    break;
                case 9:
                    current_TextAnimationType = Techniques.BounceInRight;
                    break;
                case 10:
                    current_TextAnimationType = Techniques.BounceInUp;
                    break;
                case 11:
                    current_TextAnimationType = Techniques.BounceInDown;
                    break;
                case 12:
                    current_TextAnimationType = Techniques.BounceInsideIN;
                    break;
                case 13:
                    current_TextAnimationType = Techniques.BounceIn;
                    break;
                case 14:
                    current_TextAnimationType = Techniques.RotateOut;
                    break;
                case 15:
                    current_TextAnimationType = Techniques.PinchOutsideIN;
                    break;


            }
        } else {

            // Exit table, reached for every first id other than animationIn. Its order differs
            // from the entry table at some indices. Index 1 gives SlideOutRight where the entry
            // table gives SlideInLeft. Indices 6 and 7 hold ZoomOut and Takingoff, where the entry
            // table has Landing and ZoomIn, so an index is not always the exit form of the same
            // entry effect.
            switch (animation_sub_id) {


                case 0:
                    current_TextAnimationType = Techniques.Flash;
                    break;

                case 1:
                    current_TextAnimationType = Techniques.SlideOutRight;
                    break;

                case 2:
                    current_TextAnimationType = Techniques.SlideOutLeft;
                    break;

                case 3:
                    current_TextAnimationType = Techniques.SlideOutDown;
                    break;

                case 4:
                    current_TextAnimationType = Techniques.SlideOutUp;
                    break;
                case 5:
                    current_TextAnimationType = Techniques.FadeOut;
                    break;
                case 6:
                    current_TextAnimationType = Techniques.ZoomOut;
                    break;
                case 7:
                    current_TextAnimationType = Techniques.Takingoff;
                    break;
                case 8:
                    current_TextAnimationType = Techniques.BounceOutRight;
                    break;
                case 9:
                    current_TextAnimationType = Techniques.BounceOutLeft;
                    break;
                case 10:
                    current_TextAnimationType = Techniques.BounceOutDown;
                    break;
                case 11:
                    current_TextAnimationType = Techniques.BounceOutUp;
                    break;
                case 12:
                    current_TextAnimationType = Techniques.BounceInSideOut;
                    break;
                case 13:
                    current_TextAnimationType = Techniques.BounceOutSideOut;
                    break;
                case 14:
                    current_TextAnimationType = Techniques.RotateOut;
                    break;
                case 15:
                    current_TextAnimationType = Techniques.PinchOutsideOUT;
                    break;


            }
        }
        return current_TextAnimationType;
    }
}

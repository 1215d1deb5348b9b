/*
 * Converts a text size chosen in the editor into the size to draw for a video of a given
 * dimension. Four dimension cases (852 or 854, 1280, 1920 and 720) each have their own offsets by
 * size band. Any other dimension reuses the 854 offsets scaled by dimension/854. The singleton
 * holds no state, so results depend only on the two arguments.
 */
package com.selvoro.videointromaker.Utils;

import android.util.Log;

public class TextSizeDifferentVideo {


    private static TextSizeDifferentVideo mInstance;

    public static synchronized TextSizeDifferentVideo getInstance() {

        if (mInstance == null) {
            mInstance = new TextSizeDifferentVideo();
        }

        return mInstance;
    }

    /**
     * Bands run 0..12, then in steps of ten up to 100, with each lower bound exclusive: 12 falls
     * in the first band and 12.5 in the second. A size below 0 or above 100, or NaN, matches no
     * branch and returns 0. Only exact dimension values select a table, so 853 goes to the scaled
     * branch.
     */
    public float getTextSize(int videpoDimension, float textSize) {
        float current_TextSize = 0;

        // Example: dimension 854 with size 25 falls in the 20..30 band and returns 34. The added
        // offset grows from 3 to 23 as the band rises.
        if (videpoDimension == 854 || videpoDimension == 852) {
            Log.e("TextSizeDimension=", videpoDimension + " 854_part");

            if (textSize >= 0 && textSize <= 12) {

                current_TextSize = textSize + 3;
            } else if (textSize > 12 && textSize <= 20) {
                current_TextSize = textSize + 6;

            } else if (textSize > 20 && textSize <= 30) {
                current_TextSize = textSize + 9;

            } else if (textSize > 30 && textSize <= 40) {
                current_TextSize = textSize + 12;
            } else if (textSize > 40 && textSize <= 50) {
                current_TextSize = textSize + 14;
            } else if (textSize > 50 && textSize <= 60) {
                current_TextSize = textSize + 15;

            } else if (textSize > 60 && textSize <= 70) {
                current_TextSize = textSize + 17;

            } else if (textSize > 70 && textSize <= 80) {
                current_TextSize = textSize + 19;

            } else if (textSize > 80 && textSize <= 90) {
                current_TextSize = textSize + 21;

            } else if (textSize > 90 && textSize <= 100) {
                current_TextSize = textSize + 23;
            }


        } else if (videpoDimension == 1280) {

            Log.e("TextSizeDimension=", videpoDimension + " 1280_part");

            // For 1280 the offsets are larger: size 25 returns 51 and size 75 returns 135.
            if (textSize >= 0 && textSize <= 12) {

                current_TextSize = textSize + 12;
            } else if (textSize > 12 && textSize <= 20) {
                current_TextSize = textSize + 21;

            } else if (textSize > 20 && textSize <= 30) {
                current_TextSize = textSize + 26;

            } else if (textSize > 30 && textSize <= 40) {
                current_TextSize = textSize + 31;

            } else if (textSize > 40 && textSize <= 50) {
                current_TextSize = textSize + 35;

            } else if (textSize > 50 && textSize <= 60) {
                current_TextSize = textSize + 39;

            } else if (textSize > 60 && textSize <= 70) {
                current_TextSize = textSize + 44;

            } else if (textSize > 70 && textSize <= 80) {
                current_TextSize = textSize + 60;

            } else if (textSize > 80 && textSize <= 90) {
                current_TextSize = textSize + 62;

            } else if (textSize > 90 && textSize <= 100) {
                current_TextSize = textSize + 65;
            }


        } else if (videpoDimension == 1920) {
            Log.e("TextSizeDimension=", videpoDimension + " hd_part");

            // Example: dimension 1920 with size 25 returns 78. Steps between bands can be large:
            // 50 returns 120 while 51 returns 148.
            if (textSize >= 0 && textSize <= 12) {

                current_TextSize = textSize + 30;
            } else if (textSize > 12 && textSize <= 20) {
                current_TextSize = textSize + 40;

            } else if (textSize > 20 && textSize <= 30) {
                current_TextSize = textSize + 53;

            } else if (textSize > 30 && textSize <= 40) {
                current_TextSize = textSize + 60;

            } else if (textSize > 40 && textSize <= 50) {
                current_TextSize = textSize + 70;

            } else if (textSize > 50 && textSize <= 60) {
                current_TextSize = textSize + 97;

            } else if (textSize > 60 && textSize <= 70) {
                current_TextSize = textSize + 110;

            } else if (textSize > 70 && textSize <= 80) {
                current_TextSize = textSize + 130;

            } else if (textSize > 80 && textSize <= 90) {
                current_TextSize = textSize + 145;

            } else if (textSize > 90 && textSize <= 100) {
                current_TextSize = textSize + 153;
            }


        } else if (videpoDimension == 720) {
            Log.e("TextSizeDimension=", videpoDimension + " gellery_part");
            // Here the size shrinks rather than grows: 25 returns 17, 95 returns 65, and 3 returns
            // -2.
            if (textSize >= 0 && textSize <= 12) {

                current_TextSize = textSize - 5;

            } else if (textSize > 12 && textSize <= 20) {
                current_TextSize = textSize - 7;

            } else if (textSize > 20 && textSize <= 30) {
                current_TextSize = textSize - 8;

            } else if (textSize > 30 && textSize <= 40) {

                current_TextSize = textSize - 10;
            } else if (textSize > 40 && textSize <= 50) {

                current_TextSize = textSize - 12;
            } else if (textSize > 50 && textSize <= 60) {

                current_TextSize = textSize - 15;

            } else if (textSize > 60 && textSize <= 70) {

                current_TextSize = textSize - 18;
            } else if (textSize > 70 && textSize <= 80) {
                current_TextSize = textSize - 20;

            } else if (textSize > 80 && textSize <= 90) {

                current_TextSize = textSize - 25;

            } else if (textSize > 90 && textSize <= 100) {
                current_TextSize = textSize - 30;
            }


        } else {
            Log.e("TextSizeDimension=", videpoDimension + " _else_part");
            // scale the 854 sizes by the dimension ratio
            if (textSize >= 0 && textSize <= 12) {

                // Float division keeps the ratio fractional. With dimension 1080 and size 25 the
                // result is (1080/854)*34, about 43.0. A dimension of 0 gives 0 for every size.
                current_TextSize = (videpoDimension / 854f) * (textSize + 3);
            } else if (textSize > 12 && textSize <= 20) {

                current_TextSize = (videpoDimension / 854f) * (textSize + 6);

            } else if (textSize > 20 && textSize <= 30) {

                current_TextSize = (videpoDimension / 854f) * (textSize + 9);

            } else if (textSize > 30 && textSize <= 40) {
                current_TextSize = (videpoDimension / 854f) * (textSize + 12);
            } else if (textSize > 40 && textSize <= 50) {
                current_TextSize = (videpoDimension / 854f) * (textSize + 14);
            } else if (textSize > 50 && textSize <= 60) {

                current_TextSize = (videpoDimension / 854f) * (textSize + 15);

            } else if (textSize > 60 && textSize <= 70) {

                current_TextSize = (videpoDimension / 854f) * (textSize + 17);

            } else if (textSize > 70 && textSize <= 80) {

                current_TextSize = (videpoDimension / 854f) * (textSize + 19);

            } else if (textSize > 80 && textSize <= 90) {

                current_TextSize = (videpoDimension / 854f) * (textSize + 21);

            } else if (textSize > 90 && textSize <= 100) {

                current_TextSize = (videpoDimension / 854f) * (textSize + 23);
            }
        }



        return current_TextSize;
    }


}

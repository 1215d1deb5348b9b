/*
 * Picks a text colour and three font file names from a dashboard position number and pushes them
 * into the EditActivity passed in as the context. The chosen values are also kept in fields of the
 * shared instance, overwritten on every call.
 */
package com.selvoro.videointromaker.Utils;

import android.content.Context;
import android.graphics.Color;

import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.R;

public class DefaultThemes {


    int textColor = Color.CYAN;
    String fontPath_1 = "PUSAB.ttf";
    String fontPath_2 = "Aileron-Regular.ttf";
    String fontPath_3 = "brookeshappelldots.ttf";
    private static DefaultThemes instance = null;

    public static synchronized DefaultThemes getInstance() {
        if (null == instance) {
            instance = new DefaultThemes();
        }
        return instance;
    }

    /**
     * Every branch casts the context to EditActivity, so it must be one; a null context does
     * nothing. Branches are tested in order and the first match wins: 12 is divisible by 4 and by
     * 6 and gets red, while 30 fails the divisible-by-4 test and gets teal. Each even number stops
     * at the divisible-by-2 branch at the latest and each odd number at the last one, so every
     * non-null call makes exactly one update.
     */
    public void setDefaultTheme(Context context, int positionClickedFromDash) {

        if (null != context) {
            // For odd numbers not divisible by 3 or 5 this branch gives the same colour and fonts
            // as the final odd branch, so the isPrimeNumber result does not change the outcome: 7
            // and 49 both end in light blue.
            if (FileHandler.getFileHandler().isPrimeNumber(positionClickedFromDash) && positionClickedFromDash % 2 != 0 && positionClickedFromDash % 3 != 0 && positionClickedFromDash % 5 != 0) {
                textColor = context.getResources().getColor(R.color.md_light_blue_A400);
                fontPath_1 = "PUSAB.ttf";
                fontPath_2 = "Aileron-Regular.ttf";
                fontPath_3 = "brookeshappelldots.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor, fontPath_1, fontPath_2, fontPath_3);
            } else if (positionClickedFromDash % 2 == 0 && positionClickedFromDash % 4 == 0) {
                textColor = context.getResources().getColor(R.color.md_red_A400);
                fontPath_1 = "PUSAB.ttf";
                fontPath_2 = "Aileron-Regular.ttf";
                fontPath_3 = "brookeshappelldots.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor, fontPath_1, fontPath_2, fontPath_3);
            } else if (positionClickedFromDash % 3 == 0 && positionClickedFromDash % 5 == 0) {
                textColor = context.getResources().getColor(R.color.md_teal_A700);
                fontPath_1 = "Points-Of-Opinion.ttf";
                fontPath_2 = "Aileron-Regular.ttf";
                fontPath_3 = "MfStillKindaRidiculous2.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor, fontPath_1, fontPath_2, fontPath_3);
            } else if (positionClickedFromDash % 2 == 0 && positionClickedFromDash % 3 == 0) {
                textColor = context.getResources().getColor(R.color.md_yellow_900);
                fontPath_1 = "KBPayTheLady.ttf";
                fontPath_2 = "Aileron-Regular.ttf";
                fontPath_3 = "AlexBrush-Regular.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor,fontPath_1,fontPath_2,fontPath_3);
            } else if (positionClickedFromDash % 5 == 0) {
                textColor = context.getResources().getColor(R.color.md_deep_orange_700);
                fontPath_1 = "Blackout-Midnight.ttf";
                fontPath_2 = "PermanentMarker.ttf";
                fontPath_3 = "Blackout-Midnight.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor, fontPath_1, fontPath_2, fontPath_3);
            } else if (positionClickedFromDash % 3 == 0) {
                textColor = context.getResources().getColor(R.color.md_light_green_A700);
                fontPath_1 = "Wil2ghanNC.ttf";
                fontPath_2 = "PermanentMarker.ttf";
                fontPath_3 = "TOXIA.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor, fontPath_1, fontPath_2, fontPath_3);
            } else if (positionClickedFromDash % 2 == 0) {
                textColor = context.getResources().getColor(R.color.md_purple_A400);
                fontPath_1 = "POLAR-VORTEX.ttf";
                fontPath_2 = "Aileron-Regular.ttf";
                fontPath_3 = "KBFunHouse.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor,fontPath_1,fontPath_2,fontPath_3);
            } else if (positionClickedFromDash % 2 != 0) {
                textColor = context.getResources().getColor(R.color.md_light_blue_A400);
                fontPath_1 = "PUSAB.ttf";
                fontPath_2 = "Aileron-Regular.ttf";
                fontPath_3 = "brookeshappelldots.ttf";
                ((EditActivity)context).updateDefaultTheme(textColor,fontPath_1,fontPath_2,fontPath_3);
            }

        }
    }

  }

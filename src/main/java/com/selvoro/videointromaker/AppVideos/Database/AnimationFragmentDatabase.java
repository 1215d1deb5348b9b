/*
 * Saves and restores the last chosen in and out animation positions and their start seekbar values
 * in the private SharedPreferences file named by PREFS_NAME. GetInstance creates one shared object
 * on its first call, and every call points the static preference field at the given context's
 * file. So GetInstance must run before any getter or setter, or preference is still null. Each
 * setter writes one key and commits at once.
 */
package com.selvoro.videointromaker.AppVideos.Database;

import android.content.Context;
import android.content.SharedPreferences;

public class AnimationFragmentDatabase {

    public static final String PREFS_NAME = "IntroMakerLite";
    public static final String LAST_ANIMATION_SELECTED_POSITION = "lastanimationselected";
    public static final String LAST_SELECTED_AMIMATION_POSITION_IN = "lastSelectedAnimationPositionIn";
    public static final String LAST_SELECTED_AMIMATION_POSITION_OUT = "lastSelectedAnimationPositionOut";
    public static final String LAST_SELECTED_AMIMATION_START_SEEKBAR_IN = "lastSelectedAnimationStaertSeekbarIn";
    public static final String LAST_SELECTED_AMIMATION_START_SEEKBAR_OUT = "lastSelectedAnimationStartSeekbarOut";
    public static final int ANIMATION_IN = 1001;
    public static final int ANIMATION_OUT = 1002;
    public static SharedPreferences preference;
    public static AnimationFragmentDatabase animationCache = null;

    /**
     * Each call rebinds preference with the caller's context, even when the shared object already
     * exists, so the latest caller decides which file is read. Only the first call creates the
     * object.
     */
    public static AnimationFragmentDatabase GetInstance(Context context) {
        preference = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (animationCache == null) {
            animationCache = new AnimationFragmentDatabase();
            return animationCache;
        }
        return animationCache;
    }

    /**
     * Returns 0 when the key was never written, so a first run selects position 0.
     */
    public int getLastSelectedAnimationPositionIN() {
        return preference.getInt(LAST_SELECTED_AMIMATION_POSITION_IN, 0);
    }

    /**
     * commit() writes to disk before it returns, so a read right after this call sees the new
     * value. Its boolean result is not checked.
     */
    public void setLastSelectedAnimationPositionIN(int tabPosition) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(LAST_SELECTED_AMIMATION_POSITION_IN, tabPosition);
        editor.commit();
    }

    public int getLastSelectedAnimationPositionOUT() {
        return preference.getInt(LAST_SELECTED_AMIMATION_POSITION_OUT, 0);
    }

    public void setLastSelectedAnimationPositionOUT(int tabPosition) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(LAST_SELECTED_AMIMATION_POSITION_OUT, tabPosition);
        editor.commit();
    }

    /**
     * The cast drops the fraction rather than rounding it: a stored 42.9 comes back as 42. A key
     * that was never written comes back as 0.
     */
    public int getLastSelectedStartSeekbarIN() {
        // stored as a float by the setter
        return (int) preference.getFloat(LAST_SELECTED_AMIMATION_START_SEEKBAR_IN, 0);
    }

    /**
     * The full float is kept, and only the getter truncates it to an int.
     */
    public void setLastSelectedStartSeekbarIN(float startSeekbarPosition) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putFloat(LAST_SELECTED_AMIMATION_START_SEEKBAR_IN, startSeekbarPosition);
        editor.commit();
    }

    public int getLastSelectedStartSeekbarOUT() {
        // stored as a float by the setter
        return (int) preference.getFloat(LAST_SELECTED_AMIMATION_START_SEEKBAR_OUT, 0);
    }

    public void setLastSelectedStartSeekbarOUT(float startSeekbarPosition) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putFloat(LAST_SELECTED_AMIMATION_START_SEEKBAR_OUT, startSeekbarPosition);
        editor.commit();
    }

}

/*
 * Holds one animation's name, fixed at construction, with two mutable flags, selected and playing,
 * that start false and change only through their setters.
 */
package com.selvoro.videointromaker.AppVideos.Model;

public class AnimationDTO {
    private final String animationName;
    private boolean isSelected;
    /**
     * Set to false explicitly, which matches the default that isSelected already gets.
     */
    private boolean isAnimPlaying = false;
    public String getAnimationName() {
        return animationName;
    }

    public boolean isAnimPlaying() {
        return isAnimPlaying;
    }

    public void setAnimPlaying(boolean animPlaying) {
        isAnimPlaying = animPlaying;
    }

    public AnimationDTO(String animName) {
        this.animationName = animName;
    }



    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Supplies the fixed catalogue of fourteen animation choices as AnimationDTO objects, with "None"
 * first. The private constructor leaves get() as the only way to obtain an instance, and each
 * getAnimation call builds fresh objects.
 */
package com.selvoro.videointromaker.Utils;

import com.selvoro.videointromaker.AppVideos.Model.AnimationDTO;

import java.util.Arrays;
import java.util.List;

public class AnimationItem {
    private AnimationItem(){}

    public static AnimationItem get() {
        return new AnimationItem();
    }

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public List<AnimationDTO> getAnimation() {
        return Arrays.asList(
                new AnimationDTO("None"),
                new AnimationDTO("Slide Right"),
                new AnimationDTO("Slide Left"),
                new AnimationDTO("Slide Down"),
                new AnimationDTO("Slide Up"),
                new AnimationDTO("Fade"),
                new AnimationDTO("Scale Down"),
                new AnimationDTO("Scale Up"),
                new AnimationDTO("Bounce Right"),
                new AnimationDTO("Bounce Left"),
                new AnimationDTO("Bounce Down"),
                new AnimationDTO("Bounce Up"),
                new AnimationDTO("Bounce In"),
                new AnimationDTO("Bounce Out")
        );
    }
}

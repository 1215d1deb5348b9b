// Stand-in for ExoMedia 4.x (com.devbrackets.android.exomedia.core.video.scale.ScaleType): only the type the app uses.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    /** The video keeps its aspect ratio and is fitted into the view. */
    NONE
}

/*
 * Builds the FFmpeg drawtext filter for a horizontal OUT slide: x goes from the model's x position
 * to 0 between the OUT start time and that start plus the duration, and y stays at the model's
 * position. A single lazily created instance is shared via getInstance. buildFilter reads all
 * styling from the TextModel, converts colours through FileHandler and returns colon-joined
 * options ending in y.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideLeftOUT {

    private static FfmpegSlideLeftOUT mInstance = null;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegSlideLeftOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideLeftOUT();
        }
        return mInstance;
    }


    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationOUTStartTime();
        float t2 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        // End x of the exit. For example, x2=300, t1=8.0 and t2=9.0 give
        // 300+(0-300)*(t-8.0)/(9.0-8.0), which is 300 at t=8.0, 150 at t=8.5 and 0 at t=9.0.
        String x1 = "0";
        String x2 = textModel.getTextPositionCommandX();

        // Shadow
        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        // Float.parseFloat throws NumberFormatException on a non-numeric string, so a bad
        // thickness or stroke value stops the build before any text is appended.
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        if ((int) strokeScrollPosition <= -1) {
            shadowAlpha = 0;
        }

        //FFMPEG Command For The Animation
        StringBuffer outAnimation = new StringBuffer();
        outAnimation.append("drawtext=");
        // The drawing window equals the interpolation window, so outside t1..t2 this filter draws
        // nothing.
        outAnimation.append("enable='between(t," + t1 + "," + t2 + ")':");
        outAnimation.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
        outAnimation.append("fontsize=" + textModel.getCommandTextSize() + ":");
        outAnimation.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
        outAnimation.append("text='" + textModel.getText() + "':");
        outAnimation.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        outAnimation.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        outAnimation.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
        outAnimation.append("borderw=" + textModel.getTextStrokeSize() + ":");
        outAnimation.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        outAnimation.append("x='" + x2 + "+(" + x1 + "-" + x2 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        outAnimation.append("y=" + textModel.getTextPositionCommandY());

        return outAnimation.toString();
    }
}

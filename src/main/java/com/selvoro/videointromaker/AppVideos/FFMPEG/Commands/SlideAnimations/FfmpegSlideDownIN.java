/*
 * Builds one FFmpeg drawtext filter that slides a text layer vertically from y=0 to the model's y
 * position during its IN window, with x held fixed. getInstance hands out one lazily created
 * shared instance. buildFilter reads timing, font, colour, shadow and stroke values from the
 * TextModel and turns each colour into hex through FileHandler. The options are joined with colons
 * and the string ends on the x option with no trailing separator.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideDownIN {

    private static FfmpegSlideDownIN mInstance = null;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegSlideDownIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideDownIN();
        }
        return mInstance;
    }


    /**
     * Worked example: a start of 1.0 and a duration of 2.0 give t1=1.0 and t2=3.0, so y is
     * 0+(Y-0)*(t-1.0)/(3.0-1.0). That is 0 at t=1.0, half of Y at t=2.0 and Y at t=3.0, where Y is
     * the model's y string inserted verbatim; since FFmpeg's y grows downward, a positive Y moves
     * the text down.
     */
    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationINStartTime();
        float t2 = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();
        String y1 = "0";
        String y2 = textModel.getTextPositionCommandY();

        // Shadow
        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // The stroke value is truncated toward zero before the test, so "-0.5" keeps the shadow
        // while "-1" or "-1.7" force its alpha to 0.
        if ((int) strokeScrollPosition <= -1) {
            shadowAlpha = 0;
        }
        //FFMPEG Command For The Animation
        StringBuffer inAnimation = new StringBuffer();
        inAnimation.append("drawtext=");
        inAnimation.append("enable='between(t," + t1 + "," + t2 + ")':");
        inAnimation.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
        inAnimation.append("fontsize=" + textModel.getCommandTextSize() + ":");
        inAnimation.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
        inAnimation.append("text='" + textModel.getText() + "':");
        inAnimation.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        inAnimation.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        inAnimation.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
        inAnimation.append("borderw=" + textModel.getTextStrokeSize() + ":");
        inAnimation.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        inAnimation.append("y='" + y1 + "+(" + y2 + "-" + y1 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        inAnimation.append("x=" + textModel.getTextPositionCommandX());

        return inAnimation.toString();
    }
}

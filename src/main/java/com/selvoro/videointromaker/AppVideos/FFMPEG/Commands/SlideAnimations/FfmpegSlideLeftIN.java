/*
 * Builds an FFmpeg drawtext filter that moves a text layer horizontally from a fixed x of 1000 to
 * the model's x position during its IN window, while y stays at the model's position. getInstance
 * returns one lazily created shared instance. buildFilter combines the model's timing, font,
 * colour, shadow and stroke values, with colours converted to hex by FileHandler, into one
 * colon-separated option string.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideLeftIN {

    private static FfmpegSlideLeftIN mInstance = null;
    /**
     * Read from Constants.cachePath when the single instance is constructed; each font file is
     * this directory, a slash and the model's font path.
     */
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegSlideLeftIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideLeftIN();
        }
        return mInstance;
    }


    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationINStartTime();
        float t2 = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();
        // Fixed starting x. With a model x of 200, t1=0.0 and t2=1.0, the expression is
        // 1000+(200-1000)*(t-0.0)/(1.0-0.0), so x falls from 1000 to 200 and the text moves
        // leftward.
        String x1 = "1000";
        String x2 = textModel.getTextPositionCommandX();

        // Shadow
        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // The cast truncates, so only stroke values of -1 or below zero the shadow.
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
        // Single quotes keep the commas and parentheses from being read as filter separators; t is
        // FFmpeg's frame time in seconds.
        inAnimation.append("x='" + x1 + "+(" + x2 + "-" + x1 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        inAnimation.append("y=" + textModel.getTextPositionCommandY());

        return inAnimation.toString();
    }
}

/*
 * Builds an FFmpeg drawtext filter that slides a text layer vertically from a fixed y of 1000 to
 * the model's y position during its IN window, with x held fixed. getInstance returns one lazily
 * created shared instance. buildFilter turns the model's timing, font, colour, shadow and stroke
 * values into colon-separated drawtext options, with colours converted to hex through FileHandler.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideUpIN {

    private static FfmpegSlideUpIN mInstance = null;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegSlideUpIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideUpIN();
        }
        return mInstance;
    }


    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationINStartTime();
        float t2 = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();
        // Starting y. With Y=300, t1=0.5 and t2=1.5, the expression is
        // 1000+(300-1000)*(t-0.5)/(1.5-0.5), which gives 650 at t=1.0 and 300 at t=1.5; FFmpeg's y
        // grows downward, so the text rises.
        String y1 = "1000";
        String y2 = textModel.getTextPositionCommandY();

        // Shadow
        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // The stroke value is cast to int first, so "-0.5" keeps the shadow and "-2" removes it.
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
        // x is a constant option, not an expression, so the text only moves along y.
        inAnimation.append("x=" + textModel.getTextPositionCommandX());

        return inAnimation.toString();
    }
}

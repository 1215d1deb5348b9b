/*
 * Builds an FFmpeg drawtext filter that slides a text layer horizontally from x=0 to the model's x
 * position during its IN window, with y fixed at the model's position. getInstance lazily creates
 * and then reuses one instance. buildFilter reads timing, font, colour, shadow and stroke settings
 * from the TextModel and converts colours to hex through FileHandler. It also logs the truncated
 * stroke value each time it runs.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideRightIN {

    private static FfmpegSlideRightIN mInstance = null;
    String fontpath = Constants.cachePath;
    /**
     * Synchronized lazy creation, so only one instance is ever built even under concurrent first
     * calls.
     */
    public static synchronized FfmpegSlideRightIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideRightIN();
        }
        return mInstance;
    }


    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationINStartTime();
        float t2 = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();
        // Starting x. With a target of 500, t1=2.0 and t2=4.0, the expression is
        // 0+(500-0)*(t-2.0)/(4.0-2.0), which gives 250 at t=3.0, so a positive target moves the
        // text rightward.
        String x1 = "0";
        String x2 = textModel.getTextPositionCommandX();
        // Shadow
        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // Integer truncation means "-0.9" keeps the shadow, while "-1.0" and below set its alpha
        // to 0.
        if ((int) strokeScrollPosition <= -1) {
            shadowAlpha = 0;
        }
        // Logs the truncated stroke value at error level on every call; it has no effect on the
        // returned filter.
        Log.e("strokeScrollPosition=",""+(int) strokeScrollPosition);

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
        // Joined as hexcolour@alpha, so a thickness of "50" yields @0.5.
        inAnimation.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
        inAnimation.append("borderw=" + textModel.getTextStrokeSize() + ":");
        inAnimation.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        inAnimation.append("x='" + x1 + "+(" + x2 + "-" + x1 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        inAnimation.append("y=" + textModel.getTextPositionCommandY());

        return inAnimation.toString();
    }
}

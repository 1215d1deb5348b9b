/*
 * Builds the FFmpeg drawtext filter for a vertical OUT slide: y runs from the model's y position
 * to a fixed 1000 between the OUT start time and that start plus the duration, while x stays
 * fixed. getInstance lazily creates one shared instance. buildFilter combines font, colours,
 * shadow and stroke from the TextModel, with colours converted by FileHandler, into a colon-joined
 * option string ending in x.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideUpOUT {

    private static FfmpegSlideUpOUT mInstance = null;
    String fontpath = Constants.cachePath;
    public static synchronized FfmpegSlideUpOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideUpOUT();
        }
        return mInstance;
    }


    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationOUTStartTime();
        float t2 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        // Exit target y. For example, Y=300, t1=4.0 and t2=5.0 give
        // 300+(1000-300)*(t-4.0)/(5.0-4.0), which is 650 at t=4.5 and 1000 at t=5.0.
        String y1 = "1000";
        String y2 = textModel.getTextPositionCommandY();
        // Shadow
        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        // A null or non-numeric stroke string makes Float.parseFloat throw, and buildFilter then
        // returns no filter at all.
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        if ((int) strokeScrollPosition <= -1) {
            shadowAlpha = 0;
        }

        //FFMPEG Command For The Animation
        StringBuffer outAnimation = new StringBuffer();
        outAnimation.append("drawtext=");
        // Inclusive between keeps the text visible only for the same t1..t2 span the y expression
        // interpolates over.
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
        outAnimation.append("y='" + y2 + "+(" + y1 + "-" + y2 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        outAnimation.append("x=" + textModel.getTextPositionCommandX());

        return outAnimation.toString();
    }
}

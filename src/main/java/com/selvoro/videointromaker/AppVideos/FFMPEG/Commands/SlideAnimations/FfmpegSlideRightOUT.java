/*
 * Builds the FFmpeg drawtext filter for a horizontal OUT slide that moves x from the model's x
 * position to a fixed 1000 between the OUT start time and that start plus the duration, keeping y
 * fixed. getInstance supplies one lazily created shared instance. buildFilter gathers the font,
 * colours, shadow and stroke from the TextModel, converting colours via FileHandler, and returns
 * the colon-separated options.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideRightOUT {

    private static FfmpegSlideRightOUT mInstance = null;
    String fontpath = Constants.cachePath;
    public static synchronized FfmpegSlideRightOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideRightOUT();
        }
        return mInstance;
    }


    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationOUTStartTime();
        float t2 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        // Exit target x. For example, a model x of 200, t1=10.0 and t2=12.0 give
        // 200+(1000-200)*(t-10.0)/(12.0-10.0), which is 600 at t=11.0 and 1000 at t=12.0.
        String x1 = "1000";
        String x2 = textModel.getTextPositionCommandX();
        // Shadow
        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // Thickness "30" gives alpha 0.3, but any stroke value whose integer part is -1 or lower
        // overrides it to 0.
        if ((int) strokeScrollPosition <= -1) {
            shadowAlpha = 0;
        }

        //FFMPEG Command For The Animation
        StringBuffer outAnimation = new StringBuffer();
        outAnimation.append("drawtext=");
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
        // Quoted so FFmpeg evaluates the whole expression per frame rather than splitting it at
        // its commas.
        outAnimation.append("x='" + x2 + "+(" + x1 + "-" + x2 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        // Last option, so there is no trailing colon; y stays at the model's command position
        // throughout the slide.
        outAnimation.append("y=" + textModel.getTextPositionCommandY());

        return outAnimation.toString();
    }
}

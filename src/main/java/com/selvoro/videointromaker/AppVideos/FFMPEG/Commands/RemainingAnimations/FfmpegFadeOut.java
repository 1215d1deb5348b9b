/*
 * Produces an FFmpeg drawtext filter string for a TextModel, enabled only during the OUT window,
 * which runs from the OUT start time to that start plus the OUT duration. The font, size, colors,
 * shadow, stroke and x/y expressions all come from the model, and the font file is resolved
 * against a cache directory held by the shared instance. getInstance must be used to obtain that
 * instance before buildFilter is called, and each call returns a fresh string.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegFadeOut {

    private static FfmpegFadeOut mInstance;
    /**
     * Set once, when getInstance first constructs the object, from Constants.cachePath.
     */
    String fontpath = Constants.cachePath;

    /**
     * Synchronized so that two first calls at the same moment cannot create two instances.
     */
    public static synchronized FfmpegFadeOut getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegFadeOut();
        }
        return mInstance;
    }

    public String buildFilter(TextModel textModel) {

        float fontAnimationStartTime = textModel.getAnimationOUTStartTime();
        // For an OUT start of 3.0 and a duration of 1.0 the window is 3.0 to 4.0, written as
        // between(t,3.0,4.0).
        float fontAnimationEndTime = textModel.getAnimationOUTStartTime()+textModel.getAnimationOUTDuration();

        String textPositionCommandX = textModel.getTextPositionCommandX();
        String textPositionCommandY = textModel.getTextPositionCommandY();

        float shadowalphaAnimation = Float.parseFloat(textModel.getTextShadowThicknessOutputValue())/100f;
        // A stroke value that truncates to -1 or lower (for example "-2") sets shadow opacity to
        // 0, whatever the thickness value.
        if((int)Float.parseFloat(textModel.getTextStrokeOutputValue()) <= -1){
            shadowalphaAnimation =0 ;
        }
        StringBuffer animationCommand = new StringBuffer();
        animationCommand.append("drawtext=");
        animationCommand.append("enable='between(t,").append(fontAnimationStartTime).append(",").append(fontAnimationEndTime).append(")':");
        animationCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        animationCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        animationCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        // The model's text goes inside single quotes unchanged, so any escaping must already be
        // present in the stored text.
        animationCommand.append("text='").append(textModel.getText()).append("':");
        animationCommand.append("shadowx=").append(textModel.getTextShadowCommandX()).append(":");
        animationCommand.append("shadowy=").append(textModel.getTextShadowCommandY()).append(":");
        animationCommand.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())).append("@").append(shadowalphaAnimation).append(":");
        animationCommand.append("borderw=").append(textModel.getTextStrokeSize()).append(":");
        animationCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        animationCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        animationCommand.append("y=").append(textPositionCommandY).append(":");
        animationCommand.append("x=").append(textPositionCommandX);

        return animationCommand.toString();
    }

    /**
     * For a:b the colon is escaped only in the second pass, giving a\:b, which the filter parser
     * reads as a literal colon.
     */
    private static String escapeDrawText(String text) {
        if (text == null) {
            return null;
        }
        String expanded = text.replace("\\", "\\\\").replace("%", "\\%");
        String option = expanded.replace("\\", "\\\\").replace("'", "\\'").replace(":", "\\:");
        return option.replace("'", "'\\''");
    }

}

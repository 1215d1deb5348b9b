/*
 * Builds one FFmpeg drawtext filter string that draws a TextModel's text with its font, size,
 * color, shadow, stroke and position, shown only from the IN start time to that start plus the IN
 * duration. Callers take the shared instance from getInstance and call buildFilter once per text.
 * Every value is read from the model on each call. The string carries no input or output labels,
 * so the caller must place it into a filter chain.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegFadeIN {

    private static FfmpegFadeIN mInstance;
    /**
     * Copied from Constants.cachePath when the singleton is built, so a later change there is not
     * seen here; fontfile becomes this directory, a slash and the model's font path.
     */
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegFadeIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegFadeIN();
        }
        return mInstance;
    }

    public String buildFilter(TextModel textModel) {

        float fontAnimationStartTime = textModel.getAnimationINStartTime();
        float fontAnimationEndTime = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();
        String textPositionCommandX = textModel.getTextPositionCommandX();
        String textPositionCommandY = textModel.getTextPositionCommandY();

        // Thickness is read as a percentage: "50" gives 0.5, which is written after the @ in
        // shadowcolor as the shadow opacity. A non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        float shadowalphaAnimation = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        // The cast truncates toward zero, so a stroke value of "-0.5" becomes 0 and keeps the
        // shadow, while "-1.2" becomes -1 and forces the opacity to 0.
        if((int)Float.parseFloat(textModel.getTextStrokeOutputValue()) <= -1){
            shadowalphaAnimation =0 ;
        }
        StringBuffer animationCommand = new StringBuffer();
        animationCommand.append("drawtext=");
        // drawtext draws only on frames where a <= t <= b; an IN start of 1.0 with a duration of
        // 0.5 appends between(t,1.0,1.5). The quotes stop its comma from splitting the
        // filtergraph.
        animationCommand.append("enable='between(t,").append(fontAnimationStartTime).append(",").append(fontAnimationEndTime).append(")':");
        animationCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        animationCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        animationCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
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
     * Returns null for null. Otherwise each replace pass works on the previous pass's result, so
     * one backslash is doubled twice and ends as four.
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

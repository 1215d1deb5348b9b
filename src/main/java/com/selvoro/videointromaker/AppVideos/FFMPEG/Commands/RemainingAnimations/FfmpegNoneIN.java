/*
 * Assembles an FFmpeg drawtext filter string that keeps a TextModel's text visible, with its font,
 * size, colors, shadow, stroke and position, over the IN window from the IN start time to start
 * plus duration. No option in the string varies with time apart from the enable test, so the text
 * is drawn unchanged throughout that span. One shared instance, obtained through getInstance,
 * serves all callers.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegNoneIN {

    private static FfmpegNoneIN mInstance;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegNoneIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegNoneIN();
        }
        return mInstance;
    }

    public String buildFilter(TextModel textModel) {

        float fontAnimationStartTime = textModel.getAnimationINStartTime();
        float fontAnimationEndTime = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();

        String textPositionCommandY = textModel.getTextPositionCommandY();
        String textPositionCommandX = textModel.getTextPositionCommandX();
        // Thickness "25" gives an opacity of 0.25, which is appended after the @ of shadowcolor.
        float shadowalphaAnimation = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        // Truncation means only stroke values at or below -1.0 hide the shadow; "-0.9" still
        // becomes 0 and keeps it.
        if((int)Float.parseFloat(textModel.getTextStrokeOutputValue()) <= -1){
            shadowalphaAnimation =0 ;
        }
        StringBuffer animationCommand = new StringBuffer();
        animationCommand.append("drawtext=");
        // With an IN start of 0.0 and a duration of 2.0 this appends between(t,0.0,2.0); Java
        // prints whole floats with a trailing .0.
        animationCommand.append("enable='between(t,").append(fontAnimationStartTime).append(",").append(fontAnimationEndTime).append(")':");
        animationCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        animationCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        animationCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        animationCommand.append("text='").append(textModel.getText()).append("':");
        animationCommand.append("shadowx=").append(textModel.getTextShadowCommandX()).append(":");
        animationCommand.append("shadowy=").append(textModel.getTextShadowCommandY()).append(":");

        // Two options are appended on this one line, shadowcolor and then borderw, and each ends
        // with its own colon separator.
        animationCommand.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())).append("@").append(shadowalphaAnimation).append(":");        animationCommand.append("borderw=").append(textModel.getTextStrokeSize()).append(":");
        animationCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        animationCommand.append("x=").append(textPositionCommandX).append(":");

        animationCommand.append("y=").append(textPositionCommandY);
        return animationCommand.toString();
    }

    /**
     * A text of 50% passes through the three passes as 50\% and then 50\\%; the last pass leaves
     * it unchanged because it has no quote.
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

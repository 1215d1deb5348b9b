/*
 * Creates an FFmpeg drawtext filter string for a TextModel over the OUT window, from the OUT start
 * time to that start plus the OUT duration. The text is drawn with the model's font, size, colors,
 * shadow, stroke and x/y expressions, none of which change over time. The string ends with the y
 * option and no separator, so the caller joins it to other filters. The single instance comes from
 * getInstance.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegNoneOUT {

    private static FfmpegNoneOUT mInstance;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegNoneOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegNoneOUT();
        }
        return mInstance;
    }

    public String buildFilter(TextModel textModel) {

        float fontAnimationStartTime = textModel.getAnimationOUTStartTime();
        // An OUT start of 5.0 with a duration of 0.5 gives an end of 5.5; a negative duration
        // makes the end precede the start, so no frame passes the enable test.
        float fontAnimationEndTime = textModel.getAnimationOUTStartTime()+textModel.getAnimationOUTDuration();

        String textPositionCommandY = textModel.getTextPositionCommandY();
        String textPositionCommandX = textModel.getTextPositionCommandX();

        // Both the thickness value and the stroke value must parse as floats, or buildFilter
        // throws before any text is built.
        float shadowalphaAnimation = Float.parseFloat(textModel.getTextShadowThicknessOutputValue())/100f;
        if((int)Float.parseFloat(textModel.getTextStrokeOutputValue()) <= -1){
            shadowalphaAnimation =0 ;
        }
        StringBuffer animationCommand = new StringBuffer();
        animationCommand.append("drawtext=");
        // Single quotes wrap the between expression so that its commas stay inside this drawtext
        // option.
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
        animationCommand.append("x=").append(textPositionCommandX).append(":");
        animationCommand.append("y=").append(textPositionCommandY);
        return animationCommand.toString();
    }

    /**
     * For it's the second pass gives it\'s, and the third rewrites that quote as '\'' to close and
     * reopen a quoted span, giving it\'\''s.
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

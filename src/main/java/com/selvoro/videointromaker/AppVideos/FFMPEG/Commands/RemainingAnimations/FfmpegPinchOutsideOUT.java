/*
 * Builds an FFmpeg drawtext filter string that draws a TextModel's text between the end of the IN
 * window (IN start plus duration) and the OUT start time. Unlike a plain copy of the model text,
 * the text here passes through escapeDrawText first, so backslashes, percent signs, quotes and
 * colons survive the drawtext and filter parsers. Font, size, colors, shadow, stroke and position
 * come from the model. The single shared instance comes from getInstance.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegPinchOutsideOUT {

    private static FfmpegPinchOutsideOUT mInstance;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegPinchOutsideOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegPinchOutsideOUT();
        }
        return mInstance;
    }

    public String buildFilter(TextModel textModel) {

        // An IN start of 1.0 with a duration of 0.5 and an OUT start of 3.0 give
        // between(t,1.5,3.0).
        float fontAnimationStartTime = textModel.getAnimationINStartTime()+textModel.getAnimationINDuration();
        float fontAnimationEndTime = textModel.getAnimationOUTStartTime();

        String textPositionCommandY = textModel.getTextPositionCommandY();
        String textPositionCommandX = textModel.getTextPositionCommandX();

        // Opacity is the thickness percentage over 100; it is set to 0 below when the truncated
        // stroke value is -1 or less.
        float shadowalphaAnimation = Float.parseFloat(textModel.getTextShadowThicknessOutputValue())/100f;
        if((int)Float.parseFloat(textModel.getTextStrokeOutputValue()) <= -1){
            shadowalphaAnimation =0 ;
        }
        StringBuffer animationCommand = new StringBuffer();
        animationCommand.append("drawtext=");
        animationCommand.append("enable='between(t,").append(fontAnimationStartTime).append(",").append(fontAnimationEndTime).append(")':");
        animationCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        animationCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        animationCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        // The text is converted with String.valueOf and then escaped, so a value such as a:b
        // reaches FFmpeg as a\:b inside the quotes.
        animationCommand.append("text='").append(escapeDrawText(String.valueOf(textModel.getText()))).append("':");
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
     * First pass: backslashes are doubled and % is escaped for drawtext's own expansion. Second
     * pass: backslashes are doubled again and ' and : are escaped for the filter option parser.
     * Third pass: each ' becomes '\'' so that a quoted span is closed and reopened. For example,
     * it's becomes it\'\''s.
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

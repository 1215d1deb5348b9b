/*
 * Yields an FFmpeg drawtext filter string that shows a TextModel's text in the gap between the IN
 * and OUT windows: from the IN start plus the IN duration up to the OUT start. The font, size,
 * colors, shadow, stroke and position all come from the model, and the font file sits in the cache
 * directory captured when the shared instance is made. Callers obtain that instance through
 * getInstance.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegPause {

    private static FfmpegPause mInstance;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegPause getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegPause();
        }
        return mInstance;
    }

    public String buildFilter(TextModel textModel) {

        // With an IN start of 0.5 and a duration of 1.0 the window opens at 1.5; with an OUT start
        // of 4.0 it closes at 4.0, giving between(t,1.5,4.0).
        float fontAnimationStartTime = textModel.getAnimationINStartTime()+textModel.getAnimationINDuration();
        // If the OUT start is earlier than the IN end, no t satisfies the test, and this filter
        // draws nothing.
        float fontAnimationEndTime = textModel.getAnimationOUTStartTime();

        String textPositionCommandY = textModel.getTextPositionCommandY();
        String textPositionCommandX = textModel.getTextPositionCommandX();

        // Shadow opacity is the thickness divided by 100, so "100" gives fully opaque 1.0.
        float shadowalphaAnimation = Float.parseFloat(textModel.getTextShadowThicknessOutputValue())/100f;
        if((int)Float.parseFloat(textModel.getTextStrokeOutputValue()) <= -1){
            shadowalphaAnimation =0 ;
        }
        StringBuffer animationCommand = new StringBuffer();
        animationCommand.append("drawtext=");
        // Both window ends are inclusive, so on a frame exactly at the IN end this filter is also
        // enabled.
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
     * Returns null for null input. Otherwise a single backslash becomes two in the first pass and
     * four in the second, and the third pass touches only quotes.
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

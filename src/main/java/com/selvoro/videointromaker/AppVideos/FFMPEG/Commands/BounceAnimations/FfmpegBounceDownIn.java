/*
 * Builds the ffmpeg filter text for a bounce entrance of one text item. The result is five
 * drawtext filters, joined by commas, and each draws the same styled text during one slice of the
 * entrance window. The first slice slides the text along y from 1000 to the target over 60% of the
 * duration. The next three slices hold it 20 pixels above, 20 below and 20 above the target for
 * 10% each, and the last holds it on the target. Font, size, colours, shadow, border and x come
 * from the TextModel and are repeated in every filter, and the returned string has no leading or
 * trailing comma, so the caller can join it with other filters.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceDownIn {

    /**
     * Shared instance, created on the first getInstance call and handed out from then on.
     */
    private static FfmpegBounceDownIn mInstance;
    /**
     * Folder that each fontfile path is built under. It is copied from Constants.cachePath once,
     * when the instance is constructed, so the shared instance keeps the value seen at that
     * moment.
     */
    String fontpath;

    public FfmpegBounceDownIn() {
        fontpath = Constants.cachePath;
    }

    /**
     * Synchronized so that two threads calling it at once get one instance. The constructor stays
     * public, so other instances can still be made directly.
     */
    public static synchronized FfmpegBounceDownIn getInstance() {

        if (mInstance == null) {
            mInstance = new FfmpegBounceDownIn();
        }
        return mInstance;
    }

    /**
     * Reads every value from animateTextModel on each call and keeps no state between calls
     * besides fontpath. Example with start 2 and duration 1: the slices are 2 to 2.6, 2.6 to 2.7,
     * 2.7 to 2.8, 2.8 to 2.9 and 2.9 to 3.0 seconds.
     */
    public String buildFilter(TextModel animateTextModel) {

        // GETTING ANIMATION TIMINGS ( in seconds )
        float animationStart = animateTextModel.getAnimationINStartTime();// ENTER ANIMATION START TIME
        // The five boundary times split the duration at 60, 70, 80, 90 and 100 percent.
        // Neighbouring slices share a boundary, and between() includes both ends, so no instant
        // inside the window is left without a filter.
        float animationEnd = (float) (animationStart + animateTextModel.getAnimationINDuration() * 0.60);// END OF THE MAIN MOVE ( 60% of duration )
        float animationEnd2 = (float) (animationStart + (animateTextModel.getAnimationINDuration() * 0.70));// END OF FIRST BOUNCE STEP ( 70% of duration )
        float animationEnd3 = (float) (animationStart + (animateTextModel.getAnimationINDuration() * 0.80));// END OF SECOND BOUNCE STEP ( 80% of duration )
        float animationEnd4 = (float) (animationStart + (animateTextModel.getAnimationINDuration() * 0.90));// END OF THIRD BOUNCE STEP ( 90% of duration )
        // The last boundary is start plus the full duration with no factor, so the entrance ends
        // exactly where the model's IN duration says.
        float animationEnd5 = (animationStart + animateTextModel.getAnimationINDuration());// ENTER ANIMATION END TIME

        // GETTING ANIMATION Y MODIFICATINO POSITION
        String startY = "1000";
        // Target y as an ffmpeg expression string, inserted into each filter as is, so it may be a
        // formula and not only a number.
        String endY = animateTextModel.getTextPositionCommandY();
        // Wrapped in parentheses so that the offset applies to the whole expression. Drawtext y
        // grows downward, so this is 20 pixels above the target and endY3 is 20 pixels below it.
        String endY2 = "(" + animateTextModel.getTextPositionCommandY() + "+(-20))";
        String endY3 = "(" + animateTextModel.getTextPositionCommandY() + "+(+20))";

        // Thickness is a percentage turned into a 0 to 1 alpha, so "50" gives 0.5.
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null.
        float shadowAlpha = (Float.parseFloat(animateTextModel.getTextShadowThicknessOutputValue())) / 100;
        float strokeValue = Float.parseFloat(animateTextModel.getTextStrokeOutputValue());
        // The cast truncates toward zero, so a stroke of -0.5 becomes 0 and keeps the shadow,
        // while -1 or below hides it by setting the alpha to 0.
        if ((int) strokeValue <= -1)
            shadowAlpha = 0;

        // BOUNCE DOWN IN ANIMATION COMMAND
        StringBuffer command = new StringBuffer();

        // Each drawtext option ends with a colon, and a comma closes each filter except the final
        // one.
        command.append("drawtext=");
        // Enable limits this filter to the main move, the first 60% of the entrance.
        command.append("enable=").append("'between(t," + animationStart + "," + animationEnd + ")':");
        // The font file path is the cache folder plus the model's font path, with a slash between
        // them.
        command.append("fontfile=").append(fontpath + "/" + animateTextModel.getFontPath() + ":");
        command.append("fontsize=").append(animateTextModel.getCommandTextSize() + ":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextColor()) + ":");
        command.append("text=").append("'").append(animateTextModel.getText() + "'" + ":");
        command.append("shadowx=").append(animateTextModel.getTextShadowCommandX() + ":");
        command.append("shadowy=").append(animateTextModel.getTextShadowCommandY() + ":");
        // The shadow colour gets an @alpha suffix that ffmpeg reads as its opacity, using the
        // alpha computed above.
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextShadowColor())).append("@").append(shadowAlpha + ":");
        command.append("borderw=").append(animateTextModel.getTextStrokeSize() + ":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextStrokeColor()) + ":");
        // Linear move: y equals startY at animationStart and endY at animationEnd. With a target of
        // 400 it is 700 halfway through.
        command.append("y=").append("'" + startY + "+(" + endY + "-" + startY + ")*(t-" + animationStart + ")/(" + animationEnd + "-" + animationStart + ")'" + ":");
        // X stays fixed in all five filters; only y and the time window change.
        command.append("x=").append(animateTextModel.getTextPositionCommandX()).append(",");
        //________________________________________________________________________________________________________________________________________________________________
        command.append("drawtext=");
        // First bounce step, 60 to 70 percent, drawn 20 pixels above the target.
        command.append("enable=").append("'between(t," + animationEnd + "," + animationEnd2 + ")':");
        command.append("fontfile=").append(fontpath + "/" + animateTextModel.getFontPath() + ":");
        command.append("fontsize=").append(animateTextModel.getCommandTextSize() + ":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextColor()) + ":");
        command.append("text=").append("'").append(animateTextModel.getText() + "'" + ":");
        command.append("shadowx=").append(animateTextModel.getTextShadowCommandX() + ":");
        command.append("shadowy=").append(animateTextModel.getTextShadowCommandY() + ":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextShadowColor())).append("@").append(shadowAlpha + ":");
        command.append("borderw=").append(animateTextModel.getTextStrokeSize() + ":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextStrokeColor()) + ":");
        command.append("y=").append(endY2 + ":");
        command.append("x=").append(animateTextModel.getTextPositionCommandX()).append(",");
        //________________________________________________________________________________________________________________________________________________________________
        command.append("drawtext=");
        // Second step, 70 to 80 percent, drawn 20 pixels below the target.
        command.append("enable=").append("'between(t," + animationEnd2 + "," + animationEnd3 + ")':");
        command.append("fontfile=").append(fontpath + "/" + animateTextModel.getFontPath() + ":");
        command.append("fontsize=").append(animateTextModel.getCommandTextSize() + ":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextColor()) + ":");
        command.append("text=").append("'").append(animateTextModel.getText() + "'" + ":");
        command.append("shadowx=").append(animateTextModel.getTextShadowCommandX() + ":");
        command.append("shadowy=").append(animateTextModel.getTextShadowCommandY() + ":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextShadowColor())).append("@").append(shadowAlpha + ":");
        command.append("borderw=").append(animateTextModel.getTextStrokeSize() + ":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextStrokeColor()) + ":");
        command.append("y=").append(endY3 + ":");
        command.append("x=").append(animateTextModel.getTextPositionCommandX()).append(",");
        //________________________________________________________________________________________________________________________________________________________________
        command.append("drawtext=");
        // Third step, 80 to 90 percent, back to 20 pixels above the target, reusing endY2.
        command.append("enable=").append("'between(t," + animationEnd3 + "," + animationEnd4 + ")':");
        command.append("fontfile=").append(fontpath + "/" + animateTextModel.getFontPath() + ":");
        command.append("fontsize=").append(animateTextModel.getCommandTextSize() + ":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextColor()) + ":");
        command.append("text=").append("'").append(animateTextModel.getText() + "'" + ":");
        command.append("shadowx=").append(animateTextModel.getTextShadowCommandX() + ":");
        command.append("shadowy=").append(animateTextModel.getTextShadowCommandY() + ":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextShadowColor())).append("@").append(shadowAlpha + ":");
        command.append("borderw=").append(animateTextModel.getTextStrokeSize() + ":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextStrokeColor()) + ":");
        command.append("y=").append(endY2 + ":");
        command.append("x=").append(animateTextModel.getTextPositionCommandX()).append(",");
        //________________________________________________________________________________________________________________________________________________________________
        command.append("drawtext=");
        // Final step, 90 to 100 percent, resting on the target y.
        command.append("enable=").append("'between(t," + animationEnd4 + "," + animationEnd5 + ")':");
        command.append("fontfile=").append(fontpath + "/" + animateTextModel.getFontPath() + ":");
        command.append("fontsize=").append(animateTextModel.getCommandTextSize() + ":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextColor()) + ":");
        command.append("text=").append("'").append(animateTextModel.getText() + "'" + ":");
        command.append("shadowx=").append(animateTextModel.getTextShadowCommandX() + ":");
        command.append("shadowy=").append(animateTextModel.getTextShadowCommandY() + ":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextShadowColor())).append("@").append(shadowAlpha + ":");
        command.append("borderw=").append(animateTextModel.getTextStrokeSize() + ":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(animateTextModel.getTextStrokeColor()) + ":");
        command.append("y=").append(endY + ":");
        // No trailing comma here, unlike the four earlier filters, so the result ends with the x
        // value.
        command.append("x=").append(animateTextModel.getTextPositionCommandX());
        return command.toString();
    }


}

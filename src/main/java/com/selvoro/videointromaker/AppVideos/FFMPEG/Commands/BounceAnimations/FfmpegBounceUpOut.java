/*
 * Builds the ffmpeg filter text for a bounce exit as five drawtext filters joined by commas, each
 * drawing the same styled text during one time window of the exit. The first 40 percent of the
 * duration is four fixed steps: 20 pixels above the text's position, 20 below, 20 above, and then
 * the position itself. The last 60 percent slides the text from its position up to the top edge.
 * Style values come from the TextModel and are repeated in each filter, so a style change must be
 * applied to all five blocks. getInstance returns one shared instance.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceUpOut {

    /**
     * Taken from Constants.cachePath once, when the single instance is built. A later reassignment
     * of that static field is not seen here, and each font file path is this directory, a slash,
     * and the model's font path.
     */
    String fontpath = Constants.cachePath;
    private static FfmpegBounceUpOut mInstance;

    /**
     * Lazily creates the single shared instance, and synchronized stops two concurrent first calls
     * from creating two. buildFilter keeps no state in fields between calls.
     */
    public static synchronized FfmpegBounceUpOut getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceUpOut();
        }
        return mInstance;
    }

    /**
     * Returns the five filters as one comma-joined string with no trailing comma. Float.parseFloat
     * below throws on a null or non-numeric shadow thickness or stroke string.
     */
    public String buildFilter(TextModel textModel) {

        // Boundaries fall at 10, 20, 30 and 40 percent of the exit duration. With start 5 and
        // duration 2 the windows are 5.0 to 5.2, 5.2 to 5.4, 5.4 to 5.6, 5.6 to 5.8 (the steps)
        // and 5.8 to 7.0 (the slide out).
        float t1 = textModel.getAnimationOUTStartTime();
        float t2 = (float) (textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration() * 0.10);
        float t3 = (float) (textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration() * 0.20);
        float t4 = (float) (textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration() * 0.30);
        float t5 = (float) (textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration() * 0.40);
        float t6 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();

        // These y values are ffmpeg expression strings. y1 is the top edge, y2 is 20 pixels above
        // the text's position and y3 is 20 below. The parentheses keep each offset intact inside
        // larger expressions.
        String y1 = "0";
        String y2 = "(" + textModel.getTextPositionCommandY() + "+(-20))";
        String y3 = "(" + textModel.getTextPositionCommandY() + "+(+20))";
        String y4 = textModel.getTextPositionCommandY(); //center
        float shadowAlpha;
        // The thickness value is read as a percentage and used as the shadow colour's alpha. For
        // example, "30" gives 0.3, appended after the colour as @0.3.
        shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100F;
        float strokeVal = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // A stroke output value of -1 or lower forces the shadow alpha to 0, so the shadow is
        // fully transparent whatever its thickness setting.
        if (strokeVal <= -1) shadowAlpha = 0f;


        StringBuffer textCommand = new StringBuffer();

//hold at V2

        textCommand.append("drawtext=");
        // The first window starts exactly at the exit start time t1 and ends at t2.
        textCommand.append("enable='between(t,").append(t1).append(",").append(t2).append(")':");
        textCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        textCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        textCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        textCommand.append("text='").append(textModel.getText()).append("':");
        textCommand.append("shadowx=").append(textModel.getTextShadowCommandX()).append(":");
        textCommand.append("shadowy=").append(textModel.getTextShadowCommandY()).append(":");
        textCommand.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        textCommand.append("borderw=").append(textModel.getTextStrokeSize()).append(":");
        textCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        // y2 is the position minus 20, so the exit opens with the text 20 pixels higher than where
        // the entrance filters settle it.
        textCommand.append("y=").append(y2).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX()).append(",");

//hold at V3

        textCommand.append("drawtext=");
        textCommand.append("enable='between(t,").append(t2).append(",").append(t3).append(")':");
        textCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        textCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        textCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        textCommand.append("text='").append(textModel.getText()).append("':");
        textCommand.append("shadowx=").append(textModel.getTextShadowCommandX()).append(":");
        textCommand.append("shadowy=").append(textModel.getTextShadowCommandY()).append(":");
        textCommand.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        textCommand.append("borderw=").append(textModel.getTextStrokeSize()).append(":");
        textCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        // y3 is 20 pixels below the position, the low point of the bounce, held for the 10 to 20
        // percent window.
        textCommand.append("y=").append(y3).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX()).append(",");

//hold at V2

        textCommand.append("drawtext=");
        textCommand.append("enable='between(t,").append(t3).append(",").append(t4).append(")':");
        textCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        textCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        textCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        textCommand.append("text='").append(textModel.getText()).append("':");
        textCommand.append("shadowx=").append(textModel.getTextShadowCommandX()).append(":");
        textCommand.append("shadowy=").append(textModel.getTextShadowCommandY()).append(":");
        textCommand.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        textCommand.append("borderw=").append(textModel.getTextStrokeSize()).append(":");
        textCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        // The upper offset again for the 20 to 30 percent window, so the steps read above, below,
        // above.
        textCommand.append("y=").append(y2).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX()).append(",");

//hold at V4

        textCommand.append("drawtext=");
        textCommand.append("enable='between(t,").append(t4).append(",").append(t5).append(")':");
        textCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        textCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        textCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        textCommand.append("text='").append(textModel.getText()).append("':");
        textCommand.append("shadowx=").append(textModel.getTextShadowCommandX()).append(":");
        textCommand.append("shadowy=").append(textModel.getTextShadowCommandY()).append(":");
        textCommand.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        textCommand.append("borderw=").append(textModel.getTextStrokeSize()).append(":");
        textCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        // Exactly at the position, so the slide in the last block starts from the same place this
        // step draws the text.
        textCommand.append("y=").append(y4).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX()).append(",");

//V4 -> V1

        textCommand.append("drawtext=");
        // The slide window runs to t6, the end of the exit, and none of these filters draws the
        // text after it.
        textCommand.append("enable='between(t,").append(t5).append(",").append(t6).append(")':");
        textCommand.append("fontfile=").append(fontpath).append("/").append(textModel.getFontPath()).append(":");
        textCommand.append("fontsize=").append(textModel.getCommandTextSize()).append(":");
        textCommand.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())).append(":");
        textCommand.append("text='").append(textModel.getText()).append("':");
        textCommand.append("shadowx=").append(textModel.getTextShadowCommandX()).append(":");
        textCommand.append("shadowy=").append(textModel.getTextShadowCommandY()).append(":");
        textCommand.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        textCommand.append("borderw=").append(textModel.getTextStrokeSize()).append(":");
        textCommand.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor())).append(":");
        // Linear move from y4 toward y1 (the top edge, 0), scaled by (t - t5) / (t6 - t5) and
        // quoted as one option value. With t5 5.8, t6 7.0 and t at 6.4 the factor is 0.5, so the
        // text is halfway up; at t6 it reaches y 0.
        textCommand.append("y='").append(y4).append("+(").append(y1).append("-").append(y4).append(")*(t-").append(t5).append(")/(").append(t6).append("-").append(t5).append(")':");
        textCommand.append("x=").append(textModel.getTextPositionCommandX());



        return textCommand.toString();
    }
}

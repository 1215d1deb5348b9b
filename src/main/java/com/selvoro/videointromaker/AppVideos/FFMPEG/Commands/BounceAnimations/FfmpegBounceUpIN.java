/*
 * Builds the ffmpeg filter text for a bounce entrance as five drawtext filters joined by commas,
 * each drawing the same styled text during one time window of the entrance. The first window
 * slides the text down from the top edge to its target y. The next three hold it 20 pixels above,
 * 20 below and 20 above the target, and the last draws it at the target. Font, size, colours,
 * shadow, stroke and x come from the one TextModel and are repeated in every filter, so a style
 * change must be made in all five blocks. getInstance hands out one shared instance.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceUpIN {

    /**
     * Read from Constants.cachePath once, when the single instance is built, so a later
     * reassignment of that static field does not reach this object. Each filter's font file is
     * this directory, a slash, and the model's font path.
     */
    String fontpath = Constants.cachePath;
    private static FfmpegBounceUpIN mInstance;

    /**
     * Lazily creates the one shared instance, and synchronized keeps two concurrent first calls
     * from each creating one. buildFilter writes no fields, so each call depends only on its
     * argument and fontpath.
     */
    public static synchronized FfmpegBounceUpIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceUpIN();
        }
        return mInstance;
    }

    /**
     * Returns the five filters as one string, with a comma after each but the last.
     * Float.parseFloat below throws if the shadow thickness or stroke string is null or not a
     * number, so both must hold numeric text before this is called.
     */
    public String buildFilter(TextModel textModel) {

        // The duration is split at 60, 70, 80 and 90 percent. With start 2 and duration 1 the
        // windows are 2.0 to 2.6 (slide), 2.6 to 2.7, 2.7 to 2.8, 2.8 to 2.9 (bounce steps) and
        // 2.9 to 3.0 (settle). The floats are appended in Java's float format, so a whole second
        // is written as 2.0.
        float t1 = textModel.getAnimationINStartTime();
        float t2 = (float) (textModel.getAnimationINStartTime() + textModel.getAnimationINDuration() * 0.60);
        float t3 = (float) (textModel.getAnimationINStartTime() + textModel.getAnimationINDuration() * 0.70);
        float t4 = (float) (textModel.getAnimationINStartTime() + textModel.getAnimationINDuration() * 0.80);
        float t5 = (float) (textModel.getAnimationINStartTime() + textModel.getAnimationINDuration() * 0.90);
        float t6 = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();

        // These y values are ffmpeg expression strings, not numbers. The offsets are wrapped in
        // parentheses so they stay intact when spliced into larger expressions. y3 is 20 pixels
        // above the final position and y4 is 20 below.
        String y1 = "0";
        String y2 = textModel.getTextPositionCommandY(); //center
        String y3 = "(" + textModel.getTextPositionCommandY() + "+(-20))";
        String y4 = "(" + textModel.getTextPositionCommandY() + "+(+20))";
        float shadowAlpha;
        // The thickness value is treated as a percentage and becomes the alpha suffix on the
        // shadow colour. For example, "50" gives 0.5, and the colour is written with @0.5 after
        // it.
        shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100F;
        float strokeVal = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // The shadow is drawn fully transparent only when the stroke output value is -1 or less.
        if (strokeVal <= -1) shadowAlpha = 0f;

        // Each block below appends one drawtext filter. The enable window decides when it draws,
        // and only the window and y change from block to block.
        StringBuffer textCommand = new StringBuffer();

//V1 -> V2

        textCommand.append("drawtext=");
        // between(t,a,b) limits this filter to output times from t1 to t2, the slide-in part of
        // the entrance.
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
        // Linear slide from y1 (the top edge, 0) to y2, scaled by (t - t1) / (t2 - t1), and quoted
        // so ffmpeg takes the whole expression as one option value. With t1 2.0, t2 2.6 and t at
        // 2.3 the factor is 0.5, so the text is halfway down to its target.
        textCommand.append("y='").append(y1).append("+(").append(y2).append("-").append(y1).append(")*(t-").append(t1).append(")/(").append(t2).append("-").append(t1).append(")':");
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
        // A fixed y for the whole 10 percent window, with no interpolation, so the bounce moves in
        // jumps between positions rather than gliding.
        textCommand.append("y=").append(y3).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX()).append(",");

//hold at V4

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
        // 20 pixels below the target for the 70 to 80 percent window, the lowest point of the
        // bounce.
        textCommand.append("y=").append(y4).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX()).append(",");

//hold at V3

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
        // Back at the upper offset, which makes the bounce sequence above, below, above before the
        // text settles.
        textCommand.append("y=").append(y3).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX()).append(",");

//settle at V2

        textCommand.append("drawtext=");
        // The last window ends at t6, the end of the entrance, and none of these five filters
        // draws the text after that time.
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
        // The target y as given, the same expression the first block's slide ends at, so the text
        // lands where the slide stopped.
        textCommand.append("y=").append(y2).append(":");
        textCommand.append("x=").append(textModel.getTextPositionCommandX());



        return textCommand.toString();
    }
}

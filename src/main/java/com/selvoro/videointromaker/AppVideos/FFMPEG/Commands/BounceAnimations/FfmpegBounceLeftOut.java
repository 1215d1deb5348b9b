/*
 * Builds the FFmpeg filter string for the text's OUT animation: the text wobbles around its x
 * position and then slides horizontally to x = 0. buildFilter splits the OUT animation at 0, 10,
 * 20, 30, 40 and 100 percent of its duration into five drawtext layers joined by commas, each
 * enabled only inside its own window. The first four layers hold fixed x values of -20, +20, -20
 * and 0 relative to the model's x. The last layer interpolates linearly over the remaining 60
 * percent. Font, colour, shadow and stroke options are copied unchanged into every layer, and
 * callers reach the shared instance through getInstance.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceLeftOut {

    /**
     * Single shared instance, created on first request. buildFilter keeps no state between calls.
     */
    private static FfmpegBounceLeftOut mInstance;

    /**
     * Synchronized so that concurrent first calls still end up with one instance.
     */
    public static synchronized FfmpegBounceLeftOut getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceLeftOut();
        }
        return mInstance;
    }

    /**
     * Font directory prefix placed before the model's font path in each fontfile option. It is
     * captured from Constants.cachePath when the instance is built.
     */
    String fontpath = Constants.cachePath;


    public String buildFilter(TextModel model) {

        // Timeline example: a start of 5 s and a duration of 2 s give windows 5 to 5.2, 5.2 to
        // 5.4, 5.4 to 5.6, 5.6 to 5.8 and 5.8 to 7.0 s. The wobble takes 40 percent of the time
        // and the slide the remaining 60.
        float start_time = model.getAnimationOUTStartTime();

        float end_time = (float) (model.getAnimationOUTStartTime() +(model.getAnimationOUTDuration()*0.1));

        float t2 = (float) (model.getAnimationOUTStartTime() + (model.getAnimationOUTDuration() * 0.2));

        float t3 = (float) (model.getAnimationOUTStartTime() + (model.getAnimationOUTDuration() * 0.3));

        float t4 = (float) (model.getAnimationOUTStartTime() + (model.getAnimationOUTDuration() * 0.4));

        float final_time = model.getAnimationOUTStartTime() + model.getAnimationOUTDuration();

        // The model's rest x expression is where the exit begins. It is inserted as text into the
        // slide expression below.
        String INITIAL_X = model.getTextPositionCommandX();

        // Destination x of the slide. Being a float, it is printed as "0.0" inside the FFmpeg
        // expression.
        float FINAL_X = 0.0F;

        // Parenthesized so the +20 or -20 offset applies to the whole x expression, whatever
        // operators it contains.
        String FINAL_X_TWO = "(" + model.getTextPositionCommandX() + "+(+20))";

        String FINAL_X_ONE = "(" + model.getTextPositionCommandX() + "+(-20))";

        // Same shadow rule as in FfmpegBounceLeftIn: the thickness value divided by 100 becomes
        // the alpha after '@'. A stroke value that truncates to -1 or below sets that alpha to 0.
        float shadowAlpha = (Float.parseFloat(model.getTextShadowThicknessOutputValue())) / 100;

        int strokeValue = (int) Float.parseFloat(model.getTextStrokeOutputValue());

        if ( strokeValue <= -1) {
            shadowAlpha = 0;
        }


        // Layers are appended in time order, and each one ends with a comma except the last.
        StringBuffer command = new StringBuffer();


        command.append("drawtext=");
        // First 10 percent: 20 to the left of the rest x.
        command.append("enable='between(t,").append(start_time).append(",").append(end_time).append(")':");

        command.append("fontfile=").append(fontpath).append("/").append(model.getFontPath()).append(":");
        command.append("fontsize=").append(model.getCommandTextSize()).append(":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextColor())).append(":");
        command.append("text='").append(model.getText()).append("':");
        command.append("shadowx=").append(model.getTextShadowCommandX()).append(":");
        command.append("shadowy=").append(model.getTextShadowCommandY()).append(":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        command.append("borderw=").append(model.getTextStrokeSize()).append(":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextStrokeColor())).append(":");
        command.append("x=").append(FINAL_X_ONE).append(":");
        command.append("y=").append(model.getTextPositionCommandY()).append(",");


        command.append("drawtext=");
        // From 10 to 20 percent: 20 to the right.
        command.append("enable='between(t,").append(end_time).append(",").append(t2).append(")':");

        command.append("fontfile=").append(fontpath).append("/").append(model.getFontPath()).append(":");
        command.append("fontsize=").append(model.getCommandTextSize()).append(":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextColor())).append(":");
        command.append("text='").append(model.getText()).append("':");
        command.append("shadowx=").append(model.getTextShadowCommandX()).append(":");
        command.append("shadowy=").append(model.getTextShadowCommandY()).append(":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        command.append("borderw=").append(model.getTextStrokeSize()).append(":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextStrokeColor())).append(":");
        command.append("x=").append(FINAL_X_TWO).append(":");
        command.append("y=").append(model.getTextPositionCommandY()).append(",");



        command.append("drawtext=");
        // From 20 to 30 percent: back to 20 on the left.
        command.append("enable='between(t,").append(t2).append(",").append(t3).append(")':");

        command.append("fontfile=").append(fontpath).append("/").append(model.getFontPath()).append(":");
        command.append("fontsize=").append(model.getCommandTextSize()).append(":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextColor())).append(":");
        command.append("text='").append(model.getText()).append("':");
        command.append("shadowx=").append(model.getTextShadowCommandX()).append(":");
        command.append("shadowy=").append(model.getTextShadowCommandY()).append(":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        command.append("borderw=").append(model.getTextStrokeSize()).append(":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextStrokeColor())).append(":");
        command.append("x=").append(FINAL_X_ONE).append(":");
        command.append("y=").append(model.getTextPositionCommandY()).append(",");





        command.append("drawtext=");
        // From 30 to 40 percent: exactly at the rest x, so the slide that follows starts where the
        // text already is.
        command.append("enable='between(t,").append(t3).append(",").append(t4).append(")':");

        command.append("fontfile=").append(fontpath).append("/").append(model.getFontPath()).append(":");
        command.append("fontsize=").append(model.getCommandTextSize()).append(":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextColor())).append(":");
        command.append("text='").append(model.getText()).append("':");
        command.append("shadowx=").append(model.getTextShadowCommandX()).append(":");
        command.append("shadowy=").append(model.getTextShadowCommandY()).append(":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        command.append("borderw=").append(model.getTextStrokeSize()).append(":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextStrokeColor())).append(":");
        command.append("x=").append(INITIAL_X).append(":");
        command.append("y=").append(model.getTextPositionCommandY()).append(",");

        command.append("drawtext=");
        command.append("enable='between(t,").append(t4).append(",").append(final_time).append(")':");

        command.append("fontfile=").append(fontpath).append("/").append(model.getFontPath()).append(":");
        command.append("fontsize=").append(model.getCommandTextSize()).append(":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextColor())).append(":");
        command.append("text='").append(model.getText()).append("':");
        command.append("shadowx=").append(model.getTextShadowCommandX()).append(":");
        command.append("shadowy=").append(model.getTextShadowCommandY()).append(":");
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        command.append("borderw=").append(model.getTextStrokeSize()).append(":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextStrokeColor())).append(":");
        // Linear slide from INITIAL_X to 0 over the last 60 percent: at t = t4 x equals INITIAL_X,
        // and at final_time it is 0. With the example timing and INITIAL_X = 300, at t = 6.4 the
        // fraction is (6.4 - 5.8)/(7.0 - 5.8) = 0.5, so x = 300 + (0.0 - 300) * 0.5 = 150. The
        // denominator is 0.6 of the duration, so it is zero for a zero duration.
        command.append("x='").append(INITIAL_X).append("+(").append(FINAL_X).append("-").append(INITIAL_X).append(")*(t-").append(t4).append(")/(").append(final_time).append("-").append(t4).append(")':");
        // Last layer of the chain, so no trailing comma.
        command.append("y=").append(model.getTextPositionCommandY());


        return command.toString();
    }
}

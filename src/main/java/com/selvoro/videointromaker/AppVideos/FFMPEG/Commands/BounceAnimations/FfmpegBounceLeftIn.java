/*
 * Builds one FFmpeg filter string that draws the model's text as five drawtext layers joined by
 * commas, so the text slides in horizontally and then wobbles around its resting x position.
 * buildFilter reads timing, font, colour, shadow and stroke values from the TextModel and splits
 * the IN animation at 0, 60, 70, 80, 90 and 100 percent of its duration. Each layer is enabled
 * only inside its own window. The layers differ only in that window and in their x value; every
 * other option is copied unchanged into each one. Callers get the shared instance through
 * getInstance and use the returned string as a filter chain.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceLeftIn {

    /**
     * Lazily created shared instance. buildFilter keeps all its working values in locals, so one
     * object can serve every caller.
     */
    private static FfmpegBounceLeftIn mInstance;

    /**
     * Synchronized so that two threads calling this before the instance exists cannot each create
     * their own.
     */
    public static synchronized FfmpegBounceLeftIn getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceLeftIn();
        }
        return mInstance;
    }

    /**
     * Directory prefix joined with the model's font path to form each layer's fontfile. It is read
     * from Constants.cachePath once, when the single instance is constructed.
     */
    String fontpath = Constants.cachePath;

    public String buildFilter(TextModel model) {

        // Timeline example: a start of 1 s and a duration of 2 s give windows 1 to 2.2 (the
        // slide), 2.2 to 2.4, 2.4 to 2.6, 2.6 to 2.8 and 2.8 to 3.0 s.
        float start_time = model.getAnimationINStartTime();

        float end_time = (float) (model.getAnimationINStartTime() + (model.getAnimationINDuration() * 0.6));

        float t2 = (float) (model.getAnimationINStartTime() + (model.getAnimationINDuration() * 0.7));

        float t3 = (float) (model.getAnimationINStartTime() + (model.getAnimationINDuration() * 0.8));

        float t4 = (float) (model.getAnimationINStartTime() + (model.getAnimationINDuration() * 0.9));

        float final_time = model.getAnimationINStartTime() + model.getAnimationINDuration();


        // Starting x of the slide, written as a literal into the FFmpeg expression rather than
        // computed here.
        String INITIAL_X = "1000";

        String FINAL_X = model.getTextPositionCommandX();

        // The model's x expression is wrapped in parentheses so the offset applies to the whole
        // expression even when it contains its own operators. Together with FINAL_X_TWO this gives
        // the 20-pixel swing to either side of the rest position.
        String FINAL_X_ONE = "(" + model.getTextPositionCommandX() + "+(-20))";

        String FINAL_X_TWO = "(" + model.getTextPositionCommandX() + "+(+20))";

        // Shadow opacity is the thickness output value divided by 100, used as the alpha after '@'
        // in the colour; for example "40" gives 0.4. Float.parseFloat throws NumberFormatException
        // if the value is not numeric.
        float shadowAlpha = (Float.parseFloat(model.getTextShadowThicknessOutputValue())) / 100;

        // The cast truncates toward zero. So "-0.5" becomes 0 and keeps the shadow, while "-1.2"
        // becomes -1 and hides it below.
        int strokeValue = (int) Float.parseFloat(model.getTextStrokeOutputValue());

        // A stroke output value of -1 or lower forces the shadow alpha to 0, which makes the
        // shadow fully transparent in every layer.
        if ( strokeValue <= -1) {

            shadowAlpha = 0 ;

        }

        // Every layer ends with a comma except the last, so the result is a single comma-separated
        // filter chain with no leading or trailing separator.
        StringBuffer command = new StringBuffer();

        command.append("drawtext=");
        // FFmpeg's between() is true from start_time to end_time inclusive, so this slide layer
        // shows only during the first 60 percent of the animation.
        command.append("enable='between(t,").append(start_time).append(",").append(end_time).append(")':");
        command.append("fontfile=").append(fontpath).append("/").append(model.getFontPath()).append(":");
        command.append("fontsize=").append(model.getCommandTextSize()).append(":");
        command.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextColor())).append(":");
        command.append("text='").append(model.getText()).append("':");
        command.append("shadowx=").append(model.getTextShadowCommandX()).append(":");
        command.append("shadowy=").append(model.getTextShadowCommandY()).append(":");
        // Colour and alpha are joined with '@'. With a shadow thickness of "40", the colour is
        // followed by @0.4.
        command.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
        command.append("borderw=").append(model.getTextStrokeSize()).append(":");
        command.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextStrokeColor())).append(":");
        // Linear slide: at t = start_time x is 1000, and at t = end_time it equals FINAL_X. With
        // the example timing and FINAL_X = 100, at t = 1.6 the fraction is 0.6/1.2 = 0.5, so x =
        // 1000 + (100 - 1000) * 0.5 = 550. The denominator is 0.6 of the duration, so it is zero
        // when the duration is zero.
        command.append("x='").append(INITIAL_X).append("+(").append(FINAL_X).append("-").append(INITIAL_X).append(")*(t-").append(start_time).append(")/(").append(end_time).append("-").append(start_time).append(")':");
        // y is the same in every layer; only x changes during the animation.
        command.append("y=").append(model.getTextPositionCommandY()).append(",");



        command.append("drawtext=");
        // Second layer, from 60 to 70 percent: the text sits 20 to the left of its rest position.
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
        command.append("x=").append(FINAL_X_ONE).append(":");
        command.append("y=").append(model.getTextPositionCommandY()).append(",");


        command.append("drawtext=");
        // From 70 to 80 percent: 20 to the right of rest.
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
        command.append("x=").append(FINAL_X_TWO).append(":");
        command.append("y=").append(model.getTextPositionCommandY()).append(",");



        command.append("drawtext=");
        // From 80 to 90 percent: back to 20 on the left.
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
        command.append("x=").append(FINAL_X_ONE).append(":");
        command.append("y=").append(model.getTextPositionCommandY()).append(",");



        command.append("drawtext=");
        // Last 10 percent: the text rests exactly at FINAL_X.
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
        command.append("x=").append(FINAL_X).append(":");
        // No trailing comma, since this is the last filter of the chain.
        command.append("y=").append(model.getTextPositionCommandY());

        return command.toString();


    }
}

/*
 * Builds one FFmpeg filter string of five comma-joined drawtext filters that wobble the text in
 * place and then slide it out to the right during the OUT animation. The windows are cut at 0, 10,
 * 20, 30, 40 and 100 percent of the OUT duration. The first four hold x at the target minus 20,
 * plus 20, minus 20, and then at the target. The last window takes 60% of the duration and moves x
 * linearly from the target to a fixed 1000. Font, size, colors, shadow and border are the same in
 * every filter.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

/**
 * getInstance lazily creates one shared instance under the class lock. buildFilter keeps no state
 * between calls, so the result depends only on the model and fontpath.
 */
public class FfmpegBounceRightOut {
    private static FfmpegBounceRightOut mInstance;
    String fontpath= Constants.cachePath;
    public static synchronized FfmpegBounceRightOut getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceRightOut();
        }
        return mInstance;
    }
    public FfmpegBounceRightOut() { }
    public String buildFilter(TextModel textModel) {
        float t1, t2, t3,t4,t5,t6;
        // Example: start 4 and duration 2 give t1..t6 = 4, 4.2, 4.4, 4.6, 4.8, 6. Each wobble step
        // then lasts 0.2 s and the exit slide 1.2 s.
        t1 = textModel.getAnimationOUTStartTime();
        t2= (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration() * 0.1));
        t3= (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration() * 0.2));
        t4= (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration() * 0.3));
        t5= (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration() * 0.4));
        t6 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        String x1,x2,x3;
        // The exit target is the fixed number 1000, not taken from the frame or text width. If the
        // resting x is beyond 1000, the final slide moves left instead.
        String x4="1000";
        // The parentheses make the 20 offset apply to the whole target expression, not just its
        // last term.
        x3="("+textModel.getTextPositionCommandX()+"+(+20))";
        x2="("+textModel.getTextPositionCommandX()+"+(-20))";
        x1=textModel.getTextPositionCommandX();
        // The thickness percentage becomes the shadow alpha, e.g. "25" gives 0.25. A stroke value
        // of -1 or below forces alpha 0, which hides the shadow.
        float textShadowAlpha= Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100;
        int strokeValue = (int) Float.parseFloat(textModel.getTextStrokeOutputValue());
        if(strokeValue<=-1)
            textShadowAlpha=0;
        StringBuffer result = new StringBuffer();
        result.append("drawtext=");
        result.append("enable=" + "'between(t,").append(t1).append(",").append(t2).append(")':");
        result.append("fontfile=" + ( fontpath + "/" + textModel.getFontPath()) + ":");
        result.append("fontsize=" + ( textModel.getCommandTextSize()) + ":");
        result.append("fontcolor="+ FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())+":");

        result.append("text='" + textModel.getText() + "':");
        result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())+"@"+textShadowAlpha  + ":");
        result.append("borderw=" + textModel.getTextStrokeSize()+ ":");
        result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        // First window, 10% of the duration: the text jumps 20 left of its resting x.
        result.append("x="+x2 + ":");
        // Each filter but the last ends with a comma after y, which chains it to the next
        // drawtext.
        result.append("y=" + textModel.getTextPositionCommandY()+",");
        result.append("drawtext=");
        result.append("enable=" + "'between(t,").append(t2).append(",").append(t3).append(")':");
        result.append("fontfile=" + ( fontpath + "/" + textModel.getFontPath()) + ":");
        result.append("fontsize=" + ( textModel.getCommandTextSize()) + ":");
        result.append("fontcolor="+ FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())+":");

        result.append("text='" + textModel.getText() + "':");
        result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())+"@"+textShadowAlpha  + ":");
        result.append("borderw=" + textModel.getTextStrokeSize()+ ":");
        result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        // Second window swings 20 right.
        result.append("x="+x3 + ":");
        result.append("y=" + textModel.getTextPositionCommandY()+",");

        result.append("drawtext=");
        result.append("enable=" + "'between(t,").append(t3).append(",").append(t4).append(")':");
        result.append("fontfile=" + ( fontpath + "/" + textModel.getFontPath()) + ":");
        result.append("fontsize=" + ( textModel.getCommandTextSize()) + ":");
        result.append("fontcolor="+ FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())+":");

        result.append("text='" + textModel.getText() + "':");
        result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())+"@"+textShadowAlpha  + ":");
        result.append("borderw=" + textModel.getTextStrokeSize()+ ":");
        result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        // Third window swings back 20 left.
        result.append("x="+x2 + ":");
        result.append("y=" + textModel.getTextPositionCommandY()+",");

        result.append("drawtext=");
        result.append("enable=" + "'between(t,").append(t4).append(",").append(t5).append(")':");
        result.append("fontfile=" + ( fontpath + "/" + textModel.getFontPath()) + ":");
        result.append("fontsize=" + ( textModel.getCommandTextSize()) + ":");
        result.append("fontcolor="+ FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())+":");

        result.append("text='" + textModel.getText() + "':");
        result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())+"@"+textShadowAlpha  + ":");
        result.append("borderw=" + textModel.getTextStrokeSize()+ ":");
        result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        // Fourth window holds the resting x just before the exit slide starts.
        result.append("x="+x1 + ":");
        result.append("y=" + textModel.getTextPositionCommandY()+",");

        result.append("drawtext=");
        result.append("enable=" + "'between(t,").append(t5).append(",").append(t6).append(")':");
        result.append("fontfile=" + ( fontpath + "/" + textModel.getFontPath()) + ":");
        result.append("fontsize=" + ( textModel.getCommandTextSize()) + ":");
        result.append("fontcolor="+ FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())+":");

        result.append("text='" + textModel.getText() + "':");
        result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())+"@"+textShadowAlpha  + ":");
        result.append("borderw=" + textModel.getTextStrokeSize()+ ":");
        result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        // Linear interpolation from x1 at t5 to 1000 at t6. With the example times and x1 = 300, t
        // = 5.4 gives 300 + 700 * 0.6 / 1.2 = 650. The quotes keep the expression as one option
        // value. A positive OUT duration is needed, since t6 - t5 is 0.6 of it.
        result.append("x='" + x1 + "+(" + x4 + "-" + x1 + ")*(t-" + t5 + ")/(" + t6 + "-" + t5 + ")':");
        // No comma here, because this filter ends the returned chain.
        result.append("y=" + textModel.getTextPositionCommandY());

        return result.toString();
    }
}

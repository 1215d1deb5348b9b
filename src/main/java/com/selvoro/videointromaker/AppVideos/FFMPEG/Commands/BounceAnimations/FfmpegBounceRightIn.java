/*
 * Builds one FFmpeg filter string of five comma-joined drawtext filters that slide the text in
 * from the left edge and settle it with a bounce during the IN animation. Each filter is enabled
 * for one window, cut from the IN duration at 0, 60, 70, 80, 90 and 100 percent. The first window
 * moves x linearly from 0 to the target x. The next three hold x 20 to the left, right, then left
 * of the target, and the last holds it at the target. All five share font, size, colors, shadow
 * and border, so only the window and x differ.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

/**
 * getInstance lazily creates one shared instance under the class lock. buildFilter keeps no state
 * between calls; its output depends only on the model and fontpath.
 */
public class FfmpegBounceRightIn  {
    private static FfmpegBounceRightIn mInstance;
    String fontpath= Constants.cachePath;
    public static synchronized FfmpegBounceRightIn getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceRightIn();
        }
        return mInstance;
    }
    public FfmpegBounceRightIn() { }
    public String buildFilter(TextModel textModel) {
        float t1, t2, t3,t4,t5,t6;
        // Example: start 1 and duration 2 give t1..t6 = 1, 2.2, 2.4, 2.6, 2.8, 3. The slide then
        // lasts 1.2 s and each bounce step 0.2 s. The times are appended through the float
        // overload of append, without rounding.
        t1 = textModel.getAnimationINStartTime();
        t2= (float) (textModel.getAnimationINStartTime() + (textModel.getAnimationINDuration() * 0.6));
        t3= (float) (textModel.getAnimationINStartTime() + (textModel.getAnimationINDuration() * 0.7));
        t4= (float) (textModel.getAnimationINStartTime() + (textModel.getAnimationINDuration() * 0.8));
        t5= (float) (textModel.getAnimationINStartTime() + (textModel.getAnimationINDuration() * 0.9));
        t6 = textModel.getAnimationINStartTime() + textModel.getAnimationINDuration();
        String x1,x2,x3;
        // x1 is where the slide starts, the left edge. x3 and x4 wrap the target expression in
        // parentheses, so the 20 offset applies to the whole expression whatever operators it
        // contains.
        x1="0";
        x2=textModel.getTextPositionCommandX();
        x3="("+textModel.getTextPositionCommandX()+"+(-20))";
        String x4="("+textModel.getTextPositionCommandX()+"+(+20))";
        // Same shadow rule as the other builders: the thickness percentage becomes the alpha, e.g.
        // "50" gives 0.5, and a stroke value of -1 or below hides the shadow with alpha 0.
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
        // Linear interpolation gives 0 at t1 and the target x at t2. With the example times and a
        // target of 400, t = 1.6 gives 200. The expression is single-quoted so FFmpeg reads it as
        // one option value. It needs a positive IN duration, since t2 - t1 is 0.6 of it.
        result.append("x='"+x1 + "+(" + x2 + "-" + x1 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        // The trailing comma after y joins this drawtext to the next one in the chain.
        result.append("y=" + textModel.getTextPositionCommandY()+",");

        result.append("drawtext=");
        // Second window, 10% of the duration: first overshoot, 20 to the left of the target.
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
        result.append("x="+x3 + ":");
        result.append("y=" + textModel.getTextPositionCommandY()+",");

        result.append("drawtext=");
        // Third window swings to 20 right of the target.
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
        result.append("x="+x4 + ":");
        result.append("y=" + textModel.getTextPositionCommandY()+",");

        result.append("drawtext=");
        // Fourth window returns to 20 left of the target.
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
        result.append("x="+x3 + ":");
        result.append("y=" + textModel.getTextPositionCommandY()+",");

        result.append("drawtext=");
        // Final window rests at the target x.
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
        result.append("x="+x2 + ":");
        // No trailing comma here, because this filter closes the chain that the caller receives.
        result.append("y=" + textModel.getTextPositionCommandY());

        return result.toString();
    }
}

package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

/**
 * Builds one drawtext filter whose y moves linearly from the text's y to 0 during the OUT window.
 */
public class FfmpegSlideDownOUT {

    private static FfmpegSlideDownOUT mInstance = null;
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegSlideDownOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideDownOUT();
        }
        return mInstance;
    }


    public String setAnimation(TextModel textModel) {
        // The OUT start and duration set both the enable window and the motion span, so the two
        // stay in step.
        float t1 = textModel.getAnimationOUTStartTime();
        float t2 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        String y1 = "0";
        String y2 = textModel.getTextPositionCommandY();

        // Throws NumberFormatException on non-numeric input. A value of "50" gives shadow alpha
        // 0.5.
        float textShadowThickness = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // The cast truncates toward zero. Only stroke values of -1 or lower clear the shadow
        // alpha.
        if ((int) strokeScrollPosition > -1) {

        } else {
            textShadowThickness = 0;
        }

        //FFMPEG Command For The Animation
        StringBuffer inAnimation = new StringBuffer();
        inAnimation.append("drawtext=");
        inAnimation.append("enable='between(t," + t1 + "," + t2 + ")':");
        inAnimation.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
        inAnimation.append("fontsize=" + textModel.getCommandTextSize() + ":");
        inAnimation.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
        inAnimation.append("text='" + textModel.getText() + "':");
        inAnimation.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        inAnimation.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        inAnimation.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + textShadowThickness + ":");
        inAnimation.append("borderw=" + textModel.getTextStrokeSize() + ":");
        inAnimation.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        // With y2=300, t1=5 and t2=6, y is 300 at t=5, 150 at t=5.5 and 0 at t=6.
        inAnimation.append("y='" + y2 + "+(" + y1 + "-" + y2 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        inAnimation.append("x=" + textModel.getTextPositionCommandX());

        return inAnimation.toString();
    }
}

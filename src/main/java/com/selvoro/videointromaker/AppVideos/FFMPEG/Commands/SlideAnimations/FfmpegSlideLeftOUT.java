package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

/**
 * Builds one drawtext filter whose x moves linearly from the text's x to 0 during the OUT window,
 * while y stays fixed.
 */
public class FfmpegSlideLeftOUT {

    private static FfmpegSlideLeftOUT mInstance = null;
    /**
     * Read once per instance. Because the class is a singleton, later changes to
     * Constants.cachePath are not seen here.
     */
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegSlideLeftOUT getInstance() {
        // Created on first use. Synchronization prevents a second instance.
        if (mInstance == null) {
            mInstance = new FfmpegSlideLeftOUT();
        }
        return mInstance;
    }


    public String setAnimation(TextModel textModel) {
        float t1 = textModel.getAnimationOUTStartTime();
        float t2 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        String x1 = "0";
        String x2 = textModel.getTextPositionCommandX();

        // Shadow
        float textShadowThickness = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        // The cast truncates toward zero. Only stroke values of -1 or lower set the shadow alpha
        // to 0.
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
        // With x2=400, t1=3 and t2=5, x is 400, then 200 at t=4, then 0 at t=5.
        inAnimation.append("x='" + x2 + "+(" + x1 + "-" + x2 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        inAnimation.append("y=" + textModel.getTextPositionCommandY());

        return inAnimation.toString();
    }
}

/*
 * Builds the FFmpeg drawtext filter for the OUT phase of a vertical slide: y runs from the model's
 * y position back to 0 between the OUT start time and that start plus the duration, while x stays
 * put. One lazily created instance is shared through getInstance. buildFilter pulls every style
 * value from the TextModel and converts colours to hex through FileHandler.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegSlideDownOUT {

    private static FfmpegSlideDownOUT mInstance = null;
    String fontpath = Constants.cachePath;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized FfmpegSlideDownOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegSlideDownOUT();
        }
        return mInstance;
    }


    public String buildFilter(TextModel textModel) {
        float t1 = textModel.getAnimationOUTStartTime();
        float t2 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        String y1 = "0";
        String y2 = textModel.getTextPositionCommandY();

        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100f;
        // Shadow thickness is a percentage turned into FFmpeg's @alpha, so "80" gives 0.8. A
        // stroke value whose integer part is -1 or lower zeroes that alpha.
        float strokeScrollPosition = Float.parseFloat(textModel.getTextStrokeOutputValue());
        if ((int) strokeScrollPosition <= -1) {
            shadowAlpha = 0;
        }

        //FFMPEG Command For The Animation
        StringBuffer outAnimation = new StringBuffer();
        outAnimation.append("drawtext=");
        // FFmpeg's between is inclusive at both ends, so the text shows only while the expression
        // below runs from Y to 0.
        outAnimation.append("enable='between(t," + t1 + "," + t2 + ")':");
        outAnimation.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
        outAnimation.append("fontsize=" + textModel.getCommandTextSize() + ":");
        outAnimation.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
        outAnimation.append("text='" + textModel.getText() + "':");
        outAnimation.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
        outAnimation.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
        outAnimation.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
        outAnimation.append("borderw=" + textModel.getTextStrokeSize() + ":");
        outAnimation.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
        // Start and end are swapped relative to the IN filter. For example, Y=400, t1=5.0 and
        // t2=6.0 give 400+(0-400)*(t-5.0)/(6.0-5.0), which is 400 at t=5.0, 200 at t=5.5 and 0 at
        // t=6.0.
        outAnimation.append("y='" + y2 + "+(" + y1 + "-" + y2 + ")*(t-" + t1 + ")/(" + t2 + "-" + t1 + ")':");
        outAnimation.append("x=" + textModel.getTextPositionCommandX());

        return outAnimation.toString();
    }
}

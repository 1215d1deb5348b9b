/*
 * Builds an FFmpeg filter chain of drawtext filters that shrinks a text from its command size
 * toward zero across the OUT animation window. The window is cut into slices of 2.5% of the OUT
 * duration. Each slice gets a drawtext enabled only inside that slice, so FFmpeg switches from one
 * size to the next as time advances.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegScaleDownOUT {

    private static FfmpegScaleDownOUT mInstance = null;
    /**
     * Captured at construction; each fontfile is this directory, a "/", and the model's font path.
     */
    String fontpath = Constants.cachePath;

    /**
     * Synchronized lazy creation of the one shared instance.
     */
    public static synchronized FfmpegScaleDownOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegScaleDownOUT();
        }
        return mInstance;
    }

    public String buildFilter(TextModel text) {
        float shadowAlpha;
        // A thickness value of "50" gives alpha 0.5. The alpha is forced to 0 when the stroke
        // value truncates to -1 or below.
        shadowAlpha = Float.parseFloat(text.getTextShadowThicknessOutputValue()) / 100.0F;
        float strokeCommandValue = Float.parseFloat(text.getTextStrokeOutputValue());
        if ((int) strokeCommandValue <= -1) {
            shadowAlpha = 0;
        }

        // A zero OUT duration leaves t_final at the start, so no slice is built and an empty
        // string comes back.
        float t_initial = text.getAnimationOUTStartTime();
        float dur_interval = (float) (text.getAnimationOUTDuration() * 0.025);
        float t_final = text.getAnimationOUTStartTime() + text.getAnimationOUTDuration();

        // More than 2 s of video after the window doubles the span but not the slice length. That
        // gives about 80 slices, and stepCount about 81 instead of 41.
        if ((text.getVideoDuration() - t_final) > 2) {
            t_final = text.getAnimationOUTStartTime() + (text.getAnimationOUTDuration() * 2);
        }
        // stepCount is one more than the slice count, so the size never reaches zero within a
        // normal window.
        float stepCount = ((t_final - t_initial) / dur_interval) + 1;

        StringBuilder filterChain = new StringBuilder();
        float fontSize = text.getCommandTextSize();
        float Final_fontSize = fontSize;


        String y = text.getTextPositionCommandY();
        String x = text.getTextPositionCommandX();
        // t_initial moves in step with i and holds the current slice start.
        for (float i = t_initial; i < t_final; i = i + dur_interval) {
            float t1 = t_initial;
            float t2 = t1 + dur_interval;
            t_initial = t_initial + dur_interval;

            if (i == t_final) {
                t1 = t_final - dur_interval;
                t2 = t_final;
            }


            // Each slice subtracts fontSize/stepCount, e.g. 40/41 ≈ 0.98 for size 40, so the first
            // slice is already one step smaller.
            if (Final_fontSize > 0) {
                Final_fontSize = FileHandler.getFileHandler().twoDigitAfterDecimal(Final_fontSize - (fontSize / stepCount));
            } else {
                Final_fontSize = FileHandler.getFileHandler().twoDigitAfterDecimal(0);
            }

            // This clamp keeps a negative size out of the filter. With size 40 and 40 slices the
            // last slice is ≈ 0.98, so it only matters for sizes near zero.
            if (Final_fontSize < 0)
                Final_fontSize = 0;


            StringBuilder result = new StringBuilder();
            result.append("drawtext=");
            // Slices share their boundary times, because FFmpeg's between includes both ends.
            result.append("enable='between(t,").append(t1).append(",").append(t2).append(")':");
            result.append("fontfile=").append(fontpath).append("/").append(text.getFontPath()).append(":");
            result.append("fontsize=").append(Final_fontSize).append(":");
            result.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(text.getTextColor())).append(":");
            result.append("text='").append(text.getText()).append("':");
            result.append("shadowx=").append(text.getTextShadowCommandX()).append(":");
            result.append("shadowy=").append(text.getTextShadowCommandY()).append(":");
            result.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(text.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
            result.append("borderw=").append(text.getTextStrokeSize()).append(":");
            result.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(text.getTextStrokeColor())).append(":");
            result.append("y=").append(y).append(":");
            result.append("x=").append(x);


            // Only a slice whose end passes t_final is left without a trailing comma.
            if (t2 > t_final)
                filterChain.append(result.toString());
            else
                filterChain.append(result.toString()).append(",");


        }


        return filterChain.toString();

    }
}

/*
 * Builds an FFmpeg filter chain of drawtext filters, one per time slice of the OUT animation
 * window. The text grows by a fixed 3 units every slice, starting from its command size. The
 * window length and slice size follow the same rules as the other scale builders: 2.5% of the OUT
 * duration per slice, with a doubled window when more than 2 s of video remain.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegScaleUpOUT {

    private static FfmpegScaleUpOUT mInstance = null;
    /**
     * Set once when the instance is built and prefixed to each fontfile.
     */
    String fontpath = Constants.cachePath;

    /**
     * Synchronized lazy creation of a single shared instance.
     */
    public static synchronized FfmpegScaleUpOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegScaleUpOUT();
        }
        return mInstance;
    }

    public String buildFilter(TextModel text) {
        float shadowAlpha;
        shadowAlpha = Float.parseFloat(text.getTextShadowThicknessOutputValue()) / 100.0F;
        float strokeCommandValue = Float.parseFloat(text.getTextStrokeOutputValue());
        if ((int) strokeCommandValue <= -1) {
            shadowAlpha = 0;
        }
        float t_initial = text.getAnimationOUTStartTime();
        Log.e("t_initial", t_initial + "");
        // Example: a 4 s OUT duration gives 0.1 s slices.
        float dur_interval = (float) (text.getAnimationOUTDuration() * 0.025);
        Log.e("dur_interval", dur_interval + "");
        float t1 = t_initial;
        Log.e("t1", t1 + "");


        float t_final = text.getAnimationOUTStartTime() + text.getAnimationOUTDuration();


        // With start 2, duration 1 and video 10, the 7 s left exceed 2, so t_final becomes 4.
        if ((text.getVideoDuration() - t_final) > 2) {
            t_final = text.getAnimationOUTStartTime() + (text.getAnimationOUTDuration() * 2);
        }


        Log.e("t_final", t_final + "");

        StringBuilder filterChain = new StringBuilder();
        float fontSize = text.getCommandTextSize();

        String y = text.getTextPositionCommandY();
        String x = text.getTextPositionCommandX();
        // The growth is driven by fontSize itself; Final_fontSize is only the value written into
        // each slice.
        float Final_fontSize = fontSize;
        for (float i = t_initial; i < t_final; i = i + dur_interval) {
            t1 = t_initial;
            float t2 = t1 + dur_interval;
            t_initial = t_initial + dur_interval;

            if (i == t_final) {
                t1 = t_final - dur_interval;
                t2 = t_final;
            }

            // The increment comes before drawing and has no upper bound. Size 40 gives 43 in the
            // first slice and 160 after 40 slices, or 280 after 80 when the window is doubled.
            fontSize += 3;
            // The slice times are rounded through twoDigitAfterDecimal.
            float enable_t1 = FileHandler.getFileHandler().twoDigitAfterDecimal(t1);
            float enable_t2 = FileHandler.getFileHandler().twoDigitAfterDecimal(t2);
            Final_fontSize = FileHandler.getFileHandler().twoDigitAfterDecimal(fontSize);


            Log.e("enable_t1", enable_t1 + "");
            Log.e("enable_t2", enable_t2 + "");
            // This log prints the running size, not the value passed through twoDigitAfterDecimal.
            Log.e("FINAL_fontSize", fontSize + "");

            StringBuilder result = new StringBuilder();
            result.append("drawtext=");
            // FFmpeg's between includes both ends, so consecutive slices meet at a shared instant.
            result.append("enable='between(t,").append(enable_t1).append(",").append(enable_t2).append(")':");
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


            // Commas go between slices only.
            if (filterChain.length() > 0)
                filterChain.append(",");
            filterChain.append(result.toString());

            Log.e("main_string", result.toString());
        }


        Log.e("ScaleUp_Result_OUT", filterChain.toString());
        return filterChain.toString();

    }
}

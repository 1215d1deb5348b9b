/*
 * Builds an FFmpeg filter chain that grows a text from nothing up to its command size during the
 * IN animation. The window starts at the IN start and lasts the IN duration, or twice that when
 * more than 2 s of video follow the first window end. The window is split into slices of 2.5% of
 * the duration. Each slice draws the text once through a drawtext enabled only inside the slice,
 * one growth step larger than the slice before.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegScaleUpIN {

    private static FfmpegScaleUpIN mInstance = null;
    /**
     * Fixed at construction; fontfile values are this directory, a "/", and the model's font path.
     */
    String fontpath = Constants.cachePath;

    /**
     * Synchronized, so only one instance is ever created even on concurrent first calls.
     */
    public static synchronized FfmpegScaleUpIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegScaleUpIN();
        }
        return mInstance;
    }

    public String buildFilter(TextModel text) {
        float shadowAlpha;
        // A value of "50" gives alpha 0.5, and a stroke value truncating to -1 or below sets it to 0.
        // Non-numeric strings make Float.parseFloat throw.
        shadowAlpha = Float.parseFloat(text.getTextShadowThicknessOutputValue()) / 100.0F;
        float strokeCommandValue = Float.parseFloat(text.getTextStrokeOutputValue());
        if ((int) strokeCommandValue <= -1) {
            shadowAlpha = 0;
        }
        float t_initial = text.getAnimationINStartTime();
        Log.e("t_initial", t_initial + "");
        // Example: a 2 s IN duration gives 0.05 s slices.
        float dur_interval = (float) (text.getAnimationINDuration() * 0.025);
        Log.e("dur_interval", dur_interval + "");
        float t1 = t_initial;
        Log.e("t1", t1 + "");


        float t_final = text.getAnimationINStartTime() + text.getAnimationINDuration();


        // Example: start 0, duration 2, video 8 leaves 6 s > 2, so t_final becomes 4 and about 80
        // slices follow.
        if ((text.getVideoDuration() - t_final) > 2) {
            t_final = text.getAnimationINStartTime() + (text.getAnimationINDuration() * 2);
        }


        Log.e("t_final", t_final + "");

        // A zero duration yields NaN here, but the loop then runs zero times and the result is
        // empty.
        float stepCount = ((t_final - t_initial) / dur_interval) + 1;
        Log.e("n", stepCount + "");

        StringBuilder filterChain = new StringBuilder();
        float fontSize = text.getCommandTextSize();

        String y = text.getTextPositionCommandY();
        String x = text.getTextPositionCommandX();
        // Starting at 0, the first slice already draws at fontSize/stepCount, e.g. 40/41 ≈ 0.98 for
        // size 40.
        float Final_fontSize = 0;
        // t_initial advances alongside i, so t1 and t2 bound the current slice.
        for (float i = t_initial; i < t_final; i = i + dur_interval) {
            t1 = t_initial;
            float t2 = t1 + dur_interval;
            t_initial = t_initial + dur_interval;

            if (i == t_final) {
                t1 = t_final - dur_interval;
                t2 = t_final;
            }


            // After 40 slices with stepCount 41 the size is ≈ 39.02 for base 40. Once the running
            // size reaches the base, the else branch holds it there.
            if (Final_fontSize < fontSize) {
                Final_fontSize = FileHandler.getFileHandler().twoDigitAfterDecimal(Final_fontSize + (fontSize / stepCount));
                Log.e("FINAL_fontSize_if", Final_fontSize + "");
            } else {
                Final_fontSize = FileHandler.getFileHandler().twoDigitAfterDecimal(fontSize);
                Log.e("FINAL_fontSize_else", Final_fontSize + "");
            }


            Log.e("enable_t1", t1 + "");
            Log.e("enable_t2", t2 + "");
            Log.e("FINAL_fontSize", Final_fontSize + "");

            StringBuilder result = new StringBuilder();
            result.append("drawtext=");
            // Inclusive between bounds mean adjacent slices overlap at their shared instant.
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


            // A trailing comma is added after every slice except one whose end lies past t_final.
            if (t2 > t_final)
                filterChain.append(result.toString());
            else
                filterChain.append(result.toString()).append(",");

            Log.e("main_string", result.toString());
        }


        Log.e("ScaleUP_Result_IN", filterChain.toString());
        return filterChain.toString();

    }
}

/*
 * Builds an FFmpeg filter chain that shrinks a text from six times its command size toward that
 * size during the IN animation. The window runs from the IN start for the IN duration, or for
 * twice the duration when more than 2 s of video remain after the first window end. Each slice of
 * that window gets its own drawtext, enabled only inside the slice, and the size falls by a fixed
 * step per slice.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegScaleDownIN {

    private static FfmpegScaleDownIN mInstance = null;
    /**
     * Read when the instance is built; each fontfile is this directory, a "/", and the model's
     * font path.
     */
    String fontpath = Constants.cachePath;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized FfmpegScaleDownIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegScaleDownIN();
        }
        return mInstance;
    }

    /**
     * Float.parseFloat throws on a non-numeric shadow or stroke string, before any filter text is
     * built.
     */
    public String buildFilter(TextModel text) {
        float shadowAlpha;
        shadowAlpha = Float.parseFloat(text.getTextShadowThicknessOutputValue()) / 100.0F;
        float strokeCommandValue = Float.parseFloat(text.getTextStrokeOutputValue());
        // A stroke value that truncates to -1 or below makes the shadow fully transparent.
        if ((int) strokeCommandValue <= -1) {
            shadowAlpha = 0;
        }


        float t_initial = text.getAnimationINStartTime();
        Log.e("t_initial", t_initial + "");
        // The slice length is 2.5% of the IN duration, e.g. 0.05 s for 2 s. A zero duration makes
        // t_final equal the start, so the loop never runs and an empty string is returned.
        float dur_interval = (float) (text.getAnimationINDuration() * 0.025);
        Log.e("dur_interval", dur_interval + "");
        float t1 = t_initial;
        Log.e("t1", t1 + "");

        float t_final = text.getAnimationINStartTime() + text.getAnimationINDuration();
        // Example: start 1, duration 2, video 10 gives 10 − 3 = 7 > 2, so t_final becomes 5 while
        // the slice length stays 0.05.
        if ((text.getVideoDuration() - t_final) > 2) {
            t_final = text.getAnimationINStartTime() + (text.getAnimationINDuration() * 2);
        }
        Log.e("t_final", t_final + "");

        // dur_interval is span/40 or span/80, so stepCount comes to about 41 or 81.
        float stepCount = ((t_final - t_initial) / dur_interval) + 1;

        Log.e("n", stepCount + "");
        StringBuilder filterChain = new StringBuilder();
        float fontSize = text.getCommandTextSize();
        // With size 40 the text starts at 240, and diff, the total shrink, is 200.
        float fontSize_6 = fontSize * 6;
        float diff = fontSize_6 - fontSize;
        Log.e("diff=", diff + "");
        float Final_fontSize = fontSize_6;


        String y = text.getTextPositionCommandY();
        String x = text.getTextPositionCommandX();
        // i and t_initial advance together, so t_initial holds the current slice start.
        for (float i = t_initial; i < t_final; i = i + dur_interval) {
            t1 = t_initial;
            float t2 = t1 + dur_interval;
            t_initial = t_initial + dur_interval;

            if (i == t_final) {
                t1 = t_final - dur_interval;
                t2 = t_final;
            }


            // The step is subtracted before drawing: 200/41 ≈ 4.88 makes the first slice ≈ 235.12,
            // and after 40 slices the size is ≈ 44.9. The else branch pins the size to the base
            // only once the running size falls to it.
            if (Final_fontSize > fontSize) {
                Final_fontSize = FileHandler.getFileHandler().twoDigitAfterDecimal(Final_fontSize - (diff / stepCount));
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
            // FFmpeg's between is inclusive at both ends, so neighbouring slices both draw at
            // their shared boundary time.
            result.append("enable='between(t,").append(t1).append(",").append(t2).append(")':");
            result.append("fontfile=").append(fontpath).append("/").append(text.getFontPath()).append(":");
            result.append("fontsize=").append(Final_fontSize).append(":");
            result.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(text.getTextColor())).append(":");
            result.append("text='").append(text.getText()).append("':");
            result.append("shadowx=").append(text.getTextShadowCommandX()).append(":");
            result.append("shadowy=").append(text.getTextShadowCommandY()).append(":");
            // The shadow uses FFmpeg's color@alpha form.
            result.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(text.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
            result.append("borderw=").append(text.getTextStrokeSize()).append(":");
            result.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(text.getTextStrokeColor())).append(":");
            result.append("y=").append(y).append(":");
            result.append("x=").append(x);

            // A slice is written without a trailing comma only when its end passes t_final.
            if (t2 > t_final)
                filterChain.append(result.toString());
            else
                filterChain.append(result.toString()).append(",");

            Log.e("main_string", result.toString());
        }


        Log.e("ScaleDown_Result__IN", filterChain.toString());
        return filterChain.toString();

    }
}

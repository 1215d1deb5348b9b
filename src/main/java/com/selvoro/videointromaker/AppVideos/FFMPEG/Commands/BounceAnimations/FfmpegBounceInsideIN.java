/*
 * Builds an ffmpeg drawtext filter chain that zooms a text item in during its IN animation by
 * drawing many short time slices, each with its own font size. The IN duration is cut into slices
 * of 2.5% of its length, about 40 slices. The font starts near four times the normal size and
 * shrinks during the first half, then grows by 2 per slice until about 77% of the duration, then
 * shrinks by 2 per slice. Position and style stay fixed across all slices, and every intermediate
 * value is written to the error log.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceInsideIN {

    private static FfmpegBounceInsideIN mInstance;

    String fontpath = Constants.cachePath;

    /**
     * Lazily creates the one shared instance; synchronized so two threads cannot both see null and
     * construct twice.
     */
    public static synchronized FfmpegBounceInsideIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceInsideIN();
        }
        return mInstance;
    }

    public String buildFilter(TextModel textModel) {

        float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100;
        int strokeScrollPosition = (int) Float.parseFloat(textModel.getTextStrokeOutputValue());
        if (strokeScrollPosition <= -1) {
            shadowAlpha = 0;
        }

        float t_initial = textModel.getAnimationINStartTime();
        Log.e("t_initial", t_initial + "");

        // Slice length is 2.5% of the IN duration, e.g. 1.0 s gives 0.025 s slices; a duration of
        // 0 makes the loop run zero times and the method returns an empty string.
        float dur_interval = (float) (textModel.getAnimationINDuration() * (0.025));
        Log.e("dur_interval", dur_interval + "");

        float t1 = t_initial;
        Log.e("t1", t1 + "");
        float t_final = (textModel.getAnimationINStartTime()
                + textModel.getAnimationINDuration());
        Log.e("t_final", t_final + "");

        // stepCount is 1/0.025 + 1 = 41 for any nonzero duration; it sets the per-slice shrink
        // step used below.
        float stepCount = (t_final - t_initial) / dur_interval + 1;
        Log.e("n", stepCount + "");

        StringBuilder filterChain = new StringBuilder();

        float fontSize = textModel.getCommandTextSize();

        // Animation starts from four times the target size, so the shrink distance is three times
        // the target, e.g. size 50 gives max 200 and difference 150.
        float maxFontSize = (textModel.getCommandTextSize()) * 4;

        float difference = maxFontSize - fontSize;
        Log.e("diff=",difference+"");

        String y1 = textModel.getTextPositionCommandY();

        String x1 = textModel.getTextPositionCommandX();

        float FINAL_fontSize = maxFontSize;

        // t_initial is reused as a running slice start: each pass takes the previous start as t1,
        // ends the slice one interval later and advances t_initial, so repeated float additions
        // can shift the last slice slightly.
        for (float time = t_initial; time < t_final; time += dur_interval) {


            t1 = t_initial;

            float t2 = t1 + dur_interval;

            t_initial += dur_interval;

            if (time == t_final) {
                t1 = t_final - dur_interval;
                t2 = t_final;
            }

            // shrink during the first half, grow slightly, then shrink again
            if (t1>=textModel.getAnimationINStartTime()&&t1<=(textModel.getAnimationINStartTime()+(textModel.getAnimationINDuration()/2))) {
                if (FINAL_fontSize > fontSize) {
                    // Each first-half slice subtracts (difference / stepCount) * 2, e.g. 150/41*2
                    // ≈ 7.32 for size 50, so the first emitted slice already uses about 192.7; the
                    // check runs before subtracting, so the size can end one step below the target
                    // before being reset to it.
                    FINAL_fontSize = FINAL_fontSize - (difference / stepCount) * 2;
                    Log.e("FINAL_fontSize_if", FINAL_fontSize + "");
                } else {
                    FINAL_fontSize = fontSize;
                    Log.e("FINAL_fontSize_else", FINAL_fontSize + "");
                }
            }else if(t1>=(textModel.getAnimationINStartTime()+(textModel.getAnimationINDuration()/2))&&t1<=(textModel.getAnimationINStartTime()+(textModel.getAnimationINDuration()/(1.3)))){
                    // Between half of the duration and duration/1.3 (about 77%) the size grows by
                    // 2 per slice, producing the bounce overshoot.
                    FINAL_fontSize += 2;
            }else{
                FINAL_fontSize -= 2;
            }
            Log.e("enable_t1", t1 + "");
            Log.e("enable_t2", t2 + "");
            Log.e("FINAL_fontSize", FINAL_fontSize + "");

            StringBuilder result = new StringBuilder();

            result.append("drawtext=");
            result.append("enable='between(t," + t1 + "," + t2 + ")':");
            result.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
            result.append("fontsize=" + FINAL_fontSize + ":");
            result.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
            result.append("text='" + textModel.getText() + "':");
            result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
            result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
            result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
            result.append("borderw=" + textModel.getTextStrokeSize() + ":");
            result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
            result.append("y=" + y1 + ":");
            result.append("x=" + x1);



            // A comma is added after a slice unless its end passes t_final, so slices join into a
            // single comma-separated chain.
            if(t2>t_final) {
                filterChain.append(result.toString());
            }else{
               filterChain.append(result.toString()+",");
            }
            Log.e("main_string", result.toString());
        }
        Log.e("BounceInsideIN",filterChain.toString());

        return filterChain.toString();
    }
}

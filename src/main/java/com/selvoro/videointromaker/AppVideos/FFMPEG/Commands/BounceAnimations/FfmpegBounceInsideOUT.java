/*
 * Builds an ffmpeg drawtext filter chain that bounces a text item and then shrinks it away during
 * its OUT animation, using short time slices with their own font sizes. The slices run from the
 * OUT start time over twice the OUT duration, each 2.5% of that duration, about 80 slices. The
 * size starts at twice the normal size, drops by 2 per slice in the first quarter of the duration,
 * rises by 2 per slice until the half, and then drops by 5 per slice. Slice times and sizes are
 * passed through twoDigitAfterDecimal before being written, and the size is held at zero once it
 * runs out.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceInsideOUT {

	private static FfmpegBounceInsideOUT mInstance;

	String fontpath = Constants.cachePath;

	/**
	 * Lazily creates the single shared instance; synchronized to avoid a double creation on the
	 * first concurrent calls.
	 */
	public static synchronized FfmpegBounceInsideOUT getInstance() {
		if (mInstance == null) {
			mInstance = new FfmpegBounceInsideOUT();
		}
		return mInstance;
	}

	public String buildFilter(TextModel textModel) {

		float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100;
		int strokeScrollPosition = (int) Float.parseFloat(textModel.getTextStrokeOutputValue());
		if (strokeScrollPosition <= -1) {
			shadowAlpha = 0;
		}

		float t_initial = textModel.getAnimationOUTStartTime();
		Log.e("t_initial", t_initial + "");

		float dur_interval = (float) (textModel.getAnimationOUTDuration() * (0.025));
		Log.e("dur_interval", dur_interval + "");

        // The slices cover twice the OUT duration, e.g. start 5.0 and duration 1.0 give slices
        // from 5.0 to 7.0 at 0.025 s each; a zero duration gives an empty result.
        float t_final = (textModel.getAnimationOUTStartTime()
		        + 2 * (textModel.getAnimationOUTDuration()));
		Log.e("t_final", t_final + "");

		float t1 = t_initial;
        Log.e("t1", t1 + "");

		StringBuilder filterChain = new StringBuilder();

        // Working size starts at double the target and is changed in place on every slice, so each
        // slice depends on all slices before it.
        float fontSize = (textModel.getCommandTextSize()) * 2;

		float FINAL_fontSize;

		String y1 = textModel.getTextPositionCommandY();

		String x1 = textModel.getTextPositionCommandX();

		for (float time = t_initial; time < t_final; time += dur_interval) {

            float enable_t1;
            float enable_t2;

			// Each pass starts its slice where the previous one ended, then advances t_initial by
			// one interval for the next pass.
			t1 = t_initial;

			float t2 = t1 + dur_interval;

			t_initial += dur_interval;

			if (time == t_final) {
				t1 = t_final - dur_interval;
				t2 = t_final;
			}

			Log.e("in_for_t1", t1 + "");
			Log.e("in_for_t2", t2 + "");

			// Phase boundaries are measured from the OUT start, e.g. size 40 and duration 1.0:
			// about 11 slices of -2 bring 80 to 58, about 10 of +2 bring it back near 78, then -5
			// per slice reaches zero after roughly 16 more slices.
			if (t1 >= textModel.getAnimationOUTStartTime()
					&& t1 <= (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration() / 4))) {

                fontSize -= 2;

                Log.e("fontSizeIncrease", fontSize + "");
            } else if (t1 >= (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration() / 4))
					&& t1 <= (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration() / 2))) {

                fontSize += 2;

                Log.e("fontSizeDecrease", fontSize + "");

            } else {
                fontSize -= 5;
                Log.e("fontSizeINNN", fontSize + "");

            }

            Log.e("FINAL_t1", t1 + "");
            Log.e("FINAL_t2", t2 + "");
            Log.e("FINAL_fontSize", fontSize + "");


            // Only the written values are passed through twoDigitAfterDecimal; t1, t2 and fontSize
            // keep their unrounded floats for the next pass.
            enable_t1 = FileHandler.getFileHandler().twoDigitAfterDecimal(t1);
			enable_t2 = FileHandler.getFileHandler().twoDigitAfterDecimal(t2);
			// a shrinking font size never goes below zero
			if (fontSize > 0) {
                FINAL_fontSize = FileHandler.getFileHandler().twoDigitAfterDecimal(fontSize);
            } else {
                FINAL_fontSize = 0;
            }

			Log.e("enable_t1", enable_t1 + "");
            Log.e("enable_t2", enable_t2 + "");

            StringBuilder result = new StringBuilder();

			result.append("drawtext=");
			result.append("enable='between(t," + enable_t1 + "," + enable_t2 + ")':");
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



			// Commas go between slices only.
			if (filterChain.length() > 0) {
                filterChain.append(",");
            }
            filterChain.append(result.toString());

            Log.e("main_string", result.toString());

        }
        Log.e("Bounce_Result",filterChain.toString());
        return filterChain.toString();
	}
}

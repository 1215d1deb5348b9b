/*
 * Builds an ffmpeg drawtext filter chain that bounces a text item and then drops it off the bottom
 * during its OUT animation. The OUT window is split at 10%, 20%, 30% and 40% of its duration into
 * five slices, and each slice draws the same text with its own enable range and y position. The
 * first four slices hold the text at fixed offsets around its normal row (up 20, down 20, up 20,
 * then at rest). The last slice moves it linearly to row 1000. Every style value is read from the
 * TextModel on each call, so the shared instance keeps no per-call state.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceDownOut {

	/**
	 * Single shared instance, created lazily by getInstance; the method is synchronized so
	 * concurrent first calls cannot create two instances.
	 */
	private static FfmpegBounceDownOut mInstance;

	/**
	 * Read once, when the singleton is constructed, and used as the folder part of every fontfile
	 * path.
	 */
	String fontpath = Constants.cachePath;

	public static synchronized FfmpegBounceDownOut getInstance() {
		if (mInstance == null) {
			mInstance = new FfmpegBounceDownOut();
		}
		return mInstance;
	}

	/**
	 * Returns five drawtext filters joined by commas, ready to be placed in a larger filter graph;
	 * it only concatenates strings and runs no command.
	 */
	public String buildFilter(TextModel textModel) {

		float t1 = textModel.getAnimationOUTStartTime();
		// Slice boundaries come from fractions of the OUT duration, e.g. start 2.0 and duration
		// 1.0 give t1..t6 = 2.0, 2.1, 2.2, 2.3, 2.4, 3.0, so the bounce takes the first 40% and
		// the fall takes the remaining 60%.
		float t2 = (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration()) * (0.1));
		float t3 = (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration()) * (0.2));
		float t4 = (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration()) * (0.3));
		float t5 = (float) (textModel.getAnimationOUTStartTime() + (textModel.getAnimationOUTDuration()) * (0.4));
		float t6 = textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
		String y4 = "1000";
		// These are kept as ffmpeg expression text, not numbers, because the model's y value may
		// itself be an expression; wrapping in parentheses keeps the offset applied to the whole
		// value.
		String y3 = "(" + textModel.getTextPositionCommandY() + "+(+20))";
		String y2 = "(" + textModel.getTextPositionCommandY() + "+(-20))";
		String y1 = textModel.getTextPositionCommandY();

		float shadowAlpha = Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100;
		int strokeScrollPosition = (int) Float.parseFloat(textModel.getTextStrokeOutputValue());
		// A stroke value of -1 or lower (e.g. "-1.0" truncates to -1) makes the shadow fully
		// transparent, whatever the thickness value is.
		if (strokeScrollPosition <= -1) {
			shadowAlpha = 0;
		}


		StringBuffer result = new StringBuffer();

		// Slice 1 (t1 to t2): text drawn 20 pixels above its normal row.
		result.append("drawtext=");
		result.append("enable='between(t," + t1 + "," + t2 + ")':");
		result.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
		result.append("fontsize=" + textModel.getCommandTextSize() + ":");
		result.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
		result.append("text='" + textModel.getText() + "':");
		result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
		result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
		result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
		result.append("borderw=" + textModel.getTextStrokeSize() + ":");
		result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
		result.append("y=" + y2 + ":");
		result.append("x=" + textModel.getTextPositionCommandX() + ",");

		// Slice 2 (t2 to t3): text drawn 20 pixels below its normal row.
		result.append("drawtext=");
		result.append("enable='between(t," + t2 + "," + t3 + ")':");
		result.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
		result.append("fontsize=" + textModel.getCommandTextSize() + ":");
		result.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
		result.append("text='" + textModel.getText() + "':");
		result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
		result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
		result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
		result.append("borderw=" + textModel.getTextStrokeSize() + ":");
		result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
		result.append("y=" + y3 + ":");
		result.append("x=" + textModel.getTextPositionCommandX() + ",");

		// Slice 3 (t3 to t4) repeats the raised position of slice 1 to complete the bounce.
		result.append("drawtext=");
		result.append("enable='between(t," + t3 + "," + t4 + ")':");
		result.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
		result.append("fontsize=" + textModel.getCommandTextSize() + ":");
		result.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
		result.append("text='" + textModel.getText() + "':");
		result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
		result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
		result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
		result.append("borderw=" + textModel.getTextStrokeSize() + ":");
		result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
		result.append("y=" + y2 + ":");
		result.append("x=" + textModel.getTextPositionCommandX() + ",");

		// Slice 4 (t4 to t5): text rests at its normal row before falling.
		result.append("drawtext=");
		result.append("enable='between(t," + t4 + "," + t5 + ")':");
		result.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
		result.append("fontsize=" + textModel.getCommandTextSize() + ":");
		result.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
		result.append("text='" + textModel.getText() + "':");
		result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
		result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
		result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
		result.append("borderw=" + textModel.getTextStrokeSize() + ":");
		result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
		result.append("y=" + y1 + ":");
		result.append("x=" + textModel.getTextPositionCommandX() + ",");

		result.append("drawtext=");
		result.append("enable='between(t," + t5 + "," + t6 + ")':");
		result.append("fontfile=" + fontpath + "/" + textModel.getFontPath() + ":");
		result.append("fontsize=" + textModel.getCommandTextSize() + ":");
		result.append("fontcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor()) + ":");
		result.append("text='" + textModel.getText() + "':");
		result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
		result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
		result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor()) + "@" + shadowAlpha + ":");
		result.append("borderw=" + textModel.getTextStrokeSize() + ":");
		result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
		// ffmpeg evaluates this per frame as a linear interpolation, e.g. with y1=100, t5=2.4,
		// t6=3.0, at t=2.7 it gives 100+(1000-100)*0.3/0.6 = 550.
		result.append("y='" + y1 + "+(" + y4 + "-" + y1 + ")*(t-" + t5 + ")/(" + t6 + "-" + t5 + ")':");
		// The final filter ends without a trailing comma, so the caller can append its own
		// separator.
		result.append("x=" + textModel.getTextPositionCommandX());

		return result.toString();
	}
}

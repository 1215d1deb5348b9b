/*
 * Turns a TextModel's OUT animation into one FFmpeg filter string of many drawtext filters, each
 * enabled only for its own short time slice. Slices are 2.5% of the OUT duration long and run from
 * the OUT start to its end, or to twice the duration past the start when more than 2 seconds of
 * video remain. The font size is carried from slice to slice, so each slice draws the text
 * slightly larger or smaller than the last, while position, colors, shadow and border stay fixed.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceOutsideOUT {
    private static FfmpegBounceOutsideOUT mInstance;
    /**
     * Read from Constants.cachePath when the instance is created, and put in front of the model's
     * font path in every slice.
     */
    String fontpath= Constants.cachePath;
    public static synchronized FfmpegBounceOutsideOUT getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceOutsideOUT();
        }
        return mInstance;
    }
    public FfmpegBounceOutsideOUT() {
    }
    public String buildFilter(TextModel textModel) {
        float t1, t2, fontSize, Final_fontSize;
        // Thickness is read as a percentage, so "40" gives a shadow alpha of 0.4. A stroke value
        // of -1 or below forces the alpha to 0. Float.parseFloat throws on null or non-numeric
        // strings.
        float textShadowAlpha= Float.parseFloat(textModel.getTextShadowThicknessOutputValue()) / 100;
        int strokeValue = (int) Float.parseFloat(textModel.getTextStrokeOutputValue());
        if(strokeValue<=-1)
            textShadowAlpha=0;
        float t_initial=textModel.getAnimationOUTStartTime();
        Log.e("t_initial",t_initial+"");
        float dur_interval= (float) (textModel.getAnimationOUTDuration()* 0.025);
        Log.e("dur_interval",dur_interval+"");
        t1=t_initial;
        Log.e("t1",t1+"");
        float t_final= textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration();
        // Example: start 5, duration 2 and video 20 give t_final 7. Since 20 - 7 = 13 exceeds 2,
        // t_final becomes 9, which gives about 80 slices of 0.05 s. A zero duration leaves t_final
        // at the start, so the loop never runs and an empty string is returned.
        if(textModel.getVideoDuration()-t_final>2)
            t_final=textModel.getAnimationOUTStartTime() + textModel.getAnimationOUTDuration()*2;
        Log.e("t_final",t_final+"");
        StringBuilder filterChain= new StringBuilder();


        fontSize=textModel.getCommandTextSize();
        String y1=textModel.getTextPositionCommandY();
        String x1=textModel.getTextPositionCommandX();

        // time and t_initial advance by the same step, so t1 follows the loop variable and t2
        // closes the slice one step later.
        for (float time = t_initial; time < t_final; time+=dur_interval) {
            t1=t_initial;
            t2=t1+dur_interval;
            t_initial=t_initial+dur_interval;
            if(time==t_final)
            {
                t1=t_final-dur_interval;
                t2=t_final;
            }


            Log.e("in_for_t1",t1+"");
            Log.e("in_for_t2",t2+"");
            // The phase is chosen from the slice start. Each slice adds 2 in the first quarter of
            // the duration and subtracts 2 in the second quarter. Every later slice adds 5,
            // including slices past the duration when t_final was doubled. Each quarter holds
            // roughly ten slices, so the text swells, shrinks back, then keeps growing.
            if(t1>=textModel.getAnimationOUTStartTime()&&t1<=textModel.getAnimationOUTStartTime()+(textModel.getAnimationOUTDuration()/4))
            {
                fontSize=fontSize+2;
                Log.e("fontSizeIncrease",fontSize+"");

            }
            else if(t1>=textModel.getAnimationOUTStartTime()+(textModel.getAnimationOUTDuration()/4)&&t1<=textModel.getAnimationOUTStartTime()+(textModel.getAnimationOUTDuration()/2))
            {
                fontSize=fontSize-2;
                Log.e("fontSizeDecrease",fontSize+"");

            }
            else
            {
                fontSize=fontSize+5;
                Log.e("fontSizeINNN",fontSize+"");

            }
            Log.e("FINAL_t1",t1+"");
            Log.e("FINAL_t2",t2+"");
            Log.e("FINAL_fontSize",fontSize+"");

            // Only the written values go through twoDigitAfterDecimal. fontSize keeps the
            // unconverted running total for the next slice.
            t1= FileHandler.getFileHandler().twoDigitAfterDecimal(t1);
            t2= FileHandler.getFileHandler().twoDigitAfterDecimal(t2);
            Final_fontSize= FileHandler.getFileHandler().twoDigitAfterDecimal(fontSize);

            Log.e("enable_t1",t1+"");
            Log.e("enable_t2",t2+"");

            StringBuilder result = new StringBuilder();
            result.append("drawtext=");
            result.append("enable=" + "'between(t,").append(t1).append(",").append(t2).append(")':");
            result.append("fontfile=" + (fontpath + "/" + textModel.getFontPath()) + ":");
            result.append("fontsize=" + (Final_fontSize) + ":");
            result.append("fontcolor="+ FileHandler.getFileHandler().numberToHexColor(textModel.getTextColor())+":");

            result.append("text='" + textModel.getText() + "':");
            result.append("shadowx=" + textModel.getTextShadowCommandX() + ":");
            result.append("shadowy=" + textModel.getTextShadowCommandY() + ":");
            result.append("shadowcolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextShadowColor())+"@"+textShadowAlpha  + ":");
            result.append("borderw=" + textModel.getTextStrokeSize()+ ":");
            result.append("bordercolor=" + FileHandler.getFileHandler().numberToHexColor(textModel.getTextStrokeColor()) + ":");
            result.append("y=" + y1 + ":");
            result.append("x=" + x1);


            // Commas go between slices only.
            if (filterChain.length() > 0)
                filterChain.append(",");
            filterChain.append(result.toString());
            Log.e("main_string",result+"");
        }

        Log.e("Bounce_Result",filterChain.toString());
        return filterChain.toString();
    }
}

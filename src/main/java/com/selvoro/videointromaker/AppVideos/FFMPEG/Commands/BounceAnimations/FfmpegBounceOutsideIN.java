/*
 * Builds a drawtext filter chain that animates the text's font size over the IN animation while x
 * and y stay fixed. buildFilter cuts the animation into slices of 2.5 percent of its duration and
 * appends one drawtext per slice. Final_fontSize carries the size from one slice to the next, and
 * the change applied depends on which phase of the animation the slice starts in. Before
 * returning, the finished chain is also passed to Cmd's printLongLog.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations;

import android.util.Log;

import com.selvoro.videointromaker.AppVideos.FFMPEG.Cmd;
import com.selvoro.videointromaker.AppVideos.Model.TextModel;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

public class FfmpegBounceOutsideIN {

    private static FfmpegBounceOutsideIN mInstance;
    /**
     * Font directory prefix, captured from Constants.cachePath when the single instance is
     * created.
     */
    String fontpath = Constants.cachePath;

    public static synchronized FfmpegBounceOutsideIN getInstance() {
        if (mInstance == null) {
            mInstance = new FfmpegBounceOutsideIN();
        }
        return mInstance;
    }

    public String buildFilter(TextModel model) {
        float shadowAlpha = (Float.parseFloat(model.getTextShadowThicknessOutputValue())) / 100;
        int strokeValue = (int) Float.parseFloat(model.getTextStrokeOutputValue());

        if (strokeValue <= -1) {
            shadowAlpha = 0;
        }

        float t_initial = model.getAnimationINStartTime();

        Log.e("t_initial", t_initial+"");

        // A 2 s duration gives 0.05 s slices, so the loop runs about 40 times and stepCount is about 41.
        float dur_interval = (float) (model.getAnimationINDuration()*0.025);

        Log.e("dur_interval", dur_interval +"");

        float t1=t_initial;

        Log.e("t1", t1+"");

        float final_time = (model.getAnimationINStartTime() + model.getAnimationINDuration());

        // Because dur_interval is 0.025 of the duration, this works out to 1/0.025 + 1 = 41 for
        // any positive duration, up to float rounding. Apart from logging, only the first-half
        // growth step uses it.
        float stepCount = ((final_time-t_initial) /dur_interval)+1;

        Log.e("n", stepCount+"");

        StringBuilder filterChain = new StringBuilder();

        float INITIAL_FONT=model.getCommandTextSize();

        String y =  model.getTextPositionCommandY();

        String x =  model.getTextPositionCommandX();

        // Starts at 0, so the first slice already has 2/stepCount of the target size, about 2.9
        // for a size of 60.
        float Final_fontSize=0;

        // one drawtext per interval: font grows to full size, shrinks a little, then grows again
        for(float i = t_initial;i<final_time; i+=dur_interval){


            // t_initial is advanced in step with i and reused as the slice start, which is why the
            // phase tests below read the start time from the model again. With a zero or negative
            // duration the loop body never runs, and an empty string is returned.
            t1 = t_initial;

            float t2 = t1 + dur_interval;

            t_initial += dur_interval;

            if(i==final_time){
                t1=  final_time-dur_interval;
                t2=  final_time;
            }


            // In the first half each slice adds 2/stepCount of the target size, so the text reaches about
            // full size near the middle. Once the size is at or above the target, it is set to the
            // target.
            if(t1>=model.getAnimationINStartTime() && t1 <=(model.getAnimationINStartTime() + model.getAnimationINDuration()/2))
            {

                if(Final_fontSize<INITIAL_FONT) {

                    Final_fontSize =  Final_fontSize + (INITIAL_FONT / stepCount) * 2;

                }
                else {
                    Final_fontSize=INITIAL_FONT;

                }

            }
            else if (t1 >= (model.getAnimationINStartTime() + model.getAnimationINDuration() /2) && t1<=(model.getAnimationINStartTime() + model.getAnimationINDuration() /1.3))
            {
                // Middle phase, from half the duration up to duration/1.3 (about 77 percent): the
                // size drops a fixed 2 points per slice. For a 2 s animation this covers about 10
                // slices.
                Final_fontSize =  Final_fontSize - 2;
            }else {

                // After duration/1.3 the size climbs 2 points per slice until the end of the
                // animation.
                Final_fontSize=Final_fontSize+2;
            }




            Log.e("enable_t1", t1+"");

            Log.e("enable_t2", t2+"");

            Log.e("FINAL_fontSize", Final_fontSize+"");

            StringBuilder filter = new StringBuilder();
            filter.append("drawtext=");
            filter.append("enable='between(t,").append(t1).append(",").append(t2).append(")':");

            filter.append("fontfile=").append(fontpath).append("/").append(model.getFontPath()).append(":");
            filter.append("fontsize=").append(Final_fontSize).append(":");
            filter.append("fontcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextColor())).append(":");
            filter.append("text='").append(model.getText()).append("':");
            filter.append("shadowx=").append(model.getTextShadowCommandX()).append(":");
            filter.append("shadowy=").append(model.getTextShadowCommandY()).append(":");
            filter.append("shadowcolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextShadowColor())).append("@").append(shadowAlpha).append(":");
            filter.append("borderw=").append(model.getTextStrokeSize()).append(":");
            filter.append("bordercolor=").append(FileHandler.getFileHandler().numberToHexColor(model.getTextStrokeColor())).append(":");
            filter.append("y=").append(y).append(":");
            filter.append("x=").append(x);

            // Only a slice whose end lies past final_time is written without a trailing comma.
            if(t2>final_time){
                filterChain.append(filter.toString());
            }else {
                filterChain.append(filter.toString()).append(",");
            }
        }

        Cmd.getInstance().printLongLog(filterChain.toString());

        return filterChain.toString();
    }

}

/*
 * Turns a list of TextModel items into three comma-joined ffmpeg filter chains (entrance, pause
 * and exit) and hands them to Cmd, which builds and runs the final command. Render stores the
 * context and the list in the shared instance's fields, resets the three builders and calls
 * buildAndRunCommand. That loop asks one singleton builder per animation code for each item's
 * filter text and appends it to the matching chain. Video, audio, quality, duration, watermark and
 * music settings come from the first item only. Cmd is then set up from the video source before
 * FinalCommand receives the three builders.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG;

import android.content.Context;
import android.util.Log;

import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceDownIn;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceDownOut;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceInsideIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceInsideOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceLeftIn;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceLeftOut;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceOutsideIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceOutsideOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceRightIn;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceRightOut;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceUpIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.BounceAnimations.FfmpegBounceUpOut;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations.FfmpegFadeIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations.FfmpegFadeOut;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations.FfmpegNoneIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations.FfmpegNoneOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.RemainingAnimations.FfmpegPause;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations.FfmpegScaleDownIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations.FfmpegScaleDownOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations.FfmpegScaleUpIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.ScaleAnimations.FfmpegScaleUpOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideDownIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideDownOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideLeftIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideLeftOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideRightIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideRightOUT;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideUpIN;
import com.selvoro.videointromaker.AppVideos.FFMPEG.Commands.SlideAnimations.FfmpegSlideUpOUT;
import com.selvoro.videointromaker.AppVideos.Model.TextModel;

import java.util.List;

public class FFMPEGArgumentsClass {

    /**
     * Shared instance. Every render call overwrites its fields, so renders running at the same
     * time on it would share and overwrite the same builders.
     */
    private static FFMPEGArgumentsClass mInstance;
    /**
     * Items set by render and read by buildAndRunCommand, so calling buildAndRunCommand before any
     * render throws NullPointerException.
     */
    List<TextModel> list_textobj;
    /**
     * Android context from the latest render, passed on to Cmd.
     */
    Context context;
    /**
     * Filter text for entrance, pause and exit, one entry per item in list order. Render recreates
     * each of them empty.
     */
    StringBuilder list_text_builderIn, list_text_builderOut, list_text_builderPause;
    CharSequence text;


    public FFMPEGArgumentsClass() {
    }

    /**
     * Synchronized creation on the first call; the public constructor still allows other
     * instances.
     */
    public static synchronized FFMPEGArgumentsClass getInstance() {

        if (mInstance == null) {
            mInstance = new FFMPEGArgumentsClass();
        }
        return mInstance;
    }

    /**
     * Entry point. Resetting the builders here keeps a second render from appending onto the
     * previous command's filters.
     */
    public void render(Context context, List<TextModel> list) {
        this.context = context;
        list_textobj = list;
        list_text_builderIn = new StringBuilder();
        list_text_builderOut = new StringBuilder();
        list_text_builderPause = new StringBuilder();
        // Calling buildAndRunCommand again without render would append a second copy of every
        // filter to the existing builders.
        buildAndRunCommand();
    }

    /**
     * An empty list skips the loop and then fails at get(0) with IndexOutOfBoundsException.
     */
    public void buildAndRunCommand() {

        int rescount = list_textobj.size();
        // For three items A, B and C, each builder ends up as "A,B,C", because a comma is added
        // after every item but the last.
        for (int i = 0; i < rescount; i++) {

            // Logs each item's entrance duration at error level, under a tag that holds its index.
            Log.e(i +" Duration=", ""+list_textobj.get(i).getAnimationINDuration());

            // IN ANIMATION
            getAnimationIN(list_textobj.get(i).getAnimationTypeIN(), list_textobj.get(i));
            if (!(i == list_textobj.size() - 1))
                list_text_builderIn.append(",");
            // PAUSE ANIMATION
            getAnimationPause(list_textobj.get(i));
            // Every item gets a pause filter, whatever its animation codes are.
            if (!(i == list_textobj.size() - 1))
                list_text_builderPause.append(",");
            // OUT ANIMATION
            getAnimationOUT(list_textobj.get(i).getAnimationTypeOUT(), list_textobj.get(i));
            if (!(i == list_textobj.size() - 1))
                list_text_builderOut.append(",");
        }
        // Only the first item supplies the video-wide settings; the same fields on later items are
        // not read here.
        String videoPath = list_textobj.get(0).getVideoPath_Id();
        String audiopath = list_textobj.get(0).getAudioPath();
        String quality = list_textobj.get(0).getVideoQuality();
        // Duration is passed on as text made by String.valueOf.
        String duration = String.valueOf(list_textobj.get(0).getVideoDuration());
        // Watermark and music flags, and the music start and end times, are passed unchanged to
        // FinalCommand.
        boolean isWaterMarkAdded = list_textobj.get(0).getWaterMark();
        boolean isAudioMusicAdded = list_textobj.get(0).isAudioMusicAdded();
        float audiostart = list_textobj.get(0).getMusicStartTime();
        float audioend = list_textobj.get(0).getMusicEndTime();

        // Any source other than "intromaker", ignoring case, is treated as a gallery video. A null
        // getVideoFrom result throws NullPointerException.
        if (list_textobj.get(0).getVideoFrom().equalsIgnoreCase("intromaker"))
            Cmd.getInstance().setVideoPathFromIntromaker(videoPath, audiopath, quality, context);
        else
            Cmd.getInstance().setVideoPathFromGallery(videoPath, audiopath, quality, context);
        // Runs after the Cmd path setter above and receives the StringBuilder objects themselves,
        // not copies of their text.
        Cmd.getInstance().FinalCommand(context, list_text_builderIn, list_text_builderOut, list_text_builderPause, duration, isAudioMusicAdded, isWaterMarkAdded, audiostart, audioend);
    }

    /**
     * Maps the entrance code to its filter builder: 0 is none, 1 to 4 are slide right, left, down
     * and up, 5 is fade, 6 and 7 are scale down and up, and 8 to 13 are bounce right, left, down,
     * up, inside and outside. Any other code appends nothing.
     */
    private void getAnimationIN(int animation, TextModel animateTextModel) {
        switch (animation) {
            case 0:
                list_text_builderIn.append(FfmpegNoneIN.getInstance().buildFilter(animateTextModel));
                break;
            case 1:
                list_text_builderIn.append(FfmpegSlideRightIN.getInstance().buildFilter(animateTextModel));
                break;
            case 2:
                list_text_builderIn.append(FfmpegSlideLeftIN.getInstance().buildFilter(animateTextModel));
                break;
            case 3:
                list_text_builderIn.append(FfmpegSlideDownIN.getInstance().buildFilter(animateTextModel));
                break;
            case 4:
                list_text_builderIn.append(FfmpegSlideUpIN.getInstance().buildFilter(animateTextModel));
                break;
            case 5:
                list_text_builderIn.append(FfmpegFadeIN.getInstance().buildFilter(animateTextModel));
                break;
            case 6:
                list_text_builderIn.append(FfmpegScaleDownIN.getInstance().buildFilter(animateTextModel));
                break;
            case 7:
                list_text_builderIn.append(FfmpegScaleUpIN.getInstance().buildFilter(animateTextModel));
                break;
            case 8:
                list_text_builderIn.append(FfmpegBounceRightIn.getInstance().buildFilter(animateTextModel));
                break;
            case 9:
                list_text_builderIn.append(FfmpegBounceLeftIn.getInstance().buildFilter(animateTextModel));
                break;
            case 10:
                list_text_builderIn.append(FfmpegBounceDownIn.getInstance().buildFilter(animateTextModel));
                break;
            case 11:
                list_text_builderIn.append(FfmpegBounceUpIN.getInstance().buildFilter(animateTextModel));
                break;
            case 12:
                list_text_builderIn.append(FfmpegBounceInsideIN.getInstance().buildFilter(animateTextModel));
                break;
            case 13:
                list_text_builderIn.append(FfmpegBounceOutsideIN.getInstance().buildFilter(animateTextModel));
                break;
            default:
                break;
        }
    }

    /**
     * The pause filter depends only on the item and not on any animation code.
     */
    private void getAnimationPause(TextModel animateTextModel) {
        list_text_builderPause.append(FfmpegPause.getInstance().buildFilter(animateTextModel));
    }

    /**
     * Exit codes follow the entrance mapping except that the vertical pairs are swapped. Here 3 is
     * slide up and 4 is slide down, and 10 is bounce up and 11 is bounce down, so equal IN and OUT
     * numbers do not pick the same-named direction.
     */
    private void getAnimationOUT(int animation, TextModel animateTextModel) {
        switch (animation) {
            case 0:
                list_text_builderOut.append(FfmpegNoneOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 1:
                list_text_builderOut.append(FfmpegSlideRightOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 2:
                list_text_builderOut.append(FfmpegSlideLeftOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 3:
                list_text_builderOut.append(FfmpegSlideUpOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 4:
                list_text_builderOut.append(FfmpegSlideDownOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 5:
                list_text_builderOut.append(FfmpegFadeOut.getInstance().buildFilter(animateTextModel));
                break;
            case 6:
                list_text_builderOut.append(FfmpegScaleDownOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 7:
                list_text_builderOut.append(FfmpegScaleUpOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 8:
                list_text_builderOut.append(FfmpegBounceRightOut.getInstance().buildFilter(animateTextModel));
                break;
            case 9:
                list_text_builderOut.append(FfmpegBounceLeftOut.getInstance().buildFilter(animateTextModel));
                break;
            case 10:
                list_text_builderOut.append(FfmpegBounceUpOut.getInstance().buildFilter(animateTextModel));
                break;
            case 11:
                list_text_builderOut.append(FfmpegBounceDownOut.getInstance().buildFilter(animateTextModel));
                break;
            case 12:
                list_text_builderOut.append(FfmpegBounceInsideOUT.getInstance().buildFilter(animateTextModel));
                break;
            case 13:
                list_text_builderOut.append(FfmpegBounceOutsideOUT.getInstance().buildFilter(animateTextModel));
                break;
            // Unknown exit codes, like unknown entrance codes, append nothing.
            default:
                break;
        }
    }



}

/*
 * Cuts a video to at most its first 15 seconds by stream copy into a fixed cache file, using
 * FFmpeg. While it runs, the calling EditActivity's progress bar is shown, and on success the
 * output path goes to successTrimCmd. trimVideo builds the command and clears any old output, then
 * execFFmpegBinaryForTrimVideo runs it asynchronously. The context must be an EditActivity for the
 * progress and success casts.
 */
package com.selvoro.videointromaker.UtilsFFMPEG;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.Utils.Constants;

import java.io.File;
import java.util.Scanner;
import java.util.regex.Pattern;

public class TrimVideo {

    private static final String TAG = "trimmingVideo";
    /**
     * Set in trimVideo and read in onSuccess, so a later call changes the path reported.
     */
    String outputPath;

    private static TrimVideo instance;
    /**
     * Text form of the last command. The array is what actually runs.
     */
    String cmd = "";

    public static synchronized TrimVideo getInstance() {
        if (instance == null) {
            instance = new TrimVideo();
        }
        return instance;
    }

    /**
     * videoduration only feeds the progress calculation. A zero value skips that calculation.
     */
    public void trimVideo(Context context, String inputPath, float videoduration) {

        outputPath = Constants.cachePath + "/intro_sample_0002.mp4";

        cmd = "-y -i " + inputPath + " -codec copy -t 15 " + outputPath;

        // -codec copy copies the streams without re-encoding, so the trim is fast. -t 15 limits
        // the output to 15 s, and a shorter input is copied whole.
        String[] command = new String[]{"-y", "-i", inputPath, "-codec", "copy", "-t", "15", outputPath};

        // Old output is deleted first. If it stays, nothing runs and the progress bar never
        // appears.
        File uploadFile = new File(outputPath);

        if (!uploadFile.isFile()) {

            if (command.length != 0) {

                execFFmpegBinaryForTrimVideo(command, context, videoduration);

            } else {
                Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.e("uploadFile", "file exist");
            uploadFile.delete();
            if (!uploadFile.isFile()) {

                if (command.length != 0) {

                    execFFmpegBinaryForTrimVideo(command, context, videoduration);

                } else {
                    Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.e("uploadFile_1", "file exist");
            }
        }
    }


    /**
     * Runs asynchronously. If another FFmpeg command is already running, the exception is
     * swallowed and no callback fires.
     */
    private void execFFmpegBinaryForTrimVideo(final String[] command, final Context context, final float videoduration) {

        try {
            FFmpeg.getInstance(context).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    // A failure only shows a toast. onFinish hides the progress bar afterwards.
                    Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "Sucess command : ffmpeg " + s);

                    Log.e("outputPath=", "" + outputPath);

                    ((EditActivity) context).successTrimCmd(outputPath);
                }

                @Override
                public void onProgress(String s) {
                    Log.e(TAG, "Progress command : ffmpeg " + s);
                    float completed = 0;
                    try {
                        int trimVideoProgress;
                        Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]+");
                        String progress = null;
                        String[] progressSplit = null;


                        // Takes the digits after "time=", for example "00:00:07.20", and splits
                        // them into hours, minutes and seconds.
                        progress = new Scanner(s).findWithinHorizon(timePattern, 0);

                        if (progress != null) {
                            progressSplit = progress.split(":");

                            if (videoduration != 0) {
                                completed = (Integer.parseInt(progressSplit[0]) * 3600 +
                                        Integer.parseInt(progressSplit[1]) * 60 + Float.parseFloat(progressSplit[2])) / videoduration;

                                // The figure is only logged. The UI gets showProgressBar(true)
                                // again and never a percentage.
                                trimVideoProgress = (int) (completed * 100000);

                                Log.d(TAG, "=======PROGRESS======== " + trimVideoProgress);

                                ((EditActivity) context).showProgressBar(true);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("onProgress", "" + e);
                    }
                }

                @Override
                public void onStart() {
                    // The bar shown here is hidden in onFinish after either success or failure.
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    ((EditActivity) context).showProgressBar(true);
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + command);
                    ((EditActivity) context).showProgressBar(false);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // ignored while another command is running
        }
    }


}

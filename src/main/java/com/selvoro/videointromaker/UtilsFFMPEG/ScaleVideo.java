/*
 * Runs FFmpeg commands through the library's shared FFmpeg instance and reports their progress to
 * the shared progress dialog. scaleVideoToDefault re-encodes a landscape video to 1280x720 in the
 * cache folder. joinVideos concatenates five inputs drawn from three fixed sdcard paths. Both
 * build an argument array and pass it to execScaleCommand, whose handler turns FFmpeg's "time="
 * output into a percentage and, on success, hands outputPath to the calling EditActivity.
 * outputPath is a field shared by both methods, so the success callback reports whichever path was
 * set last, and the context passed in must be an EditActivity for that callback's cast.
 */
package com.selvoro.videointromaker.UtilsFFMPEG;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.Dialogs.ProgressDialogClass;
import com.selvoro.videointromaker.Utils.Constants;

import java.io.File;
import java.util.Scanner;
import java.util.regex.Pattern;

public class ScaleVideo {

    private static final String TAG = "scalingVideo";
    FFmpeg ffmpeg;
    /**
     * Set by each public method before its command starts and read later in onSuccess. A second
     * call made before the first finishes changes the path that the first run reports, even if the
     * second command is rejected.
     */
    String outputPath;
    private static ScaleVideo instance;

    public static synchronized ScaleVideo getInstance() {
        if (instance == null) {
            instance = new ScaleVideo();
        }
        return instance;
    }

    public void scaleVideoToDefault(Context context, String inputPath, final int videowidth, final int videoheight, float duration) {

        // Fixed file name, so each run replaces the previous scaled output.
        outputPath = Constants.cachePath + "/intro_sample_0003.mp4";

        // Only landscape input, where width is greater than height, is scaled. For example,
        // 1920x1080 is scaled, while 1080x1920 or a square video starts no command and gets no
        // callback at all.
        if (videowidth > videoheight) {
            int scaleWidth = 1280;
            int scaleHeight = 720;

            // This string is only logged. The array below is what runs, and because each path is
            // its own element, a path with spaces stays one argument.
            String scaleCmd = "-y -i " + inputPath + " -vf scale=" + scaleWidth + ":" + scaleHeight
                    + ",setdar=16:9 -preset ultrafast -crf 24 " + outputPath;

            Log.e("scaleCmd=", "" + scaleCmd);

            // setdar=16:9 sets the display aspect ratio to match the 1280:720 frame. With -crf 24
            // and the ultrafast preset, speed comes before file size.
            String[] command = new String[]{"-y", "-i", inputPath, "-vf",
                    "scale=" + scaleWidth + ":" + scaleHeight + ",setdar=16:9",
                    "-preset", "ultrafast", "-crf", "24", outputPath};
            File uploadFile = new File(outputPath);

            // Any old output is deleted first, so a stale file is never taken as this run's
            // result. If the file is still there after delete, nothing runs and only a log line is
            // written.
            if (!uploadFile.isFile()) {
                if (command.length != 0) {

                    execScaleCommand(command, context, duration);

                } else {
                    Log.e("emptyCommend==", "yes ");
                }

            } else {
                Log.e("uploadFile", "file exist");
                uploadFile.delete();
                if (!uploadFile.isFile()) {

                    if (command.length != 0) {
                        execScaleCommand(command, context, duration);

                    } else {
                        Log.e("emptyCommend==", "yes ");
                    }

                } else {
                    Log.e("uploadFile_1", "file exist");
                }
            }
        }
    }


    /**
     * Only logs whether each of the three fixed relative paths exists. The command runs either
     * way, so a missing file shows up as an FFmpeg failure.
     */
    public void joinVideos(Context context) {

        outputPath = "sdcard/joinedVideos.mp4";
        String video1 = "sdcard/abc.mp4";
        String video2 = "sdcard/abcd.mp4";
        String video3 = "sdcard/abcde.mp4";

        File f1 = new File(video1);
        if (!f1.isFile()) {
            Log.e("JOIN VIDEO1", "NOT EXIST");
        } else {
            Log.e("JOIN VIDEO1", "EXIST");
        }

        File f2 = new File(video2);
        if (!f2.isFile()) {
            Log.e("JOIN VIDEO2", "NOT EXIST");
        } else {
            Log.e("JOIN VIDEO2", "EXIST");
        }

        File f3 = new File(video3);
        if (!f3.isFile()) {
            Log.e("JOIN VIDEO3", "NOT EXIST");
        } else {
            Log.e("JOIN VIDEO3", "EXIST");
        }

        // The inputs are ordered 1, 2, 3, 1, 2. The filter graph names video stream 0 and audio
        // stream 0 of each of the five inputs, so every input must have both, and concat with n=5,
        // v=1, a=1 writes one video stream and one audio stream, mapped as [v] and [a].
        String[] scaleCmd = new String[]{"-y", "-i", video1, "-i", video2, "-i", video3, "-i", video1, "-i", video2,

                "-filter_complex", "[0:v:0] [0:a:0] [1:v:0] [1:a:0] [2:v:0] [2:a:0] [3:v:0] [3:a:0] [4:v:0] [4:a:0] " +
                "concat=n=5:v=1:a=1 [v] [a]", "-map", "[v]", "-map", "[a]",

                "-c:v", "libx264", "-preset", "ultrafast",
                "-c:a", "aac", "-crf", "24", outputPath};

        Log.e("scaleCmd=", "" + scaleCmd);
        // Progress is scaled against a fixed duration of 12 s, given in milliseconds.
        execScaleCommand(scaleCmd, context, 12000);
    }

    /**
     * Starts the command asynchronously and returns at once. If another FFmpeg command is already
     * running, the exception is swallowed, so no callback fires and neither the dialog nor the
     * success path runs.
     */
    public void execScaleCommand(final String[] command, final Context context, final float videoduration) {
        try {
            FFmpeg.getInstance(context).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    Log.e("FFMPEG", "Failure command : ffmpeg " + s);
                    // A failure only shows a toast. onFinish still dismisses the dialog
                    // afterwards.
                    Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "Sucess command : ffmpeg " + s);
                    ((EditActivity) context).successScaleCmd(outputPath);
                }

                @Override
                public void onProgress(String s) {
                    Log.e(TAG, "Progress command : ffmpeg " + s);
                    float completed = 0;
                    try {
                        float videoProgress = 0;
                        // The lookbehind takes the digits after "time=". For example,
                        // "time=00:00:06.50" yields "00:00:06.50", which splits into hours,
                        // minutes and seconds.
                        Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]+");
                        String progress = null;
                        String[] progressSplit = null;


                        progress = new Scanner(s).findWithinHorizon(timePattern, 0);

                        if (progress != null) {
                            progressSplit = progress.split(":");

                            Log.e(TAG, "VideoDuration ===" + videoduration);

                            // Elapsed seconds are divided by the duration and multiplied by
                            // 100000, so the result is a percentage only when the duration is in
                            // milliseconds. For example, 6.5 s with 12000 gives 6.5 / 12000 ×
                            // 100000 ≈ 54. Values of 100 or more are clamped to 100.
                            if (videoduration != 0) {
                                completed = (Integer.parseInt(progressSplit[0]) * 3600 +
                                        Integer.parseInt(progressSplit[1]) * 60 + Float.parseFloat(progressSplit[2])) / videoduration;

                                videoProgress = (int) (completed * 100000);
                                if (videoProgress >= 100) {
                                    videoProgress = 100;
                                }
                                Log.d(TAG, "=======PROGRESS======== " + (int) videoProgress);
                                ProgressDialogClass.getInstance().downloadingPercent("" + (int) videoProgress);

                            } else {

                                // With a zero duration, the fixed divisor 50000 acts like a 50 s
                                // clip. For example, 25 s gives 25 / 50000 × 100000 = 50.
                                completed = (Integer.parseInt(progressSplit[0]) * 3600 +
                                        Integer.parseInt(progressSplit[1]) * 60 + Float.parseFloat(progressSplit[2])) / 50000;

                                videoProgress = (int) (completed * 100000);
                                if (videoProgress >= 100) {
                                    videoProgress = 100;
                                }
                                Log.d(TAG, "=======PROGRESS======== " + (int) videoProgress);
                                ProgressDialogClass.getInstance().downloadingPercent("" + (int) videoProgress);

                            }
                        }

                    } catch (Exception e) {
                        // A bad time field, such as one without three colon-separated parts, is
                        // logged, and that progress line is skipped.
                        Log.e("onProgress", "" + e);
                    }
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    // The dialog opens when the command starts, and onFinish closes it after
                    // either success or failure.
                    ProgressDialogClass.getInstance().show(context, "PREPARING");
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + command);
                    ProgressDialogClass.getInstance().dismiss();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // ignored while another command is running
        }
    }


}

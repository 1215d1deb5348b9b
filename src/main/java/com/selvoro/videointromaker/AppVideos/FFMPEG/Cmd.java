/*
 * Builds and runs the final FFmpeg render of the intro video. Based on the watermark and music
 * flags, it chooses one of four argument arrays that draw the In, Pause and Out text filters over
 * the cached input video. The arrays are handed to libffmpeg, whose callbacks drive the progress
 * dialog and show the share dialog or an ad on success. On failure they relaunch EditActivity up
 * to two times. The singleton holds the state shared between calls: context, input and audio
 * paths, quality, duration and failure count. A path setter fills these, and FinalCommand then
 * reads them.
 */
package com.selvoro.videointromaker.AppVideos.FFMPEG;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.selvoro.videointromaker.Ads.InterstitialAd;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.ProgressDialogClass;
import com.selvoro.videointromaker.Dialogs.ShareVideoDialog;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.FileHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Singleton that builds and runs the final FFmpeg render. Call a setVideoPathFrom method first,
 * because it sets the context, paths and quality this class reads.
 */
public class Cmd {

    private String TAG = "FFMPEG";
    private Context context;
    private static Cmd mInstance;
    /**
     * Fetched again from FFmpeg.getInstance just before each run, so the object in this field
     * always belongs to the latest context.
     */
    private FFmpeg ffmpeg;
    private String inputVideoPath;
    private String inputAudioPath;
    private String audioPathfinal;
    private String videoPathId;
    /**
     * Passed as the -s output size argument until a path setter replaces it.
     */
    private String inputVideoQuality = "1280*720";
    /**
     * Set by FinalCommand and used by onProgress to turn FFmpeg's time= stamps into percentages.
     * While it is 0.0, no progress is shown.
     */
    private double videoDuration = 0.0;
    /**
     * Counts consecutive failed runs across relaunches, because the singleton outlives the
     * activity. Only the failure branch changes it; onSuccess leaves it as it is.
     */
    private int failureCount = 0;
    /**
     * A fixed cache file. Each run overwrites it because every command starts with -y.
     */
    public String outputPath = Constants.cachePath + "/videointromaker.mp4";

    public static synchronized Cmd getInstance() {
        if (mInstance == null) {
            mInstance = new Cmd();
        }
        return mInstance;
    }

    /**
     * total_duration must parse as a double, or Double.parseDouble throws NumberFormatException
     * before any FFmpeg work starts. Fractional seconds are dropped in the clock string: "12.8"
     * gives "00:00:12".
     */
    public void FinalCommand(Context activity, StringBuilder list_text_builderIn, StringBuilder list_text_builderOut, StringBuilder list_text_builderPause, String total_duration, boolean isAudioMusicAdded, boolean isWaterMarkAdded, float musicStartTime, float musicEndTime) {
        context = activity;
        double all_dur = Double.parseDouble(total_duration);
        this.videoDuration = all_dur;
        // Pads to a clock value: "5" gives "00:00:05", "12" gives "00:00:12" and "75" gives
        // "00:01:15".
        String video_duration = String.format(Locale.US, "%02d:%02d:%02d", (int) all_dur / 3600, (int) all_dur / 60 % 60, (int) all_dur % 60);
        runCommand(list_text_builderIn, list_text_builderOut, list_text_builderPause, video_duration, isAudioMusicAdded, isWaterMarkAdded, musicStartTime, musicEndTime);
    }

    /**
     * Any exception thrown while the command is built or started is caught at the end of this
     * method. It shows the storage-space error dialog whatever the cause was.
     */
    private void runCommand(StringBuilder list_text_builderIn, StringBuilder list_text_builderOut, StringBuilder list_text_builderPause, String video_duration, boolean isAudioMusicAdded, boolean isWaterMarkAdded, float musicStartTime, float musicEndTime) {

        Log.e("run+video_dur", "" + video_duration);
        Log.e("cachePath==", "" + Constants.cachePath);

        // The watermark filter ends in a comma, so it can be put directly in front of
        // list_text_builderIn in a single drawtext chain.
        try {
            // watermark...
            String watermark = "drawtext=enable='between(t,0.0," + videoDuration + ")':fontfile=" + Constants.cachePath + "/Android Insomnia.ttf:fontsize=32.0:fontcolor=white:text='Animo':x='((w-text_w)/1.03)':y=(h * 0.94)," ;

            //getting file path for failure command.
            if (Constants.ActivityClosedFrom.equalsIgnoreCase("CmdFailure")) {
                // On a run after a failure, the cached file is looked up by the index in videoPathId. A
                // non-numeric videoPathId throws and ends in the catch.
                this.inputVideoPath = FileHandler.getFileHandler().GetVideoFilePathFromCahe(context, Integer.parseInt(videoPathId));
                Log.e("inputVideoPath-cmd1", "" + inputVideoPath);
            } else {
                Log.e("inputVideoPath-cmd2", "" + inputVideoPath);
            }

            //audio-configuration
            int delay = (int) (musicStartTime * 1000);
            if (delay == 0) {
                delay = 10;
            }
            // The US symbols keep the decimal point a dot, so Float.parseFloat can read the
            // result. Two decimals are kept: 10.0 minus 2.5 gives "7.5", and 0.5 gives ".5", which
            // still parses as 0.5.
            DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
            float audioDuration = Float.parseFloat(df2.format(musicEndTime - musicStartTime));
            ffmpeg = FFmpeg.getInstance(context);
            if (isWaterMarkAdded) {
                Log.e("waterMarkadded:", "Yes");
                if (isAudioMusicAdded) {
                    Log.e("audioadded:", "YES" + "...audioDuration=" + audioDuration + "   delay=" + delay);
                    // The audio graph trims the music to zero length and runs it through adelay to
                    // make the leading segment. It then concatenates that with the music cut from
                    // Constants.musicStartedFrom for audioDuration seconds. The text filters are
                    // applied to video stream 0:v. Both labelled outputs are mapped explicitly, so
                    // the output has only these two streams.
                    String[] FinalAnimationWaterMark_Audio = new String[]{"-y", "-i", inputVideoPath, "-i", audioPathfinal,
                            "-filter_complex", "[1:a]atrim=end=0,asetpts=PTS-STARTPTS[aud1];[aud1]adelay=" + delay + "[delayedaudio];"
                            + "[1:a]atrim=" + Constants.musicStartedFrom + ":duration=" + audioDuration + ",asetpts=PTS-STARTPTS[aud2];"
                            + "[delayedaudio][aud2]concat=n=2:v=0:a=1[aout];"
                            + "[0:v]" + watermark + list_text_builderIn + "," + list_text_builderPause + "," + list_text_builderOut + "[tout]"
                            , "-map", "[tout]", "-map", "[aout]", "-s", inputVideoQuality, "-t", video_duration, "-preset", "ultrafast", "-crf", "24", outputPath};

                    Log.e("Case1:animIn=watr+aud", list_text_builderIn.toString());
                    Log.e("animPause=watr+aud", list_text_builderPause.toString());
                    Log.e("animOut=watr+aud", list_text_builderOut.toString());

                    printLongLog(list_text_builderIn.toString());
                    printLongLog(list_text_builderPause.toString());
                    printLongLog(list_text_builderOut.toString());

                    ffmpeg = FFmpeg.getInstance(context);
                    execFFmpegBinary(FinalAnimationWaterMark_Audio);


                } else {
                    Log.e("audioadded:", "NO");
                    // With no music, the simple -vf form is used. The In, Pause and Out chains are
                    // joined by commas between the [in] and [out] labels, and -t cuts the result
                    // to the clock duration.
                    String[] FinalAnimation_WaterMark_Drawtext_WithoutOverlay_WithOut_Audio = new String[]{"-y", "-i", inputVideoPath, "-vf",
                            "[in]" + watermark + list_text_builderIn + "," + list_text_builderPause + "," + list_text_builderOut + "[out]", "-s", inputVideoQuality, "-t", video_duration, "-preset", "ultrafast", "-crf", "24", outputPath};

                    Log.e("Case2:animIn_water", list_text_builderIn.toString());
                    Log.e("animPause", list_text_builderPause.toString());
                    Log.e("animOut", list_text_builderOut.toString());

                    printLongLog(list_text_builderIn.toString());
                    printLongLog(list_text_builderPause.toString());
                    printLongLog(list_text_builderOut.toString());

                    ffmpeg = FFmpeg.getInstance(context);
                    execFFmpegBinary(FinalAnimation_WaterMark_Drawtext_WithoutOverlay_WithOut_Audio);
                }

            } else {
                Log.e("waterMarkadded:", "NO");
                if (isAudioMusicAdded) {
                    Log.e("audioadded:", "YES");
                    // This is the same audio graph as the watermark case, but without the
                    // watermark filter in front of the text chain.
                    String[] FinalAnimation_only_Audio = new String[]{"-y", "-i", inputVideoPath, "-i", audioPathfinal,
                            "-filter_complex", "[1:a]atrim=end=0,asetpts=PTS-STARTPTS[aud1];[aud1]adelay=" + delay + "[delayedaudio];"
                            + "[1:a]atrim=" + Constants.musicStartedFrom + ":duration=" + audioDuration + ",asetpts=PTS-STARTPTS[aud2];"
                            + "[delayedaudio][aud2]concat=n=2:v=0:a=1[aout];"
                            + "[0:v]" + list_text_builderIn + "," + list_text_builderPause + "," + list_text_builderOut + "[tout]"
                            , "-map", "[tout]", "-map", "[aout]", "-s", inputVideoQuality, "-t", video_duration, "-preset", "ultrafast", "-crf", "24", outputPath};

                    Log.e("Case3:animIn=Audio", list_text_builderIn.toString());
                    Log.e("animPause=Audio", list_text_builderPause.toString());
                    Log.e("animOut=Audio", list_text_builderOut.toString());

                    printLongLog(list_text_builderIn.toString());
                    printLongLog(list_text_builderPause.toString());
                    printLongLog(list_text_builderOut.toString());

                    ffmpeg = FFmpeg.getInstance(context);
                    execFFmpegBinary(FinalAnimation_only_Audio);

                } else {
                    Log.e("audioadded:", "NO");
                    // The plainest case: only the three text chains over the input video, with no
                    // watermark and no separate audio input.
                    String[] FinalAnimation_Drawtext = new String[]{"-y", "-i", inputVideoPath, "-vf",
                            "[in]" + list_text_builderIn + "," + list_text_builderPause + "," + list_text_builderOut + "[out]", "-s", inputVideoQuality, "-t", video_duration, "-preset", "ultrafast", "-crf", "24", outputPath};
                    Log.e("Case4:animIn_only_text", list_text_builderIn.toString());
                    Log.e("animPause", list_text_builderPause.toString());
                    Log.e("animOut", list_text_builderOut.toString());

                    printLongLog(list_text_builderIn.toString());
                    printLongLog(list_text_builderPause.toString());
                    printLongLog(list_text_builderOut.toString());

                    ffmpeg = FFmpeg.getInstance(context);
                    execFFmpegBinary(FinalAnimation_Drawtext);
                }
            }
        } catch (Exception e) {
            ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, "Please delete some files as not enough space available.");
        }
    }

    /**
     * The cached input becomes cachePath/animo_sample_<id>.mp4, so an id of "3" points to
     * animo_sample_3.mp4. A null audio_Path leaves audioPathfinal as it was, so an earlier audio
     * path is still used.
     */
    public void setVideoPathFromIntromaker(String video_Path, String audio_Path, String video_Quality, Context context) {
        this.context = context;
        videoPathId = video_Path;
        inputVideoQuality = video_Quality;
        Log.e("cmd-video-path", "INTROMAKER " + videoPathId);
        inputAudioPath = audio_Path;
        if (inputAudioPath != null) {
            audioPathfinal = inputAudioPath;
        }
        inputVideoPath = Constants.cachePath + "/animo_sample_" + videoPathId + ".mp4";

        Log.e("input_intromaker=", "" + videoPathId);
        Log.e("inputVideoPath_introM", inputVideoPath);
    }

    /**
     * Unlike the intromaker setter, this one always replaces audioPathfinal, with null when no
     * audio path is given.
     */
    public void setVideoPathFromGallery(String video_Path, String audio_Path, String video_Quality, Context context) {
        this.context = context;
        videoPathId = video_Path;
        inputAudioPath = audio_Path;
        inputVideoQuality = video_Quality;
        audioPathfinal = inputAudioPath;
        inputVideoPath = Constants.cachePath + "/animo_sample_" + videoPathId + ".mp4";

        Log.e("input_gallery=", "" + videoPathId);
        Log.e("inputVideoPath_gallery", inputVideoPath);
    }

    /**
     * libffmpeg runs the command in the background and reports back through the handler. If a
     * command is already running, this call does nothing and no callback fires.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    Log.e("abs", "Failure command : ffmpeg " + s);
                    Log.e("Failure_count=", "" + failureCount);
                    // The first two failures relaunch EditActivity with "FailureCommand". The
                    // third resets failureCount and shows an error. The context must be an EditActivity,
                    // or the casts throw ClassCastException.
                    if (failureCount >= 0 && failureCount < 2) {
                        failureCount++;
                        ((EditActivity) context).setObjValuesFailureCmd();
                        ProgressDialogClass.getInstance().dismiss();
                        Constants.isFileSaved = false;
                        // The activity is restarted only once the progress dialog is no longer
                        // showing. The relaunch uses context.getClass(), so the same activity
                        // class opens again with the FailureCommand extra.
                        if (!ProgressDialogClass.getInstance().dialog.isShowing()) {
                            Intent i1 = new Intent(context, context.getClass());
                            i1.putExtra("ActivityStartedFrom", "FailureCommand");
                            context.startActivity(i1);
                            ((EditActivity) context).finish();
                            ((EditActivity) context).overridePendingTransition(0, 0);
                        }
                    } else {
                        failureCount = 0;
                        ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, "Please try again");
                    }
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "Success command : ffmpeg " + s);
                    // When the ad flag is already set, the share dialog opens on outputPath.
                    // Otherwise the flag is set first and the ad is shown for the "saveClick"
                    // placement.
                    if(InterstitialAd.getInstance().isAdLoaded){
                        Log.e("I am here=","Cmd_onSuccess");
                        ShareVideoDialog.getInstance().showShareDialog(context, outputPath);
                    }
                    else{
                        InterstitialAd.getInstance().isAdLoaded = true;
                        InterstitialAd.getInstance().ShowAd("saveClick");
                    }
                }

                @Override
                public void onProgress(String s) {
                    Log.e(TAG, "Started command : ffmpeg " + s);
                    // The lookbehind matches the digits, colons and dots right after "time=", and
                    // a horizon of 0 searches the whole line. For "time=00:00:07.50" with
                    // videoDuration 15, 7.5 / 15 gives 50 percent.
                    Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]+");
                    String[] timeParts;
                    Scanner sc = new Scanner(s);
                    String match = sc.findWithinHorizon(timePattern, 0);
                    if (match != null) {
                        timeParts = match.split(":");
                        if (videoDuration != 0.0) {
                            float progress = (float) ((Integer.parseInt(timeParts[0]) * 60 * 60 + Integer.parseInt(timeParts[1]) * 60 + Float.parseFloat(timeParts[2])) / videoDuration);
                            int percent = (int) (progress * 100);
                            Log.d(TAG, "=======PROGRESS======== " + percent);
                            // The percentage can go past 100 when the encoded time is longer than
                            // videoDuration, so the dialog is capped at "100".
                            if (percent >= 100) {
                                ProgressDialogClass.getInstance().downloadingPercent("100");
                            } else {
                                ProgressDialogClass.getInstance().downloadingPercent("" + percent);
                            }
                        }
                    }
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "Started command : ffmpeg ");
                    ProgressDialogClass.getInstance().show(context, "PROCESSING");
                }

                @Override
                public void onFinish() {
                    // The progress dialog is dismissed only while a context is set.
                    if (context != null) {
                        ProgressDialogClass.getInstance().dismiss();
                        Log.e(TAG, "Finished command : ffmpeg ");
                    }
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // ignored while FFmpeg is already running
        }
    }


    /**
     * Logcat cuts very long messages short, so the string is logged in chunks of 1000 characters.
     * For a length of 2500, the chunks are 0 to 1000, 1000 to 2000 and 2000 to 2500. A length that
     * is an exact multiple of 1000 ends with one empty chunk.
     */
    public void printLongLog(String veryLongString) {
        int maxLogSize = 1000;
        for (int i = 0; i <= veryLongString.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > veryLongString.length() ? veryLongString.length() : end;
            Log.v(TAG, veryLongString.substring(start, end));
        }
    }


}

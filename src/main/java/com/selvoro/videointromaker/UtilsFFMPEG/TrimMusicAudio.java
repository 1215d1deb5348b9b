/*
 * Prepares a music track in up to three steps. It copies the chosen audio into the cache on a
 * background thread, can cut it to a start–end range, and then applies a volume factor, each
 * FFmpeg step writing a fixed cache file. copyGalleryAudiotoCache picks the route: with
 * isVideoAudio it runs trimAudio, whose success chains into setVolume, and otherwise it goes
 * straight to setVolume. One progress dialog spans the chain: fixProgress, set to 50 after a trim,
 * offsets the volume step's percentage and stops that step from reopening the dialog. The final
 * path goes to sucessTrimMusicAudio on the context, which must be a MusicActivity. outputPath and
 * fixProgress are instance fields shared across calls on the singleton.
 */
package com.selvoro.videointromaker.UtilsFFMPEG;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.selvoro.videointromaker.AppVideos.Activities.MusicActivity;
import com.selvoro.videointromaker.Dialogs.ProgressDialogClass;
import com.selvoro.videointromaker.Utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

public class TrimMusicAudio {

    private static final String TAG = "trimmingAudio";
    private static final String VOLUME_TAG = "VolumeAudio";
    /**
     * Written by trimAudio and then by setVolume. The trim's success handler reads it just before
     * setVolume replaces it with the final path.
     */
    String outputPath;

    private static TrimMusicAudio instance;
    /**
     * Text form of the last command, used only for logging. The argument arrays are what run.
     */
    String cmd = "";
    /**
     * Progress offset for the volume step: 0 when that step runs alone and 50 when it follows a
     * trim. The volume step resets it to 0 on both success and failure.
     */
    int fixProgress = 0;

    public static synchronized TrimMusicAudio getInstance() {
        if (instance == null) {
            instance = new TrimMusicAudio();
        }
        return instance;
    }

    /**
     * startSecs and endSecs are used only on the trim route, and volume is used on both routes.
     * The context is cast to MusicActivity before and after the copy, so any other context throws.
     */
    public void copyGalleryAudiotoCache(Context context, final String inputPath, final float videoduration,
                                        final String startSecs, final String endSecs, final float volume,
                                        final boolean isVideoAudio) {

        // Fixed cache name, so each call replaces the previous copy.
        final String sngPath = Constants.cachePath + "/audio_to_trim.mp3";

        // onPreExecute and onPostExecute run on the main thread and doInBackground runs on a
        // worker, so the FFmpeg steps start only after the copy has ended.
        new AsyncTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                ((MusicActivity) context).showProgressBar(true);

            }

            @Override
            protected Object doInBackground(Object[] params) {

                File audio = new File(inputPath);
                File trimmedFile = new File(sngPath);

                Log.e("audioPath=", "" + inputPath);

                try {
                    // On a copy failure the cache file is deleted, so the next step fails on it
                    // rather than using an earlier call's copy.
                    FileInputStream instream = new FileInputStream(audio);
                    FileOutputStream outstream = new FileOutputStream(trimmedFile);

                    // The copy uses 1 KB chunks. read returns -1 at end of stream, which ends the
                    // loop.
                    byte[] buffer = new byte[1024];

                    int length;
                    /*copying the contents from input stream to
                     * output stream using read and write methods
                     */
                    while ((length = instream.read(buffer)) > 0) {
                        outstream.write(buffer, 0, length);
                    }

                    //Closing the input/output file streams
                    instream.close();
                    outstream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    trimmedFile.delete();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                ((MusicActivity) context).showProgressBar(false);

                // Runs whether or not the copy succeeded. A missing cache file then reaches FFmpeg
                // as its input.
                if (isVideoAudio) {

                    trimAudio(context, sngPath, videoduration, startSecs, endSecs, volume);
                } else {
                    setVolume(context, sngPath, videoduration, volume);
                }

            }

        }.execute(null, null, null);
    }


    /**
     * startSecs and endSecs each go after a fixed "00:", so each must be minutes and seconds such
     * as "00:10". -to is an end time, not a length: "00:10" to "00:40" gives 30 s.
     */
    public void trimAudio(Context context, String inputPath, final float videoduration,
                          String startSecs, String endSecs, final float volume) {

        Log.e("HERE=", "trimAudio");

        // Fixed cache name for the trimmed audio, read by onSuccess to feed setVolume.
        outputPath = Constants.cachePath + "/video_trimmed_audio.mp3";

        // Kept only for logging.
        cmd = "-y -i " + inputPath + " -ss 00:" + startSecs + " -to 00:" + endSecs + " " + outputPath;

        Log.e("cmd=", "" + cmd);

        // The "00:" prefix supplies the hours, so "01:30" becomes "00:01:30". With -ss after -i,
        // FFmpeg reads and discards input up to the start point. The audio is encoded to MP3, as
        // the .mp3 output cannot hold a recording's AMR audio as it is.
        String[] command = new String[]{"-y", "-i", inputPath, "-ss", "00:" + startSecs,
                "-to", "00:" + endSecs, outputPath};

        // Old output is deleted before the run. If it cannot be removed, nothing runs and no
        // dialog or callback follows.
        File uploadFile = new File(outputPath);

        if (!uploadFile.isFile()) {

            if (command.length != 0) {

                execFFmpegBinaryForTrimAudio(command, context, videoduration, volume);

            } else {
                Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.e("uploadFile", "file exist");
            uploadFile.delete();
            if (!uploadFile.isFile()) {

                if (command.length != 0) {

                    execFFmpegBinaryForTrimAudio(command, context, videoduration, volume);

                } else {
                    Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.e("uploadFile_1", "file exist");
            }
        }
    }


    /**
     * The dialog opened here is not dismissed in onFinish. It stays up through the volume step,
     * whose onFinish closes it; a failed trim closes it at once.
     */
    private void execFFmpegBinaryForTrimAudio(final String[] command, final Context context, final float videoduration, final float volume) {

        try {
            FFmpeg.getInstance(context).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    // The dialog is dismissed here because this step's onFinish leaves it open.
                    Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();
                    ProgressDialogClass.getInstance().dismiss();
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "Sucess command : ffmpeg " + s);

                    Log.e("outputPath=", "" + outputPath);

                    // Set before setVolume so that its onStart keeps the open dialog and its
                    // progress continues from 50.
                    fixProgress = 50;

                    // Passes the trimmed file as input. setVolume then points outputPath at the
                    // final file.
                    setVolume(context, outputPath, videoduration, volume);
                }

                @Override
                public void onProgress(String s) {
                    Log.e(TAG, "Progress command : ffmpeg " + s);
                    float completed = 0;
                    try {
                        int audioProgress;
                        Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]+");
                        String progress = null;
                        String[] progressSplit = null;


                        progress = new Scanner(s).findWithinHorizon(timePattern, 0);

                        if (progress != null) {
                            progressSplit = progress.split(":");

                            // With a zero duration, this step posts no progress at all.
                            if (videoduration != 0) {
                                completed = (Integer.parseInt(progressSplit[0]) * 3600 +
                                        Integer.parseInt(progressSplit[1]) * 60 + Float.parseFloat(progressSplit[2])) / videoduration;

                                // This step fills 0 to 50, because 100000 / 2000 makes it
                                // completed × 50. For example, 5 s of 10 gives 25. The cast and
                                // the integer division truncate.
                                audioProgress = (int) (completed * 100000);
                                audioProgress = audioProgress / 2000;

                                Log.e(TAG, "==PROGRESS Trim Audio======== " + audioProgress);

                                // Capped at 50 so the trim never claims more than its half of the
                                // bar.
                                if (audioProgress >= 50) {
                                    ProgressDialogClass.getInstance().downloadingPercent("50");
                                } else {
                                    ProgressDialogClass.getInstance().downloadingPercent("" + audioProgress);
                                }

                            }
                        }

                    } catch (Exception e) {
                        Log.e("onProgress", "" + e);
                    }
                }

                @Override
                public void onStart() {
                    Log.d(TAG, "Started command : ffmpeg " + command);
                    ProgressDialogClass.getInstance().show(context, "PROCESSING");
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished command : ffmpeg " + command);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // ignored while another command is running
        }
    }


    /**
     * The float volume goes into the filter text as written by Java, for example 0.8f becomes
     * "volume=0.8".
     */
    public void setVolume(Context context, String inputPath, final float videoduration, float volume) {

        Log.e("HERE=", "setVolume");

        // MUSIC_ADDED_NAME is joined to the cache path with no separator added.
        outputPath = Constants.cachePath + Constants.MUSIC_ADDED_NAME;

        cmd = "-y -i " + inputPath + " -af volume=" + volume + " " + outputPath;

        Log.e("cmd=", "" + cmd);

        // The volume filter re-encodes the audio: volume=0.5 halves the amplitude, 1.0 keeps it.
        String[] command = new String[]{"-y", "-i", inputPath, "-af", "volume=" + volume, outputPath};

        File uploadFile = new File(outputPath);

        // Same delete-first rule as trimAudio: a leftover file that cannot be deleted means no
        // command runs.
        if (!uploadFile.isFile()) {

            if (command.length != 0) {

                execFFmpegBinaryForSetVolume(command, context, videoduration);

            } else {
                Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.e("uploadFile", "file exist");
            uploadFile.delete();
            if (!uploadFile.isFile()) {

                if (command.length != 0) {

                    execFFmpegBinaryForSetVolume(command, context, videoduration);

                } else {
                    Toast.makeText(context, "Empty Command", Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.e("uploadFile_1", "file exist");
            }
        }
    }


    private void execFFmpegBinaryForSetVolume(final String[] command, final Context context, final float videoduration) {

        try {
            FFmpeg.getInstance(context).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    // Resetting fixProgress lets the next standalone run open its own dialog.
                    // onFinish still closes the current one.
                    Toast.makeText(context, "File is not supported.Please Select other File", Toast.LENGTH_LONG).show();
                    fixProgress = 0;
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(VOLUME_TAG, "Sucess command : ffmpeg " + s);

                    Log.e("outputPath=", "" + outputPath);

                    fixProgress = 0;

                    ((MusicActivity) context).sucessTrimMusicAudio(outputPath);
                }

                @Override
                public void onProgress(String s) {
                    Log.e(VOLUME_TAG, "Progress command : ffmpeg " + s);
                    float completed = 0;
                    try {
                        int audioProgress;
                        Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]+");
                        String progress = null;
                        String[] progressSplit = null;


                        progress = new Scanner(s).findWithinHorizon(timePattern, 0);

                        if (progress != null) {
                            progressSplit = progress.split(":");

                            if (videoduration != 0) {
                                completed = (Integer.parseInt(progressSplit[0]) * 3600 +
                                        Integer.parseInt(progressSplit[1]) * 60 + Float.parseFloat(progressSplit[2])) / videoduration;

                                // Dividing completed × 100000 by 1000 gives completed × 100, and
                                // fixProgress is then added. Alone, 5 s of 10 shows 50. After a
                                // trim, 2 s of 10 shows 20 + 50 = 70, and anything of 100 or more
                                // shows as 100.
                                audioProgress = (int) (completed * 100000);
                                audioProgress = audioProgress / 1000;

                                audioProgress = audioProgress + fixProgress;

                                Log.e(VOLUME_TAG, "=======PROGRESS======== " + audioProgress);

                                if (audioProgress >= 100) {
                                    ProgressDialogClass.getInstance().downloadingPercent("100");
                                } else {
                                    ProgressDialogClass.getInstance().downloadingPercent("" + audioProgress);
                                }

                            }
                        }

                    } catch (Exception e) {
                        Log.e("onProgress", "" + e);
                    }
                }

                @Override
                public void onStart() {
                    Log.e(VOLUME_TAG, "Started command : ffmpeg " + command);
                    // Opens the dialog only when no trim came first. In the chained case, the
                    // trim's dialog is still showing.
                    if (fixProgress == 0) {
                        ProgressDialogClass.getInstance().show(context, "PROCESSING");
                    }
                }

                @Override
                public void onFinish() {
                    Log.d(VOLUME_TAG, "Finished command : ffmpeg " + command);
                    // Dismisses the dialog for both routes, after success or failure.
                    if (context != null) {
                        ProgressDialogClass.getInstance().dismiss();
                    }
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // ignored while another command is running
        }
    }


}

/*
 * Downloads a remote video or audio file into a per-media cache file and shows progress and
 * completion in the caller's list views. One shared instance is used: downloadDashBoardVideo or
 * downloadMusicAudio stores the caller's context, views, list and position in fields, then starts
 * a DownloadFileFromURL task on the thread-pool executor. The task streams the URL into the file
 * chosen by the context's activity type and publishes a percentage through the shared downloading
 * field. When it finishes, it either shows an error dialog or swaps the progress views for the
 * ready views and marks the list item.
 */
package com.selvoro.videointromaker.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppVideos.Activities.MusicActivity;
import com.selvoro.videointromaker.AppVideos.Model.DashboardDurationModel;
import com.selvoro.videointromaker.AppVideos.Model.MusicSubCatModel;
import com.selvoro.videointromaker.Callbacks.DownloadListener;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Holds the state of the most recent download request; the running task reads these fields when
 * its callbacks fire, not when it was started, so they hold whatever the latest call stored.
 */
public class DownloadVideo {
    private List<DashboardDurationModel> list_dashboard_Duration;
    private List<MusicSubCatModel> list_music_sub_cat;
    private static DownloadVideo mInstance = null;
    Context context;
    Activity activity;
    DownloadListener downloadListener;

    /**
     * Latest percentage as text, written by the background loop and read by onProgressUpdate; it
     * stays null until a chunk arrives with a known file length.
     */
    String downloading;

    int downloadedMediaId;
    String file_url;
    int item_position;
    private ProgressBar mProgressbar;


    TextView tvEdit;
    ConstraintLayout clProgressParent;
    TextView tvProgressPercentage;
    ImageView ivMusicAdd;
    int music_position;

    /**
     * Lazily creates the single instance; synchronized so two first calls cannot build two
     * instances.
     */
    public static synchronized DownloadVideo getInstance() {
        if (null == mInstance) {
            mInstance = new DownloadVideo();
        }
        return mInstance;
    }

    /**
     * Resets the dashboard progress bar to 0 of 100 and records the views and list row to update
     * before starting the download; mediaId selects the cache file through FileHandler.
     */
    public void downloadDashBoardVideo(Context mcontext, String url, int mediaId, ProgressBar mProgressBar, Activity mactivity, TextView mtvEdit,
                                       TextView mtvProgressPercentage, ConstraintLayout mclProgressParent, int position,
                                       List<DashboardDurationModel> list_dashboard_Duration) {

        context = mcontext;
        file_url = url;
        downloadedMediaId = mediaId;
        mProgressbar = mProgressBar;
        mProgressbar.setProgress(0);
        mProgressBar.setMax(100);
        activity = mactivity;
        tvEdit = mtvEdit;
        clProgressParent = mclProgressParent;
        tvProgressPercentage = mtvProgressPercentage;
        item_position = position;
        this.list_dashboard_Duration = list_dashboard_Duration;

        // start downloading

        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file_url);
    }

    /**
     * Audio counterpart with no progress bar: progress appears only as text and in the music list
     * row.
     */
    public void downloadMusicAudio(Context mcontext, String url, int mediaId, Activity mactivity, ImageView mivMusicAdd,
                                   TextView mtvProgressPercentage, int position, List<MusicSubCatModel> list_music_sub_cat) {
        context = mcontext;
        file_url = url;
        downloadedMediaId = mediaId;
        activity = mactivity;
        ivMusicAdd = mivMusicAdd;
        tvProgressPercentage = mtvProgressPercentage;
        music_position = position;
        this.list_music_sub_cat = list_music_sub_cat;
        // start downloading

        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file_url);
    }

    /**
     * Inner, non-static task, so it reads the enclosing instance's fields; its result is the URL
     * on success or "error" or "noMemory" on failure.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is used as the URL.
                URL url = new URL(f_url[0]);
                // This connection is opened just to read the content length; the bytes come from a
                // separate stream opened by url.openStream().
                URLConnection conection = url.openConnection();
                conection.connect();

                // Get file length
                int lenghtOfFile = conection.getContentLength();

                // Input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // The calling activity type picks the destination file. Only DashBoardActivity and
                // MusicActivity select one. Each task writes through its own stream.
                OutputStream output = null;
                // If the context is neither activity, output stays null and the first write or the
                // flush throws, which the catch turns into "error".
                if (context instanceof DashBoardActivity) {
                    output = new FileOutputStream(FileHandler.getFileHandler().
                            GetVideoFilePathFromCahe(context, downloadedMediaId));
                } else if (context instanceof MusicActivity) {
                    output = new FileOutputStream(FileHandler.getFileHandler().
                            GetAudioFilePathFromCahe(context, downloadedMediaId));
                }


                // Copies in 1 KB chunks out of the 8 KB buffered stream.
                byte data[] = new byte[1024];

                // A long, so total * 100 stays in range for large files before the division.
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress only when the file length is known....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // Example: 512000 of 1024000 bytes gives 51200000 / 1024000 = 50,
                        // published as "50". Integer division floors, so 100 appears only once
                        // every byte is read; an unknown length (-1) publishes nothing.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        downloading = "" + (int) ((total * 100) / lenghtOfFile);
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {

                Log.e("Download Error Url: ", "" + e.getMessage());

                if (e.getMessage() != null) {

                    // A case-insensitive match on this exact read-only file system message maps to
                    // "noMemory", which onPostExecute turns into the low-space dialog; any other
                    // message, or none, gives "error".
                    if (e.getMessage().equalsIgnoreCase("/empty: open failed: EROFS (Read-only file system)")) {
                        Log.e("DownloadVideo=", "no memory");
                        return "noMemory";
                    }

                    Log.e("DownloadVideo=", "INvalid data..............." + e.getMessage());

                    return "error";
                }

                return "error";
            }

            // Returning the URL signals success; onPostExecute only tells it apart from the two
            // error strings.
            return f_url[0];
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // The progress argument is ignored; the shared downloading field, set from the same
            // calculation, is used instead.
            Log.e("video", "downloading " + downloading + "%");

            if(downloading!=null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The context type decides which model list and row get the percentage;
                        // the percentage text view is updated in both cases.
                        if (context instanceof DashBoardActivity) {
                            mProgressbar.setProgress(Integer.parseInt(downloading));
                            Log.e("downloadVideo_pos=", "" + item_position);
                            // Keeps the percentage in the model at item_position as well as on
                            // screen.
                            list_dashboard_Duration.get(item_position).setDownloadPercentage(downloading + "%");
                        }

                        if (context instanceof MusicActivity) {
                            Log.e("downloadMusic_pos=", "" + music_position);
                            list_music_sub_cat.get(music_position).setDownloadMusicPercentage(downloading + "%");
                        }

                        tvProgressPercentage.setText(downloading + "%");


                    }
                });
            }
        }

        @Override
        protected void onPostExecute(final String file_url) {

            Log.e("video", "ready to play");

            try {

                // Either error string shows a dialog and leaves the progress views as they are.
                if (file_url.equalsIgnoreCase("error")) {

                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
                } else if (file_url.equalsIgnoreCase("noMemory")) {
                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, "Please delete some files as not enough space available.");

                } else {

                    // On success, hides the progress views, shows the edit text or music add icon,
                    // and sets the item's downloading state to 2.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (context instanceof DashBoardActivity) {
                                clProgressParent.setVisibility(View.GONE);
                                tvEdit.setVisibility(View.VISIBLE);
                                list_dashboard_Duration.get(item_position).setDownloading(2);
                            }
                            if (context instanceof MusicActivity) {
                                tvProgressPercentage.setVisibility(View.GONE);
                                ivMusicAdd.setVisibility(View.VISIBLE);
                                list_music_sub_cat.get(music_position).setIsMusicDownloading(2);
                            }
                        }
                    });
                }

            } catch (Exception e) {
                // Any exception raised while showing the result, such as a position outside the
                // list, is reported as a download failure.
                ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
            }

        }

    }


}

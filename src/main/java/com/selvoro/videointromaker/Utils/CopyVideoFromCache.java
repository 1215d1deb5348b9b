/*
 * Copies a video file to a destination path on a background AsyncTask while a progress dialog
 * shows the percentage, then reports the result in a dialog. copy stores the context and both
 * paths in fields of the shared instance, and the task reads those fields rather than its execute
 * arguments, so the latest copy call decides what is used. On success the file goes to the media
 * scanner and is recorded in Constants.currentFilePath and Constants.isFileSaved.
 */
package com.selvoro.videointromaker.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.Dialogs.ProgressDialogClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyVideoFromCache {
    /**
     * downloading holds the latest percentage as text for onProgressUpdate; it stays null until
     * the first buffer is written.
     */
    String sourcePath, destinationPath, downloading;
    Context context;
    private static CopyVideoFromCache mInstance= null;

    public static synchronized CopyVideoFromCache getInstance(){
        if(null == mInstance){
            mInstance = new CopyVideoFromCache();
        }
        return mInstance;
    }

    public void copy(Context context, String src, String dst) {
        this.context = context;
        this.sourcePath = src;
        this.destinationPath = dst;
        new CopyVideo().execute(sourcePath, destinationPath);
    }

    @SuppressLint("StaticFieldLeak")
class CopyVideo extends AsyncTask<String, String, String> {



    @Override
       protected void onPreExecute() {
           super.onPreExecute();
        ProgressDialogClass.getInstance().show(context, "PROCESSING");
       }

      /**
       * Returns the first execute argument, the source path, on success, or "noMemory" or "error"
       * on failure; onPostExecute treats any other string as success.
       */
      @Override
      protected String doInBackground(String... f_url) {
          try {


              File src = new File(sourcePath);
              File dst = new File(destinationPath);

              InputStream in = new FileInputStream(src);
              OutputStream out = new FileOutputStream(dst);

              // Transfer bytes from in to out
              long lenghtOfFile = src.length();

              byte[] buf = new byte[1024];
              long totalBytesCopied = 0;
              int len;
              while ((len = in.read(buf)) != -1) {
                  out.write(buf, 0, len);
                  totalBytesCopied += len;
                  // Multiplying in long arithmetic before dividing avoids overflow on large files:
                  // 524288 of 2097152 bytes gives 52428800 / 2097152 = 25. An empty source never
                  // reaches here, since read returns -1 at once, so the length is not zero.
                  int progress = (int) ((totalBytesCopied * 100) / lenghtOfFile);
                  publishProgress("" + progress);
                  downloading = "" + (int) (totalBytesCopied * 100 / lenghtOfFile);
                }
                in.close();
                out.close();

          } catch (Exception e) {
              Log.e("Download Error Url: ", "" + e.getMessage());
              if (null != e.getMessage()) {
                  // Only this exact message, compared case-insensitively, maps to "noMemory"; any
                  // other message, or a null one, yields "error".
                  if(e.getMessage().equalsIgnoreCase("/empty: open failed: EROFS (Read-only file system)")){
                      Log.e("DownloadVideo=","no memory");
                      return "noMemory";
                  }else{
                      Log.e("DownloadVideo=","INvalid data..............."+e.getMessage());
                      return "error";
                  }

              }else {
                  return "error";
              }

          }
          return f_url[0];
      }


       /**
        * Runs on the UI thread after each publishProgress call and shows the downloading field,
        * not its argument, though both carry the same number.
        */
       protected void onProgressUpdate(String... progress) {
           Log.e("video", "downloading " + downloading + "%");
        if(null != downloading)
           ProgressDialogClass.getInstance().downloadingPercent(downloading);
       }


      @Override
       protected void onPostExecute(String file_url) {

           Log.e("video", "ready to play");
           try {

               // Dismissed before a result dialog opens; an exception anywhere in this block leads
               // to the generic failure dialog instead.
               ProgressDialogClass.getInstance().dismiss();

               if (file_url.equalsIgnoreCase("error")) {
                   ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
               }else if (file_url.equalsIgnoreCase("noMemory")) {
                   ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, "Please delete some files as not enough space available.");
               } else {
                   scanFile(destinationPath);
                   Constants.currentFilePath = destinationPath;
                   Constants.isFileSaved = true;
                   ErrorDialogClass.getInstance().showErrorDialog(context, Message.doneTitle, Message.saveSuccessfullyMeassage);
               }
           } catch (Exception e) {
               ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
           }
      }
   }




    private void scanFile(String path) {

        MediaScannerConnection.scanFile(context,
                new String[]{path.toString()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }
}

/*
 * Shows a full-screen dialog that loops a rendered video from a cache path and offers buttons to
 * save it to the gallery or send it to another app. Each button goes through ifAppInstalled, which
 * records the chosen target in Constants.CURRENT_SHARED_PACKAGE and hands off to
 * successIfAppInstalled. That method branches on Constants.isFileSaved: a saved file is
 * media-scanned and shared by its media URI, while an unsaved video is copied for the gallery or
 * shared from the app cache through a FileProvider URI. Dismissing the dialog resets isFileSaved,
 * re-enables the activity's save button and deletes the cached video. The context passed in is
 * cast to EditActivity.
 */
package com.selvoro.videointromaker.Dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.Constants;
import com.selvoro.videointromaker.Utils.CopyVideoFromCache;
import com.selvoro.videointromaker.Utils.FileHandler;

import java.io.File;
import java.util.List;

public class ShareVideoDialog {

    /**
     * Created lazily by getInstance; the dialog and view fields live on this one object, so a
     * second showShareDialog call while the dialog is visible only logs.
     */
    private static ShareVideoDialog instance;
    private MediaPlayer mMediaPlayer;

    /**
     * Synchronized so two threads calling at once cannot each create and keep a separate instance.
     */
    public synchronized static ShareVideoDialog getInstance() {
        if (instance == null) {
            instance = new ShareVideoDialog();
        }
        return instance;
    }

    /**
     * Replaced each time showShareDialog builds a new dialog; initViews and dismissShareDialog
     * both read it.
     */
    public Dialog dialog;
    private VideoView videoView;
    private ImageView ivBack,
            ivSavetoGallery,
            ivInstagram,
            ivFacebook,
            ivOthers;

    /**
     * While a dialog is showing, the call only logs, using a different tag when context is null,
     * and changes nothing; otherwise a new dialog replaces the old one. outputPathInCache is the
     * file that is previewed, copied to the gallery and deleted on dismiss.
     */
    public void showShareDialog(final Context context, final String outputPathInCache) {

        if (dialog != null && dialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG", "in ShareVideoDialog");
        } else if (dialog != null && dialog.isShowing()) {
            Log.e("SHOWING_DIALOG", "in ShareVideoDialog");
        } else {
            try {
                dialog = new Dialog(context);
                // Android requires window features to be requested before content is set, so this
                // must stay ahead of setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_share);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The transparent background plus MATCH_PARENT size make the window span the
                // screen with the layout centered in it.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                // Must run after setContentView, because the view lookups search the dialog's
                // content, and before any of the listeners below use the view fields.
                initViews();

                videoView.setVideoPath(outputPathInCache);
                videoView.setScaleType(ScaleType.NONE);
                // Seeking to 0 and starting plays from the beginning; the completion listener
                // restarts the video, so the preview loops until the dialog is dismissed.
                videoView.seekTo(0);
                videoView.start();
                videoView.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        videoView.restart();
                    }
                });
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the flag makes the next share start from the cache file again
                        // rather than from a previously saved path.
                        Constants.isFileSaved = false;
                        dialog.dismiss();
                        ((EditActivity) context).enableSaveButton(true);
                    }
                });
                ivSavetoGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From API 23 storage access is a runtime permission, so the gallery save
                        // first goes through GetPermissions; older versions hold it from install
                        // and go straight to ifAppInstalled.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //For android 6.0
                            GetPermissions(context, outputPathInCache);
                        } else {
                            //For android versions < 6.0
                            ifAppInstalled("gallery", context.getResources().getString(R.string.gallery), context, outputPathInCache);
                        }
                    }
                });
                ivInstagram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The package name is checked by appInstalledOrNot and later used as a
                        // substring filter when choosing which app receives the share intent.
                        ifAppInstalled("com.instagram.android", context.getResources().getString(R.string.instagram), context, outputPathInCache);
                    }
                });
                ivFacebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ifAppInstalled("com.facebook.katana", context.getResources().getString(R.string.facebook), context, outputPathInCache);
                    }
                });
                ivOthers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "others" is a sentinel like "gallery": ifAppInstalled treats it as
                        // always installed and successIfAppInstalled turns it into a chooser
                        // rather than a fixed app.
                        ifAppInstalled("others", context.getResources().getString(R.string.others), context, outputPathInCache);
                    }
                });
                dialog.show();
            } catch (Exception e) {
                // A failure while building the dialog is only logged; the save-button and
                // dismiss-listener code after this block still runs.
                Log.e("shareDialog_Exception", "" + e);
            }
            ((EditActivity) context).enableSaveButton(false);
            // This listener is where cleanup happens for every dismiss, whether from Back or
            // dismissShareDialog: it re-enables saving, clears the saved flag and deletes the
            // cached video file.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((EditActivity) context).enableSaveButton(true);
                    Constants.isFileSaved = false;
                    File file = new File(outputPathInCache);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The player is released and nulled only if one is set.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                }
            });
        }
    }

    /**
     * The save proceeds only when neither storage permission reports PERMISSION_DENIED; otherwise
     * a request is sent with REQUEST_CODE and this method does not itself retry the save
     * afterwards. The context is cast to Activity for the request.
     */
    public void GetPermissions(Context context, String outputPathInCache) {

        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_DENIED &&
                PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_DENIED) {
            ifAppInstalled("gallery", context.getResources().getString(R.string.gallery), context, outputPathInCache);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }

    }

    /**
     * Passed with the permission request so the activity's result callback can tell this request
     * apart from others.
     */
    private static final int REQUEST_CODE = 1000;

    /**
     * Does nothing when no dialog is showing; a dismiss here also fires the dismiss listener set
     * in showShareDialog.
     */
    public void dismissShareDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("shareDia_DismissExcp", "" + e);
            }
        }
    }

    /**
     * Example: the gallery button passes "gallery", which skips the package lookup, sets
     * CURRENT_SHARED_PACKAGE to "gallery" and continues. For a package that is not installed, an
     * error dialog built from appName is shown and CURRENT_SHARED_PACKAGE keeps its previous
     * value.
     */
    private void ifAppInstalled(String packageName, String appName, Context context, String outputPathInCache) {
        boolean is_app_installed = false;
        if (packageName.equalsIgnoreCase("gallery")) {
            is_app_installed = true;
        } else if (packageName.equalsIgnoreCase("others")) {
            is_app_installed = true;
        } else {
            is_app_installed = appInstalledOrNot(packageName, context);
        }

        if (is_app_installed) {
            // The target travels through a static field rather than a parameter, so
            // successIfAppInstalled reads whatever target was picked last.
            Constants.CURRENT_SHARED_PACKAGE = packageName;
            successIfAppInstalled(context, outputPathInCache);
        } else {
            ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, appName + Message.notInstalledAlert);
        }
    }

    /**
     * Six cases: saved plus gallery shows an already-saved alert; saved plus others opens a
     * chooser for Constants.currentFilePath; saved plus an app sends that file to the app; unsaved
     * plus gallery copies the cache file to a new output path; unsaved plus others opens a chooser
     * for the cached video; unsaved plus an app sends the cached video to that app.
     */
    private void successIfAppInstalled(Context context, String outputPathInCache) {
        String outputPath;
        if (Constants.isFileSaved) {
            outputPath = Constants.currentFilePath;
            if (Constants.CURRENT_SHARED_PACKAGE.equalsIgnoreCase("gallery")) {
                ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, Message.alreadySaved);
            } else {
                if (Constants.CURRENT_SHARED_PACKAGE.equalsIgnoreCase("others")) {
                    CreateChooser(outputPath, context);
                } else {
                    shareData(context, outputPath, Constants.CURRENT_SHARED_PACKAGE);
                }
            }

        } else {
            outputPath = FileHandler.getFileHandler().GetIntroOutputVideoFilePath();
            Log.e("inShareDialog", "" + outputPath);
            if (Constants.CURRENT_SHARED_PACKAGE.equalsIgnoreCase("gallery")) {
                CopyVideoFromCache.getInstance().copy(context, outputPathInCache, outputPath);
            } else {
                if (Constants.CURRENT_SHARED_PACKAGE.equalsIgnoreCase("others")) {
                    chooser(context);
                } else
                    shareVideoFromCache(context, outputPath, Constants.CURRENT_SHARED_PACKAGE);
            }
        }
    }

    /**
     * getPackageInfo throws when the package is absent; catching Exception turns that, or any
     * other failure, into false.
     */
    private boolean appInstalledOrNot(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (Exception e) {
            Log.e("Exception_appInstled", "" + e);
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * The saved file is scanned first because the scan callback supplies the media content URI
     * placed in EXTRA_STREAM; that callback runs off the main thread.
     */
    private void shareData(final Context context, final String path, final String appName) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        try {
                            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("video/mp4");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                            PackageManager pm = context.getPackageManager();
                            List<ResolveInfo> resInfoList = pm.queryIntentActivities(shareIntent, 0);
                            // setPackage runs for every handler whose lowercased package name
                            // contains appName, so the last match in the list wins; with no match
                            // the intent is left without a package.
                            for (ResolveInfo resInfo : resInfoList) {
                                if (resInfo.activityInfo.packageName.toLowerCase().contains(appName))
                                    shareIntent.setPackage(resInfo.activityInfo.packageName);
                            }

                            context.startActivity(shareIntent);
                        } catch (Exception e) {
                            // A failed launch, such as no activity handling the intent, only shows
                            // a toast, on the main thread, since the scan reports on another.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    Toast.makeText(context, "Application not found", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The video shared is the fixed file videointromaker.mp4 in the app's cache directory, exposed
     * through a FileProvider whose authority must match the provider declared in the manifest.
     */
    private void shareVideoFromCache(final Context context, final String path, final String appName) {
        Log.e("HERE=", "shareVideoFromCache");
        File videopath = new File(context.getCacheDir(), "/videointromaker.mp4");

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider.
        Uri contentUri = FileProvider.getUriForFile(context, "com.selvoro.videointromaker.provider", videopath);

        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(shareIntent, 0);
        for (ResolveInfo resInfo : resInfoList) {
            if (resInfo.activityInfo.packageName.toLowerCase().contains(appName))
                shareIntent.setPackage(resInfo.activityInfo.packageName);
        }
        context.startActivity(shareIntent);
    }


    /**
     * Builds a system chooser for the cached video; FLAG_GRANT_READ_URI_PERMISSION on the chooser
     * intent lets the picked app read the content URI. The context is cast to Activity because
     * ShareCompat.IntentBuilder.from takes one.
     */
    private void chooser(Context context) {

        Log.e("HERE=", "chooser");
        File videopath = new File(context.getCacheDir(), "/videointromaker.mp4");
        Uri contentUri = FileProvider.getUriForFile(
                context,
                "com.selvoro.videointromaker.provider",
                videopath);

        Intent shareIntent = ShareCompat.IntentBuilder.from((Activity) context)
                .setType("video/mp4")
                .setSubject("Share Using")
                .setStream(contentUri)
                .setChooserTitle("Share to")
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(shareIntent);
    }

    /**
     * Used for an already saved file: the scan callback turns the path into a media URI, and the
     * send intent is wrapped in a chooser titled "Share to".
     */
    private void CreateChooser(final String path, final Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Using");
                        shareIntent.putExtra(Intent.EXTRA_TITLE, "Share Using");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // FLAG_ACTIVITY_NEW_DOCUMENT lets the launched activity appear as its own
                        // entry in recents.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                        context.startActivity(Intent.createChooser(shareIntent, "Share to"));
                    }
                });
    }


    /**
     * Every lookup searches the dialog's content view, so this must follow setContentView; an id
     * missing from the layout leaves its field null.
     */
    public void initViews() {
        videoView = dialog.findViewById(R.id.vi_play_video);
        ivBack = dialog.findViewById(R.id.iv_back);
        ivSavetoGallery = dialog.findViewById(R.id.iv_save);
        ivInstagram = dialog.findViewById(R.id.iv_instagram);
        ivFacebook = dialog.findViewById(R.id.iv_facebook);
        ivOthers = dialog.findViewById(R.id.iv_others);
    }

    /**
     * true pauses only while playing, false always calls start to resume; showShareDialog must
     * have run first, since videoView is assigned only in initViews.
     */
    public void pauseVideo(boolean isPause) {
        if (isPause) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } else {
            videoView.start();
        }
    }
}

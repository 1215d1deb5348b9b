/*
 * Gathers the app's file-system and formatting helpers: building output and cache paths, creating
 * folders, copying assets and raw resources, writing the watermark PNG, and turning times, numbers
 * and colors into strings. Path builders call checkSize first and return null or the sentinel
 * "empty" when they cannot give a path. makeTemplateTextFolder has to run before
 * saveImageFromDrawable, because the PNG is written into the watermark folder that method creates.
 * Several methods reach EditActivity by casting the Context, and getDeviceHeightWidth writes the
 * display size into Constants. Instance state is mediaStorageDir, rewritten by each
 * folder-building method, and mCurrentRecordingFile.
 */
package com.selvoro.videointromaker.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.selvoro.videointromaker.AppDashboard.Activities.DashBoardActivity;
import com.selvoro.videointromaker.AppVideos.Activities.EditActivity;
import com.selvoro.videointromaker.Callbacks.Message;
import com.selvoro.videointromaker.Dialogs.ErrorDialogClass;
import com.selvoro.videointromaker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This Class is Used for Creating,and Storing,Rendering,Delete,Get The Files
 * Used in Modules of App. Add Other Important Methods Regarding File Management
 * in this Class
 */

public class FileHandler {

    /**
     * Folder created directly under external storage that receives rendered intro videos from
     * GetIntroOutputVideoFilePath.
     */
    final String Output_App_Folder = "animo";
    final String Output_Template_Text_Folder = "animo_text";

    /**
     * Parent and child folder names joined under Constants.cachePath; the watermark PNG from
     * saveImageFromDrawable lands in the inner folder.
     */
    final String Output_Template_WaterMark_Parent = "template_waterMark";
    final String Output_Template_WaterMark = "watermark";
    /**
     * Nothing shown assigns this field, so it stays null unless set from outside.
     */
    public static FileHandler fileHandler;

    public static FileHandler getFileHandler() {

        // When fileHandler is null a new instance is returned without being stored, so each such
        // call gets its own mediaStorageDir and mCurrentRecordingFile.
        return fileHandler == null ? new FileHandler() : fileHandler;

    }

    /* Store the Output Video Recoding */
    File mediaStorageDir;
    /**
     * Holds the file from the last GetIntroOutputVideoFilePath call that got past folder creation;
     * it is reset to null when the space check fails, and left unchanged when mkdirs fails.
     */
    File mCurrentRecordingFile = null;


    /* Compares free external storage (MB) with the size of the given file (MB). */
    public boolean checkSize(File mediaStorageDir) {

        long megAvailable = 0;
        long lengthinMB = 0;

        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The long cast keeps the product from overflowing int before the division to MB; e.g.
            // 2,000,000 blocks of 4096 bytes give 8,192,000,000 bytes, which integer-divides to
            // 7812 MB.
            megAvailable = (((long) stat.getBlockSize()) * stat.getAvailableBlocks()) / 1048576;

            File file = new File(mediaStorageDir.getAbsolutePath());
            // length() is 0 for a path that does not exist, and integer division turns anything
            // under 1 MB into 0.
            lengthinMB = file.length() / 1048576;

            // The comparison is strict, so with a 0 MB length the check passes whenever at least 1
            // MB is free.
            return megAvailable > lengthinMB;
        } catch (Exception e) {
            Log.e("chackSizeExcp", "" + e);
            return megAvailable < lengthinMB;
        }
    }

    /* Deletes a file, or the direct children of a directory. */
    public void DeleteFile(String FilePath) {

        // Nothing is deleted unless the dashboard has recorded that storage permission was
        // granted.
        if (DashBoardActivity.isPermissionGranted) {
            File file = new File(FilePath);

            if (file.exists()) {
                // Only direct children are deleted and the directory itself stays; a child folder
                // that still has content fails to delete, and no error is reported.
                if (file.isDirectory()) {
                    String[] children = file.list();
                    if (children != null) {
                        for (int i = 0; i < children.length; i++) {
                            new File(file, children[i]).delete();
                        }
                    }
                } else {
                    file.delete();
                }
            }
        }
    }

    /* Get Capture Recorded Video File Path */
    public String GetIntroOutputVideoFilePath() {

        File mediaFile = null;

        // The shared mediaStorageDir field is reassigned here, so its value reflects whichever
        // folder method ran last.
        mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + Output_App_Folder);

        if (checkSize(mediaStorageDir)) {
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("MyApp", "failed to create directory");
                    // Returns before mCurrentRecordingFile is assigned, so that field keeps its
                    // earlier value in this case.
                    return null;
                }
            }

            // Create a media file name
            try {
                // The name is the current epoch milliseconds followed by "_animo.mp4", so two
                // calls in the same millisecond give the same path.
                mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + System.currentTimeMillis() + "_animo.mp4");
                Log.e("FileHandler==:", "" + mediaFile);
            } catch (Exception e) {
                Log.e("FileHandler", "=GetIntroOutputVideoFilePathException");
            }
        }

        mCurrentRecordingFile = mediaFile;
        // The result is null either because checkSize failed or because building the file threw.
        if (mediaFile == null) {
            return null;
        }
        return mediaFile.getAbsolutePath();
    }


    public void makeTemplateTextFolder() {

        // Builds three folders in order; a failure to create one is only logged and the next is
        // still tried. saveImageFromDrawable needs the last of these folders to exist.
        mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + Output_Template_Text_Folder);

        if (checkSize(mediaStorageDir)) {

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("MyApp", "failed to create directory animo_text");
                }
            }

            mediaStorageDir = new File(Constants.cachePath + File.separator
                    + Output_Template_WaterMark_Parent);

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("MyApp", "failed to create directory template_waterMark");
                }
            }

            mediaStorageDir = new File(Constants.cachePath + File.separator
                    + Output_Template_WaterMark_Parent + File.separator
                    + Output_Template_WaterMark);

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("MyApp", "failed to create directory watermark");
                }
            }


        }
    }

    public boolean isDownloadedinCache(Context context, int picture_id) {

        if (context != null) {
            // Same file name as GetVideoFilePathFromCahe, so this reports whether a sample fetched
            // to that path is already there.
            File file = new File(context.getCacheDir(), "animo_sample_"
                    + picture_id + ".mp4");
            return file.exists();
        }
        return false;
    }

    public boolean isMusicDownloadedinCache(Context context, int audio_id) {

        if (context != null) {
            // Audio is cached with an .mp4 suffix too, matching the name GetAudioFilePathFromCahe
            // returns.
            File file = new File(context.getCacheDir(), "animo_audio_"
                    + audio_id + ".mp4");
            return file.exists();
        }
        return false;
    }

    /**
     * String overload of the check above; it pairs with GetVideoFilePathFromCaheString.
     */
    public boolean isDownloadedinCache(Context context, String picture_id) {

        if (context != null) {
            File file = new File(context.getCacheDir(), "animo_sample_"
                    + picture_id + ".mp4");
            return file.exists();
        }
        return false;
    }

    public String GetVideoFilePathFromCahe(Context context, int picture_id) {

        // Callers get the literal "empty" instead of null when there is no context or the space
        // check fails. The returned file is not checked for existence or created.
        String path = "empty";

        if (context != null) {
            if (checkSize(context.getCacheDir())) {

                File file = new File(context.getCacheDir(), "animo_sample_"
                        + picture_id + ".mp4");

                path = file.getAbsolutePath();
            } else {
                Log.e("checkSize", "Space is not enough in your device");
            }
        }
        return path;
    }

    public String GetAudioFilePathFromCahe(Context context, int audio_id) {

        String path = "empty";

        if (context != null) {
            if (checkSize(context.getCacheDir())) {

                File file = new File(context.getCacheDir(), "animo_audio_"
                        + audio_id + ".mp4");

                path = file.getAbsolutePath();
            } else {
                Log.e("checkSize", "Space is not enough in your device");
            }
        }
        return path;
    }

    public String GetVideoFilePathFromCaheString(Context context, String picture_id) {

        String path = "empty";

        if (context != null) {
            if (checkSize(context.getCacheDir())) {

                File file = new File(context.getCacheDir(), "animo_sample_"
                        + picture_id + ".mp4");

                path = file.getAbsolutePath();
            } else {
                Log.e("checkSize", "Space is not enough in your device");
            }
        }
        return path;
    }

    /* Converts time(seconds) To time(minutes:seconds). */
    public String convertSecToMin(long seconds) {
        String time;
        // The cast applies to seconds before the modulo. Hours are dropped: 125 gives "02:05", and
        // 3725 gives "02:05" as well.
        String sec = String.valueOf((int) seconds % 60);
        String min = String.valueOf(((int) seconds / 60) % 60);

        if (min.length() < 2) {
            min = "0" + min;
        }
        if (sec.length() < 2) {
            sec = "0" + sec;
        }

        time = min + ":" + sec;
        return time;
    }

    /* Converts time(milliseconds) To time(seconds). */
    public String convertMilliSecToSec(long milliSeconds) {
        String time;
        // Only the first two digits of the millisecond part are kept: 1234 gives millisec "234",
        // cut to "23", and sec "1", padded to "01", so "01:23".
        String millisec = String.valueOf((int) milliSeconds % 1000);
        String sec = String.valueOf(((int) milliSeconds / 1000));

        if (sec.length() < 2) {
            sec = "0" + sec;
        }
        if (millisec.length() < 2) {
            millisec = "0" + millisec;
        } else if (millisec.length() > 2) {
            millisec = millisec.substring(0, 2);
        }

        time = sec + ":" + millisec;
        return time;
    }

    public String GetRecordingFilePathFromCahe(Context context) {

        // "empty" on failure, as the other cache-path methods return.
        String path = "empty";

        if (context != null) {
            // Formatted with the device locale; two calls within the same second return the same
            // file name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());

            if (checkSize(context.getCacheDir())) {

                File file = new File(context.getCacheDir(), "AUD_" + timeStamp
                        + "_out.mp3");

                path = file.getAbsolutePath();
            } else {
                Log.e("checkSize", "Space is not enough in your device");
            }
        }
        return path;
    }

    public String getAppCachePath(Context context) {
        // Returns an empty string, not "empty", when there is no context.
        String path = "";

        if (context != null) {
            File dir = context.getCacheDir();
            path = dir.getAbsolutePath();
        }
        return path;
    }

    public void getScreenSize(Context context) {

        if (context != null) {

            // Picks a divisor from the screen-size bucket: large 3, normal 2, small 14, anything
            // else 10. The value only reaches anything when context is an EditActivity; this
            // method returns nothing.
            int screenSize = context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;

            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    if (context instanceof EditActivity) {
                        ((EditActivity) context).updateDivisorValue(3);
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    if (context instanceof EditActivity) {
                        ((EditActivity) context).updateDivisorValue(2);
                    }
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    if (context instanceof EditActivity) {
                        ((EditActivity) context).updateDivisorValue(14);
                    }
                    break;
                default:
                    if (context instanceof EditActivity) {
                        ((EditActivity) context).updateDivisorValue(10);
                    }
                    break;
            }

        }

    }

    public void copyAssets(String newFileName, Context context) {

        if (context != null) {
            Log.d("typeface", "" + newFileName);
            AssetManager assetManager = context.getAssets();
            String[] files = null;
            try {
                // The listing result only serves as a gate: if it fails, nothing is copied. The
                // named asset is opened directly rather than looked up in the list.
                files = assetManager.list("");
            } catch (IOException e) {
                Log.e("tag", "Failed to get asset file list.", e);
            }
            if (files != null) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(newFileName);
                    // Copied under its asset name into the app cache folder, replacing any earlier
                    // copy.
                    File outFile = new File(context.getCacheDir(), newFileName);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + newFileName, e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                }
            }

        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public void CopyRAWtoSDCard(int id, String path, Context context) throws IOException {

        if (context != null) {
            InputStream in = context.getResources().openRawResource(id);

            // Any existing file at path is overwritten. IOExceptions propagate to the caller
            // instead of being logged.
            FileOutputStream out = new FileOutputStream(path);
            byte[] buff = new byte[1024];
            int read;

            try {
                // Stops on a read of 0 or less, where copyFile stops only on -1.
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }

        }

    }


    public void getDeviceHeightWidth(Context context) {

        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            Log.e("DEvice Height=", "" + metrics.heightPixels + "  width=" + metrics.widthPixels);
            // The pixel size is stored in the shared Constants fields rather than returned;
            // context must give a WindowManager for this to work.
            Constants.deviceHeight = metrics.heightPixels;
            Constants.deviceWidth = metrics.widthPixels;
        }

    }


    public boolean ReplaceSpecialCharacter(int position, CharSequence charSequence, Context context) {

        // charSequence must actually be a String, or this cast throws ClassCastException.
        String text = (String) charSequence;
        boolean isIntroMakerSupported = true;

        if (context != null && text.length() > 0) {


            // The '%' and ''' checks only warn and clear the flag; escaping below still runs, and
            // both dialogs can appear for one text.
            if (text.contains("%")) {
                ErrorDialogClass.getInstance().showErrorDialog(
                        context, Message.alertTitle,
                        "IntroMaker is not supporting \n % symbol.Please remove from your text ");
                isIntroMakerSupported = false;
            }

            if (text.contains("'")) {
                ErrorDialogClass.getInstance().showErrorDialog(
                        context, Message.alertTitle,
                        "IntroMaker is not supporting \n ' symbol.Please remove from your text ");
                isIntroMakerSupported = false;
            }

            // Each escape step passes the text escaped so far to EditActivity, so with several
            // special characters the last call carries the fully escaped text.
            if (text.contains("\\")) {
                // A backslash is escaped for FFmpeg's option parser and for drawtext, so "AC\DC"
                // renders as typed. It comes first, so the backslashes added below stay single.
                text = text.replace("\\", "\\\\\\\\");
                ((EditActivity) context).updateTextContainSpecialChar(
                        position, text);
            }

            if (text.contains(":")) {
                // Colon is escaped after the backslash. The later steps replace only ',' and '/', so
                // backslashes added here are not doubled: "a:b,c" becomes "a\:b\,c". context must
                // be an EditActivity once any of these characters appear.
                text = text.replace(":", "\\:");
                ((EditActivity) context).updateTextContainSpecialChar(
                        position, text);
            }

            // Comma and slash escaping each add one backslash; e.g. "a/b" becomes "a\/b".
            if (text.contains(",")) {
                text = text.replace(",", "\\,");
                ((EditActivity) context).updateTextContainSpecialChar(
                        position, text);
            }

            if (text.contains("/")) {
                text = text.replace("/", "\\/");
                ((EditActivity) context).updateTextContainSpecialChar(
                        position, text);
            }

        }

        return isIntroMakerSupported;
    }

    public void checkSpaceInText(int position, CharSequence s, Context context, float selectedSpace) {

        Log.e("checkSpaceInText=", "" + s);

        // The incoming text is only logged; every branch rebuilds the text from EditActivity's
        // copy without spaces for this position, so context must be an EditActivity.
        String textContainSpace = (String) s;

        if (selectedSpace <= 10) {
            textContainSpace = ((EditActivity) context).getTextWithoutSpace(position);

            ((EditActivity) context).updateTextContainSpaceValue(
                    position, textContainSpace);
        } else if (selectedSpace > 10 && selectedSpace <= 20) {
            textContainSpace = ((EditActivity) context).getTextWithoutSpace(position);

            // The regex matches every character that is not the last and appends a space, so "abc"
            // becomes "a b c"; the branch below appends two spaces, giving "a  b  c".
            textContainSpace = textContainSpace.replaceAll(".(?!$)",
                    "$0 ");

            ((EditActivity) context).updateTextContainSpaceValue(
                    position, textContainSpace);
        } else if (selectedSpace > 20) {
            textContainSpace = ((EditActivity) context).getTextWithoutSpace(position);

            textContainSpace = textContainSpace.replaceAll(".(?!$)",
                    "$0  ");

            ((EditActivity) context).updateTextContainSpaceValue(
                    position, textContainSpace);
        }

        Log.e("Output=", textContainSpace);

    }

    /* Converts a color int to a "#RRGGBB" string. */
    public String numberToHexColor(int color) {

        // Masking drops the alpha byte, so 0xFF336699 gives "#336699", zero-padded to six hex
        // digits.
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public float twoDigitAfterDecimal(float value) {

        float valueUptoTwoDigits = 0;

        String value_str = String.valueOf(value);

        if (value_str.contains(",") == true) {
            value = Float.parseFloat(value_str.replace(",", "."));

        }
        // US symbols keep the decimal point a dot, so Float.parseFloat can read the result
        // whatever the device locale; 3.14159 formats to "3.14". DecimalFormat rounds half-even by
        // default.
        DecimalFormat f = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));

        valueUptoTwoDigits = Float.parseFloat(f.format(value));

        return valueUptoTwoDigits;

    }

    public float oneDigitAfterDecimal(float value) {

        // Returned when parsing throws; otherwise 2.46 formats to "2.5" and comes back as 2.5f.
        float valueUptoOneDigits = (float) 0.1;

        try {

            DecimalFormat f = new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US));

            valueUptoOneDigits = Float.parseFloat(f.format(value));
            Log.e("oneDigitAfterDecimal=", "" + valueUptoOneDigits);

        } catch (NumberFormatException ex) {
            Log.e("OneDigit=", "" + ex.getMessage());
        }

        return valueUptoOneDigits;

    }

    public String oneDigitDecimal(double value) {

        // Uses the device's default locale, so the decimal separator can be a comma: 2.46 gives
        // "2.5" or "2,5".
        return String.format("%.1f", value);
    }

    public boolean isPrimeNumber(int number) {

        // Trial division up to number/2: 9 stops at i=3 and returns false. For 0, 1 and negatives
        // the loop never runs, so the result is true.
        for (int i = 2; i <= number / 2; i++) {

            if (number % i == 0) {
                return false;
            }
        }

        return true;
    }

    public int GetThumbnailId(String icon) {

        int icon_id = 0;

        try {
            // Looks the name up by reflection among R.drawable fields; a missing name is logged
            // and gives 0.
            Class<?> res = R.drawable.class;
            Field field = res.getField(icon);
            icon_id = field.getInt(null);
        } catch (Exception e) {
            Log.e("MyTag", "Failure to get drawable id.", e);
        }

        return icon_id;
    }

    // Save the scaled watermark drawable as PNG into the watermark cache folder
    public void saveImageFromDrawable(Context context) {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Same free-space formula as checkSize, but run directly against the file below.
        long megAvailable = (((long) stat.getBlockSize()) * stat.getAvailableBlocks()) / 1048576;

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.intro_watermark);
        // Scaled to a fixed 183x71 pixels with filtering off.
        Bitmap bm2 = Bitmap.createScaledBitmap(
                bm, 183, 71, false);

        File file = new File(Constants.cachePath + File.separator
                + Output_Template_WaterMark_Parent + File.separator
                + Output_Template_WaterMark, "animo_watermark.PNG");

        // An absent file has length 0, so the write goes ahead whenever at least 1 MB is free.
        long lengthinMB = file.length() / 1048576;
        if (megAvailable > lengthinMB) {
            try {

                // Throws, and is only logged, if the watermark folder from makeTemplateTextFolder
                // does not exist yet.
                FileOutputStream outStream = new FileOutputStream(file);

                // The quality value has no effect for PNG, which is lossless.
                bm2.compress(Bitmap.CompressFormat.PNG, 100, outStream);

                outStream.flush();
                outStream.close();

            } catch (Exception e) {
                Log.e("runCommandExcp=", e + "");
            }
        }
    }


    private String getDateFromMilliSec(long milliSeconds) {
        // Same pattern as getMillSecFromDate1 and formatDateToString, so their strings parse back
        // with that method.
        String dateFormat = "MMM dd, yyyy hh:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    private String getCurrentDateandTime() {
        Date today = new Date();
        // Pattern matches getMillSecFromDate, which reads these strings back to milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
        String strDate = formatter.format(today);
        System.out.println(strDate);
        return strDate;
    }

    private long getMillSecFromDate(String givenDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
        long timeInMilliseconds = 0;
        try {
            Date mDate = sdf.parse(givenDateString);
            // Parse failures leave the result at 0.
            timeInMilliseconds = mDate.getTime();
        } catch (ParseException e) {
            Log.e("Excep=", "" + e.getMessage());
        }

        return timeInMilliseconds;
    }

    private long getMillSecFromDate1(String givenDateString) {
        // Parses English month names, while the formatting methods use the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss", Locale.ENGLISH);
        long timeInMilliseconds = 0;
        try {
            Date mDate = sdf.parse(givenDateString);
            timeInMilliseconds = mDate.getTime();
        } catch (ParseException e) {
            Log.e("Excep=", "" + e.getMessage());
        }

        return timeInMilliseconds;
    }

    public String formatDateToString(Date date) {

        String format = "MMM dd, yyyy hh:mm:ss";
        int mode = 0;

        String timeZone = null; // Set to null to use default device time zone

        if (date == null) {

            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);

        // If we have a time zone use it, otherwise use device default
        if (mode == 0 || "".equalsIgnoreCase(timeZone.trim())) {
            timeZone = Calendar.getInstance().getTimeZone().getID();
        }

        // Set the time zone on the formatter
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));

        return sdf.format(date);
    }

    public void scanFile(String path, Context context) {
        // Asks the system media scanner to index the path so it appears to gallery apps; a null
        // MIME type lets the scanner infer it from the extension.
        MediaScannerConnection.scanFile(context,
                new String[]{path.toString()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    public String getVideoDuration(String uri) {

        // Returned unchanged if the source cannot be read or has no duration.
        String duration = "0.10";

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            //use one of overloaded setDataSource() functions to set your data source
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // This overload accepts request headers for network sources; an empty map sends
                // none.
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();

            double timeInmilliseconds = Double.parseDouble(time);

            // The duration is in milliseconds and keeps the double's decimal form, e.g. "5000.0".
            duration = timeInmilliseconds + "";

        } catch (Exception e) {

            Log.e("videoDurExcp", "" + e.getMessage());
        }

        return duration;
    }

    public String loadJSONFromAsset(Activity activity, String FileName) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open(FileName);
            StringBuilder buf = new StringBuilder();
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;

            // Lines are joined without newlines, which is harmless for JSON but drops line breaks
            // inside the file.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
            json = buf.toString();
            Log.d("dashboard_json", "loadJSONFromAsset: " + json);
        } catch (IOException ex) {
            Log.d("error", "loadJSONFromAsset: " + ex.toString());
            ex.printStackTrace();
            // Null tells the caller the asset could not be read.
            return null;
        }
        return json;
    }
}

/*
 * Holds process-wide values as static fields: final request codes and share-target package names,
 * plus mutable fields acting as state shared across screens. CopyVideoFromCache sets
 * currentFilePath and isFileSaved after a successful copy, so they describe the last saved file
 * until other code changes them.
 */
package com.selvoro.videointromaker.Utils;

public class Constants {

   public static  String DEFAULT_PICTURE_ID = "2345";
   public static String DEFAULT_TEMPLATE_ID = "2222";
    public static int DEFAULT_DOWNLOAD_ID = 2346;


    public static final int PAYMENT_REQUEST_CODE = 136;

    public static final int RECORD_AUDIO = 45;
    public static final int READ_EXTERNAL_STORAGE = 46;

    public static String ActivityClosedFrom = "";

    public static String cachePath = "";
    public static boolean isFileSaved = false;

    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    public static final String Gallery_PACKAGE_NAME = "gallery";
    public static final String OTHERS_PACKAGE_NAME = "others";

    public static String MUSIC_ADDED_NAME = "/final_music.mp3";

    public static boolean isLongPressedTextShadowMove = false;

    public static boolean isLongPressedTextMove = false;

    public static String CURRENT_SHARED_PACKAGE = "";

    public static String currentFilePath = "";
    public static int musicStartedFrom = 0;

    public static int purchaseClickCount = 0;
    public static long rateUsStartTime = 0;
    public static boolean ratingDone = false;

    /**
     * These 1280 by 720 defaults stay in effect until some code assigns real measurements.
     */
    public static int deviceHeight = 1280;
    public static int deviceWidth = 720;




}

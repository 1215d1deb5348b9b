// Stand-in for the app's interstitial ad service (com.selvoro.videointromaker.Ads.InterstitialAd): no ad is ever
// shown; ShowAd carries on at once with what follows the ad.
package com.selvoro.videointromaker.Ads;

import android.content.Context;

import com.selvoro.videointromaker.AppVideos.FFMPEG.Cmd;
import com.selvoro.videointromaker.Dialogs.ShareVideoDialog;

public class InterstitialAd {

    /** Set by Cmd once the first render has passed the ad, so later renders open the share dialog directly. */
    public boolean isAdLoaded;
    /** The last screen that initialised ads; for "saveClick" that is the EditActivity that rendered. */
    private Context context;

    private static InterstitialAd mInstance;

    public static synchronized InterstitialAd getInstance() {
        if (mInstance == null) {
            mInstance = new InterstitialAd();
        }
        return mInstance;
    }

    public void InitializeInterstitialAds(Context context, String adUnitId) {
        this.context = context;
    }

    public void ShowAd(String from) {
        // After a save, the ad is followed by the share dialog for the rendered video.
        if (from.equals("saveClick")) {
            ShareVideoDialog.getInstance().showShareDialog(context, Cmd.getInstance().outputPath);
        }
    }
}

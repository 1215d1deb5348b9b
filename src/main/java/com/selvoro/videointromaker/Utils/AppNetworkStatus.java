/*
 * getInstance builds a new object on each call and binds it to the given context. isOnline then
 * asks ConnectivityManager for the active network and reports whether that network is connected.
 */
package com.selvoro.videointromaker.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. A null context counts as offline.
 */
public class AppNetworkStatus {

    private Context context;

    public static AppNetworkStatus getInstance(Context context) {
        AppNetworkStatus appNetworkStatus = new AppNetworkStatus();
        appNetworkStatus.context = context;
        return appNetworkStatus;
    }

    public boolean isOnline() {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both lead to false.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}

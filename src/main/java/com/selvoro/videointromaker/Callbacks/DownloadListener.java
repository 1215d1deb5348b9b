/*
 * Reports a finished download's file location or an error message string.
 */
package com.selvoro.videointromaker.Callbacks;

public interface DownloadListener {

    void onDownloadComplete(String fileUrl);
    void onDownloadError(String msg);
}

package com.selvoro.videointromaker.AppVideos.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the subscription settings endpoint. Only "success" is read: 1 means the service runs.
 */
public class SubscriptionModel {

    @SerializedName("success")
    @Expose
    private int success;

    public int getSuccess() {
        return success;
    }
}

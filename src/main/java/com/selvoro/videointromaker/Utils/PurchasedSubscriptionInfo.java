/*
 * Holds one subscription purchase record, parsed from a purchase JSON string, in a process-wide
 * singleton so the code that stores a purchase and the code that later reads it share the same
 * fields. SetPurchasedSubscriptionInfo must run before the getters, which otherwise return null.
 * getPurchasedSubscriptionPurchaseState turns the stored state text into a small integer code.
 */
package com.selvoro.videointromaker.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasedSubscriptionInfo {

    String mOrderId;
    String mPackageName;
    String mSku;
    String mPurchaseTime;
    String mPurchaseState;
    String mDeveloperPayload;
    String mToken;
    String mOriginalJson;
    String mSignature;
    boolean mIsAutoRenewing;

     /**
      * Created lazily by getInstance, which is synchronized so two threads cannot each build their
      * own copy.
      */
     private static  PurchasedSubscriptionInfo getInstance;

    public static synchronized PurchasedSubscriptionInfo getInstance() {
        if (getInstance == null) {
            getInstance = new PurchasedSubscriptionInfo();
        }
        return getInstance;
    }

    /**
     * Each call overwrites every parsed field. A string that is not a JSON object throws
     * JSONException after mOriginalJson has already been replaced. Missing keys become empty
     * strings through optString, and a missing autoRenewing becomes false.
     */
    public void SetPurchasedSubscriptionInfo(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mPurchaseTime = o.optString("purchaseTime");
        mPurchaseState = o.optString("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        // Prefers "token" and falls back to "purchaseToken"; if neither key is present the result
        // is an empty string.
        mToken = o.optString("token", o.optString("purchaseToken"));
        mIsAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getPurchasedSubscriptionOrderId() {

        return mOrderId;
    }

    public String getPurchasedSubscriptionPackageName() {

        return mPackageName;
    }

    public String getPurchasedSubscriptionSku() {
        return mSku;
    }

    public String getPurchasedSubscriptionPurchaseTime() {
        return mPurchaseTime;
    }

    /**
     * Needs mPurchaseState to be non-null, so the setter must have run first. Matching ignores
     * case, so "cancelled" gives 1. Text that matches none of the four labels, including an empty
     * string, also gives 0.
     */
    public int getPurchasedSubscriptionPurchaseState() {

        int state = 0;
        if (mPurchaseState.equalsIgnoreCase("PurchasedSuccessfully"))
            state = 0;
        else if (mPurchaseState.equalsIgnoreCase("Cancelled"))
            state = 1;
        else if (mPurchaseState.equalsIgnoreCase("Refunded"))
            state = 2;
        else if (mPurchaseState.equalsIgnoreCase("Subscription expired"))
            state = 3;
        return state;
    }

    public String getPurchasedSubscriptionDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getPurchasedSubscriptionToken() {
        return mToken;
    }

    public String getPurchasedSubscriptionOriginalJson() {
        return mOriginalJson;
    }

    public String getPurchasedSubscriptionSignature() {
        return mSignature;
    }

    public boolean isPurchasedSubscriptionAutoRenewing() {
        return mIsAutoRenewing;
    }


}

/*
 * Stores purchase and subscription state in one SharedPreferences file named by PREFS_NAME, with a
 * setter and getter for each value. getInstance must run before anything else, because every
 * instance method uses the static preference field and only getInstance assigns it, from whatever
 * context is passed in. Writes go through apply(), so the in-memory value changes at once while
 * the disk write happens in the background. Getters return a fixed default (null, false or
 * SUBSCRIPTION_TYPE_NONE) for a key that was never written.
 */
package com.selvoro.videointromaker.Purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.anjlab.android.iab.v3.PurchaseData;
import com.google.gson.Gson;

public class InappDataBase {

    private static final String APP_INSTALLED_TEXT ="appinstalledtext";

    private static final String APP_INSTALLED_MUSIC = "appinstalledmusic";
    private static final String APP_INSTALLED_ANIMATION ="appinstalledanimation";

    private static final String APP_INSTALLED_APP_TOUR = "appinstalledtour";





    private static final String SUBS_EXPIRY_TIME = "subsExpiryTime";
    private static final String IS_AUTO_RENEW ="isAutoRenew";

    private static final String PURCHASE_TOKEN_MONTHLY = "subscriptiontypeMONTHLY";
    private static final String PURCHASE_TOKEN_YEARLY = "subscriptiontypeYEARLY";
    private static final String PURCHASE_TOKEN_ONE_TIME ="subscriptiontypeONETIME";

    private static final String SUBSCRIPTION_TYPE = "subscriptiontypeLite";
    private static final String UNLOCK_ONE_TIME = "unlockallintrolite";
    private static final String UNLOCK_MONTHLY = "unlockmonthlylite";
    private static final String UNLOCK_YEARLY = "unlockyearlylite";
    private static final String RESTORE = "restoreintrolite";
    private static final String PREFS_NAME = "selvoroPurchaseIntroLite";

    /**
     * getInstance returns this object when it is non-null and a fresh instance otherwise; this
     * class itself only reads it.
     */
    public static InappDataBase myPreference = null;

    /**
     * Shared by all instances and reassigned on every getInstance call, so it always points at the
     * preferences of the most recent context passed in.
     */
    public static SharedPreferences preference;

    public static InappDataBase getInstance(Context context) {
        InappDataBase base;
        if (myPreference == null) {
            preference = context.getSharedPreferences(PREFS_NAME, 0);
            base = new InappDataBase();
        } else {
            preference = context.getSharedPreferences(PREFS_NAME, 0);
            base = myPreference;
        }

        return base;
    }

    /**
     * Writes the unlock flag, token and matching subscription type for one of the three Products
     * purchase ids in a single editor; any other id, including PURCHASE_NONE, writes nothing.
     * SUBSCRIPTION_TYPE is one key, so the latest product recorded replaces the type, while the
     * separate unlock flags and tokens remain: after PURCHASE_MONTHLY and then PURCHASE_YEARLY,
     * both with true, both flags are true but getSubscriptionType returns the yearly value.
     */
    public void SetPurchased(int product_id, boolean ispurchased, String purchaseToken) {
        switch (product_id) {
            case Products.PURCHASE_ONE_TIME:
                SharedPreferences.Editor editor1 = preference.edit();
                editor1.putBoolean(UNLOCK_ONE_TIME, ispurchased);

                editor1.putString(PURCHASE_TOKEN_ONE_TIME, purchaseToken);
                editor1.putInt(SUBSCRIPTION_TYPE, ConstantSubscriptionValues.SUBSCRIPTION_TYPE_ONE_TIME);
                editor1.apply();
                break;
            case Products.PURCHASE_MONTHLY:
                SharedPreferences.Editor editor2 = preference.edit();
                editor2.putBoolean(UNLOCK_MONTHLY, ispurchased);

                editor2.putString(PURCHASE_TOKEN_MONTHLY, purchaseToken);
                editor2.putInt(SUBSCRIPTION_TYPE, ConstantSubscriptionValues.SUBSCRIPTION_TYPE_MONTHLY);
                editor2.apply();
                break;
            case Products.PURCHASE_YEARLY:
                SharedPreferences.Editor editor3 = preference.edit();
                editor3.putBoolean(UNLOCK_YEARLY, ispurchased);

                editor3.putString(PURCHASE_TOKEN_YEARLY, purchaseToken);
                editor3.putInt(SUBSCRIPTION_TYPE, ConstantSubscriptionValues.SUBSCRIPTION_TYPE_YEARLY);
                editor3.apply();
                break;
        }
    }

    /**
     * Serializes the whole PurchaseData to JSON with Gson under "TransactionDetails"; the log
     * lines read purchaseData.purchaseTime first, so a null argument throws before anything is
     * stored.
     */
    public void setTransactionDetails(PurchaseData purchaseData) {
        Log.e("I AM HERE :", "setTransactionDetails");
        Log.e("PurchaseData=", "" + purchaseData);
        Log.e("TransactionTime=", "" + purchaseData.purchaseTime);
        Gson gson = new Gson();
        String json = gson.toJson(purchaseData);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("TransactionDetails", json);
        editor.apply();

    }

    /**
     * Returns the stored JSON text unparsed, or null if setTransactionDetails was never called.
     */
    public String getTransactionDetails() {
        return preference.getString("TransactionDetails", null);
    }

    /**
     * Stays SUBSCRIPTION_TYPE_NONE until SetPurchased or setSubscriptionType writes the key.
     */
    public int getSubscriptionType() {
        return preference.getInt(SUBSCRIPTION_TYPE, ConstantSubscriptionValues.SUBSCRIPTION_TYPE_NONE);
    }

    /**
     * Overwrites the same key SetPurchased writes, leaving the unlock flags and tokens untouched.
     */
    public void setSubscriptionType(int subsType) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(SUBSCRIPTION_TYPE, subsType);
        editor.apply();

    }



    /**
     * Keeps the date string exactly as given, with no parsing, under its own key separate from the
     * expiry time.
     */
    public void setSubsPurchaseTime(String date) {
        Log.e("I AM HERE ", "setSubsPurchaseTime");
        Log.e("SubscPurchaseTime=", date);

        SharedPreferences.Editor editor = preference.edit();
        editor.putString("SubscriptionPurchaseTime", date);
        editor.apply();


    }

    public String getSubsPurchaseTime() {
        return preference.getString("SubscriptionPurchaseTime", null);
    }

    public void setIsAutoRenew(boolean isAutoRenew) {
        Log.e("setIsAutoRenew=", "" + isAutoRenew);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(IS_AUTO_RENEW, isAutoRenew);
        editor.apply();
    }

    public boolean getIsAutoRenew() {
        return preference.getBoolean(IS_AUTO_RENEW, false);
    }



    public void setExpiryTime(String expiry_time) {
        Log.e("setExpiryTime=", expiry_time);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(SUBS_EXPIRY_TIME, expiry_time);
        editor.apply();
    }

    public String getExpiryTime() {
        return preference.getString(SUBS_EXPIRY_TIME, null);
    }

    public void SetRestored(boolean restore) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(RESTORE, restore);
        editor.apply();

    }



    public boolean Is_Restored() {
        return preference.getBoolean(RESTORE, false);
    }




   /**
    * Maps codes 1 to 4 onto the text, music, animation and app-tour keys; any other code returns
    * false without reading storage. These codes are separate from the Products purchase ids.
    */
   public boolean AppInstalled(int product) {
        boolean status = false;
        switch (product){
            case 1:
                status = preference.getBoolean(APP_INSTALLED_TEXT, false);
                break;
            case 2:
                status = preference.getBoolean(APP_INSTALLED_MUSIC, false);
                break;
            case 3:
                status = preference.getBoolean(APP_INSTALLED_ANIMATION, false);
                break;
            case 4:
                status = preference.getBoolean(APP_INSTALLED_APP_TOUR, false);
                break;


        }


        return status;
    }

    /**
     * Writes the same four keys AppInstalled reads with the same codes 1 to 4, so a value stored
     * for code 2 is what AppInstalled(2) returns; other codes are ignored.
     */
    public void setAppInstalledToolTip(boolean isFirtTime,int product){
        switch (product){
            case 1:
                SharedPreferences.Editor editor1 = preference.edit();
                editor1.putBoolean(APP_INSTALLED_TEXT, isFirtTime);
                editor1.apply();
                break;
            case 2:

                SharedPreferences.Editor editor2 = preference.edit();
                editor2.putBoolean(APP_INSTALLED_MUSIC, isFirtTime);
                editor2.apply();
                break;
            case 3:
                SharedPreferences.Editor editor3 = preference.edit();
                editor3.putBoolean(APP_INSTALLED_ANIMATION, isFirtTime);
                editor3.apply();
                break;
            case 4:
                SharedPreferences.Editor editor4 = preference.edit();
                editor4.putBoolean(APP_INSTALLED_APP_TOUR, isFirtTime);
                editor4.apply();
                break;


        }

    }




}

/*
 * Decides whether the user counts as subscribed, using the type, times and transaction data stored
 * in InappDataBase, and keeps the answer in the static isSubscribed flag. initBilling reads the
 * stored type: none clears the flag and one-time sets it. Any other type sets the flag, asks
 * InAppController whether the plan still auto-renews, then lets checkSubscription compare the
 * stored expiry with the clock. Times are strings in the yyyy-MM-dd HH:mm:ss pattern, which
 * storage and parsing must share. InAppController must be initialised first, since its
 * updateSubscription uses the billing processor directly.
 */
package com.selvoro.videointromaker.Purchase;

import android.content.Context;
import android.util.Log;

import com.selvoro.videointromaker.Utils.PurchasedSubscriptionInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class ConstantSubscriptionValues {

    public static int SUBSCRIPTION_TYPE_NONE = 0;
    public static int SUBSCRIPTION_TYPE_YEARLY = 1;
    public static int SUBSCRIPTION_TYPE_MONTHLY = 2;
    public static int SUBSCRIPTION_TYPE_ONE_TIME = 3;
    /**
     * Set by initBilling and cleared by checkSubscription once an expired plan no longer
     * auto-renews.
     */
    public static boolean isSubscribed = false;
    public static boolean isSubscriptionApiRunning = true;
    String expiryDateString = "";
    Date purchaseDate = null;
    /**
     * Shared parser; SimpleDateFormat keeps state while parsing, so this instance must not be used
     * by two threads at once.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static ConstantSubscriptionValues constantSubscriptionValues;

    public static ConstantSubscriptionValues getInstance() {
        if (constantSubscriptionValues == null) {
            constantSubscriptionValues = new ConstantSubscriptionValues();
            return constantSubscriptionValues;
        } else
            return constantSubscriptionValues;
    }

    public void initBilling(Context context, boolean fromDashboard) {
        Log.e("initBilling=", "getSubscriptionType=" + InappDataBase.getInstance(context).getSubscriptionType());
        if (InappDataBase.getInstance(context).getSubscriptionType() == SUBSCRIPTION_TYPE_NONE) {
            isSubscribed = false;
        } else if (InappDataBase.getInstance(context).getSubscriptionType() == SUBSCRIPTION_TYPE_ONE_TIME) {
            isSubscribed = true;
        }
        else {
            isSubscribed = true;

            // A bad transaction JSON is only logged, so the auto-renew lookup and expiry check
            // still run.
            try {
                if (InappDataBase.getInstance(context).getTransactionDetails() != null)
                    PurchasedSubscriptionInfo.getInstance().SetPurchasedSubscriptionInfo(InappDataBase.getInstance(context).getTransactionDetails());
            } catch (JSONException e) {
                Log.e("PurchasedSubsInfo Excp=", e.getMessage());
            }
            // updateSubscription reloads owned purchases from Google Play and returns that
            // product's autoRenewing flag, or false if it can't be read.
            if (InappDataBase.getInstance(context).getSubscriptionType() == SUBSCRIPTION_TYPE_MONTHLY)
                checkSubscription(context, InAppController.GetInstance().updateSubscription("com.selvoro.videointromaker.weekly"), fromDashboard);
            else
                checkSubscription(context, InAppController.GetInstance().updateSubscription("com.selvoro.videointromaker.monthly"), fromDashboard);
        }
    }

    public void checkSubscription(Context context, boolean isAutoRenew, boolean fromDashboard) {
        Log.e("Here=", "checkSubscription");
        // Without a stored purchase time nothing is checked, and isSubscribed keeps the value
        // initBilling gave it.
        if (InappDataBase.getInstance(context).getSubsPurchaseTime() != null) {
            try {
                purchaseDate = sdf.parse(InappDataBase.getInstance(context).getSubsPurchaseTime());
                Log.e("purchaseDate=", "" + InappDataBase.getInstance(context).getSubsPurchaseTime());
            } catch (Exception e) {
                Log.e("purchaseDate=", e.getMessage());
            }
            try {
                expiryDateString = InappDataBase.getInstance(context).getExpiryTime();
                Log.e("expiryDateString=", expiryDateString);
                // A missing or malformed expiry throws here; the catch logs it and leaves
                // isSubscribed unchanged.
                Date expiryDate = sdf.parse(InappDataBase.getInstance(context).getExpiryTime());
                // Formatting now and parsing it back drops milliseconds, so both dates are
                // compared in whole seconds.
                Date CurrentDate = sdf.parse(getCurrentDateandTime());
                Log.e("CurrentDate=", "" + getCurrentDateandTime());

                if (expiryDate.equals(CurrentDate)) {
                    Log.e("compareDate=", "equal");
                } else if (expiryDate.before(CurrentDate)) {
                    Log.e("compareDate=", "expiryDate " + expiryDateString + " before CurrentDate " + getCurrentDateandTime());
                    Log.e("isAutoRenew=", isAutoRenew + "");
                    // A past expiry without auto-renew ends access. With auto-renew, the old
                    // expiry T becomes the purchase time and updateExpiryTime stores T plus one
                    // period as the new expiry.
                    if (!isAutoRenew)
                        isSubscribed = false;
                    else {
                        // Renewed: the old expiry becomes the new purchase time
                        InappDataBase.getInstance(context).setSubsPurchaseTime(expiryDateString);
                        // MONTHLY (2) passes 1, which adds a month; YEARLY (1) passes 2, which
                        // adds a year; other types keep the old expiry.
                        if (InappDataBase.getInstance(context).getSubscriptionType() == SUBSCRIPTION_TYPE_MONTHLY)
                            InAppController.GetInstance().updateExpiryTime(1, true);
                        else if (InappDataBase.getInstance(context).getSubscriptionType() == SUBSCRIPTION_TYPE_YEARLY) {
                            InAppController.GetInstance().updateExpiryTime(2, true);
                        }
                    }
                } else if (expiryDate.after(CurrentDate)) {
                    Log.e("compareDate=", "expiryDate after CurrentDate");
                }
            } catch (Exception e) {
                Log.e("Exception=", "'check Subs': " + e.getMessage());
            }
        }
    }

    private String getCurrentDateandTime() {
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = formatter.format(today);
        System.out.println(strDate);
        return strDate;
    }

    /**
     * Calendar.add clamps the day, so one month after a 31st lands on the last day of a shorter
     * month.
     */
    public static Date addMonth(Date date, int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, i);
        return cal.getTime();
    }

    public static Date addMinutes(Date date, int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, i);
        return cal.getTime();
    }

    public static Date addYear(Date date, int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, i);
        return cal.getTime();
    }
}

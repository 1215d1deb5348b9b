/*
 * Wraps one shared BillingProcessor from the anjlab in-app billing library to start purchases,
 * record their results in InappDataBase and read auto-renew state back from Google Play.
 * Initialise must run first; it builds the processor, and Subscribe and Purchase stay inert until
 * the library reports onBillingInitialized. A completed purchase saves transaction data, type and
 * token, and for subscriptions also the purchase time and auto-renew flag, before updateExpiryTime
 * derives the expiry from that saved time. A restore pass writes records for owned products but
 * computes no expiry. When the context is a PaymentActivity, it also receives the purchase and
 * restore callbacks.
 */
package com.selvoro.videointromaker.Purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selvoro.videointromaker.AppDashboard.Activities.PaymentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class InAppController {

    /**
     * Context of the latest Initialise call, used for the database, toasts and, cast to Activity,
     * for launching purchases.
     */
    public Context context;
    BillingProcessor bp;
    /**
     * Set only when Initialise gets a PaymentActivity, otherwise left as before; every use checks
     * it for null.
     */
    PurchaseCallBack purchaseCallBack;
    public static InAppController inAppController;
    /**
     * Gate for Subscribe and Purchase, set by onBillingInitialized.
     */
    Boolean readyToPurchase = false;
    /**
     * Counts known products found in one restore pass; reset to 0 when the pass ends.
     */
    int restore_count = 0;


    public static InAppController GetInstance() {
        if (inAppController == null) {
            inAppController = new InAppController();
            return inAppController;
        } else
            return inAppController;
    }

    public void Initialise(final Context context) {
        this.context = context;
        // PaymentActivity must implement PurchaseCallBack, or this cast throws ClassCastException.
        if (context instanceof PaymentActivity) {
            Log.e("purchaseCallback=", "fromPaymentActivity");
            purchaseCallBack = (PurchaseCallBack) context;
        } else
            Log.e("purchaseCallback=", "fromDashboard");

        // Only warns; the processor is still built.
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // The handler uses this call's context parameter, so its database writes keep that context
        // even if a later Initialise replaces the field.
        bp = new BillingProcessor(context, "YOUR_GOOGLE_PLAY_LICENSE_KEY", "YOUR_MERCHANT_ID",
                new BillingProcessor.IBillingHandler() {

                    @Override
                    public void onProductPurchased(final String productId, final TransactionDetails details) {

                        Log.e("called Initialise :", productId + "");
                        Log.e("I AM HERE :", "onProductPurchased");
                        // Transaction data is saved for every product id before branching on it.
                        InappDataBase.getInstance(context).setTransactionDetails(details.purchaseInfo.purchaseData);
                        if (productId.toString().trim().equals("com.selvoro.videointromaker.onetime")) {
                            // One-time purchases store type and token but no purchase or expiry
                            // time, matching initBilling, which treats that type as subscribed
                            // without an expiry check.
                            InappDataBase.getInstance(context).SetPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_ONE_TIME, true, details.purchaseInfo.purchaseData.purchaseToken);
                            if (purchaseCallBack != null)
                                purchaseCallBack.OnPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_ONE_TIME);
                        } else {
                            // Saved before updateExpiryTime, which reads this purchase time back
                            // to compute the expiry. An unrecognised subscription id still gets
                            // its time and auto-renew flag saved, but no type or expiry.
                            InappDataBase.getInstance(context).setSubsPurchaseTime(formatDateToString(details.purchaseInfo.purchaseData.purchaseTime));
                            InappDataBase.getInstance(context).setIsAutoRenew(details.purchaseInfo.purchaseData.autoRenewing);
                            if (productId.toString().trim().equals("com.selvoro.videointromaker.monthly")) {
                                InappDataBase.getInstance(context).SetPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_MONTHLY, true, details.purchaseInfo.purchaseData.purchaseToken);
                                if (purchaseCallBack != null)
                                    purchaseCallBack.OnPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_MONTHLY);
                                // Runs after the callback, so a listener reading the expiry inside
                                // OnPurchased still sees the old value.
                                updateExpiryTime(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_MONTHLY, true);

                            } else if (productId.toString().trim().equals("com.selvoro.videointromaker.weekly")) {
                                InappDataBase.getInstance(context).SetPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_YEARLY, true, details.purchaseInfo.purchaseData.purchaseToken);
                                if (purchaseCallBack != null)
                                    purchaseCallBack.OnPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_YEARLY);
                                updateExpiryTime(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_YEARLY, true);

                            }
                        }
                    }


                    @Override
                    public void onBillingError(int errorCode, Throwable error) {
                        Log.e("onBillingError", Integer.toString(errorCode) + "");
                    }

                    @Override
                    public void onBillingInitialized() {
                        Log.e("I AM HERE :", "onBillingInitialized");
                        // Before this, Subscribe and Purchase return without doing anything.
                        readyToPurchase = true;
                    }

                    @Override
                    public void onPurchaseHistoryRestored() {
                        Log.e("I AM HERE :", "onPurchaseHistoryRestored");
                        Log.e("In AppCont...", "Owned Managed Product: " + bp.listOwnedProducts());

                        // Each owned known subscription stores its token, type, transaction data
                        // and purchase time from the processor's details, but no expiry is
                        // computed during restore.
                        for (String sku : bp.listOwnedSubscriptions()) {
                            if (sku.trim().equals("com.selvoro.videointromaker.monthly")) {
                                InappDataBase.getInstance(context).SetPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_MONTHLY, true, bp.getSubscriptionTransactionDetails("com.selvoro.videointromaker.monthly").purchaseInfo.purchaseData.purchaseToken);
                                InappDataBase.getInstance(context).setTransactionDetails(bp.getSubscriptionTransactionDetails("com.selvoro.videointromaker.monthly").purchaseInfo.purchaseData);
                                InappDataBase.getInstance(context).setSubsPurchaseTime(formatDateToString(bp.getSubscriptionTransactionDetails("com.selvoro.videointromaker.monthly").purchaseInfo.purchaseData.purchaseTime));
                                restore_count++;
                            } else if (sku.trim().equals("com.selvoro.videointromaker.weekly")) {
                                InappDataBase.getInstance(context).SetPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_YEARLY, true, bp.getSubscriptionTransactionDetails("com.selvoro.videointromaker.weekly").purchaseInfo.purchaseData.purchaseToken);
                                InappDataBase.getInstance(context).setTransactionDetails(bp.getSubscriptionTransactionDetails("com.selvoro.videointromaker.weekly").purchaseInfo.purchaseData);
                                InappDataBase.getInstance(context).setSubsPurchaseTime(formatDateToString(bp.getSubscriptionTransactionDetails("com.selvoro.videointromaker.weekly").purchaseInfo.purchaseData.purchaseTime));
                                restore_count++;
                            }
                        }

                        // The one-time product stores only its type and token.
                        for (String sku : bp.listOwnedProducts()) {
                            if (sku.trim().equals("com.selvoro.videointromaker.onetime")) {
                                Log.e("Purchase History", "Everthing purchased");
                                InappDataBase.getInstance(context).SetPurchased(ConstantSubscriptionValues.getInstance().SUBSCRIPTION_TYPE_ONE_TIME, true, bp.getPurchaseTransactionDetails("com.selvoro.videointromaker.onetime").purchaseInfo.purchaseData.purchaseToken);
                                restore_count++;
                            }
                        }
                        // Any owned known product counts as a restore. The callback and
                        // SetRestored fire once per pass, and the counter is reset on both paths
                        // so the next pass starts from 0.
                        if (restore_count > 0) {
                            if (purchaseCallBack != null)
                                purchaseCallBack.OnPuchaseRestored(true);
                            InappDataBase.getInstance(context).SetRestored(true);
                            Log.e("restore", "success");
                            restore_count = 0;
                        } else {
                            Log.e("restore", "not purchased");
                            restore_count = 0;
                        }


                    }
                });
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing before billing is ready; context must be an Activity or the cast throws
     * ClassCastException.
     */
    public void Subscribe(String id) {
        if (bp != null && readyToPurchase) {
            Log.e("I AM HERE :", "Purchase()");
            bp.subscribe((Activity) context, id);
        }
    }

    /**
     * Same guards as Subscribe, for one-time products.
     */
    public void Purchase(String id) {
        if (bp != null && readyToPurchase) {
            Log.e("called", "Purchase");
            bp.purchase((Activity) context, id);
        }
    }

    /**
     * Returns null before Initialise has run.
     */
    public BillingProcessor GetBillingProcessor() {
        if (bp != null)
            return bp;
        else return bp;
    }

    /**
     * Reloads owned purchases from Google Play, then reads the autoRenewing flag of
     * SUBSCRIPTION_ID; returns false when the reload fails or the product is not owned. bp has no
     * null check here, so Initialise must have run.
     */
    public boolean updateSubscription(String SUBSCRIPTION_ID) {
        Log.e("I AM HERE :", "updateSubscription");
        boolean isAutoRenew = false;
        boolean b = bp.loadOwnedPurchasesFromGoogle();
        if (b) {
            TransactionDetails subscriptionTransactionDetails = bp.getSubscriptionTransactionDetails(SUBSCRIPTION_ID);
            Log.e("details :", subscriptionTransactionDetails + "");
            if (subscriptionTransactionDetails != null) {
                Log.e("Subs_isAutoRenew:", subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing + "");
                isAutoRenew = subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing;
            }
        }
        return isAutoRenew;
    }

    /**
     * Only logs the monthly product's listing details after a successful reload; needs Initialise
     * first.
     */
    public void checkSubscriptionList() {
        boolean b = bp.loadOwnedPurchasesFromGoogle();
        if (b)
            Log.e("checkSubscriptionList=", bp.getSubscriptionListingDetails("com.selvoro.videointromaker.monthly") + "");
    }

    /**
     * The released processor stays in bp, so Initialise must run again before further billing
     * calls.
     */
    public void destroybp() {
        if (bp != null)
            bp.release();
    }

    /**
     * Maps 1, 2 and 3 to product id strings; any other number returns null.
     */
    public String GetProductName(int productid) {
        String name = null;

        switch (productid) {
            case 1:
                name = "com.selvoro.videointromaker.weekly";
                break;

            case 2:
                name = "com.selvoro.videointromaker.monthly";
                break;

            case 3:
                name = "com.selvoro.videointromaker.onetime";
                break;


        }
        return name;
    }

    /**
     * Same lookup as updateSubscription, except it returns false while bp is still null.
     */
    public boolean updateIsAutoRenew(String productName) {
        boolean isAutoRenew = false;
        if (bp != null) {
            if (bp.loadOwnedPurchasesFromGoogle()) {
                TransactionDetails subscriptionTransactionDetails = bp.getSubscriptionTransactionDetails(productName);
                if (subscriptionTransactionDetails != null)
                    isAutoRenew = subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing;
            }
        }
        return isAutoRenew;
    }

    /**
     * timezone starts null, so the device's default zone is always used; a null date returns null.
     */
    public String formatDateToString(Date date) {
        String format = "yyyy-MM-dd HH:mm:ss";
        String timezone = null;
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (timezone == null || "".equalsIgnoreCase(timezone.trim())) {
            timezone = Calendar.getInstance().getTimeZone().getID();
        }
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        return sdf.format(date);
    }

    /**
     * A ParseException is printed and gives null; null input throws NullPointerException, which
     * this catch does not cover.
     */
    private Date changeStringToDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = null;
        try {
            newDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    //Live builds add 1 month for product 1 and 1 year otherwise; test builds add a few minutes
    public void updateExpiryTime(int product_id, boolean isLiveBuid) {
        // Example in a test build: a stored purchase time ending 10:00:00 gives an expiry ending
        // 10:05:00 for product_id 1 and 10:30:00 for any other. If the stored time is missing or
        // malformed, changeStringToDate gives null and Calendar.setTime throws
        // NullPointerException.
        if (product_id == 1) {//for Monthly Subscription
            if (isLiveBuid) {
                InappDataBase.getInstance(context).setExpiryTime(formatDateToString(ConstantSubscriptionValues.addMonth(changeStringToDate(InappDataBase.getInstance(context).getSubsPurchaseTime()), 1)));
            } else {
                Log.e("Live Build=", "false");
                InappDataBase.getInstance(context).setExpiryTime(formatDateToString(ConstantSubscriptionValues.addMinutes(changeStringToDate(InappDataBase.getInstance(context).getSubsPurchaseTime()), 5)));
            }

        } else {//for Yearly Subscription
            if (isLiveBuid) {
                InappDataBase.getInstance(context).setExpiryTime(formatDateToString(ConstantSubscriptionValues.addYear(changeStringToDate(InappDataBase.getInstance(context).getSubsPurchaseTime()), 1)));
            } else {
                Log.e("Live Build=", "false");
                InappDataBase.getInstance(context).setExpiryTime(formatDateToString(ConstantSubscriptionValues.addMinutes(changeStringToDate(InappDataBase.getInstance(context).getSubsPurchaseTime()), 30)));
            }
        }
    }
}

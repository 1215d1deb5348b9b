/*
 * Holds nine String settings, all null until set, whose names refer to ads, the premium store,
 * store buttons and words, weekly or monthly and dynamic subscriptions, billing terms and a
 * share-screen in-app button. Each has one plain getter and one plain setter with no parsing, so
 * callers decide how each string is read.
 */
package com.selvoro.videointromaker.AppVideos.Model;

public class SubscriptionMessageData {
    /**
     * These field names start with a capital letter, so in most setters the bare name refers to
     * the field and the lowercase parameter does not shadow it.
     */
    private String AdsIntroMakerLite;
    private String PremiumStoreIntroMakerLite;
    private String GiveUsaTryIntroMakerLite;
    private String StoreButtonsIntroMakerLite;
    private String StoreWordsIntroMakerLite;
    private String WeeklyMonthlySubscriptionForIntroMakerLite;
    private String BillingTermsIntroMakerLite;
    private String DynamicSubscriptionForIntroMakerLite;
    /**
     * This field alone starts lowercase, and its name matches its setter parameter exactly.
     */
    private String showInAppButtonOnShareScreenForIntroMakerLite;

    public String getPremiumStoreIntroMakerLite() {
        return PremiumStoreIntroMakerLite;
    }

    public void setPremiumStoreIntroMakerLite(String premiumStoreIntroMakerLite) {
        // The assignment works without this. only because the field's capital P differs from the
        // parameter's lowercase p.
        PremiumStoreIntroMakerLite = premiumStoreIntroMakerLite;
    }

    public String getAdsIntroMakerLite() {
        return AdsIntroMakerLite;
    }

    public void setAdsIntroMakerLite(String adsIntroMakerLite) {
        AdsIntroMakerLite = adsIntroMakerLite;
    }

    public String getGiveUsaTryIntroMakerLite() {
        return GiveUsaTryIntroMakerLite;
    }

    public void setGiveUsaTryIntroMakerLite(String giveUsaTryIntroMakerLite) {
        GiveUsaTryIntroMakerLite = giveUsaTryIntroMakerLite;
    }

    public String getStoreButtonsIntroMakerLite() {
        return StoreButtonsIntroMakerLite;
    }

    public void setStoreButtonsIntroMakerLite(String storeButtonsIntroMakerLite) {
        StoreButtonsIntroMakerLite = storeButtonsIntroMakerLite;
    }

    public String getStoreWordsIntroMakerLite() {
        return StoreWordsIntroMakerLite;
    }

    public void setStoreWordsIntroMakerLite(String storeWordsIntroMakerLite) {
        StoreWordsIntroMakerLite = storeWordsIntroMakerLite;
    }

    public String getWeeklyMonthlySubscriptionForIntroMakerLite() {
        return WeeklyMonthlySubscriptionForIntroMakerLite;
    }

    public void setWeeklyMonthlySubscriptionForIntroMakerLite(String weeklyMonthlySubscriptionForIntroMakerLite) {
        WeeklyMonthlySubscriptionForIntroMakerLite = weeklyMonthlySubscriptionForIntroMakerLite;
    }

    public String getBillingTermsIntroMakerLite() {
        return BillingTermsIntroMakerLite;
    }

    public void setBillingTermsIntroMakerLite(String billingTermsIntroMakerLite) {
        BillingTermsIntroMakerLite = billingTermsIntroMakerLite;
    }

    public String getDynamicSubscriptionForIntroMakerLite() {
        return DynamicSubscriptionForIntroMakerLite;
    }

    public void setDynamicSubscriptionForIntroMakerLite(String dynamicSubscriptionForIntroMakerLite) {
        DynamicSubscriptionForIntroMakerLite = dynamicSubscriptionForIntroMakerLite;
    }

    public String getShowInAppButtonOnShareScreenForIntroMakerLite() {
        return showInAppButtonOnShareScreenForIntroMakerLite;
    }

    /**
     * The parameter has the same name as the field, so this. is required here. Without it the
     * value would be assigned to the parameter itself and the field would stay null.
     */
    public void setShowInAppButtonOnShareScreenForIntroMakerLite(String showInAppButtonOnShareScreenForIntroMakerLite) {
        this.showInAppButtonOnShareScreenForIntroMakerLite = showInAppButtonOnShareScreenForIntroMakerLite;
    }
}

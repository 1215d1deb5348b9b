/*
 * Defines the numeric purchase ids that InappDataBase.SetPurchased switches on and the store
 * product id strings; PURCHASE_NONE matches no case there, so recording it stores nothing.
 */
package com.selvoro.videointromaker.Purchase;

public class Products {

	// Purchase type ids
	public static final int PURCHASE_NONE = 0;
    public static final int PURCHASE_MONTHLY = 1;
	public static final int PURCHASE_YEARLY = 2;
	public static final int PURCHASE_ONE_TIME = 3;



	public static final String PRODUCT_ONE_TIME = "com.selvoro.videointromaker.onetime";

    public static final String PRODUCT_SUBS_YEARLY ="com.selvoro.videointromaker.monthly";
    public static final String PRODUCT_SUBS_MONTHLY = "com.selvoro.videointromaker.weekly";

}

/*
 * Callbacks for a purchase by product id, a restore outcome, and a purchase failure.
 */
package com.selvoro.videointromaker.Purchase;

public interface PurchaseCallBack {


   void  OnPurchased(int product_id);

   void  OnPuchaseRestored(boolean is_restore);


   void OnPurchaseError();


}

/*
 * Supplies a fixed set of eight purchase entries, each a PurchaseDTO wrapping one drawable
 * resource id, in display order.
 */
package com.selvoro.videointromaker.Utils;

import com.selvoro.videointromaker.AppVideos.Model.PurchaseDTO;
import com.selvoro.videointromaker.R;

import java.util.Arrays;
import java.util.List;

public class PurchaseItem {
    private PurchaseItem(){}

    /**
     * The constructor is private, so instances come only from here, and each call makes a new one.
     */
    public static PurchaseItem get(){
        return new PurchaseItem();
    }

    public List<PurchaseDTO> getItems(){
        // Arrays.asList returns a fixed-size list, so callers can replace elements but cannot add
        // or remove any.
        return Arrays.asList(new PurchaseDTO(R.drawable.purchase_0),
                new PurchaseDTO(R.drawable.purchase_1),
                new PurchaseDTO(R.drawable.purchase_2),
                new PurchaseDTO(R.drawable.purchase_3),
                new PurchaseDTO(R.drawable.purchase_4),
                new PurchaseDTO(R.drawable.purchase_5),
                new PurchaseDTO(R.drawable.purchase_6),
                new PurchaseDTO(R.drawable.purchase_7));

    }
}

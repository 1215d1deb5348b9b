/*
 * Wraps one int icon value, fixed at construction.
 */
package com.selvoro.videointromaker.AppVideos.Model;

public class PurchaseDTO {

    private final int purchaseIcon;

    public PurchaseDTO(int purchaseIcon) {
        this.purchaseIcon = purchaseIcon;
    }
}

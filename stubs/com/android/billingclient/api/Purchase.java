// Stand-in for the billing library's purchase: product, token, state and whether it was
// acknowledged.
package com.android.billingclient.api;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    final String productId;
    final String purchaseToken;
    final int purchaseState;
    boolean acknowledged;

    /**
     * Takes the fields directly, unlike the billing library, whose Purchase is built from the
     * purchase JSON and its signature.
     */
    public Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    Purchase copy() {
        return new Purchase(productId, purchaseToken, purchaseState, acknowledged);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}

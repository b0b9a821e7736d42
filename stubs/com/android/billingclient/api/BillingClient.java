// Stand-in for the Play billing client (no store, no network): knows the app's four products,
// answers unpaid, and reports a purchase only when a test put one with putTestPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    // The store's account: shared by all clients in the process.
    private static final List<Purchase> account = new ArrayList<>();
    private static BillingResult nextResult;
    private static List<Purchase> nextPurchases;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    // Tests only: the account now holds exactly these purchases, and the next launched purchase
    // flow reports this result with them (a null result leaves the flow cancelled).
    public static void putTestPurchase(BillingResult result, List<Purchase> purchases) {
        account.clear();
        if (purchases != null) account.addAll(copies(purchases));
        nextResult = result;
        nextPurchases = purchases;
    }

    /**
     * The context is ignored, and no store service is bound.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here, whereas in the billing library it turns on pending-purchase support.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A missing listener is not rejected here; the billing library's build throws
         * IllegalArgumentException in that case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports a successful setup on the next main-loop pass; the connection can never
        // fail or drop.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        main.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product p : params.productList) {
                ProductDetails d = catalog(p.productId);
                if (d != null && d.productType.equals(p.productType)) found.add(d);
            }
            l.onProductDetailsResponse(ok(), found);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = nextResult != null ? nextResult
                : new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled");
        List<Purchase> purchases = nextResult != null && nextPurchases != null ? copies(nextPurchases) : null;
        nextResult = null;
        nextPurchases = null;
        // No purchase screen is shown; the outcome goes straight to the listener on the main loop.
        main.post(() -> listener.onPurchasesUpdated(result, purchases));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> {
            for (Purchase p : account) {
                if (p.purchaseToken.equals(params.getPurchaseToken())) {
                    p.acknowledged = true;
                    l.onAcknowledgePurchaseResponse(ok());
                    return;
                }
            }
            l.onAcknowledgePurchaseResponse(new BillingResult(8, "Item not owned"));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        main.post(() -> l.onQueryPurchasesResponse(ok(), owned(params.getProductType())));
    }

    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener l) {
        main.post(() -> {
            List<PurchaseHistoryRecord> history = new ArrayList<>();
            // These records are empty objects, whereas the billing library's records carry each
            // purchase's data.
            for (Purchase p : owned(productType)) history.add(new PurchaseHistoryRecord());
            l.onPurchaseHistoryResponse(ok(), history);
        });
    }

    private static List<Purchase> owned(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : account) {
            ProductDetails d = catalog(p.productId);
            if (d != null && d.productType.equals(productType)) found.add(p.copy());
        }
        return found;
    }

    private static List<Purchase> copies(List<Purchase> purchases) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : purchases) list.add(p.copy());
        return list;
    }

    private static ProductDetails catalog(String productId) {
        switch (productId) {
            case "remove_all_ads_tcl": return new ProductDetails(productId, "inapp", "$9.99");
            case "remove_ads_week": return new ProductDetails(productId, "subs", "$1.99");
            case "remove_ads_month": return new ProductDetails(productId, "subs", "$4.99");
            case "remove_ads_year": return new ProductDetails(productId, "subs", "$29.99");
            default: return null;
        }
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }
}

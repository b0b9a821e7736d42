/*
 * Asks the billing client for owned one-time products ("inapp") and subscriptions ("subs") through
 * one shared query. Ads are switched off when any purchased item comes back.
 */
package tcl.tv.remote.android.roku.activities;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

public class BillingHelper {

    public static void queryPurchases(Activity activity, BillingClient billingClient) {
        queryOwned(activity, billingClient, "inapp");
    }

    public static void querySubscriptions(Activity activity, BillingClient billingClient) {
        queryOwned(activity, billingClient, "subs");
    }

    // An owned (PURCHASED) item turns remove-ads on, in the preferences and in the static flag.
    private static void queryOwned(Activity activity, BillingClient billingClient, String productType) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                (billingResult, purchases) -> {
                    // A non-OK result or a missing list changes nothing, so earlier flags stay as
                    // they were.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                        return;
                    }
                    for (Purchase purchase : purchases) {
                        // Pending and other states are skipped. Any purchased product counts, and
                        // nothing here ever sets the flag back to false.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            _LogoScreen.removeAllAds = true;
                            // Both the static flag and the preference are set, so the current run
                            // and later launches both see it.
                            activity.getSharedPreferences("utrc_tv_remove_ads", 0).edit()
                                    .putBoolean("remove_all_ads", true).apply();
                        }
                    }
                });
    }
}

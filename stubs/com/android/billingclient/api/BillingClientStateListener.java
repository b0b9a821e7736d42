// Stand-in for the billing library's connection listener: told when the billing setup finishes
// or the service connection drops.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

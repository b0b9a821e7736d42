// Stand-in for the billing library's connection listener: told when the billing setup finishes
// or the service connection drops.
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConnectionStateListener {
    void onSetupFinished(BillingResult billingResult);

    void onDisconnected();
}

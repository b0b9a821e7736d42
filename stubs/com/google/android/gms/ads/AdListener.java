// Stand-in for the ads SDK's ad listener (only the load-failed callback is used).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}

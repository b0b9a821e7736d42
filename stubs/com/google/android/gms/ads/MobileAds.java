// Stand-in for the mobile ads SDK entry point (no network): initialization completes at once
// and reports an init status to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context) {
        Log.d("MobileAds", "initialized");
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialize(context);
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Does nothing, whereas the ads SDK mutes the audio of its ads.
     */
    public static void setAppMuted(boolean muted) {
    }
}

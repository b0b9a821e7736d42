// Stand-in for the mobile ads SDK entry point (no network): initialization completes at once
// and reports an init status to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import c1.b_2;
import c1.c_2;

public class MobileAds {
    private static boolean appMuted;

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialized");
    }

    public static void initialize(Context context, c_2 listener) {
        initialize(context);
        listener.a(new b_2());
    }

    public static void c(boolean muted) {
        appMuted = muted;
    }
}

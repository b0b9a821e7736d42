/*
 * Plain holder whose one public field keeps a loaded native ad.
 */
package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Holds one loaded native ad. */
public class NativeAdHolder {
    public NativeAd nativeAd;
}

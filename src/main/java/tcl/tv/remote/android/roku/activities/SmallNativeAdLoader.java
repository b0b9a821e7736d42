/*
 * Small-format counterpart that loads native ads from R.string.native_ad_unit_id and shows them in
 * the small_native_ad_frame view using R.layout.native_ad_small. State is static and shared by all
 * callers. loadHighAd requests an ad; on arrival it records the ad in highAd, sets hasHighAd and
 * displays it. showAd walks the tiers high, medium, low and uses the first whose flag is set and
 * whose passed ad is non-null, falling back to a fresh high load. Each display inflates a new ad
 * view, fills the headline, body and call to action, and swaps the view into the frame.
 */
package tcl.tv.remote.android.roku.activities;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import tcl.tv.remote.android.roku.R;

public abstract class SmallNativeAdLoader {
    /**
     * Set only after a successful load; showAd also requires the matching argument to be non-null.
     */
    private static boolean hasHighAd;
    private static boolean hasLowAd;
    private static boolean hasMediumAd;
    /**
     * Holds the most recent high-tier ad; showAd reads its arguments, not these fields.
     */
    public static NativeAd highAd;
    public static NativeAd lowAd;
    public static NativeAd mediumAd;

    public static void loadHighAd(Activity activity) {
        // Success path only; failures go to the empty AdListener in requestAd.
        SmallNativeAdLoader.requestAd(activity, R.string.native_ad_unit_id, new NativeAd.OnNativeAdLoadedListener(){
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                SmallNativeAdLoader.hasHighAd = true;
                SmallNativeAdLoader.highAd = nativeAd;
                // The ad is displayed as soon as it loads, so a fallback load from showAd still
                // ends on screen.
                SmallNativeAdLoader.showAdInFrame(activity, nativeAd);
                Log.d("N_Helper_small", "high");
            }
        });
    }

    private static void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        // A null ad leaves the freshly inflated view unbound.
        if (nativeAd == null) {
            return;
        }
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        // The layout must provide these ids, with a TextView for the headline and body and a
        // Button for the call to action, or the casts below fail.
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body is made INVISIBLE, so it keeps its layout space.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The ad is bound only after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        // Only video ads get lifecycle callbacks, and onVideoEnd adds nothing to the default.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks(){

                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private static void requestAd(Activity activity, int resId, NativeAd.OnNativeAdLoadedListener listener) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(resId));
        builder.forNativeAd(listener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Every load asks for muted video start and multiple images.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(2).setRequestMultipleImages(true).build());
        // Load failures fall into this empty callback, so nothing is retried or logged.
        AdLoader adLoader = builder.withAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        }).build();
        try {
            adLoader.loadAd(new AdRequest.Builder().build());
            return;
        }
        catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
            return;
        }
    }

    public static void showAd(Activity activity, NativeAd nativeAd, NativeAd nativeAd2, NativeAd nativeAd3) {
        // Example: with hasHighAd true but nativeAd null, control moves on to the medium check
        // instead of clearing the frame as NativeAdLoader does.
        if (hasHighAd && nativeAd != null) {
            SmallNativeAdLoader.showAdInFrame(activity, nativeAd);
            return;
        }
        if (hasMediumAd && nativeAd2 != null) {
            SmallNativeAdLoader.showAdInFrame(activity, nativeAd2);
            return;
        }
        if (hasLowAd && nativeAd3 != null) {
            SmallNativeAdLoader.showAdInFrame(activity, nativeAd3);
            return;
        }
        // Nothing is shown now; the display happens when the new ad loads.
        SmallNativeAdLoader.loadHighAd(activity);
    }

    private static void showAdInFrame(Activity activity, NativeAd nativeAd) {
        // If the current activity has no small frame, the call does nothing.
        FrameLayout frameLayout = activity.findViewById(R.id.small_native_ad_frame);
        if (frameLayout != null) {
            // The view work is posted to the UI thread, so callers on any thread are covered.
            activity.runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    // Removing the old children first keeps a single ad view in the frame.
                    frameLayout.removeAllViews();
                    NativeAdView adView = (NativeAdView)activity.getLayoutInflater().inflate(R.layout.native_ad_small, null);
                    SmallNativeAdLoader.populateAdView(nativeAd, adView);
                    frameLayout.addView(adView);
                }
            });
        }
    }

}

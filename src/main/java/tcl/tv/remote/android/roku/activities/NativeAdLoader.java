/*
 * Loads native ads from the unit id in R.string.native_ad_unit_id and displays them in the
 * native_ad_frame view of the given activity. All state is static, so the loaded ads and their
 * availability flags are shared by every caller. loadHighAd requests an ad; when the ad arrives it
 * is stored in highAd, hasHighAd is set and the ad is shown at once. showAd picks the first tier
 * whose flag is set, in the order high, medium, low, and otherwise starts a high load. Each
 * display inflates R.layout.native_ad, binds the ad's assets and replaces whatever the frame held.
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

public abstract class NativeAdLoader {
    private static boolean hasHighAd;
    private static boolean hasLowAd;
    private static boolean hasMediumAd;
    /**
     * These fields are public; showAd does not read them itself and uses the ads passed in
     * instead.
     */
    public static NativeAd highAd;
    public static NativeAd lowAd;
    public static NativeAd mediumAd;

    public static void loadHighAd(Activity activity) {
        // The listener runs only on success; requestAd's AdListener ignores failures.
        NativeAdLoader.requestAd(activity, R.string.native_ad_unit_id, new NativeAd.OnNativeAdLoadedListener(){
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeAdLoader.hasHighAd = true;
                highAd = nativeAd;
                // The ad is shown as soon as it loads, so a load started by showAd still ends on
                // screen when the activity has the frame.
                NativeAdLoader.showAdInFrame(activity, nativeAd);
                Log.d("N_Helper_", "HIGH");
            }
        });
    }

    private static void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        // With no ad the inflated view is left unbound, though showAdInFrame still adds it to the
        // frame.
        if (nativeAd == null) {
            return;
        }
        // The layout must supply these ids. The headline and body are cast to TextView below and
        // the call to action to Button.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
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
        // setNativeAd is called only after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        // Video callbacks are attached only for video ads, and onVideoEnd just defers to the
        // default.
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
        // Videos start muted and multiple images are requested on every load.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(2).setRequestMultipleImages(true).build());
        // Load failures reach an empty callback, so nothing is logged or retried.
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
        // The flag alone decides. The passed ad is not checked for null, and a null ad leaves the
        // frame holding an unbound view.
        if (hasHighAd) {
            NativeAdLoader.showAdInFrame(activity, nativeAd);
            return;
        }
        if (hasMediumAd) {
            NativeAdLoader.showAdInFrame(activity, nativeAd2);
            return;
        }
        if (hasLowAd) {
            NativeAdLoader.showAdInFrame(activity, nativeAd3);
            return;
        }
        // With no flag set, nothing is shown now; the ad appears when loadHighAd's listener fires.
        NativeAdLoader.loadHighAd(activity);
    }

    private static void showAdInFrame(Activity activity, NativeAd nativeAd) {
        // An activity without this frame gets no display, and the loaded ad is kept only in the
        // static field.
        FrameLayout frameLayout = activity.findViewById(R.id.native_ad_frame);
        if (frameLayout != null) {
            // runOnUiThread keeps the view changes on the main thread, whichever thread calls in.
            activity.runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    // Clearing first makes each call replace the previous ad view rather than
                    // stack on it.
                    frameLayout.removeAllViews();
                    NativeAdView adView = (NativeAdView)activity.getLayoutInflater().inflate(R.layout.native_ad, null);
                    NativeAdLoader.populateAdView(nativeAd, adView);
                    frameLayout.addView(adView);
                }
            });
        }
    }

}

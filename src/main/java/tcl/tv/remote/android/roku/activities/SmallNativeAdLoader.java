package tcl.tv.remote.android.roku.activities;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class SmallNativeAdLoader {
    private static boolean hasHighAd;
    private static boolean hasLowAd;
    private static boolean hasMediumAd;
    public static NativeAd highAd;
    public static NativeAd lowAd;
    public static NativeAd mediumAd;

    /**
     * On arrival the ad is flagged, stored in the static field and shown at once in the activity
     * passed here.
     */
    public static void loadHighAd(Activity activity) {
        SmallNativeAdLoader.requestAd(activity, 2131886385, new NativeAd.OnNativeAdLoadedListener(){
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                SmallNativeAdLoader.hasHighAd = true;
                SmallNativeAdLoader.highAd = nativeAd;
                SmallNativeAdLoader.showAdInFrame(activity, nativeAd);
                Log.d((String)"N_Helper_small", (String)"high");
            }
        });
    }

    /**
     * Does nothing for a null ad. The caller has already cleared the frame, and it still adds the
     * unfilled view.
     */
    private static void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        if (nativeAd == null) {
            return;
        }
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(2131361877));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(2131361875));
        nativeAdView.setBodyView(nativeAdView.findViewById(2131361873));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(2131361874));
        ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // 4 is View.INVISIBLE, so a missing body keeps its layout space. 0 is VISIBLE.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            nativeAdView.getBodyView().setVisibility(0);
            ((TextView)nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button)nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The asset views are registered before setNativeAd so the ad is bound to views that are
        // already filled in.
        nativeAdView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks(){

                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * The ad unit id comes from the string resource resId. Load failures are ignored. A
     * NullPointerException from the request is only printed.
     */
    private static void requestAd(Activity activity, int resId, NativeAd.OnNativeAdLoadedListener listener) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(resId));
        builder.forNativeAd(listener);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(2).setRequestMultipleImages(true).build());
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

    /**
     * Unlike NativeAdLoader, each tier also needs a non-null ad, so a set flag with a null ad
     * falls through to the next tier. With nothing usable, it loads a high ad.
     */
    public static void showAd(Activity activity, NativeAd nativeAd, NativeAd nativeAd2, NativeAd nativeAd3) {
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
        SmallNativeAdLoader.loadHighAd(activity);
    }

    /**
     * Uses its own frame and layout ids. Nothing is shown when the activity lacks the frame.
     * runOnUiThread lets it be called from any thread.
     */
    private static void showAdInFrame(Activity activity, NativeAd nativeAd) {
        FrameLayout frameLayout = (FrameLayout)activity.findViewById(2131362095);
        if (frameLayout != null) {
            activity.runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    // The frame is cleared first, so each call replaces the previous ad.
                    frameLayout.removeAllViews();
                    NativeAdView adView = (NativeAdView)activity.getLayoutInflater().inflate(2131558435, null);
                    SmallNativeAdLoader.populateAdView(nativeAd, adView);
                    frameLayout.addView(adView);
                }
            });
        }
    }

}

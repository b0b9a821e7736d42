package tcl.tv.remote.android.roku.activities;

import W0.d_2;
import W0.f_2;
import W0.g_2;
import W0.l_2;
import W0.v_2;
import W0.w_2;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.b_2;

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
        SmallNativeAdLoader.requestAd(activity, 2131886385, new NativeAd.c_2(){
            @Override
            public void a(NativeAd nativeAd) {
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
        ((TextView)nativeAdView.getHeadlineView()).setText((CharSequence)nativeAd.c());
        // 4 is View.INVISIBLE, so a missing body keeps its layout space. 0 is VISIBLE.
        if (nativeAd.a() == null) {
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            nativeAdView.getBodyView().setVisibility(0);
            ((TextView)nativeAdView.getBodyView()).setText((CharSequence)nativeAd.a());
        }
        if (nativeAd.b() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button)nativeAdView.getCallToActionView()).setText((CharSequence)nativeAd.b());
        }
        // The asset views are registered before setNativeAd so the ad is bound to views that are
        // already filled in.
        nativeAdView.setNativeAd(nativeAd);
        v_2 videoController = nativeAd.d().getVideoController();
        if (videoController.a()) {
            videoController.b(new v_2.a_2(){

                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * The ad unit id comes from the string resource resId. Load failures are ignored. A
     * NullPointerException from the request is only printed.
     */
    private static void requestAd(Activity activity, int resId, NativeAd.c_2 listener) {
        f_2.a_2 builder = new f_2.a_2(activity, activity.getString(resId));
        builder.b(listener);
        w_2 videoOptions = new w_2.a_2().b(true).a();
        builder.d(new b_2.a_2().h(videoOptions).d(2).f(true).a());
        f_2 adLoader = builder.c(new d_2(){

            @Override
            public void m(l_2 error) {
            }
        }).a();
        try {
            adLoader.a(new g_2.a_2().g());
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

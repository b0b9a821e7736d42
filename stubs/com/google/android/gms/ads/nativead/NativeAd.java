// Stand-in for the ads SDK's native ad: a plain ad with headline, body and call-to-action text.
package com.google.android.gms.ads.nativead;

import W0.v_2;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final MediaContent mediaContent = new MediaContent();

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String a() {
        return body;
    }

    public String b() {
        return callToAction;
    }

    public String c() {
        return headline;
    }

    public MediaContent d() {
        return mediaContent;
    }

    public static class MediaContent {
        private final v_2 videoController = new v_2();

        public v_2 getVideoController() {
            return videoController;
        }
    }

    public interface c_2 {
        void a(NativeAd nativeAd);
    }
}

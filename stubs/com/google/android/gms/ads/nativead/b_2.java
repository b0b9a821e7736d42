// Stand-in for the ads SDK's native ad options and their builder.
package com.google.android.gms.ads.nativead;

import W0.w_2;

public class b_2 {
    private final w_2 videoOptions;
    private final int mediaAspectRatio;
    private final boolean multipleImages;

    private b_2(w_2 videoOptions, int mediaAspectRatio, boolean multipleImages) {
        this.videoOptions = videoOptions;
        this.mediaAspectRatio = mediaAspectRatio;
        this.multipleImages = multipleImages;
    }

    public static class a_2 {
        private w_2 videoOptions;
        private int mediaAspectRatio;
        private boolean multipleImages;

        public a_2 h(w_2 videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public a_2 d(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public a_2 f(boolean multipleImages) {
            this.multipleImages = multipleImages;
            return this;
        }

        public b_2 a() {
            return new b_2(videoOptions, mediaAspectRatio, multipleImages);
        }
    }
}

// Stand-in for the ads SDK's native ad options and their builder; the test ads are plain text, so
// the options are not kept.
package com.google.android.gms.ads.nativead;

import W0.w_2;

public class b_2 {

    public static class a_2 {
        public a_2 h(w_2 videoOptions) {
            return this;
        }

        public a_2 d(int mediaAspectRatio) {
            return this;
        }

        public a_2 f(boolean multipleImages) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}

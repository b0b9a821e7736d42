// Stand-in for the ads SDK's native ad loader (no network): a request loads a plain test ad at
// once and hands it to the listener.
package W0;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.b_2;

public class f_2 {
    private final NativeAd.c_2 listener;

    private f_2(NativeAd.c_2 listener) {
        this.listener = listener;
    }

    public void a(g_2 request) {
        listener.a(new NativeAd("Test ad", "This is a test native ad.", "Open"));
    }

    public static class a_2 {
        private NativeAd.c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 b(NativeAd.c_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 d(b_2 options) {
            return this;
        }

        public a_2 c(d_2 adListener) {
            return this;
        }

        public f_2 a() {
            return new f_2(listener);
        }
    }
}

// Stand-in for the ads SDK's full-screen ad (no network): a load hands over a test ad at once;
// showing reports shown, then dismissed once the main looper runs.
package Y0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import W0.g_2;
import W0.k_2;
import W0.l_2;

public class a_2 {
    private k_2 callback;

    public static void b(Context context, String adUnitId, g_2 request, int orientation, a_3 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void c(k_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        k_2 shown = callback;
        shown.e();
        new Handler(Looper.getMainLooper()).post(shown::b);
    }

    public abstract static class a_3 {
        public abstract void a(l_2 error);

        public abstract void b(Object ad);
    }
}

// Stand-in for the consent SDK's consent information (no network): an update succeeds at once
// and then ads may be requested.
package consent;

import android.app.Activity;

public class ConsentState {
    private boolean canRequestAds;

    public interface UpdateListener {
        void onUpdated();
    }

    public interface ErrorListener {
        void onError(ConsentError error);
    }

    public void requestUpdate(Activity activity, ConsentRequest request, UpdateListener onSuccess, ErrorListener onFailure) {
        canRequestAds = true;
        onSuccess.onUpdated();
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }
}

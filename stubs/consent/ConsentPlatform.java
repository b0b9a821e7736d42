// Stand-in for the consent SDK's entry point (no network): one consent state per process, and no
// consent form is ever required.
package consent;

import android.app.Activity;
import android.content.Context;

public class ConsentPlatform {
    private static ConsentState consentState;

    public static ConsentState getConsentState(Context context) {
        if (consentState == null) {
            consentState = new ConsentState();
        }
        return consentState;
    }

    public static void loadAndShowFormIfRequired(Activity activity, ConsentState.ErrorListener onDismissed) {
        onDismissed.onError(null);
    }
}

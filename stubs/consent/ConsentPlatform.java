// Stand-in for the consent SDK's entry point (no network): one consent state per process, no
// consent form is ever required, and the privacy options form is a plain dialog.
package consent;

import android.app.Activity;
import android.app.AlertDialog;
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

    public static void showPrivacyOptionsForm(Activity activity, ConsentState.ErrorListener onDismissed) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads may be shown.")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> onDismissed.onError(null))
                .show();
    }
}

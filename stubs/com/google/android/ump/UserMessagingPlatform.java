// Stand-in for the consent SDK's entry point (no network): one consent information per process,
// no consent form is ever required, and the privacy options form is a plain dialog.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener onDismissed) {
        onDismissed.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onDismissed) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads may be shown.")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> onDismissed.onConsentFormDismissed(null))
                .show();
    }
}

/*
 * Builds the intents behind the feedback, rate and support buttons. Feedback and support both go
 * through one mailto sender, and rating opens the store page for this package. Each launch falls
 * back to a short toast when no app handles the intent.
 */
package helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import tcl.tv.remote.android.roku.R;

/**
 * Feedback, rating and support actions of the rating screen.
 */
public class RatingHelper {
    private static final String SUPPORT_EMAIL = "support@mail.example";

    private final Activity activity;

    public RatingHelper(Activity activity) {
        this.activity = activity;
    }

    public void sendFeedback() {
        // The activity's layout must contain etFeedback, and the typed text becomes the mail body.
        EditText feedback = activity.findViewById(R.id.etFeedback);
        sendEmail(feedback.getText().toString());
    }

    public void rateApp(Activity activity) {
        // The link is built from the passed activity's package name, not the stored activity.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There is no app store installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void contactSupport() {
        sendEmail("");
    }

    private void sendEmail(String body) {
        // Encoding the body keeps characters such as & and spaces inside the body parameter.
        // Support mail sends an empty body.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL + "?body=" + Uri.encode(body)));
        try {
            activity.startActivity(email);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}

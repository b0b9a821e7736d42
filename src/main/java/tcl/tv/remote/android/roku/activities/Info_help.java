/*
 * Help screen whose one button opens an email app with a prefilled address, or shows a toast when
 * no app can take the request.
 */
package tcl.tv.remote.android.roku.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import tcl.tv.remote.android.roku.R;

public class Info_help extends Activity {

    private Button emailButton;

    /**
     * sending an Email. If the Email client is not installed on the device
     * then an Toast Popup is shown up
     */
    protected void sendEmail() {
        String to = "help@support.example";
        String subject = "";

        String emailBody = "";

        // ACTION_SENDTO with a mailto URI lets only email apps respond. The empty subject and body
        // are encoded into its query string.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
                + to + "?subject=" + Uri.encode(subject) + "&body="
                + Uri.encode(emailBody)));
        // When no app handles the intent, startActivity throws ActivityNotFoundException, which
        // becomes the toast.
        try {
            startActivity(email);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Large screens are locked to landscape, before super.onCreate and setContentView run.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_help);

        emailButton = (Button) findViewById(R.id.mailButton);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
    }

}

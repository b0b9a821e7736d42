/*
 * Shows five rating stars and, depending on the star chosen, one of three panels. One or two stars
 * open a checkbox feedback form, three opens a free-text send panel, and four or five open rate
 * and contact-support buttons. Each star click repaints all five stars and calls its panel method,
 * which hides the other panels, looks up its views and attaches fresh listeners, replacing those
 * set on an earlier click. onCreate also checks that a Firebase Cloud Messaging token is stored
 * through TokenStore, and the send panel reads that token before calling RatingHelper.
 */
package tcl.tv.remote.android.roku.activities;

import helpers.RatingHelper;
import helpers.TokenStore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import tcl.tv.remote.android.roku.R;

public class OneScreenActivity extends AppCompatActivity {

    /**
     * Built in onCreate with this activity. Only the send, rate and support buttons call it.
     */
    RatingHelper controller;
    LinearLayout panelOne;
    LinearLayout panelTwo;
    LinearLayout panelThree;
    EditText feedbackInput;
    Button submitButton;
    Button sendButton;
    Button helpButton;
    CheckBox checkBoxName;
    CheckBox checkBoxHelp;
    CheckBox checkBoxLabel;
    CheckBox checkBoxNote;
    EditText nameInput;
    EditText labelInput;
    EditText noteInput;
    TextView labelView;
    /**
     * resetChoices sets these to "no_check" each time the feedback panel opens. On submit, the
     * name and label choices take their checkbox's text when that box is checked.
     */
    String nameChoice;String helpChoice;String labelChoice;String noteChoice;
    /**
     * Filled on submit and never cleared, so a box that is unchecked keeps whatever an earlier
     * submit stored.
     */
    String nameValue;String labelValue;String noteValue;
    ImageView iconOne;ImageView iconTwo;ImageView iconThree;ImageView iconFour;ImageView iconFive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_screen);

        controller = new RatingHelper(this);

        panelOne = (LinearLayout) findViewById(R.id.panel_1);
        panelTwo = (LinearLayout) findViewById(R.id.panel_2);
        panelThree = (LinearLayout) findViewById(R.id.panel_3);


        fetchFcmToken();

        /**
         * Init StarImage
         */
        iconOne = (ImageView) findViewById(R.id.star1);
        iconTwo = (ImageView) findViewById(R.id.star2);
        iconThree = (ImageView) findViewById(R.id.star3);
        iconFour = (ImageView) findViewById(R.id.star4);
        iconFive = (ImageView) findViewById(R.id.star5);


        // Star N sets stars 1 to N to new_2 and the rest to new_3. For star one that is one new_2
        // and four new_3, and then the feedback form opens.
        iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconOne.setBackgroundResource(R.drawable.new_2);
                iconTwo.setBackgroundResource(R.drawable.new_3);
                iconThree.setBackgroundResource(R.drawable.new_3);
                iconFour.setBackgroundResource(R.drawable.new_3);
                iconFive.setBackgroundResource(R.drawable.new_3);

                showFeedbackPanel();
            }
        });
        iconTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconOne.setBackgroundResource(R.drawable.new_2);
                iconTwo.setBackgroundResource(R.drawable.new_2);
                iconThree.setBackgroundResource(R.drawable.new_3);
                iconFour.setBackgroundResource(R.drawable.new_3);
                iconFive.setBackgroundResource(R.drawable.new_3);

                showFeedbackPanel();
            }
        });
        // Three is the only rating that opens the send panel.
        iconThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconOne.setBackgroundResource(R.drawable.new_2);
                iconTwo.setBackgroundResource(R.drawable.new_2);
                iconThree.setBackgroundResource(R.drawable.new_2);
                iconFour.setBackgroundResource(R.drawable.new_3);
                iconFive.setBackgroundResource(R.drawable.new_3);

                showSendPanel();
            }
        });
        // Four and five both lead to the rating panel; only the star painting differs between
        // them.
        iconFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconOne.setBackgroundResource(R.drawable.new_2);
                iconTwo.setBackgroundResource(R.drawable.new_2);
                iconThree.setBackgroundResource(R.drawable.new_2);
                iconFour.setBackgroundResource(R.drawable.new_2);
                iconFive.setBackgroundResource(R.drawable.new_3);

                showRatingPanel();
            }
        });
        iconFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconOne.setBackgroundResource(R.drawable.new_2);
                iconTwo.setBackgroundResource(R.drawable.new_2);
                iconThree.setBackgroundResource(R.drawable.new_2);
                iconFour.setBackgroundResource(R.drawable.new_2);
                iconFive.setBackgroundResource(R.drawable.new_2);

                showRatingPanel();
            }
        });
    }

    /**
     * Shows panel one and rebinds its views and listeners on every call. Tapping star one and then
     * star two replaces the listeners instead of stacking them. resetChoices runs first, so
     * earlier choices read as "no_check".
     */
    private void showFeedbackPanel() {
        panelOne.setVisibility(View.VISIBLE);
        panelTwo.setVisibility(View.GONE);
        panelThree.setVisibility(View.GONE);

        resetChoices();
        submitButton = (Button) findViewById(R.id.btnSubmit);
        nameInput = (EditText) findViewById(R.id.nameInput);
        helpButton = (Button) findViewById(R.id.buttonhelp);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneScreenActivity.this, Info_help.class);
                startActivity(intent);
            }
        });

        labelView = (TextView) findViewById(R.id.checkBoxLabelView);
        noteInput = (EditText) findViewById(R.id.checkBoxNoteEdit);


        // Each checkbox switches its paired view between VISIBLE and GONE. The views' starting
        // visibility comes from the layout.
        checkBoxName = (CheckBox) findViewById(R.id.checkBoxName);
        checkBoxName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nameInput.setVisibility(View.VISIBLE);
                } else {
                    nameInput.setVisibility(View.GONE);
                }
            }
        });
        checkBoxHelp = (CheckBox) findViewById(R.id.checkBoxHelp);
        checkBoxHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    helpButton.setVisibility(View.VISIBLE);
                } else {
                    helpButton.setVisibility(View.GONE);
                }
            }
        });
        checkBoxLabel = (CheckBox) findViewById(R.id.checkBoxLabel);
        checkBoxLabel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }
            }
        });
        checkBoxNote = (CheckBox) findViewById(R.id.checkBoxNote);
        checkBoxNote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noteInput.setVisibility(View.VISIBLE);
                } else {
                    noteInput.setVisibility(View.GONE);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only checked boxes copy values: the name pair comes from the checkbox text and
                // the name field, the label pair from the label text view, and the note from its
                // edit text. The toast appears whatever was checked, even if nothing was.
                if (checkBoxName.isChecked()) {
                    // Checkbox is checked
                    nameChoice = checkBoxName.getText().toString();
                    nameValue = nameInput.getText().toString();
                }
                if (checkBoxLabel.isChecked()) {
                    // Checkbox is checked
                    labelChoice = checkBoxLabel.getText().toString();
                    labelValue = labelView.getText().toString();
                }

                if (checkBoxNote.isChecked()) {
                    // Checkbox is checked
                    noteValue = noteInput.getText().toString();
                }

                Toast.makeText(OneScreenActivity.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the feedback form, this does not reset the choices. It binds the second submit button
     * each time the panel is shown.
     */
    private void showSendPanel() {
        panelOne.setVisibility(View.GONE);
        panelThree.setVisibility(View.GONE);
        panelTwo.setVisibility(View.VISIBLE);


        sendButton = (Button) findViewById(R.id.btnSubmit2);
        feedbackInput = (EditText) findViewById(R.id.etFeedback);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored token through TokenStore before calling sendFeedback. The
                // returned string is not kept here.
                TokenStore.getInstance(OneScreenActivity.this).getToken();
                controller.sendFeedback();
            }
        });
    }

    /**
     * Both buttons are local and looked up on each call. They forward to RatingHelper's rateApp,
     * given this activity, and to contactSupport.
     */
    private void showRatingPanel() {
        panelOne.setVisibility(View.GONE);
        panelTwo.setVisibility(View.GONE);
        panelThree.setVisibility(View.VISIBLE);

        Button ratebutton;
        Button callsupport;
        ratebutton = (Button) findViewById(R.id.rate_us_button);
        callsupport = (Button) findViewById(R.id.call_support_button);
        ratebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.rateApp(OneScreenActivity.this);
            }
        });
        callsupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.contactSupport();
            }
        });
    }

    /**
     * A stored token shorter than 15 characters counts as missing, and Firebase Messaging is asked
     * for a new one. The request completes asynchronously, so the new token is saved only when
     * onComplete runs.
     */
    public void fetchFcmToken() {
        Log.d("MyFirebaseIIDService", "Fcm_toakn " + TokenStore.getInstance(this).getToken());
        if (TokenStore.getInstance(OneScreenActivity.this).getToken().length() < 15) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // A failed task only logs a warning and leaves the stored value, so the next
                    // onCreate tries again.
                    if (!task.isSuccessful()) {
                        Log.w("Token", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                    TokenStore.getInstance(OneScreenActivity.this).saveToken(token);
                }
            });
        }
    }

    /**
     * Marks all four choices as unset before a new feedback form is filled in.
     */
    public void resetChoices(){
        nameChoice = "no_check";helpChoice = "no_check";labelChoice = "no_check";noteChoice = "no_check";


    }



}

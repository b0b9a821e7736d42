/*
 * Robolectric tests of the rating screen and the help screen. Star taps choose a panel and star
 * art, checkboxes toggle their fields, and the send, rate and support buttons must fire the
 * expected mail and store intents. click taps a view, runs pending main-looper work and returns
 * the next started intent, so each test reads intents and toasts in order.
 */
package tcl.tv.remote.android.roku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.firebase.messaging.FirebaseMessaging;
import helpers.TokenStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import tcl.tv.remote.android.roku.activities.Info_help;
import tcl.tv.remote.android.roku.activities.OneScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    static final int[] STARS = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
    /**
     * The panel expected for each star, by index: stars 1 and 2 show panel_1, star 3 shows
     * panel_2, and stars 4 and 5 show panel_3.
     */
    static final int[] PANELS = {R.id.panel_1, R.id.panel_1, R.id.panel_2, R.id.panel_3, R.id.panel_3};

    /**
     * JUnit makes a new test instance per test, so each test starts on a fresh screen; the help
     * test replaces it.
     */
    Activity a = Robolectric.buildActivity(OneScreenActivity.class).setup().get();

    Intent click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing; each call consumes the intent it returns.
        return shadowOf(a).getNextStartedActivity();
    }

    int vis(int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void starsShowPanelAndArt() {
        for (int s = 0; s < 5; s++) {
            click(STARS[s]);
            for (int p : new int[] {R.id.panel_1, R.id.panel_2, R.id.panel_3}) {
                // Exactly the chosen star's panel is visible, and the others are gone.
                assertEquals("star " + (s + 1), p == PANELS[s] ? View.VISIBLE : View.GONE, vis(p));
            }
            for (int j = 0; j < 5; j++) {
                // Stars up to the tapped one use new_2 and the rest use new_3. Tapping star 3
                // gives new_2 on stars 1 to 3 and new_3 on stars 4 and 5.
                assertEquals(j <= s ? R.drawable.new_2 : R.drawable.new_3,
                        shadowOf(a.findViewById(STARS[j]).getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void checkboxesToggleFieldsAndSubmitThanks() {
        click(R.id.star1);
        click(R.id.btnSubmit);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        int[][] pairs = {{R.id.checkBoxName, R.id.nameInput}, {R.id.checkBoxHelp, R.id.buttonhelp},
                {R.id.checkBoxLabel, R.id.checkBoxLabelView}, {R.id.checkBoxNote, R.id.checkBoxNoteEdit}};
        for (int[] p : pairs) {
            // Each checkbox shows its field when ticked and hides it when unticked.
            click(p[0]);
            assertEquals(View.VISIBLE, vis(p[1]));
            click(p[0]);
            assertEquals(View.GONE, vis(p[1]));
            ((CheckBox) a.findViewById(p[0])).setChecked(true);
            // Every field that is a TextView gets text, so the second submit runs with all four
            // boxes ticked.
            if (a.findViewById(p[1]) instanceof TextView) ((TextView) a.findViewById(p[1])).setText("x");
        }
        // Reset so the next assert sees a toast from the second submit, not the first.
        ShadowToast.reset();
        click(R.id.btnSubmit);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(Info_help.class.getName(), click(R.id.buttonhelp).getComponent().getClassName());
    }

    @Test
    public void sendRateAndSupport() {
        click(R.id.star3);
        ((TextView) a.findViewById(R.id.etFeedback)).setText("Great app & more");
        Intent mail = click(R.id.btnSubmit2);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Decoding the data shows that the & stayed inside the body value.
        assertTrue(Uri.decode(mail.getDataString()).contains("body=Great app & more"));
        click(R.id.star4);
        Intent rate = click(R.id.rate_us_button);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link carries the app's package name.
        assertEquals("market://details?id=tcl.tv.remote.android.roku", rate.getDataString());
        Intent support = click(R.id.call_support_button);
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertTrue(support.getDataString().startsWith("mailto:support@mail.example"));
    }

    @Test
    public void tokenFetchedOnlyWhenMissingOrShort() {
        // The screen built for this test is expected to have saved the token that messaging
        // returns.
        String fresh = FirebaseMessaging.getInstance().getToken().getResult();
        TokenStore store = TokenStore.getInstance(a);
        assertEquals(fresh, store.getToken());
        // A 5-character token is replaced on the next screen start, while the 28-character one
        // below is kept.
        store.saveToken("short");
        Robolectric.buildActivity(OneScreenActivity.class).setup();
        assertEquals(fresh, store.getToken());
        store.saveToken("a-saved-token-of-some-length");
        Robolectric.buildActivity(OneScreenActivity.class).setup();
        assertEquals("a-saved-token-of-some-length", store.getToken());
    }

    @Test
    public void helpMailsAndToastsWithoutMailApp() {
        a = Robolectric.buildActivity(Info_help.class).setup().get();
        Intent mail = click(R.id.mailButton);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:help@support.example"));
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the screen must catch it and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(R.id.mailButton));
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Covers the push service, the component tracer, and the first screen's support, share, rate and
 * exit actions. Analytics is read back from ShadowLog: events collects event names from
 * FirebaseAnalytics messages in log order, so the exact sequence can be asserted. dialogButton and
 * assertShare are the shared steps for the exit dialog and the share chooser.
 */
package tcl.tv.remote.android.roku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import app.components.tracing.ComponentTracer;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.messaging.RemoteMessage;
import helpers.TokenStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;
import tcl.tv.remote.android.roku.activities.FirebaseMssageService;
import tcl.tv.remote.android.roku.activities._FirstScreen;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void pushSavesTokenAndHandlesMessages() {
        FirebaseMssageService s = Robolectric.buildService(FirebaseMssageService.class).create().get();
        s.onNewToken("new-push-token-123");
        assertEquals("new-push-token-123", TokenStore.getInstance(s).getToken());
        // One message with data and one empty; once posted work has run, each must have left one
        // line under MyFirebaseIIDService2.
        s.onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v")));
        s.onMessageReceived(new RemoteMessage(Collections.emptyMap()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("MyFirebaseIIDService2").size());
    }

    @Test
    public void tracerWrapsNamedComponents() {
        List<String> seen = new ArrayList<>();
        // The factory records the innermost open trace section while it runs, which shows whether
        // the tracer wrapped it in a section named after the component.
        Component<String> named = new Component<>("comp", c -> { seen.add(ShadowTrace.getCurrentSections().peekLast()); return "v"; });
        Component<String> unnamed = new Component<>(null, c -> "u");
        Component<String> bad = new Component<>("bad", c -> { throw new IllegalStateException(); });
        List<Component<?>> out = new ComponentTracer().processRegistrar(() -> Arrays.asList(named, unnamed, bad));
        // A component with no name comes back as the same object, unwrapped.
        assertSame(unnamed, out.get(1));
        assertEquals("comp", out.get(0).getName());
        assertEquals("v", out.get(0).getFactory().create(new ComponentContainer() {}));
        assertEquals(Arrays.asList("comp"), seen);
        // The failing factory's exception reaches the caller, yet its section is still closed:
        // nothing stays open, and the finished sections are comp then bad, in call order.
        assertThrows(IllegalStateException.class, () -> out.get(2).getFactory().create(new ComponentContainer() {}));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals(Arrays.asList("comp", "bad"), new ArrayList<>(ShadowTrace.getPreviousSections()));
    }

    @Test
    public void firstScreenExtras() {
        _FirstScreen a = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        a.findViewById(R.id.supportImage).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        assertTrue(i.getDataString().startsWith("mailto:support@mail.example"));
        a.findViewById(R.id.layout_share).performClick();
        assertShare(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.layout_rateus).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=tcl.tv.remote.android.roku", i.getDataString());
        // One event per action, logged in click order.
        assertEquals("[Customer_Support, ShareApp, Rate_Us_PlayStore]", events().toString());

        a.onBackPressed();
        // Each back press opens the dialog: positive shares, negative opens the developer page
        // without finishing, and neutral finishes and sets quitRequested.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertShare(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
        assertTrue(_FirstScreen.quitRequested);
        // The share from the positive button is logged as the fourth event, after the three above.
        assertEquals("ShareApp", events().get(3));
    }

    static void dialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        // Idles so that work posted by the click has run before the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must wrap a plain-text SEND intent carrying this exact message.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("This is a TCL TV remote control app. Download Now to use your phone as a Smart TV Remote!\n"
                + "https://play.google.com/store/apps/details?id=tcl.tv.remote.android.roku", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static List<String> events() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Keeps only messages of the form "event NAME ..." and takes the second
            // space-separated word, so other FirebaseAnalytics lines are ignored.
            if (l.msg.startsWith("event ")) names.add(l.msg.split(" ")[1]);
        }
        return names;
    }
}

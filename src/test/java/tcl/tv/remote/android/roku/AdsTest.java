/*
 * Robolectric tests that drive the splash, first screen and remote screens. They check ad
 * behaviour by counting log lines from the interstitial and app-open managers and by reading
 * native ad headlines. Helpers launch through the splash, move between screens by the started
 * intent, and simulate leaving and returning. Each test first clears the static ad flags and
 * registers IrEmitter as the IR service.
 */
package tcl.tv.remote.android.roku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ir.IrEmitter;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import tcl.tv.remote.android.roku.activities.TCL;
import tcl.tv.remote.android.roku.activities._FirstScreen;
import tcl.tv.remote.android.roku.activities._LogoScreen;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * These are the tags and the exact message text matched in the logs. Counts add up across a
     * whole test.
     */
    static final String AO = "AppOpenAdManager", IA = "InterstitialAdManager", SHOWN = "onAdShowedFullScreenContent.";

    @Before
    public void reset() {
        // These flags are static, so values from an earlier test would otherwise carry over.
        _LogoScreen.removeAllAds = false;
        _LogoScreen.adsEnabled = false;
        _LogoScreen.adsInitialized.set(false);
        _FirstScreen.adsInitialized.set(false);
        _FirstScreen.quitRequested = false;
        // IrEmitter is registered as the consumer IR binder and the IR feature is reported, so
        // screens find an emitter.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.consumerir", true);
    }

    static void idle(int s) {
        // Advances the main looper's clock by s seconds and runs everything due. idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    static long logs(String tag, String msg) {
        // Counts only exact message matches among all lines logged under that tag so far.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> c) {
        // Takes the next activity the source started, fails if it is not class c, and sets the new
        // one up from that intent.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    static ActivityController<_FirstScreen> launch() {
        ActivityController<_LogoScreen> s = Robolectric.buildActivity(_LogoScreen.class).setup();
        // Five seconds of looper time pass before the first screen's intent is read.
        idle(5);
        ActivityController<_FirstScreen> f = next(s.get(), _FirstScreen.class);
        s.pause().stop().destroy();
        return f;
    }

    static String headline(Activity a, int frame) {
        ViewGroup g = a.findViewById(frame);
        // An empty frame means no ad view was inflated and gives null, which the no-ads test
        // relies on.
        return g.getChildCount() == 0 ? null : ((TextView) g.findViewById(R.id.ad_headline)).getText().toString();
    }

    static TCL openRemote(_FirstScreen f) {
        // Clicking the IR tile must start the shared remote activity.
        f.findViewById(R.id.layout_ir).performClick();
        return next(f, TCL.class).get();
    }

    static void leaveAndReturn(ActivityController<?> c) {
        // Pausing and stopping, then restarting and resuming, mimics the app going to the
        // background and coming back.
        c.pause().stop();
        c.restart().resume();
    }

    @Test
    public void nativeAdsShowOnFirstScreenAndRemote() {
        _FirstScreen f = launch().get();
        assertEquals("Test ad", headline(f, R.id.native_ad_frame));
        assertEquals("Test ad", headline(openRemote(f), R.id.small_native_ad_frame));
    }

    @Test
    public void interstitialOnTileHideAdsAndBack() {
        _FirstScreen f = launch().get();
        TCL t = openRemote(f);
        // The remote opening gives one show, the hide-ads button a second, and back a third.
        assertEquals(1, logs(IA, SHOWN));
        t.findViewById(R.id.btnHideAds).performClick();
        assertEquals(2, logs(IA, SHOWN));
        t.onBackPressed();
        assertEquals(3, logs(IA, SHOWN));
    }

    @Test
    public void appOpenAdOnReturnNotWhileShowingNorAfterQuit() {
        ActivityController<_FirstScreen> f = launch();
        // The first launch shows no app-open ad. The first return shows one, and an immediate
        // second return leaves the count at 1.
        assertEquals(0, logs(AO, SHOWN));
        leaveAndReturn(f);
        assertEquals(1, logs(AO, SHOWN));
        leaveAndReturn(f);
        assertEquals(1, logs(AO, SHOWN));
        // After one second, back opens the exit dialog and its neutral button sets quitRequested.
        // A later return must show no app-open ad.
        idle(1);
        f.get().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertTrue(_FirstScreen.quitRequested);
        leaveAndReturn(f);
        assertEquals(1, logs(AO, SHOWN));
    }

    @Test
    public void privacyButtonShowsPrivacyOptions() {
        _FirstScreen f = launch().get();
        View privacy = f.findViewById(R.id.privacy_info);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        long inits = logs("MobileAds", "initialized");
        // This is cleared so that accepting the privacy form must run ads initialization again,
        // logged once more under MobileAds.
        _FirstScreen.adsInitialized.set(false);
        privacy.performClick();
        android.app.AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy options", shadowOf(form).getTitle());
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(inits + 1, logs("MobileAds", "initialized"));
    }

    @Test
    public void removeAllAdsShowsNoAds() {
        // commit writes synchronously, so the splash reads the preference as it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("utrc_tv_remove_ads", 0).edit().putBoolean("remove_all_ads", true).commit();
        ActivityController<_FirstScreen> fc = launch();
        _FirstScreen f = fc.get();
        assertEquals(View.GONE, f.findViewById(R.id.ad_container).getVisibility());
        assertNull(headline(f, R.id.native_ad_frame));
        TCL t = openRemote(f);
        assertEquals(View.GONE, t.findViewById(R.id.admobLayouts).getVisibility());
        assertNull(headline(t, R.id.small_native_ad_frame));
        assertEquals(View.INVISIBLE, t.findViewById(R.id.btnHideAds).getVisibility());
        t.onBackPressed();
        leaveAndReturn(fc);
        // No log line at all from either manager means neither one loaded nor showed an ad.
        assertTrue(ShadowLog.getLogsForTag(IA).isEmpty());
        assertTrue(ShadowLog.getLogsForTag(AO).isEmpty());
    }
}

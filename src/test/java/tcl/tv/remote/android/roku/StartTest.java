/*
 * Checks what the splash screen starts and when, both with ads on and with ads removed before the
 * app starts. splash builds _LogoScreen and advances the main looper to one millisecond short of
 * the deadline to prove nothing started early. It then advances one more millisecond and collects
 * the started activities. The launch counter in shared preferences and the MobileAds and
 * AppOpenAdManager log tags show whether ad setup ran.
 */
package tcl.tv.remote.android.roku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import tcl.tv.remote.android.roku.activities.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    public static class NoAdsApp extends AppOpenAdsClass {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            base.getSharedPreferences("utrc_tv_remove_ads", 0).edit().putBoolean("remove_all_ads", true).commit();
        }
    }

    private static final String FIRST = _FirstScreen.class.getName(), PAY = InAppActivity.class.getName();

    private static Set<String> started(Activity a) {
        Set<String> s = new HashSet<>();
        // Each call consumes one recorded intent, so this drains them all; a later call sees only
        // newer starts.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) s.add(i.getComponent().getClassName());
        return s;
    }

    // Runs the splash to 1 ms before ms (nothing started yet), then to ms; returns what it started.
    private static Set<String> splash(int ms) {
        long t = SystemClock.uptimeMillis();
        Activity a = Robolectric.buildActivity(_LogoScreen.class).setup().get();
        // Time is counted from before setup, so time spent building the splash counts toward ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t + ms - 1 - SystemClock.uptimeMillis()));
        assertEquals(Set.of(), started(a));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(a.isFinishing());
        return started(a);
    }

    @Test
    public void adsOnInitAdsCountLaunchesAndOpenPaywallOnOddCount() {
        assertFalse(_LogoScreen.removeAllAds);
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("user_use_count_inappReview", 0);
        for (int n = 0; n < 3; n++) {
            // Only the second of three launches (n == 1) also opens the paywall, while the stored
            // launch count rises by one each time.
            assertEquals(n == 1 ? Set.of(FIRST, PAY) : Set.of(FIRST), splash(5000));
            assertEquals(n + 1, p.getInt("user_use_count_inappReview_id", 0));
            assertFalse(ShadowLog.getLogsForTag("AppOpenAdManager").isEmpty());
        }
    }

    @Test
    @Config(application = NoAdsApp.class)
    public void adsRemovedSkipAdsAndLeaveSplashAfter2s() {
        assertTrue(_LogoScreen.removeAllAds);
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        assertEquals(Set.of(FIRST), splash(2000));
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").isEmpty());
    }
}

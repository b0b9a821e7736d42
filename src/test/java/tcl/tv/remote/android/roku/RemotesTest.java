/*
 * Drives the first screen, brand picker and IR remote under Robolectric and checks what each tap
 * starts, saves, sends or logs. open clicks a tile and next builds whatever activity that click
 * started, so tests walk the app screen by screen. Effects are read from ir.transmissions, from
 * ShadowLog messages by tag, and from intents the shadows recorded. Ad and review statics are
 * shared across tests, so reset clears them before each one.
 */
package tcl.tv.remote.android.roku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;
import database.DeviceDatabase;
import database.RemoteEntry;
import inappreview.ReviewHelper;
import ir.IrEmitter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import tcl.tv.remote.android.roku.activities.*;

@RunWith(RobolectricTestRunner.class)
public class RemotesTest {
    /**
     * Pronto hex code the key tested below must send; the test derives its expected frequency and
     * durations from this string, not from the app.
     */
    static final String POWER = "0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0156";
    static final String ADS = "InterstitialAdManager";
    final Application app = RuntimeEnvironment.getApplication();
    final IrEmitter ir = new IrEmitter();

    @Before
    public void reset() {
        // These statics outlive a single test, so without clearing them one test's removed ads or
        // cached review objects would carry into the next.
        _LogoScreen.removeAllAds = false;
        _LogoScreen.adManager = null;
        _GoToRemote.removeNativeAds = _GoToRemote.removeInterstitialAds = false;
        ReviewHelper.reviewManager = null;
        ReviewHelper.reviewInfo = null;
        // Binds this test's emitter as the consumer-IR service, so the app's IR sends are recorded
        // in ir.transmissions.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
    }

    void phone(boolean emitter) {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.consumerir", emitter);
    }

    /**
     * Pops the next started intent and fully sets up an instance of its target class with it; if
     * nothing was started the intent is null and this throws NullPointerException.
     */
    static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    static _FirstScreen first() {
        return Robolectric.buildActivity(_FirstScreen.class).setup().get();
    }

    static Activity open(_FirstScreen fs, int id) throws Exception {
        fs.findViewById(id).performClick();
        return next(fs);
    }

    static void click(ListView list, int row) {
        // Runs queued main-looper work first, so the list shows its latest adapter contents before
        // the row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(row);
    }

    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    static List<String> names(Activity picker, String search) {
        ((EditText) picker.findViewById(R.id.inputSearch)).setText(search);
        ListView list = picker.findViewById(R.id.brand_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((RemoteEntry) list.getAdapter().getItem(i)).getName());
        return out;
    }

    @Test
    public void favouritesOpenBrandPickerWhoseSearchFilters() throws Exception {
        phone(true);
        Activity p = open(first(), R.id.my_favourites);
        assertTrue(p instanceof _GoToRemote);
        assertEquals(List.of("TCL IR", "TCL Android", "TCL Roku"), names(p, ""));
        // Search matches case-insensitive substrings: "L aNd" is found inside "tcl android" across
        // the space, and empty text brings back all three.
        assertEquals(List.of("TCL Roku"), names(p, "rOKu"));
        assertEquals(List.of("TCL Android"), names(p, "L aNd"));
        assertEquals(List.of(), names(p, "sony"));
        assertEquals(3, names(p, "").size());
    }

    @Test
    public void pickedBrandIsSavedWithAdAndOpensFromFirstScreen() throws Exception {
        phone(true);
        ActivityController<_FirstScreen> c = Robolectric.buildActivity(_FirstScreen.class).setup();
        _FirstScreen fs = c.get();
        ListView saved = fs.findViewById(R.id.resultList);
        assertEquals(View.INVISIBLE, fs.findViewById(R.id.resultstheme).getVisibility());
        Activity p = open(fs, R.id.my_favourites);
        names(p, "android");
        // Cleared so the ad check below sees only what the pick produced.
        ShadowLog.clear();
        click(p.findViewById(R.id.brand_list), 0);
        assertFalse(logs(ADS).isEmpty());
        c.pause().resume();
        assertEquals(View.VISIBLE, fs.findViewById(R.id.resultstheme).getVisibility());
        assertEquals(1, saved.getAdapter().getCount());
        click(saved, 0);
        assertEquals("i.f.i.w.RA_A", shadowOf(fs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerBackToastsAndAsksReviewOnlyWithEmitter() throws Exception {
        // One round with an emitter and one without; the back toast text and the review analytics
        // event both follow that setting.
        for (boolean emitter : new boolean[]{true, false}) {
            phone(emitter);
            ShadowLog.clear();
            Robolectric.buildActivity(_LogoScreen.class).setup();
            open(first(), R.id.my_favourites).onBackPressed();
            assertEquals(app.getString(emitter ? R.string.translated_IR_Blaster_launched : R.string.translated_IR_Blaster_not_support),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(emitter, logs("FirebaseAnalytics").contains("InAppReview_Shown_GTO_back"));
        }
    }

    @Test
    public void savedEntryWithoutTrueFlagDoesNothing() {
        phone(true);
        new DeviceDatabase(app).addDevice("TCL Roku", "i.f.i.w.RA_R", "false", "false", "false", "TRUE");
        _FirstScreen fs = first();
        click(fs.findViewById(R.id.resultList), 0);
        assertNull(shadowOf(fs).getNextStartedActivity());
    }

    @Test
    public void irKeySendsProntoPatternOnlyWithEmitter() throws Exception {
        String[] w = POWER.split(" ");
        int[] want = new int[w.length - 4];
        // Skips the four header words and multiplies each hex duration by 26; the first burst word
        // 0x0098 = 152 gives 3952.
        for (int i = 4; i < w.length; i++) want[i - 4] = Integer.parseInt(w[i], 16) * 26;
        // The no-emitter round runs first and sends nothing, so after both rounds index 0 holds
        // the emitter round's transmission.
        for (boolean emitter : new boolean[]{false, true}) {
            phone(emitter);
            open(first(), R.id.layout_ir).findViewById(2131362450).performClick();
            assertEquals(emitter ? 1 : 0, ir.transmissions.size());
        }
        // Header word 0x6C = 108, so 1000000 / (0.241246 * 108) = 1000000 / 26.0546, truncated to
        // 38380.
        assertEquals((int) (1000000 / (0.241246 * 0x6C)), ir.transmissions.get(0).frequency());
        assertArrayEquals(want, ir.transmissions.get(0).pattern());
    }

    @Test
    public void everySeventhPressLogsJoinGroup() throws Exception {
        phone(true);
        View key = open(first(), R.id.layout_ir).findViewById(2131362450);
        for (int n = 1; n <= 14; n++) {
            key.performClick();
            // n / 7 is integer division: presses 1-6 expect no join_group, 7-13 expect one, 14
            // expects two; split with limit -1 keeps trailing empty strings, so a final occurrence
            // still counts.
            assertEquals(n / 7, logs("FirebaseAnalytics").split("join_group", -1).length - 1);
        }
    }

    @Test
    public void nextFlipsPages() throws Exception {
        phone(true);
        Activity t = open(first(), R.id.layout_ir);
        ViewFlipper f = t.findViewById(R.id.tclFlipper);
        String seen = "";
        // The child is read before each click: four reads give 0, 1, 2, then 0 after wrapping; the
        // fourth click runs in the loop update but is never read.
        for (int i = 0; i < 4; i++, t.findViewById(R.id.tclNext).performClick()) seen += f.getDisplayedChild();
        assertEquals("0120", seen);
    }

    @Test
    public void inAppTileOpensPaywall() throws Exception {
        phone(true);
        Activity t = open(first(), R.id.layout_ir);
        t.findViewById(R.id.layout_tcl_IN_APP_2).performClick();
        assertEquals(InAppActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void irRemoteHideAdsAndBackShowInterstitial() throws Exception {
        phone(true);
        Activity t = open(first(), R.id.layout_ir);
        ShadowLog.clear();
        t.findViewById(R.id.btnHideAds).performClick();
        assertFalse(logs(ADS).isEmpty());
        ShadowLog.clear();
        t.onBackPressed();
        assertFalse(logs(ADS).isEmpty());
        assertTrue(t.isFinishing());
    }

    @Test
    public void removedAdsHideButtonAndSilenceInterstitials() throws Exception {
        phone(true);
        app.getSharedPreferences("utrc_tv_remove_ads", 0).edit().putBoolean("remove_all_ads", true).commit();
        Activity t = open(first(), R.id.layout_ir);
        assertEquals(View.INVISIBLE, t.findViewById(R.id.btnHideAds).getVisibility());
        t.onBackPressed();
        click(open(first(), R.id.my_favourites).findViewById(R.id.brand_list), 0);
        assertEquals(1, new DeviceDatabase(app).searchDevices("").size());
        // ShadowLog is never cleared in this test, so no ad message may appear at any step.
        assertEquals("", logs(ADS));
    }

    /**
     * Opens a remote tile, then checks rate-us on a new first screen after 0 to 4 launches; the
     * result is the remote's class name plus n where rate-us shows and "-" elsewhere.
     */
    String rateUs(int tile) throws Exception {
        _FirstScreen fs = first();
        fs.findViewById(tile).performClick();
        Intent i = shadowOf(fs).getNextStartedActivity();
        String seen = i.getComponent().getClassName();
        for (int n = 0; n <= 4; n++) {
            // At n = 0 the remote was only started, not built; each later round builds one more
            // instance from the same intent.
            if (n > 0) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
            seen += first().findViewById(R.id.layout_rateus).getVisibility() == View.VISIBLE ? n : "-";
        }
        return seen;
    }

    @Test
    public void tilesOpenRemotesAndRateUsShowsAtExactCounts() throws Exception {
        phone(false);
        // Without an emitter, rate-us shows only after exactly two Android-remote launches, and in
        // the second call only after exactly three Roku-remote launches.
        assertEquals("i.f.i.w.RA_A--2--", rateUs(R.id.layout_tcl_android));
        assertEquals("i.f.i.w.RA_R---3-", rateUs(R.id.layout_tcl_roku));
        phone(true);
        assertEquals(View.VISIBLE, first().findViewById(R.id.layout_rateus).getVisibility());
    }
}

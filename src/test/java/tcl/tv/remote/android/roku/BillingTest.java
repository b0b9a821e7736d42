/*
 * Robolectric tests of the paywall and of purchase restoring at the splash. Each test queues a
 * billing result and purchase list through putTestPurchase before acting. The tests then read the
 * remove-ads preference, toasts, status text and logs to see the outcome.
 */
package tcl.tv.remote.android.roku;

import android.app.Activity;
import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import inappreview.ReviewHelper;
import ir.IrEmitter;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import tcl.tv.remote.android.roku.activities.InAppActivity;
import tcl.tv.remote.android.roku.activities.TCL;
import tcl.tv.remote.android.roku.activities._FirstScreen;
import tcl.tv.remote.android.roku.activities._LogoScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The application context shares preferences with the activities under test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Clears any queued billing result and purchases, the static ad flag and the review state,
        // all of which outlive a single test.
        BillingClient.putTestPurchase(null, null);
        _LogoScreen.removeAllAds = false;
        ReviewHelper.reviewManager = null;
        ReviewHelper.reviewInfo = null;
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.consumerir", true);
    }

    private void idle() {
        // Runs only tasks already due on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean adsRemoved() {
        // Reads false when the key was never written.
        return app.getSharedPreferences("utrc_tv_remove_ads", 0).getBoolean("remove_all_ads", false);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private InAppActivity paywall() throws InterruptedException {
        InAppActivity a = Robolectric.buildActivity(InAppActivity.class).setup().get();
        // Prices may arrive after setup, so the loop idles and sleeps 10 ms until the yearly price
        // shows. After 500 rounds, about five seconds, it stops and the asserts see empty text.
        for (int i = 0; i < 500 && text(a, R.id.yearlyBoxPriceText).isEmpty(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        return a;
    }

    private static Purchase bought(int state) {
        // A purchase of remove_all_ads_tcl with a fixed token and the given state.
        return new Purchase("remove_all_ads_tcl", "tok", state, false);
    }

    @Test
    public void entriesStartPaywall() {
        Activity first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        // Both the first screen's remove-ads tile and the remote's in-app tile must start the
        // paywall.
        first.findViewById(R.id.layout_removeads).performClick();
        assertEquals(InAppActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Activity tcl = Robolectric.buildActivity(TCL.class).setup().get();
        tcl.findViewById(R.id.layout_tcl_IN_APP_2).performClick();
        assertEquals(InAppActivity.class.getName(), shadowOf(tcl).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsPricesAndSavings() throws Exception {
        InAppActivity a = paywall();
        assertEquals("$1.99 / week", text(a, R.id.weeklyBoxPriceText));
        assertEquals("$4.99 / month", text(a, R.id.monthlyBoxPriceText));
        assertEquals("$29.99 / year", text(a, R.id.yearlyBoxPriceText));
        assertEquals("$9.99 one time", text(a, R.id.lifetimeBoxPriceText));
        // Savings are measured against paying weekly. For a month, 4 × 1.99 = 7.96, minus 4.99
        // gives 2.97. For a year, 52 × 1.99 = 103.48, minus 29.99 gives 73.49.
        assertEquals("Save $2.97", text(a, R.id.monthlyBoxSub));
        assertEquals("Save $73.49", text(a, R.id.yearlyBoxSub));
        for (int id : new int[]{R.id.weeklyButton, R.id.monthlyButton, R.id.yearlyButton, R.id.lifetimeButton})
            assertTrue(a.findViewById(id).isEnabled());
    }

    @Test
    public void cancelledPurchaseKeepsAds() throws Exception {
        InAppActivity a = paywall();
        // With nothing queued, as reset left it, the weekly purchase ends as canceled.
        a.findViewById(R.id.weeklyButton).performClick();
        idle();
        assertEquals("Purchase canceled.", ShadowToast.getTextOfLatestToast());
        assertFalse(adsRemoved());
    }

    @Test
    public void restoreAndClose() throws Exception {
        InAppActivity a = paywall();
        a.findViewById(R.id.restoreButton).performClick();
        // With no owned purchases, restore reports through the status text and leaves the
        // preference unset.
        idle();
        assertEquals("No in-app purchases found to restore.", text(a, R.id.statusText));
        assertFalse(adsRemoved());
        a.findViewById(R.id.closeButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void purchaseUpdates() throws Exception {
        InAppActivity a = paywall();
        // Response code 0 is OK. A pending purchase shows the pending toast and keeps ads.
        BillingClient.putTestPurchase(new BillingResult(0, ""), List.of(bought(Purchase.PurchaseState.PENDING)));
        a.findViewById(R.id.lifetimeButton).performClick();
        idle();
        assertEquals("Purchase pending. Please complete the transaction.", ShadowToast.getTextOfLatestToast());
        assertFalse(adsRemoved());

        // A purchased state sets the preference and shows the success toast.
        BillingClient.putTestPurchase(new BillingResult(0, ""), List.of(bought(Purchase.PurchaseState.PURCHASED)));
        a.findViewById(R.id.lifetimeButton).performClick();
        idle();
        assertEquals("Purchase successful, ads removed", ShadowToast.getTextOfLatestToast());
        assertTrue(adsRemoved());

        // Code 6 is ERROR. After it, the preference is expected to read false and the debug
        // message to be logged.
        BillingClient.putTestPurchase(new BillingResult(6, "Error"), null);
        a.findViewById(R.id.lifetimeButton).performClick();
        idle();
        assertFalse(adsRemoved());
        assertTrue(ShadowLog.getLogsForTag("InAppActivity").stream().anyMatch(l -> l.msg.equals("Billing error: Error")));

        // Code 7 is ITEM_ALREADY_OWNED, which sets the preference and reports through the status
        // text.
        BillingClient.putTestPurchase(new BillingResult(7, "Owned"), null);
        a.findViewById(R.id.lifetimeButton).performClick();
        idle();
        assertEquals("You already own this item. Ads have been removed.", text(a, R.id.statusText));
        assertTrue(adsRemoved());
    }

    @Test
    public void splashRestoresOwnedPurchase() {
        // A null result with a purchase list feeds the splash's owned-purchase query, and a
        // pending purchase must not remove ads.
        BillingClient.putTestPurchase(null, List.of(bought(Purchase.PurchaseState.PENDING)));
        Activity first = Robolectric.buildActivity(_LogoScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(adsRemoved());
        assertEquals(_FirstScreen.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Exactly one screen is started, and it is the first screen.
        assertNull(shadowOf(first).getNextStartedActivity());
        BillingClient.putTestPurchase(null, List.of(new Purchase("remove_ads_month", "t", Purchase.PurchaseState.PURCHASED, true)));
        Activity splash = Robolectric.buildActivity(_LogoScreen.class).setup().get();
        // One idle is enough for the purchase query callback to set both the preference and the
        // static flag.
        idle();
        assertTrue(adsRemoved());
        assertTrue(_LogoScreen.removeAllAds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With ads removed, the splash is expected to open the paywall after five seconds.
        assertEquals(InAppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

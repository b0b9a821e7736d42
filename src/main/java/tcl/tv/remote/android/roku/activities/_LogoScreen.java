/*
 * Splash activity that starts the app. It reads the remove-ads flag and use count into static
 * fields other screens read, connects billing to query purchases and subscriptions, and requests
 * ad consent. When ads are allowed, it preloads a native and an interstitial ad, then posts
 * navigation to _FirstScreen after 5 seconds, or after 2 seconds when ads are removed. Each launch
 * increments the stored use count, and the value from before the increment is kept in
 * useCountSnapshot for LaunchFirstScreenDelayed.
 */
package tcl.tv.remote.android.roku.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import inappreview.ReviewHelper;

import interstitial.InterstitialAdManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tcl.tv.remote.android.roku.R;

public class _LogoScreen extends Activity {
    /**
     * Both flags are reset to false at the end of every onCreate.
     */
    public static boolean splashShown,interstitialShown = false;
    /**
     * Use count from before this launch's increment; LaunchFirstScreenDelayed checks whether it is
     * odd.
     */
    public static int useCountSnapshot;
    /**
     * Set to true only by initAds, and _FirstScreen uses it to decide whether its privacy-options
     * button shows.
     */
    public static boolean adsEnabled;
    public static String locale = "eesti.";
    /**
     * Read from preferences here before navigation is scheduled, and refreshed later by
     * _FirstScreen.onResume.
     */
    public static boolean removeAllAds;
    public static InterstitialAdManager adManager;
    public static int userUseCount;
    private ConsentInformation consentInformation;
    public static final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // On success, onConsentReady only re-checks canRequestAds and never shows a consent form;
        // _FirstScreen shows the form.
        consentInformation.requestConsentInfoUpdate(this, params, this::onConsentReady, _LogoScreen::logConsentError);
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    private void initAds() {
        if (adsInitialized.getAndSet(true)) return;
        MobileAds.initialize(this);
        adsEnabled = true;
    }

    private void onConsentReady() {
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    private static void logConsentError(FormError consentError) {
        Log.w(ContentValues.TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
    }

    private static void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    }

    /**
     * Chooses the runnable and delay from removeAllAds: 5000 ms for the delayed variant, which can
     * also open the purchase screen, or 2000 ms for the quick one. new Handler() binds to the
     * current thread's looper, which is the main thread because this runs through runOnUiThread.
     */
    private void scheduleNavigation() {
        if(!removeAllAds){
            new Handler().postDelayed(new LaunchFirstScreenDelayed(_LogoScreen.this), 5000);
        }else {
            new Handler().postDelayed(new LaunchFirstScreenQuick(_LogoScreen.this), 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences are read before super.onCreate, so removeAllAds is set before the ad
        // preload check and scheduleNavigation use it.
        removeAllAds = getSharedPreferences("utrc_tv_remove_ads", 0)
                .getBoolean("remove_all_ads", false);
        userUseCount = getSharedPreferences("user_use_count_inappReview", 0)
                .getInt("user_use_count_inappReview_id", 0);
        Log.d("user_use_count_fs", String.valueOf(userUseCount));

        Log.d("log_ad_all", String.valueOf(removeAllAds));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_screen);

        BillingClient billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(_LogoScreen::onPurchasesUpdated)
                .build();

        billingClient.startConnection(new BillingClientStateListener(){

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Purchases and subscriptions are queried only once the billing connection reports
                // setup finished.
                BillingHelper.queryPurchases(_LogoScreen.this,billingClient);
                BillingHelper.querySubscriptions(_LogoScreen.this, billingClient);
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        requestConsent();

        adManager = InterstitialAdManager.getInstance();
        if (!removeAllAds){
            NativeAdLoader.loadHighAd(this);
            adManager.loadAd(_LogoScreen.this);
        }
        runOnUiThread(this::scheduleNavigation);
        _FirstScreen.quitRequested = false;
        ReviewHelper.init(this);
        ReviewHelper.requestReviewInfo();
        locale = "eesti.";
        // Increase the stored use count
        useCountSnapshot = userUseCount;
        // The count defaults to 0, so this branch runs unless a negative value was stored. On the
        // first launch the snapshot is 0 and 1 is saved; on the second launch the snapshot is 1,
        // which is odd, so the delayed runnable also opens InAppActivity.
        if(useCountSnapshot >= 0){
            userUseCount = userUseCount + 1;
            Log.d("user_use_count", String.valueOf(useCountSnapshot));
            SharedPreferences.Editor editor = getSharedPreferences("user_use_count_inappReview", 0).edit();
            editor.putInt("user_use_count_inappReview_id", userUseCount);
            editor.apply();
        }
        interstitialShown = false;
        splashShown = false;
    }
}

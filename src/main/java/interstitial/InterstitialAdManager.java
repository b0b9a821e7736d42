/*
 * Lazily created singleton that holds at most one loaded interstitial. loadAd starts a load only
 * when none is held and stores the ad when it arrives. showAd hands the held ad to the screen
 * once, clears it and starts loading the next one. When nothing is held yet, showAd just starts a
 * load, so the first call may show nothing.
 */
package interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The one interstitial manager shared by all screens: keeps one preloaded ad and shows it over
 * the given activity.
 */
public class InterstitialAdManager {
    private static final String TAG = "InterstitialAdManager";
    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Activity activity) {
        // An ad already held is kept instead of being replaced.
        if (interstitialAd != null) {
            return;
        }
        InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load only logs, leaving interstitialAd null so the next showAd tries
                // again.
                Log.d(TAG, "onAdFailedToLoad: " + error.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.d(TAG, "onAdLoaded.");
            }
        });
    }

    public void showAd(Activity activity) {
        if (interstitialAd == null) {
            loadAd(activity);
            return;
        }
        InterstitialAd ad = interstitialAd;
        // The field is cleared before showing so the same ad is never shown twice. The local copy
        // keeps the ad for the callback and for show.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + error.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The tests count this exact log text to tell how many interstitials were shown.
                Log.d(TAG, "onAdShowedFullScreenContent.");
            }
        });
        ad.show(activity);
        // The next ad is preloaded right away; the empty field lets loadAd go ahead.
        loadAd(activity);
    }
}

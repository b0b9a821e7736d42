package interstitial;

import W0.b_2;
import W0.g_2;
import W0.k_2;
import W0.l_2;

import Y0.a_2;

import android.app.Activity;
import android.util.Log;

/**
 * The one interstitial manager shared by all screens: keeps one preloaded ad and shows it over
 * the given activity.
 */
public class InterstitialAdManager {
    private static final String TAG = "InterstitialAdManager";
    private static InterstitialAdManager instance;
    private a_2 interstitialAd;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Activity activity) {
        if (interstitialAd != null) {
            return;
        }
        a_2.b(activity, "ca-app-pub-0000000000000000/0000000000", new g_2.a_2().g(), 1, new a_2.a_3() {

            @Override
            public void a(l_2 error) {
                Log.d(TAG, "onAdFailedToLoad: " + error.c());
            }

            @Override
            public void b(Object ad) {
                interstitialAd = (a_2) ad;
                Log.d(TAG, "onAdLoaded.");
            }
        });
    }

    public void showAd(Activity activity) {
        if (interstitialAd == null) {
            loadAd(activity);
            return;
        }
        a_2 ad = interstitialAd;
        interstitialAd = null;
        ad.c(new k_2() {

            @Override
            public void b() {
                Log.d(TAG, "onAdDismissedFullScreenContent.");
            }

            @Override
            public void c(b_2 error) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + error.c());
            }

            @Override
            public void e() {
                Log.d(TAG, "onAdShowedFullScreenContent.");
            }
        });
        ad.d(activity);
        loadAd(activity);
    }
}

/*
 * Application class that shows an app-open ad whenever the process returns to the foreground,
 * unless the saved remove-ads preference is set. onCreate reads that preference into
 * _LogoScreen.removeAllAds. When ads are allowed, it initializes the ads SDK, registers for
 * process lifecycle events and creates the AppOpenAdManager. The activity callbacks record the
 * latest started activity, and each process ON_START reaches onMoveToForeground through
 * AppOpenAdsClass_LifecycleAdapter, which asks the manager to show a cached ad on that activity.
 * The manager holds one ad at a time, reloads after each show, and treats an ad older than four
 * hours as unavailable.
 */
package tcl.tv.remote.android.roku.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

public class AppOpenAdsClass
extends Application
implements Application.ActivityLifecycleCallbacks,
LifecycleObserver {
    /**
     * Stays null when ads are removed, because only initializeAds creates it.
     */
    private AppOpenAdManager appOpenAdManager;
    /**
     * The activity the next app-open ad is shown on, updated in onActivityStarted.
     */
    private Activity currentActivity;

    private void initializeAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener(){

            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        MobileAds.setAppMuted(true);
        // Registering this observer makes each process-wide ON_START call onMoveToForeground
        // through the lifecycle adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.appOpenAdManager = new AppOpenAdManager();
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        // Before initializeAds has run, or when ads are removed, there is no manager and the
        // activity is not recorded.
        if (this.appOpenAdManager == null) {
            return;
        }
        // While an ad is on screen, activities started in the meantime do not replace the recorded
        // activity.
        if (this.appOpenAdManager.isShowing) {
            return;
        }
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onCreate() {
        // The preference is read before the check below, so the flag is already set when
        // initialization is decided.
        _LogoScreen.removeAllAds = this.getSharedPreferences("utrc_tv_remove_ads", MODE_PRIVATE).getBoolean("remove_all_ads", false);
        super.onCreate();
        // Without this registration onActivityStarted never fires and currentActivity stays null.
        this.registerActivityLifecycleCallbacks(this);
        if (!_LogoScreen.removeAllAds) {
            this.initializeAds();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Returning here also keeps the null manager from being used when ads are removed.
        if (_LogoScreen.removeAllAds) return;
        if (_FirstScreen.quitRequested) return;
        // The first call usually finds no cached ad, so it only starts a load for the next
        // foreground.
        this.appOpenAdManager.showAdIfAvailable(this.currentActivity);
    }

    public interface OnShowAdCompleteListener {
        public void onShowAdComplete();
    }

    private static class AppOpenAdManager {
        /**
         * Shared by all instances and replaced with a fresh request on every load.
         */
        private static AdRequest adRequest = null;
        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        /**
         * Set just before show and cleared in both the dismiss and failure callbacks. It blocks a
         * second show and stops onActivityStarted from switching activities in the meantime.
         */
        private boolean isShowing = false;
        /**
         * Epoch milliseconds of the last successful load; zero until then.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {
        }

        private boolean isAdAvailable() {
            // Example: an ad loaded 3 hours ago gives 10,800,000 ms, which is below the 4-hour
            // limit of 14,400,000 ms, so it counts as available.
            return this.appOpenAd != null && this.wasLoadTimeLessThanNHoursAgo(4L);
        }

        private void loadAd(Context context) {
            // A load is skipped while a request is in flight or a fresh ad is cached. isLoading is
            // cleared in both load callbacks so that later loads can start.
            if (this.isLoading) {
                return;
            }
            if (this.isAdAvailable()) {
                return;
            }
            this.isLoading = true;
            adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequest, 1, new AppOpenAd.AppOpenAdLoadCallback(){

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    AppOpenAdManager.this.isLoading = false;
                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    this.onLoaded(ad);
                }

                public void onLoaded(AppOpenAd ad) {
                    AppOpenAdManager.this.appOpenAd = ad;
                    AppOpenAdManager.this.isLoading = false;
                    AppOpenAdManager.this.loadTime = new Date().getTime();
                    Log.d("AppOpenAdManager", "onAdLoaded.");
                }
            });
        }

        private void showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            if (this.isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            if (!this.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // When nothing can be shown, the listener fires at once and a load begins so the
                // next attempt may succeed.
                onShowAdCompleteListener.onShowAdComplete();
                this.loadAd(activity);
                return;
            }
            Log.d("AppOpenAdManager", "Will show ad.");
            this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad object is used once: it is dropped and a new one is loaded after
                    // dismissal or failure.
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.isShowing = false;
                    _LogoScreen.interstitialShown = true;
                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                    onShowAdCompleteListener.onShowAdComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.isShowing = false;
                    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
                    onShowAdCompleteListener.onShowAdComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            });
            // Set before show, so a call that arrives while the ad opens returns at the isShowing
            // check.
            this.isShowing = true;
            this.appOpenAd.show(activity);
        }

        private void showAdIfAvailable(Activity activity) {
            // The completion listener does nothing, so the caller learns nothing about when the ad
            // closes.
            this.showAd(activity, new OnShowAdCompleteListener(){

                @Override
                public void onShowAdComplete() {
                }
            });
        }

        private boolean wasLoadTimeLessThanNHoursAgo(long hours) {
            // Subtracts the load time from now and compares the result with hours converted at
            // 3,600,000 ms per hour.
            return new Date().getTime() - this.loadTime < hours * 3600000L;
        }

    }

}

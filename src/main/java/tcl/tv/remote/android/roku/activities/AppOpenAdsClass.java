package tcl.tv.remote.android.roku.activities;

import W0.g_2;
import W0.k_2;

import Y0.a_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import java.util.Date;

public class AppOpenAdsClass
extends Application
implements Application.ActivityLifecycleCallbacks,
LifecycleObserver {
    private AppOpenAdManager appOpenAdManager;
    private Activity currentActivity;

    private void initializeAds() {
        MobileAds.initialize(this, new c1.c_2(){

            @Override
            public void a(c1.b_2 status) {
            }
        });
        MobileAds.c((boolean)true);
        // Registers this class as an observer, so onMoveToForeground runs on each ON_START.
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

    /**
     * While an ad is showing, currentActivity is not updated, so the ad's own screen never becomes
     * the target. A null manager means ads were never initialized.
     */
    public void onActivityStarted(Activity activity) {
        if (this.appOpenAdManager == null) {
            return;
        }
        if (this.appOpenAdManager.isShowing) {
            return;
        }
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onCreate() {
        // Read before anything else. When it is set, initializeAds is skipped and appOpenAdManager
        // stays null.
        _LogoScreen.removeAllAds = this.getSharedPreferences((String)"utrc_tv_remove_ads", (int)0).getBoolean("remove_all_ads", false);
        super.onCreate();
        this.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)this);
        if (!_LogoScreen.removeAllAds) {
            this.initializeAds();
        }
    }

    @OnLifecycleEvent(value=Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // This check must stay before the manager call, because the manager is null when ads were
        // removed at startup.
        if (_LogoScreen.removeAllAds) return;
        if (_FirstScreen.quitRequested) return;
        this.appOpenAdManager.showAdIfAvailable(this.currentActivity);
    }

    public static interface OnShowAdCompleteListener {
        public void onShowAdComplete();
    }

    private static class AppOpenAdManager {
        private static g_2 adRequest = null;
        private a_2 appOpenAd = null;
        private boolean isLoading = false;
        private boolean isShowing = false;
        private long loadTime = 0;

        public AppOpenAdManager() {
        }

        private boolean isAdAvailable() {
            // An ad counts as usable only if it was loaded less than 4 hours ago.
            boolean available = this.appOpenAd != null && this.wasLoadTimeLessThanNHoursAgo(4L);
            return available;
        }

        private void loadAd(Context context) {
            // Skips the request while one is in flight or a usable ad is already held, so requests
            // never pile up.
            if (this.isLoading) {
                return;
            }
            if (this.isAdAvailable()) {
                return;
            }
            this.isLoading = true;
            adRequest = new g_2.a_2().g();
            a_2.b((Context)context, (String)"ca-app-pub-0000000000000000/0000000000", (g_2)adRequest, (int)1, (a_2.a_3)new a_2.a_3(){

                @Override
                public void a(W0.l_2 error) {
                    // Clearing isLoading on failure lets the next call retry.
                    AppOpenAdManager.this.isLoading = false;
                    Log.d((String)"AppOpenAdManager", (String)("onAdFailedToLoad: " + error.c()));
                }

                @Override
                public void b(Object object) {
                    this.onLoaded((a_2)object);
                }

                public void onLoaded(a_2 ad) {
                    AppOpenAdManager.this.appOpenAd = ad;
                    AppOpenAdManager.this.isLoading = false;
                    // The load time is stamped here so isAdAvailable can age the ad.
                    AppOpenAdManager.this.loadTime = new Date().getTime();
                    Log.d((String)"AppOpenAdManager", (String)"onAdLoaded.");
                }
            });
        }

        private void showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            if (this.isShowing) {
                Log.d((String)"AppOpenAdManager", (String)"The app open ad is already showing.");
                return;
            }
            // When no ad is ready, the caller is released at once and a load is started for next
            // time.
            if (!this.isAdAvailable()) {
                Log.d((String)"AppOpenAdManager", (String)"The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                this.loadAd(activity);
                return;
            }
            Log.d((String)"AppOpenAdManager", (String)"Will show ad.");
            this.appOpenAd.c(new k_2(){

                @Override
                public void b() {
                    // An ad shows only once. It is dropped, the flags are reset, and the next one
                    // is preloaded.
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.isShowing = false;
                    _LogoScreen.interstitialShown = true;
                    Log.d((String)"AppOpenAdManager", (String)"onAdDismissedFullScreenContent.");
                    onShowAdCompleteListener.onShowAdComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void c(W0.b_2 error) {
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.isShowing = false;
                    Log.d((String)"AppOpenAdManager", (String)("onAdFailedToShowFullScreenContent: " + error.c()));
                    onShowAdCompleteListener.onShowAdComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void e() {
                    Log.d((String)"AppOpenAdManager", (String)"onAdShowedFullScreenContent.");
                }
            });
            // isShowing is set before showing so repeated foreground events are ignored. Only the
            // dismiss and fail callbacks clear it.
            this.isShowing = true;
            this.appOpenAd.d(activity);
        }

        private void showAdIfAvailable(Activity activity) {
            this.showAd(activity, new OnShowAdCompleteListener(){

                @Override
                public void onShowAdComplete() {
                }
            });
        }

        /**
         * Compares elapsed milliseconds with hours × 3,600,000. For example, 4 hours gives
         * 14,400,000 ms.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long hours) {
            boolean recent = new Date().getTime() - this.loadTime < hours * 3600000L;
            return recent;
        }

    }

}

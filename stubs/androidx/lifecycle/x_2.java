// Stand-in for androidx.lifecycle's ProcessLifecycleOwner: counts the app's started activities and
// sends ON_START when the app comes to the foreground and ON_STOP when it goes to the background.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class x_2 implements m_2 {
    private static x_2 instance;
    private final Application application;
    private final i_2 lifecycle = new i_2();
    private int startedCount;

    private x_2(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityPostStarted(Activity activity) {
                // Post-started, so the app's own onActivityStarted callbacks have already run.
                startedCount++;
                if (startedCount == 1) {
                    lifecycle.dispatch(x_2.this, i_2.a_2.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    lifecycle.dispatch(x_2.this, i_2.a_2.ON_STOP);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The app first asks for this in Application.onCreate, before any activity exists. A new
     * application (a new app start; Robolectric keeps this class across tests) gets a new owner.
     */
    public static x_2 m() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new x_2(application);
        }
        return instance;
    }

    public i_2 D() {
        return lifecycle;
    }
}

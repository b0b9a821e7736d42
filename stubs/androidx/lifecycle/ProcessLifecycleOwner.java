// Stand-in for androidx.lifecycle's ProcessLifecycleOwner: counts the app's started activities and
// sends ON_START when the app comes to the foreground and ON_STOP when it goes to the background.
// Observers are called through lifecycle-common's Lifecycling (generated adapters or annotations).
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner instance;
    private final Application application;
    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private int startedCount;

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityPostStarted(Activity activity) {
                // Post-started, so the app's own onActivityStarted callbacks have already run.
                startedCount++;
                if (startedCount == 1) {
                    // Unlike androidx's owner, this one sends only ON_START and ON_STOP, never
                    // ON_CREATE, ON_RESUME or ON_PAUSE.
                    lifecycle.dispatch(ProcessLifecycleOwner.this, Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    // Sent as soon as the count hits zero; androidx waits about 700 ms, so that a
                    // configuration change does not count as the app going to the background.
                    lifecycle.dispatch(ProcessLifecycleOwner.this, Lifecycle.Event.ON_STOP);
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
    public static ProcessLifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new ProcessLifecycleOwner(application);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private static class ProcessLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            // The new observer gets no catch-up events for the current state, unlike androidx's
            // LifecycleRegistry.
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : observers.values().toArray(new LifecycleEventObserver[0])) {
                observer.onStateChanged(owner, event);
            }
        }
    }
}

package tcl.tv.remote.android.roku.activities;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdsClass_LifecycleAdapter
implements GeneratedAdapter {
    final AppOpenAdsClass appOpenAdsClass;

    AppOpenAdsClass_LifecycleAdapter(AppOpenAdsClass appOpenAdsClass) {
        this.appOpenAdsClass = appOpenAdsClass;
    }

    /**
     * onAny events are ignored. On ON_START with a logger present, the call happens only if
     * the logger approves "onMoveToForeground" with 1.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.appOpenAdsClass.onMoveToForeground();
            }
        }
    }
}

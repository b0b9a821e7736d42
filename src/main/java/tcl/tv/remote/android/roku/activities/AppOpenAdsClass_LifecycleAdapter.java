package tcl.tv.remote.android.roku.activities;

import androidx.lifecycle.g_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;

public class AppOpenAdsClass_LifecycleAdapter
implements g_2 {
    final AppOpenAdsClass appOpenAdsClass;

    AppOpenAdsClass_LifecycleAdapter(AppOpenAdsClass appOpenAdsClass) {
        this.appOpenAdsClass = appOpenAdsClass;
    }

    /**
     * onAny events are ignored. On ON_START with a logger present, the call happens only if
     * logger.a accepts "onMoveToForeground" with 1.
     */
    @Override
    public void a(m_2 owner, i_2.a_2 event, boolean onAny, s_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == i_2.a_2.ON_START) {
            if (!hasLogger || logger.a((String)"onMoveToForeground", (int)1)) {
                this.appOpenAdsClass.onMoveToForeground();
            }
        }
    }
}

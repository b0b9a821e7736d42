// Stand-in for the ads SDK's video controller; the plain test ad carries no video.
package com.google.android.gms.ads;

public class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Drops the callbacks, so onVideoEnd never runs here, unlike the ads SDK, which keeps them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}

// Stand-in for the ads SDK's media content of a native ad: only its video controller is used.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}

// Stand-in for the Play Store's review manager factory: makes the stand-in review manager.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new ReviewManager(context);
    }
}

package inappreview;

import android.content.Context;

import playreview.ReviewFlowManager;
import playreview.ReviewInfo;

/**
 * Holds the store's review manager and, once it arrives, the review info needed to launch the
 * in-app review flow.
 */
public class ReviewHelper {
    public static ReviewFlowManager reviewManager;
    public static ReviewInfo reviewInfo;

    public static void init(Context context) {
        if (reviewManager == null) {
            reviewManager = new ReviewFlowManager(context);
        }
    }

    public static void requestReviewInfo() {
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }
}

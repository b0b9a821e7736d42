/*
 * Static state shared across the app. init must run before requestReviewInfo, which dereferences
 * reviewManager, and reviewInfo stays null until a request succeeds.
 */
package inappreview;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Holds the store's review manager and, once it arrives, the review info needed to launch the
 * in-app review flow.
 */
public class ReviewHelper {
    public static ReviewManager reviewManager;
    public static ReviewInfo reviewInfo;

    public static void init(Context context) {
        // Later calls keep the first manager created.
        if (reviewManager == null) {
            reviewManager = ReviewManagerFactory.create(context);
        }
    }

    public static void requestReviewInfo() {
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            // A failed request leaves any earlier reviewInfo in place.
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }
}

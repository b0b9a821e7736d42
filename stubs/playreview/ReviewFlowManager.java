// Stand-in for the Play Store's in-app review manager (no store, no UI): review info is
// handed out at once and the review flow completes without showing anything.
package playreview;

import android.app.Activity;
import android.content.Context;

import tasks.TaskResult;

public class ReviewFlowManager {

    public ReviewFlowManager(Context context) {
    }

    public TaskResult<ReviewInfo> requestReviewFlow() {
        return new TaskResult<>(new ReviewInfo());
    }

    public TaskResult<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new TaskResult<>(null);
    }
}

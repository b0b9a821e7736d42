// Stand-in for the Play Store's in-app review info, handed from requestReviewFlow to
// launchReviewFlow.
package com.google.android.play.core.review;

public class ReviewInfo {
}

// Stand-in for the Play Store's in-app review info, handed from requestReviewFlow to
// launchReviewFlow.
package playreview;

public class ReviewInfo {
}

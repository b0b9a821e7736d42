// Stand-in for the consent SDK's request parameters and their builder; the stand-in's update
// does not depend on them, so they are not kept.
package consent;

public class ConsentRequest {

    public static class Builder {
        public Builder setUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequest build() {
            return new ConsentRequest();
        }
    }
}

// Stand-in for the consent SDK's request parameters and their builder.
package consent;

public class ConsentRequest {
    private final boolean underAgeOfConsent;

    private ConsentRequest(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {
        private boolean underAgeOfConsent;

        public Builder setUnderAgeOfConsent(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ConsentRequest build() {
            return new ConsentRequest(underAgeOfConsent);
        }
    }
}

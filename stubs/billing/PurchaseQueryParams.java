// Stand-in for the billing library's query-purchases parameters: the product type asked about
// ("inapp" or "subs").
package billing;

public class PurchaseQueryParams {
    private final String productType;

    private PurchaseQueryParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public PurchaseQueryParams build() {
            return new PurchaseQueryParams(productType);
        }
    }
}

// Stand-in for the billing library's product details: id, type and price, as a one-time offer
// ("inapp") or a single-phase subscription offer ("subs").
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    final String productId;
    final String productType;
    private final String formattedPrice;

    ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Always gives one offer, with the product id plus "_offer" as its token and one pricing
     * phase, whereas the billing library can list several offers for a subscription, each with
     * several phases.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!"subs".equals(productType)) return null;
        return Collections.singletonList(new SubscriptionOfferDetails(productId + "_offer", formattedPrice));
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        if (!"inapp".equals(productType)) return null;
        return new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}

/*
 * Sells ad removal through Google Play Billing as one lifetime in-app product and three
 * subscriptions, and records the result as one boolean in private shared preferences. onCreate
 * binds the views, builds the BillingClient and connects to it. A successful connection queries
 * the four product IDs, and each details response fills a price label and enables a button whose
 * click launches the purchase flow. Purchase results return through onPurchasesUpdated, which
 * acknowledges new purchases and writes the flag, and the restore button checks existing in-app
 * purchases the same way. Billing callbacks may arrive off the main thread, so every view change
 * is posted with runOnUiThread.
 */
package tcl.tv.remote.android.roku.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

import tcl.tv.remote.android.roku.R;

public class InAppActivity extends AppCompatActivity {

    /**
     * Built in initBillingClient and used by every billing call, so onCreate must create it before
     * connectBilling runs or any button can reach it.
     */
    private BillingClient billingClient;

    private Button weeklyButton;
    private Button monthlyButton;
    private Button yearlyButton;
    private Button lifetimeButton;

    private Button restoreButton;
    private Button closeButton;

    private TextView statusText;

    private TextView weeklyPriceText;
    private TextView monthlyPriceText;
    private TextView yearlyPriceText;
    private TextView lifetimePriceText;

    private TextView monthlySavingText;
    private TextView yearlySavingText;
    /**
     * Last parsed subscription prices. Each stays 0 until that product's details arrive, or when
     * its price string fails to parse. showSubscriptionProductOnUi reads all three to compute the
     * savings lines.
     */
    double weeklyPrice = 0;
    double monthlyPrice = 0;
    double yearlyPrice = 0;

    /**
     * A listener invoked when Google Play returns or updates purchases.
     */

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a list is walked purchase by purchase. The other response codes
        // carry no purchases, so they set or clear the flag directly.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // A new purchase is acknowledged here first. On OK,
                    // onAcknowledgeResultForPurchase passes the same Purchase object to
                    // acknowledgePurchase. That method re-checks the object's state and
                    // acknowledgment flag, and only acknowledges again, with onAcknowledgeResult
                    // writing the flag, if they still read purchased and unacknowledged.
                    if (!purchase.isAcknowledged()) {
                        // Acknowledge purchase
                        AcknowledgePurchaseParams p = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                        billingClient.acknowledgePurchase(p, ack -> onAcknowledgeResultForPurchase(purchase, ack));
                    } else {
                        // acknowledgePurchase only acts on purchased, unacknowledged purchases, so
                        // for an already acknowledged one its guard returns without a billing call
                        // or a preference write.
                        acknowledgePurchase(purchase);
                    }
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    // Pending payment flow (doesn't grant ads yet)
                    saveAdsRemoved(false);
                    // Pending writes false, so a purchase still awaiting payment also clears any
                    // true flag stored earlier.
                    showMessage("Purchase pending. Please complete the transaction.");
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Purchase canceled by user (no ads removal)
            saveAdsRemoved(false);
            showMessage("Purchase canceled.");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned: grant ads removal
            grantAdsRemoval();
        } else {
            // Other errors (do not remove ads)
            logBillingError(billingResult);
        }
    }

    /**
     * Writes true and shows the owned message. The text change is posted to the UI thread because
     * callers include billing callbacks.
     */
    private void grantAdsRemoval() {
        saveAdsRemoved(true);
        runOnUiThread(this::showAlreadyOwned);
    }

    /**
     * Toasts must be shown on the main thread, so this posts the toast and can be called from any
     * billing callback.
     */
    private void showMessage(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Every response code not matched in onPurchasesUpdated ends here, and besides logging it
     * writes false, so a failed billing call clears an earlier true flag.
     */
    private void logBillingError(BillingResult billingResult) {
        Log.e("InAppActivity", "Billing error: " + billingResult.getDebugMessage());
        saveAdsRemoved(false);
    }

    /**
     * Acts only on purchased, unacknowledged purchases; pending or acknowledged ones pass with no
     * call. It is reached from onAcknowledgeResultForPurchase, from the acknowledged branch of
     * onPurchasesUpdated and from onRestoreResponse.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this::onAcknowledgeResult);
        }
    }

    /**
     * enablePendingPurchases lets purchases in the PENDING state reach onPurchasesUpdated, which
     * is where every purchase flow result returns.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this::onPurchasesUpdated)
                .build();
    }

    /**
     * Product queries start only after setup reports OK. A failed setup is only logged, which
     * leaves the purchase buttons as the layout defines them until a later connection succeeds.
     */
    private void connectBilling() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("InAppActivity", "Billing connection established");
                    startBillingQueries();
                } else {
                    Log.d("InAppActivity", "Billing connection failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("InAppActivity", "Billing service disconnected. Reconnecting...");
                // Reconnects at once with no delay or attempt limit. Each later OK setup runs
                // startBillingQueries again, which refreshes the prices and replaces the purchase
                // buttons' click listeners.
                connectBilling();  // retry connection
            }
        });
    }

    private void startBillingQueries() {
        // The four queries are asynchronous and answer through callbacks, so this thread only
        // issues the requests and then ends.
        new Thread(this::queryAllProducts).start();
    }

    /**
     * Launch the purchase flow for the given product.
     */
    private void launchPurchaseFlow(ProductDetails productDetails, String productType) {
        // Build the product parameters
        BillingFlowParams.ProductDetailsParams.Builder productBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails);

        // For Subscriptions, add offer token
        if ("subs".equals(productType)) {
            // Subscriptions need an offer token. The first offer is used, which is the same offer
            // whose first pricing phase showSubscriptionProductOnUi shows as the price.
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
            ProductDetails.SubscriptionOfferDetails firstOffer = offerDetails.get(0);
            productBuilder.setOfferToken(firstOffer.getOfferToken());
        }

        // Build the billing flow params
        BillingFlowParams params =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(productBuilder.build()))
                        .build();

        // Launch the flow
        billingClient.launchBillingFlow(this, params);
    }

    /**
     * Callback after acknowledge attempt.
     */
    private void onAcknowledgeResult(BillingResult billingResult) {
        // Only OK writes true. Any other acknowledge result is ignored, leaving the flag as it
        // was.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            saveAdsRemoved(true);

            runOnUiThread(() -> {
                Toast.makeText(this, "Purchase successful, ads removed", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Reached after the first acknowledge in onPurchasesUpdated. The flag is written only if
     * acknowledgePurchase then issues another acknowledge and that one reports OK.
     */
    private void onAcknowledgeResultForPurchase(Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            acknowledgePurchase(purchase);
        }
    }

    /**
     * Issues four separate single-product queries, so their callbacks can arrive in any order, and
     * each callback fills only its own price box.
     */
    private void queryAllProducts() {
        // Query in-app product
        queryInAppProduct("remove_all_ads_tcl");

        // Query all subscription products
        querySubscriptionProduct("remove_ads_week");
        querySubscriptionProduct("remove_ads_month");
        querySubscriptionProduct("remove_ads_year");
    }

    private void queryInAppProduct(String productId) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("inapp")
                .build();
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(product))
                        .build(),
                this::onInAppDetailsResponse
        );
    }

    /**
     * Each item is posted to the UI thread separately, because the label and button it touches
     * must be changed there.
     */
    private void onInAppDetailsResponse(BillingResult billingResult, List<ProductDetails> detailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
            for (ProductDetails details : detailsList) {
                // Show product details for in-app item
                runOnUiThread(() -> showInAppProductOnUi(details));
            }
        } else {
            Log.e("InAppActivity", "Error querying in-app product details: " + billingResult.getDebugMessage());
        }
    }

    private void showInAppProductOnUi(ProductDetails productDetails) {
        // Update UI
        showInAppProduct(productDetails);
    }

    private void querySubscriptionProduct(String productId) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("subs")
                .build();
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(product))
                        .build(),
                this::onSubscriptionDetailsResponse
        );
    }

    private void onSubscriptionDetailsResponse(BillingResult billingResult, List<ProductDetails> detailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
            for (ProductDetails details : detailsList) {
                // Show product details for subscription
                runOnUiThread(() -> showSubscriptionProductOnUi(details));
            }
        } else {
            Log.e("InAppActivity", "Error querying subscription product details: " + billingResult.getDebugMessage());
        }
    }

    private void showSubscriptionProductOnUi(ProductDetails productDetails) {
        // Access the price details for subscription
        ProductDetails.PricingPhase pricingInfo = productDetails.getSubscriptionOfferDetails().get(0)
                .getPricingPhases().getPricingPhaseList().get(0);
        String formattedPrice = pricingInfo.getFormattedPrice();
        // Removing digits, dots and commas leaves the currency symbol, e.g. "$4.99" gives "$". The
        // symbol is reused as the prefix of the savings text.
        String currency = formattedPrice.replaceAll("[\\d.,]", "").trim();
// Extract only numbers and decimal point
        String numbersOnly = formattedPrice.replaceAll("[^\\d.]", "");
        // Stays 0 when the digits-only string does not parse. Commas were stripped, so "$1,234.50"
        // becomes "1234.50" and parses as 1234.5.
        double priceAmount = 0;
        try {
            priceAmount = Double.parseDouble(numbersOnly);

        } catch (NumberFormatException e) {
            System.out.println("Invalid input string: " + e.getMessage());
        }


        // The product ID picks which price field, label and button to update. Any other ID matches
        // no case, and only the savings are recomputed.
        switch (productDetails.getProductId()) {
            case "remove_ads_week":
                weeklyPrice = priceAmount;
                weeklyPriceText.setText(String.format("%s / %s", formattedPrice, getString(R.string.week)));

                weeklyButton.setEnabled(true);
                weeklyButton.setOnClickListener(v ->
                        onWeeklyClicked(productDetails, v)
                );
                break;
            case "remove_ads_month":
                monthlyPrice = priceAmount;
                monthlyPriceText.setText(String.format("%s / %s", formattedPrice, getString(R.string.month)));

                monthlyButton.setEnabled(true);
                monthlyButton.setOnClickListener(v ->
                        onMonthlyClicked(productDetails, v)
                );
                break;
            case "remove_ads_year":
                yearlyPrice = priceAmount;
                yearlyPriceText.setText(String.format("%s / %s", formattedPrice, getString(R.string.year)));
                yearlyButton.setEnabled(true);
                yearlyButton.setOnClickListener(v ->
                        onYearlyClicked(productDetails, v)
                );
                break;
        }

        // Runs after every subscription response, so the savings are recomputed as prices arrive;
        // while the monthly or yearly price is still 0, its line shows the full weekly multiple.
        // Example: weekly 1.99 and monthly 5.99 give 1.99*4 - 5.99 = 1.97, shown as "Save $1.97".
        // Yearly 49.99 gives 1.99*52 - 49.99 = 53.49.
        if (weeklyPrice > 0) {

            // Approximate savings
            double monthlySaves = (weeklyPrice * 4) - monthlyPrice;
            double yearlySaves = (weeklyPrice * 52) - yearlyPrice;

            monthlySavingText.setText(String.format("Save %s%.2f", currency, monthlySaves));
            yearlySavingText.setText(String.format("Save %s%.2f", currency, yearlySaves));
        }
    }

    /**
     * Shows the one-time offer's formatted price unchanged. No number is parsed, so the lifetime
     * price takes no part in the savings lines.
     */
    private void showInAppProduct(ProductDetails productDetails) {
        // Access the price details for in-app product
        ProductDetails.OneTimePurchaseOfferDetails pricingInfo = productDetails.getOneTimePurchaseOfferDetails();
        String formattedPrice = pricingInfo.getFormattedPrice();

        lifetimePriceText.setText(String.format("%s %s", formattedPrice, getString(R.string.one_time)));
        lifetimeButton.setEnabled(true);

        // For in-app products, launch the purchase flow
        lifetimeButton.setOnClickListener(v ->
                onLifetimeClicked(productDetails, v)
        );
    }

    /**
     * Keeps the single flag under "remove_all_ads" in the "utrc_tv_remove_ads" preferences.
     * apply() writes asynchronously, and when several results arrive the last call's value is the
     * one kept.
     */
    private void saveAdsRemoved(boolean isRemoved) {
        SharedPreferences prefs = getSharedPreferences("utrc_tv_remove_ads", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("remove_all_ads", isRemoved);
        editor.apply();
    }

    /**
     * Must run after setContentView. Only restore and close are wired here; the four purchase
     * buttons get listeners once their product details arrive.
     */
    private void bindViews() {
        weeklyButton = findViewById(R.id.weeklyButton);
        monthlyButton = findViewById(R.id.monthlyButton);
        yearlyButton = findViewById(R.id.yearlyButton);
        lifetimeButton = findViewById(R.id.lifetimeButton);

        restoreButton = findViewById(R.id.restoreButton);
        closeButton = findViewById(R.id.closeButton);

        statusText = findViewById(R.id.statusText);

        weeklyPriceText = findViewById(R.id.weeklyBoxPriceText);
        monthlyPriceText = findViewById(R.id.monthlyBoxPriceText);
        yearlyPriceText = findViewById(R.id.yearlyBoxPriceText);
        lifetimePriceText = findViewById(R.id.lifetimeBoxPriceText);

        monthlySavingText = findViewById(R.id.monthlyBoxSub);
        yearlySavingText = findViewById(R.id.yearlyBoxSub);

        restoreButton.setOnClickListener(this::onRestoreClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
    }


    /**
     * Launches the one-time purchase flow.
     */
    private void onLifetimeClicked(ProductDetails productDetails, View view) {
        // Example: "remove_all_ads_tcl"
        launchPurchaseFlow(productDetails, "inapp");
    }

    /**
     * The weekly, monthly and yearly handlers are identical. Each passes "subs", so
     * launchPurchaseFlow adds an offer token.
     */
    private void onWeeklyClicked(ProductDetails productDetails, View view) {
        launchPurchaseFlow(productDetails, "subs");
    }

    private void onMonthlyClicked(ProductDetails productDetails, View view) {
        launchPurchaseFlow(productDetails, "subs");
    }

    private void onYearlyClicked(ProductDetails productDetails, View view) {
        launchPurchaseFlow(productDetails, "subs");
    }

    private void onRestoreClicked(View view) {
        restorePurchases();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void showRestoreFailed() {
        statusText.setText("Failed to restore in-app purchases.");
    }

    /**
     * Restore in-app purchases.
     */
    void restorePurchases() {
        // When the client is not connected, it shows a retry message and starts a connection. A
        // successful reconnect re-runs the product queries but not the restore, so the user must
        // tap restore again.
        if (!billingClient.isReady()) {
            runOnUiThread(this::showBillingNotReady);
            connectBilling();
            return;
        }

        // Check purchase history for INAPP (one-time purchases)
        billingClient.queryPurchaseHistoryAsync("inapp", this::onPurchaseHistoryResponse);

        // Query current purchases for INAPP
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build(), this::onRestoreResponse);
    }

    /**
     * Each purchased, acknowledged item writes true. Any other item goes to acknowledgePurchase,
     * which acknowledges only purchased, unacknowledged ones, so a pending item changes nothing.
     * An empty list reports that nothing was found, and a failed query reports failure without
     * touching the flag.
     */
    private void onRestoreResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            if (!purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && purchase.isAcknowledged()) {
                        grantAdsRemoval();
                    } else {
                        acknowledgePurchase(purchase);
                    }
                }
            } else {
                runOnUiThread(this::showNoPurchasesFound);
            }
        } else {
            runOnUiThread(this::showRestoreFailed);
        }
    }

    /**
     * The history is only counted in the log. Only a failure changes the screen, and the flag is
     * set by onRestoreResponse alone.
     */
    private void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> history) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && history != null) {
            Log.d("InAppActivity", "Purchase history records: " + history.size());
        } else {
            runOnUiThread(this::showHistoryError);
        }
    }


    private void showHistoryError() {
        statusText.setText("Failed to retrieve purchase history.");
    }

    private void showNoPurchasesFound() {
        statusText.setText("No in-app purchases found to restore.");
    }

    private void showBillingNotReady() {
        statusText.setText("BillingClient is not ready. Retrying...");
    }


    private void showAlreadyOwned() {
        statusText.setText("You already own this item. Ads have been removed.");
    }


    /**
     * The order matters: views must exist before billing callbacks update them, and the client
     * must be built before connectBilling uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);
        bindViews();
        initBillingClient();
        connectBilling();
    }
}

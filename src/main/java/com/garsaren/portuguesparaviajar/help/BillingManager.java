package com.garsaren.portuguesparaviajar.help;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;

import java.util.Collections;
import java.util.List;

/**
 * Talks to the billing library for the ad-removal purchase. Only a purchase reported as
 * PURCHASED for REMOVE_ADS sets the ad-removal flag.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Compared with each purchase's SKU; only a purchase of this product sets the ad-removal flag.
     */
    private static final String REMOVE_ADS = "portugues.removead1";

    private Activity activity;
    private BillingClient billingClient;
    private String skuType;

    /**
     * isSubscription chooses the product type that is queried and bought: subscriptions when
     * true, in-app products when false.
     */
    public BillingManager(Activity activity, boolean isSubscription) {
        this.activity = activity;
        this.skuType = isSubscription ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // Connecting at once lets purchases already made set the flag as soon as the manager
        // exists.
        startConnection(null);
    }

    /**
     * Connects and, once connected, handles the purchases already made (a purchase done while the
     * app was closed is acknowledged here) and then runs task, if any.
     */
    private void startConnection(final Runnable task) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // When setup fails, no purchase is handled and task is dropped. Nothing retries
                // until the next executeWhenReady call.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                    return;

                List<Purchase> list = getPurchasesList();
                if (list != null) {
                    for (Purchase purchase : list)
                        handlePurchase(purchase);
                }
                if (task != null)
                    task.run();
            }

            @Override
            public void onBillingServiceDisconnected() { }
        });
    }

    /**
     * Runs task at once when connected, otherwise after a new connection. If that connection
     * fails, the task never runs.
     */
    private void executeWhenReady(Runnable task) {
        if (billingClient.isReady())
            task.run();
        else
            startConnection(task);
    }

    /**
     * The user's purchases, or null while the client is not connected or the query failed.
     */
    public List<Purchase> getPurchasesList() {
        if (!billingClient.isReady())
            return null;

        Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK)
            return null;

        return result.getPurchasesList();
    }

    /**
     * Only the local flag is cleared. The next connection sets it again while a PURCHASED
     * REMOVE_ADS purchase is still listed.
     */
    public void removeRemoveAds() {
        setRemoveAds(false);
    }

    private void setRemoveAds(boolean removed) {
        SharedPreferences bill = activity.getSharedPreferences(PreferencesController.billing, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        bill.edit().putBoolean(PreferencesController.billing_ads, removed).apply();
    }

    /**
     * Shows the price of the ad removal in R.id.ads_value and hides R.id.progress_ads once the
     * store answers; without an answer the progress bar stays.
     */
    public void initializeGetPrice(final View view) {
        querySkuDetails(REMOVE_ADS, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // An empty list means the store knows no product of this SKU and type.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty())
                    return;

                TextView price = view.findViewById(R.id.ads_value);
                ProgressBar progress = view.findViewById(R.id.progress_ads);
                // Only one SKU was queried, so the first entry is that product.
                price.setText(list.get(0).getPrice());
                price.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the store's purchase screen for sku; the result comes to onPurchasesUpdated.
     */
    public void purchase(String sku) {
        querySkuDetails(sku, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty())
                    return;

                // Only sku was queried, so the first entry is the product to buy.
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                billingClient.launchBillingFlow(activity, params);
            }
        });
    }

    private void querySkuDetails(final String sku, final SkuDetailsResponseListener listener) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                // Uses the type chosen in the constructor. A SKU of the other type comes back as
                // an empty list, and the callers then do nothing.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(sku))
                        .setType(skuType)
                        .build();
                billingClient.querySkuDetailsAsync(params, listener);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // USER_CANCELED and errors bring no purchase, so the flag is left as it is.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null)
            return;

        for (Purchase purchase : list)
            handlePurchase(purchase);
    }

    /**
     * Sets the flag for a completed ad-removal purchase and acknowledges it, as the store refunds
     * purchases that stay unacknowledged.
     */
    private void handlePurchase(Purchase purchase) {
        // Pending purchases are skipped until they are reported as PURCHASED.
        if (!REMOVE_ADS.equals(purchase.getSku()) || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
            return;

        // The flag is set before acknowledging, so it holds even if acknowledgement fails. A
        // purchase still unacknowledged is acknowledged again on the next connection.
        setRemoveAds(true);

        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The acknowledgement result is not checked.
            billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) { }
            });
        }
    }

    public void closeConnection() {
        billingClient.endConnection();
    }
}

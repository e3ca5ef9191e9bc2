/*
 * Drives the billing screen opened from the menu: the list of companion apps and their store
 * pages, the remove-ads item with and without a product to buy, and ad loading gated on the
 * billing_ads flag. Tests that add a product or turn on ad fill have those settings reset after
 * each test.
 */
package com.garsaren.portuguesparaviajar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.garsaren.portuguesparaviajar.R;
import com.garsaren.portuguesparaviajar.Screens;
import com.garsaren.portuguesparaviajar.controller.PreferencesController;
import com.garsaren.portuguesparaviajar.help.InterstitialManager;
import com.garsaren.portuguesparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * The product id for removing ads. The purchase tests register it with addTestProduct before
     * the screen opens.
     */
    private static final String REMOVE_ADS = "portugues.removead1";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences bill = context.getSharedPreferences(PreferencesController.billing, Context.MODE_PRIVATE);

    @After
    public void resetStandIns() {
        // Clears the products and the ad fill setting after each test, so the next test starts
        // with no product and no fill.
        BillingClient.clearTestStore();
        MobileAds.setTestFill(false);
    }

    /**
     * Starts at the launcher, follows it to the menu and taps the billing button.
     */
    private static SecondMainActivity openBilling() {
        SecondMainActivity menu = Screens.startMenu();
        Screens.click(menu.findViewById(R.id.billing));
        return menu;
    }

    @Test
    public void companionAppsOpenTheirStorePages() {
        SecondMainActivity menu = openBilling();
        RecyclerView apps = menu.findViewById(R.id.recycleView_downloads);
        // The list holds 10 apps. The first three are opened below.
        assertEquals(10, apps.getAdapter().getItemCount());
        String[] keys = {"inglesparaviajar", "francesparaviajar", "alemaoparaviajar"};
        for (int i = 0; i < keys.length; i++) {
            Screens.click(apps.findViewHolderForAdapterPosition(i).itemView);
            // getNextStartedActivity removes the intent it returns, so each pass sees the intent
            // from its own click.
            Intent store = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.garsaren." + keys[i], store.getDataString());
        }
    }

    @Test
    public void removeAdsStaysUnboughtForUnpaidUser() {
        SecondMainActivity menu = openBilling();
        // With no product registered, the spinner stays visible and the price stays hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.progress_ads).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ads_value).getVisibility());
        Screens.click(menu.findViewById(R.id.removeAds));
        // Without a product, tapping remove-ads must not set the flag.
        assertFalse(bill.getBoolean(PreferencesController.billing_ads, false));
    }

    @Test
    public void removeAdsShowsPriceAndIsSetAfterPurchase() {
        // The product is registered before the screen opens, so it is there when the screen asks
        // for it.
        BillingClient.addTestProduct(REMOVE_ADS, "€1.99");
        SecondMainActivity menu = openBilling();
        TextView price = menu.findViewById(R.id.ads_value);
        assertEquals(View.VISIBLE, price.getVisibility());
        // The price text is shown exactly as the product gives it.
        assertEquals("€1.99", price.getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.progress_ads).getVisibility());

        Screens.click(menu.findViewById(R.id.removeAds));
        // After the tap, the purchase must set billing_ads in the billing preferences.
        assertTrue(bill.getBoolean(PreferencesController.billing_ads, false));
    }

    @Test
    public void adsAreLoadedOnlyWithoutAdRemoval() {
        // With fill on and no flag set, both managers hold an ad after the looper runs.
        MobileAds.setTestFill(true);
        InterstitialManager.loadInterstitial(context);
        NativeBannerManager.loadNativeBanner(context);
        Screens.idle();
        assertNotNull(InterstitialManager.getInterstitial());
        assertNotNull(NativeBannerManager.getNativeAd());

        bill.edit().putBoolean(PreferencesController.billing_ads, true).apply();
        InterstitialManager.loadInterstitial(context);
        NativeBannerManager.loadNativeBanner(context);
        Screens.idle();
        // With billing_ads set, loading again leaves both managers empty, even though each held an
        // ad a moment before.
        assertNull(InterstitialManager.getInterstitial());
        assertNull(NativeBannerManager.getNativeAd());
    }
}

/*
 * Singleton that opens URLs through the system and runs in-app purchases through BillingStore.
 * Products are registered by id with addProduct and then referred to by their position in that
 * list. connectToGoogleBilling asks the store which registered ids it can sell. openBilling and
 * loadWebsite both need setActivity to have run first.
 */
package pl.seldetro.scpMobileBreach.engine.loader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import store.BillingStore;

/**
 * Opens links in the browser and sells the in-app products, indexed in the order they were
 * added, through the store's billing service.
 */
public class WebsiteLoader {

    private static final WebsiteLoader INSTANCE = new WebsiteLoader();

    private final BillingStore billingStore = new BillingStore();
    private final List<String> products = new ArrayList<>();
    /**
     * Assigned in the connect callback and read by isBillingAvailable; volatile so a newly
     * assigned list becomes visible to other threads.
     */
    private volatile List<String> availableProducts = new ArrayList<>();
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addProduct(String productId) {
        products.add(productId);
    }

    public void connectToGoogleBilling() {
        billingStore.connect(new Runnable() {
            @Override
            public void run() {
                // Only the ids registered when the query runs can come back as available.
                availableProducts = billingStore.queryProducts(products);
            }
        });
    }

    public boolean isBillingAvailable(int productIndex) {
        // Returns false until the query has filled the list; for example, index 2 with only two
        // products registered is false.
        return productIndex < products.size() && availableProducts.contains(products.get(productIndex));
    }

    /**
     * A donation unlocks nothing, so the purchase's answer is not kept.
     */
    public void openBilling(final int productIndex) {
        // The purchase flow is started on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                billingStore.purchase(activity, products.get(productIndex));
            }
        });
    }

    public void loadWebsite(String url) {
        // ACTION_VIEW lets the system pick the app that opens the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static WebsiteLoader getINSTANCE() {
        return INSTANCE;
    }
}

package store;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app store's billing service, which is not served to this build. It connects
 * at once, offers every product that is asked for, and answers every purchase unpaid.
 */
public class BillingStore {

    private boolean connected;

    public void connect(Runnable onConnected) {
        connected = true;
        onConnected.run();
    }

    public List<String> queryProducts(List<String> productIds) {
        return connected ? new ArrayList<>(productIds) : new ArrayList<String>();
    }

    /**
     * Runs the purchase flow for the product and tells whether it was paid.
     */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }
}

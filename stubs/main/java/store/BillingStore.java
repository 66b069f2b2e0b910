package store;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app store's billing service, which is not served to this build. It connects
 * at once, offers every product that is asked for, and answers every purchase unpaid.
 */
public class BillingStore {

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    private boolean connected;

    public void connect(Runnable onConnected) {
        connected = true;
        onConnected.run();
    }

    public List<String> queryProducts(List<String> productIds) {
        return connected ? new ArrayList<>(productIds) : new ArrayList<String>();
    }

    public void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, false);
    }
}

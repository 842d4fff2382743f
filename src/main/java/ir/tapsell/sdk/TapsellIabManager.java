/*
 * Watches in-app purchases for up to two app stores. The constructor runs a fixed sequence: it
 * checks that the billing service class and permission exist, then creates and connects a purchase
 * client for each store that is installed and grants its permission. If any store was set up, it
 * registers activity lifecycle callbacks. When an activity resumes after being paused for more
 * than five seconds, purchase checks for both stores are queued on a single background thread, and
 * stores without a client are skipped.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ir.tapsell.sdk.purchaseUtil.StorePurchaseClient;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TapsellIabManager {
    /**
     * Static, so it is shared by all instances; each manager that reaches setup replaces it with
     * callbacks bound to itself.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Off by default, so logMessage writes nothing unless this is set; the constructor's messages
     * are logged before any caller can set it, so they never appear.
     */
    boolean loggingEnabled = false;
    private Context context;
    /**
     * Maps an activity's local class name to the time in milliseconds of its last pause; an entry
     * is removed when it is read on resume.
     */
    private HashMap<String, Long> activityTimestamps;
    /**
     * Keyed by "BAZAAR" or "MYKET", and holds only stores that passed both the install check and
     * the permission check.
     */
    private HashMap<String, StorePurchaseClient> purchaseClients;
    private boolean billingAvailable = false;
    /**
     * One worker thread, so purchase checks run one at a time in submission order.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    private boolean storeConfigured = false;

    public TapsellIabManager(Application application) {
        this.context = application.getApplicationContext();
        this.activityTimestamps = new HashMap<>();
        this.purchaseClients = new HashMap<>();

        // The order matters, because each later step reads a flag set by an earlier one:
        // billingAvailable first, then storeConfigured.
        this.checkBillingSupport();
        if (this.billingAvailable) {
            this.setupStores();
            this.connectClients();
            if (this.storeConfigured) {
                this.createLifecycleCallbacks();
                this.registerLifecycleCallbacks(application);
            }
        }
    }

    /**
     * Relies on createLifecycleCallbacks having run first, since it registers whatever the shared
     * static field currently holds.
     */
    private void registerLifecycleCallbacks(Application application) {
        if (this.billingAvailable) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private void setupStores() {
        StorePurchaseClient storeClient;
        // Each store is set up independently, so both can be present; storeConfigured becomes true
        // if either one is.
        if (this.isBazaarInstalled() && this.hasPermission("BAZAAR")) {
            this.logMessage("Trying to setup bazaar.");
            storeClient = new StorePurchaseClient("BAZAAR", "ir.cafebazaar.pardakht.InAppBillingService.BIND", "com.farsitel.bazaar", this.context);
            this.purchaseClients.put("BAZAAR", storeClient);
            this.storeConfigured = true;
        }
        if (this.isMyketInstalled() && this.hasPermission("MYKET")) {
            this.logMessage("Trying to setup myket.");
            storeClient = new StorePurchaseClient("MYKET", "ir.mservices.market.InAppBillingService.BIND", "ir.mservices.market", this.context);
            this.purchaseClients.put("MYKET", storeClient);
            this.storeConfigured = true;
        }
    }

    private void createLifecycleCallbacks() {
        if (this.billingAvailable) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    TapsellIabManager.this.logMessage("Activity " + activity.getLocalClassName() + " paused!");
                    // A later pause of an activity with the same class name overwrites the earlier
                    // timestamp.
                    TapsellIabManager.this.activityTimestamps.put(activity.getLocalClassName(), (new Date()).getTime());
                    TapsellIabManager.this.logMessage(activity.getLocalClassName() + " was added to map at " + new Timestamp(((Long) TapsellIabManager.this.activityTimestamps.get(activity.getLocalClassName())).longValue()));
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    TapsellIabManager.this.logMessage("Activity " + activity.getLocalClassName() + " resumed");
                    if (TapsellIabManager.this.billingAvailable) {
                        // The elapsed-time check consumes the stored timestamp, so a resume with
                        // no recorded pause never triggers a check.
                        if (TapsellIabManager.this.wasActivityPausedLongEnough(activity.getLocalClassName())) {
                            TapsellIabManager.this.logMessage("Checking purchases.");
                            // Both stores are requested; runPurchaseCheck ignores any store that
                            // has no client.
                            TapsellIabManager.this.runPurchaseCheck("MYKET", "inapp");
                            TapsellIabManager.this.runPurchaseCheck("BAZAAR", "inapp");
                        } else {
                            TapsellIabManager.this.logMessage("Not checking purchases.");
                        }
                    }

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            };
        }
    }

    private boolean isBazaarInstalled() {
        boolean bazaarInstalled = PackageUtils.isPackageInstalled("com.farsitel.bazaar", this.context.getPackageManager());
        this.logMessage(bazaarInstalled ? "Bazaar was installed" : "Bazaar is not installed on this device");
        return bazaarInstalled;
    }

    private boolean isMyketInstalled() {
        boolean myketInstalled = PackageUtils.isPackageInstalled("ir.mservices.market", this.context.getPackageManager());
        this.logMessage(myketInstalled ? "Myket was installed" : "Myket is not installed on this device");
        return myketInstalled;
    }

    private void connectClients() {
        if (this.purchaseClients.containsKey("BAZAAR")) {
            this.purchaseClients.get("BAZAAR").connect();
        }

        if (this.purchaseClients.containsKey("MYKET")) {
            this.purchaseClients.get("MYKET").connect();
        }

    }

    public String getPermission(String storeName) {
        switch (storeName) {
            case "BAZAAR":
                return "com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR";
            case "MYKET":
                return "ir.mservices.market.BILLING";
            default:
                // Any other store name gets no real permission; in this class hasPermission is
                // only called with the two known names.
                return "";
        }
    }

    public boolean hasPermission(String storeName) {
        // Zero is PackageManager.PERMISSION_GRANTED, so true means the app holds the store's
        // payment permission.
        if (ContextCompat.checkSelfPermission(this.context, this.getPermission(storeName)) == 0) {
            this.logMessage(storeName + " has permission");
            return true;
        } else {
            this.logMessage(storeName + " does not have permission");
            return false;
        }
    }


    public void logMessage(String message) {
        if (this.loggingEnabled) {
            Log.d("TapsellIabManager", message);
        }

    }

    private void runPurchaseCheck(String purchaseStoreName, String productType) {
        if (this.purchaseClients.containsKey(purchaseStoreName)) {
            PurchaseCheckTask purchaseCheckTask = new PurchaseCheckTask(this.purchaseClients.get(purchaseStoreName), productType);
            this.executor.execute(purchaseCheckTask);
        }

    }

    private void checkBillingSupport() {
        // Billing counts as available only when the billing service stub class is present and the
        // app also holds the billing permission.
        if (PackageUtils.isClassAvailable("com.android.vending.billing.IInAppBillingService$Stub")) {
            if (BillingPermissionUtils.hasBillingPermission(this.context)) {
                this.billingAvailable = true;
            } else {
                this.logMessage("This app does not have in app billing permission.");
            }
        } else {
            this.logMessage("This app doesn't use in app billing service.");
        }

        if (!this.billingAvailable) {
            this.logMessage("Can't use TapsellIABManager");
        }

    }

    // Purchases are checked again only when the activity stayed paused for more than five seconds.
    private boolean wasActivityPausedLongEnough(String activityClassName) {
        Long pauseTimestamp = this.activityTimestamps.get(activityClassName);
        if (pauseTimestamp == null) {
            return false;
        } else {
            // Example: paused at 10,000 ms and resumed at 16,000 ms gives 6,000, which is more
            // than 5,000, so purchases are checked; resuming at 15,000 gives exactly 5,000, so
            // there is no check.
            long timePassed = (new Date()).getTime() - pauseTimestamp;
            // The entry is removed whatever the result, so each recorded pause allows at most one
            // check.
            this.activityTimestamps.remove(activityClassName);
            return timePassed > 5000L;
        }
    }

    /**
     * Inner task bound to its manager, so failures go through that manager's logMessage; it holds
     * one store client and the product type to check.
     */
    public class PurchaseCheckTask implements Runnable {
        private StorePurchaseClient client;
        private String product;

        public PurchaseCheckTask(StorePurchaseClient purchaseClient, String productType) {
            this.client = purchaseClient;
            this.product = productType;
        }

        @Override
        public void run() {
            // An SdkException from the check is caught and only passed to logMessage, so it does
            // not escape to the executor.
            try {
                this.client.checkPurchases(this.product);
            } catch (SdkException e) {
                TapsellIabManager.this.logMessage(e.error.message);
            }

        }
    }
}

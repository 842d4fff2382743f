/*
 * Declares the getters through which other SDK components reach the core's shared objects. The two
 * default methods are shorter aliases, so an implementation only supplies the getters.
 */
package markers;

import android.content.Context;

import app.advertising.AdvertisingIdFetcher;
import app.advertising.AppInfoHelper;
import app.network.ApiClientFactory;
import ir.tapsell.core.CoreLifecycle;
import ir.tapsell.core.DisplayMetricsHelper;
import ir.tapsell.core.moshi.MoshiAdapterFactory;
import runtime.TapsellStorage;

/** The Tapsell core component: the shared objects every other SDK component builds on. */
public interface BaseMarker {
    AppInfoHelper getAppInfoProvider();

    Context getContext();

    CoreLifecycle getCoreLifecycle();

    DisplayMetricsHelper getDisplayMetricsHelper();

    AdvertisingIdFetcher getDeviceInfo();

    ApiClientFactory getRetrofitProvider();

    MoshiAdapterFactory getMoshiBuilder();

    TapsellStorage getTapsellStorage();

    /**
     * Adds no state: each call returns whatever getContext returns at that moment.
     */
    default Context context() {
        return getContext();
    }

    /**
     * Forwards to getMoshiBuilder on every call.
     */
    default MoshiAdapterFactory moshiHolder() {
        return getMoshiBuilder();
    }
}

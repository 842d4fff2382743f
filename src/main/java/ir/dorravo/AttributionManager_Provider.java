/*
 * Lazily builds and caches a single AttributionManager, pulling each of its six dependencies from
 * their own provider singletons. Later get calls return the cached object without touching the
 * dependency providers again.
 */
package ir.dorravo;

import ir.dorravo.di.ApplicationInfoHelper_Provider;
import ir.dorravo.di.MetrixStorage_Provider;
import ir.dorravo.internal.MetrixLifecycle_Provider;
import ir.dorravo.internal.utils.common.di.Provider;
import ir.dorravo.messaging.EventCourier_Provider;
import ir.dorravo.network.NetworkCourier_Provider;
import ir.dorravo.session.MetrixAppLifecycleListener_Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AttributionManager_Provider implements Provider<AttributionManager> {
    public static final AttributionManager_Provider INSTANCE = new AttributionManager_Provider();
    private static AttributionManager instance;

    private AttributionManager_Provider() {
    }

    @Override // ir.dorravo.internal.utils.common.di.Provider
    public AttributionManager get() {
        if (instance == null) {
            // Arguments are fetched left to right, so the first call may in turn build the
            // lifecycle, network, event, app-info, app-lifecycle and storage objects; the argument
            // order must match the AttributionManager constructor.
            instance = new AttributionManager(MetrixLifecycle_Provider.INSTANCE.get(), NetworkCourier_Provider.INSTANCE.get(), EventCourier_Provider.INSTANCE.get(), ApplicationInfoHelper_Provider.INSTANCE.get(), MetrixAppLifecycleListener_Provider.INSTANCE.get(), MetrixStorage_Provider.INSTANCE.get());
        }
        AttributionManager attributionManager = instance;
        if (attributionManager != null) {
            return attributionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}

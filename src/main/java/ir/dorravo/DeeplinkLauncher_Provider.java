/*
 * Lazily builds and caches one DeeplinkLauncher from seven dependencies, each taken from its own
 * provider singleton, including the Android context. Once built, the same object is returned by
 * every get call.
 */
package ir.dorravo;

import ir.dorravo.di.ApplicationInfoHelper_Provider;
import ir.dorravo.di.Context_Provider;
import ir.dorravo.di.MetrixStorage_Provider;
import ir.dorravo.di.ReferrerLifecycle_Provider;
import ir.dorravo.di.Referrer_Provider;
import ir.dorravo.internal.utils.common.di.Provider;
import ir.dorravo.network.NetworkCourier_Provider;
import ir.dorravo.session.SessionIdProvider_Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkLauncher_Provider implements Provider<DeeplinkLauncher> {
    public static final DeeplinkLauncher_Provider INSTANCE = new DeeplinkLauncher_Provider();
    private static DeeplinkLauncher instance;

    private DeeplinkLauncher_Provider() {
    }

    @Override // ir.dorravo.internal.utils.common.di.Provider
    public DeeplinkLauncher get() {
        if (instance == null) {
            // Dependencies are resolved left to right, so the first get may trigger creation of
            // the session-id, network, referrer lifecycle, referrer, context, app-info and storage
            // objects; the order must match the DeeplinkLauncher constructor.
            instance = new DeeplinkLauncher(SessionIdProvider_Provider.INSTANCE.get(), NetworkCourier_Provider.INSTANCE.get(), ReferrerLifecycle_Provider.INSTANCE.get(), Referrer_Provider.INSTANCE.get(), Context_Provider.INSTANCE.get(), ApplicationInfoHelper_Provider.INSTANCE.get(), MetrixStorage_Provider.INSTANCE.get());
        }
        DeeplinkLauncher deeplinkLauncher = instance;
        if (deeplinkLauncher != null) {
            return deeplinkLauncher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}

/*
 * Returns one NetworkCourier for the process, built on the first get() with the Moshi instance
 * from MetrixMoshi_Provider and kept in a static field. Constructing it creates the Retrofit
 * ApiClient, so that work happens only once.
 */
package ir.dorravo.internal.network;

import ir.dorravo.internal.MetrixMoshi_Provider;
import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkCourier_Provider implements Provider<NetworkCourier> {
    private static NetworkCourier instance;

    public static final NetworkCourier_Provider INSTANCE = new NetworkCourier_Provider();

    private NetworkCourier_Provider() {
    }

    @Override
    public NetworkCourier get() {
        if (NetworkCourier_Provider.instance == null) {
            NetworkCourier_Provider.instance = new NetworkCourier(MetrixMoshi_Provider.INSTANCE.get());
        }
        NetworkCourier instance = NetworkCourier_Provider.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}

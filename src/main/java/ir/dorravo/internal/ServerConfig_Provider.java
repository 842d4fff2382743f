/*
 * Builds the shared ServerConfig on first use from three other singletons and caches it in a
 * static field for every later get().
 */
package ir.dorravo.internal;

import ir.dorravo.internal.network.NetworkCourier_Provider;
import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServerConfig_Provider implements Provider<ServerConfig> {
    private static ServerConfig instance;

    public static final ServerConfig_Provider INSTANCE = new ServerConfig_Provider();

    private ServerConfig_Provider() {
    }

    @Override
    public ServerConfig get() {
        if (ServerConfig_Provider.instance == null) {
            // Arguments are evaluated left to right, so this first get() also creates, if needed,
            // the global lifecycle, then the network courier (and with it the Moshi instance and
            // the Retrofit client), then the storage.
            ServerConfig_Provider.instance = new ServerConfig(MetrixGlobalLifecycle_Provider.INSTANCE
                    .get(), NetworkCourier_Provider.INSTANCE.get(), MetrixStorage_Provider.INSTANCE.get());
        }
        ServerConfig instance = ServerConfig_Provider.instance;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }
}

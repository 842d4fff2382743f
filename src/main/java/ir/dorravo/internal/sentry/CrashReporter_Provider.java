/*
 * Supplies one shared CrashReporter: the first get builds it from the shared objects of seven
 * other providers, and every later call returns that same object. Each dependency comes from its
 * own provider's INSTANCE, so asking for the reporter can first build those objects, such as the
 * report data provider.
 */
package ir.dorravo.internal.sentry;

import ir.dorravo.internal.ServerConfig_Provider;
import ir.dorravo.internal.di.Context_Provider;
import ir.dorravo.internal.network.NetworkCourier_Provider;
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider_Provider;
import ir.dorravo.internal.utils.common.ApplicationInfoHelper_Provider;
import ir.dorravo.internal.utils.common.DeviceInfoHelper_Provider;
import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter_Provider implements Provider<CrashReporter> {
    /**
     * Stays null until the first get. This class never resets it, so every caller shares the one
     * reporter it holds.
     */
    private static CrashReporter instance;
    public static final CrashReporter_Provider INSTANCE = new CrashReporter_Provider();

    @Override
    public CrashReporter get() {
        // The arguments are evaluated in order before the constructor runs, so each listed
        // provider creates its own object here if it does not exist yet.
        if (instance == null) {
            instance = new CrashReporter(
                    Context_Provider.INSTANCE.get(),
                    NetworkCourier_Provider.INSTANCE.get(),
                    ApplicationInfoHelper_Provider.INSTANCE.get(),
                    DeviceInfoHelper_Provider.INSTANCE.get(),
                    AdvertisingInfoProvider_Provider.INSTANCE.get(),
                    ReportDataProvider_Provider.INSTANCE.get(),
                    ServerConfig_Provider.INSTANCE.get()
            );
        }
        // Copying to a local gives a single read for the null test and the return.
        CrashReporter crashReporter = instance;
        if (crashReporter != null) {
            return crashReporter;
        }
        // Reached only if instance were still null. The Kotlin intrinsic throws
        // UninitializedPropertyAccessException, so the following throw null never runs and only
        // gives the method an ending the compiler accepts.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    private CrashReporter_Provider() {
    }
}

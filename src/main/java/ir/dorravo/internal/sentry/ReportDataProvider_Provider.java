/*
 * Supplies one shared ReportDataProvider, built on the first get from the shared context and
 * device info helper and returned unchanged afterwards.
 */
package ir.dorravo.internal.sentry;

import ir.dorravo.internal.di.Context_Provider;
import ir.dorravo.internal.utils.common.DeviceInfoHelper_Provider;
import ir.dorravo.internal.utils.common.di.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ReportDataProvider_Provider implements Provider<ReportDataProvider> {
    private static ReportDataProvider instance;
    public static final ReportDataProvider_Provider INSTANCE = new ReportDataProvider_Provider();

    @Override
    public ReportDataProvider get() {
        // Built lazily and kept in a static field, so every caller of get receives the same
        // object.
        if (instance == null) {
            instance = new ReportDataProvider(
                    Context_Provider.INSTANCE.get(),
                    DeviceInfoHelper_Provider.INSTANCE.get()
            );
        }
        ReportDataProvider reportDataProvider = instance;
        if (reportDataProvider != null) {
            return reportDataProvider;
        }
        // Unreachable after the assignment above. The intrinsic throws, so throw null only gives
        // the method an ending the compiler accepts.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    private ReportDataProvider_Provider() {
    }
}

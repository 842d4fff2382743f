/*
 * Lazily builds one PackageInfoProvider and shares it through a static instance. The provider is
 * created on the first getChecker call, under the instance's monitor, so concurrent first calls
 * still produce a single provider.
 */
package image.utils;

import android.content.Context;

public final class CheckerProvider {
    public static final CheckerProvider instance = new CheckerProvider();
    public PackageInfoProvider checker = null;

    public static PackageInfoProvider getChecker(Context context) {
        CheckerProvider provider = instance;
        synchronized (provider) {
            // Only the first call's context matters; later calls return the cached provider
            // whatever context they pass.
            if (provider.checker == null) {
                // Prefers the application context so the shared provider holds that one rather
                // than the passed context, falling back to the given context when there is none.
                Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                provider.checker = new PackageInfoProvider(ctx);
            }
            return provider.checker;
        }
    }
}

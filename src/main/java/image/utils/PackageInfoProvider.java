/*
 * Thin wrapper over the stored context's PackageManager for application and package lookups, which
 * pass NameNotFoundException on to the caller. It also checks whether the current Binder caller is
 * an instant app.
 */
package image.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import platform.SdkChecks;

public final class PackageInfoProvider {
    public final Context context;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    public final ApplicationInfo getAppInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = packageManager.getApplicationInfo(packageName, flags);
        return info;
    }

    public final PackageInfo getPackageInfo3(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(packageName, flags);
        return info;
    }

    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        // When the caller is this process, the cached ImageUtils check answers; otherwise the
        // caller's package name is looked up from its uid.
        if (callingUid == myUid) {
            return ImageUtils.isInstantApp2(context);
        }

        // Without platform support for the query, or when getNameForUid returns null, the caller
        // counts as not an instant app.
        if (SdkChecks.canQueryInstantApp()) {
            PackageManager packageManager = context.getPackageManager();
            String nameForUid = packageManager.getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }

        return false;
    }
}

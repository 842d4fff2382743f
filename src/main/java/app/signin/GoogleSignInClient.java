/*
 * Sign-in client subclass that works out how Google Play services are available and caches the
 * result in a static field shared by every instance. It stores 4 when the status check returns 0.
 * Otherwise it stores 2 or 3, depending on a resolution lookup and a fallback module version.
 */
package app.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;

import modules.ModuleVersions;

import playservices.Availabilities;
import playservices.ServicesAvailability;

public final class GoogleSignInClient extends i_2 {
    // 1 means not determined yet; the result of the first check is cached
    public static int playServicesState = 1;

    /**
     * Synchronized so concurrent callers cannot both run the check. After the first result is
     * cached, each later call returns it at once unless the public field is set back to 1.
     */
    public final synchronized int getAvailabilityCode() {
        if (playServicesState != 1) {
            return playServicesState;
        }
        Context applicationContext = getApplicationContext();
        ServicesAvailability availability = Availabilities.DEFAULT;
        int status = availability.getStatus(12451000, applicationContext);
        if (status == 0) {
            playServicesState = 4;
            return 4;
        }
        // Yields 2 when a resolution exists or the fallback module reports version 0, and 3
        // otherwise.
        if (availability.getResolution(applicationContext, status, null) != null || ModuleVersions.getVersion(applicationContext, "com.google.android.gms.auth.api.fallback") == 0) {
            playServicesState = 2;
            return 2;
        }
        playServicesState = 3;
        return 3;
    }

    public GoogleSignInClient(Context context, Activity activity, g_2 api, com.google.android.gms.common.api.c options, h settings) {
        super(context, activity, api, options, settings);
    }
}

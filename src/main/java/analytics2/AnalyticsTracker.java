package analytics2;

import android.content.Context;

import java.util.Collections;

import io.appmetrica.analytics.AppMetrica;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

/**
 * Only passes the context to BaseReporterRepository; adds no behaviour.
 */
public final class AnalyticsTracker extends BaseReporterRepository {
    public AnalyticsTracker(Context context) {
        super(context);
    }

    /** Reports that the one-time code was sent to the number entered on the TV. */
    public final void trackLoginOtpSend() {
        AppMetrica.reportEvent("loginTv", Collections.singletonMap("otp", (Object) "send"));
    }

    /** Reports that a TV login attempt failed. */
    public final void trackLoginFailure() {
        AppMetrica.reportEvent("loginTv", Collections.singletonMap("login", (Object) "failure"));
    }
}

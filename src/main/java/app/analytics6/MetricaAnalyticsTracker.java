/*
 * Thin final subclass that passes the Android Context straight to BaseReporterRepository and adds
 * nothing else.
 */
package app.analytics6;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetricaAnalyticsTracker extends BaseReporterRepository {

    public MetricaAnalyticsTracker(Context context) {
        super(context);
    }
}

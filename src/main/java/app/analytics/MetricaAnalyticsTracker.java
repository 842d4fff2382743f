/*
 * Exposes BaseReporterRepository under this package and adds nothing beyond passing the Context to
 * its constructor.
 */
package app.analytics;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetricaAnalyticsTracker extends BaseReporterRepository {

    public MetricaAnalyticsTracker(Context context) {
        super(context);
    }
}

package analytics;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

/**
 * All reporting behaviour comes from BaseReporterRepository, built with the given Context.
 */
public final class MetricaTracker extends BaseReporterRepository {
    public MetricaTracker(Context context) {
        super(context);
    }
}

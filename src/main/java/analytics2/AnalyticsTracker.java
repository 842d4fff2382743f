package analytics2;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

/**
 * Only passes the context to BaseReporterRepository; adds no behaviour.
 */
public final class AnalyticsTracker extends BaseReporterRepository {
    public AnalyticsTracker(Context context) {
        super(context);
    }
}

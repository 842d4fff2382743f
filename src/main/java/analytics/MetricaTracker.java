package analytics;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;
import io.appmetrica.analytics.AppMetrica;

import java.util.Map;

/**
 * All reporting behaviour comes from BaseReporterRepository, built with the given Context.
 */
public final class MetricaTracker extends BaseReporterRepository {
    public MetricaTracker(Context context) {
        super(context);
    }

    /** Reports the event {@code name} with its parameters to AppMetrica. */
    public void trackEvent(String name, Map<String, Object> params) {
        AppMetrica.reportEvent(name, params);
    }
}

/*
 * Thin analytics reporter that hands its Context straight to the reporter base class.
 */
package app.analytics3;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetricaTracker extends BaseReporterRepository {
    public MetricaTracker(Context context) {
        super(context);
    }
}

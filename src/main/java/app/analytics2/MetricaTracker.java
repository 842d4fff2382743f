/*
 * Concrete subclass of BaseReporterRepository that only passes the Android Context up to its
 * superclass constructor.
 */
package app.analytics2;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetricaTracker extends BaseReporterRepository {

    public MetricaTracker(Context context) {
        super(context);
    }
}

/*
 * Final subclass of BaseReporterRepository that only passes the Context on to the parent
 * constructor.
 */
package metrica.reporter;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetricaReporter extends BaseReporterRepository {
    public MetricaReporter(Context context) {
        super(context);
    }
}

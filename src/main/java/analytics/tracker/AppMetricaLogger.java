/*
 * Final reporter repository subclass whose constructor just passes the given context to the base
 * class.
 */
package analytics.tracker;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class AppMetricaLogger
extends BaseReporterRepository {
    public AppMetricaLogger(Context context) {
        super(context);
    }
}

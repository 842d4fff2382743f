/*
 * Final subclass of the reporter repository whose constructor only forwards the context to its
 * base class.
 */
package analytics.metrica;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class AppMetricaTracker
extends BaseReporterRepository
{
    public AppMetricaTracker(Context context) {
        super(context);
    }
}

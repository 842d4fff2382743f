/*
 * Makes BaseReporterRepository final and constructible from a Context, which is passed straight
 * through; nothing is added.
 */
package app.analytics5;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetricaAnalyticsAdapter extends BaseReporterRepository {
    public MetricaAnalyticsAdapter(Context context) {
        super(context);
    }
}

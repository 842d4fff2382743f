/*
 * Builds an analytics reporter by passing an Android Context unchanged to the
 * BaseReporterRepository constructor.
 */
package app.analytics4;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetrixContext extends BaseReporterRepository {
    public MetrixContext(Context context) {
        super(context);
    }
}

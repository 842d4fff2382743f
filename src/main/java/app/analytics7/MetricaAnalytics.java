/*
 * Reporter repository that adds nothing beyond passing the Android Context to
 * BaseReporterRepository.
 */
package app.analytics7;

import android.content.Context;

import com.pelnomex.app.analytics.metrica.BaseReporterRepository;

public final class MetricaAnalytics extends BaseReporterRepository
{

	public MetricaAnalytics(Context context)
	{
		super(context);
	}

}

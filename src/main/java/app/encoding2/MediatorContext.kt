package app.encoding2

import app.di.scope.ConfigSource
import ir.tapsell.core.utils.common.ConfigRetryScheduler
import ir.tapsell.mediation.AdConfigFactory
import ir.tapsell.mediation.WaterfallFetchRequest
import ir.tapsell.mediation.ad.waterfall.Waterfall
import scheduler.TaskScheduler

/**
 * The mediator's waterfalls by zone, with what it needs to fetch them: the config, the task
 * scheduler and the service factory.
 */
class MediatorContext(
    val configSource: ConfigSource,
    val scheduler: TaskScheduler,
    val configFactory: AdConfigFactory,
) {
    val waterfalls = LinkedHashMap<String, Waterfall>()

    /** Per zone, the deliveries waiting for that zone's waterfall. */
    val retryCallbacks = LinkedHashMap<String, ConfigRetryScheduler>()

    /** Zones asked for before the mediator finished starting. */
    val pendingRequests = LinkedHashSet<String>()

    /** Fetches the waterfall of each zone. */
    fun requestWaterfalls(zoneIds: Collection<String>) {
        zoneIds.toList().forEach { WaterfallFetchRequest(this, it, common.util.randomUuid()).invoke() }
    }
}

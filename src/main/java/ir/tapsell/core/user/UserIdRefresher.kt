package ir.tapsell.core.user

import helpers.ofMillis
import java.util.concurrent.TimeUnit
import scheduling.RequestScheduler
import settings.SdkConfiguration
import app.pelnomex.support.ComponentHolder
import app.work.config.WorkTaskConfig

/**
 * Schedules the user id fetch task if the config enables it, otherwise cancels it.
 * The interval is read from the config and defaults to one day.
 *
 * @param dependencies The [ComponentHolder] that contains the config and the scheduler.
 */
internal class UserIdRefresher(
    private val dependencies: ComponentHolder
) : () -> Unit {
    override fun invoke() {
        val sdkConfiguration = dependencies.extra as SdkConfiguration
        val portal = dependencies.queue as RequestScheduler
        // When the key is absent, refreshing is enabled.
        if (sdkConfiguration.objectProp("userIdUpdateEnabled", true)) {
            // Only a Long value is used; any other type or a missing key falls back to one day
            // (86,400,000 ms).
            val intervalMillis = sdkConfiguration.store["userIdUpdateInterval"] as? Long
                ?: TimeUnit.DAYS.toMillis(1)
            portal.schedule(WorkTaskConfig(intervalMillis.ofMillis(), 2))
        } else {
            // Cancels by task name, so it is safe when nothing was scheduled.
            portal.cancel("tapsell_user_id_fetch_task")
        }
    }
}

package ir.tapsell.core

import app.encoding2.Durations
import app.work.config.WorkTaskConfig
import java.util.concurrent.TimeUnit

internal class ConfigFetchScheduler(private val receiver: CoreComponents) : () -> Unit {
    override fun invoke() {
        val scheduler = receiver.taskScheduler
        if (receiver.preferences.getBoolean("configUpdateEnabled", false)) {
            // Falls back to one day when no interval is stored
            val defaultInterval = TimeUnit.DAYS.toMillis(1L)
            // A stored value that is not a number also falls back to one day.
            val interval = (receiver.preferences.persistedConfig["configUpdateInterval"] as? Number)?.toLong() ?: defaultInterval
            scheduler.schedule(WorkTaskConfig(Durations.ofMillis(interval), 1))
        } else {
            // Turning updates off cancels any fetch task already scheduled under this name.
            scheduler.cancel("tapsell_config_fetch_task")
        }
    }
}

package app.pelnomex.support

import app.di.scope.ConfigSource
import ir.tapsell.core.internal.AppStatus

/** Reads the app's status from the SDK config; the server can mark an app inactive. */
object ConfigProvider {
    @JvmStatic
    fun configOf(config: ConfigSource): AppStatus =
        AppStatus.values().firstOrNull { it.name == config.getString("appStatus", AppStatus.ACTIVE.name) } ?: AppStatus.ACTIVE
}

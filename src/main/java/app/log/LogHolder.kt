package app.log

import ir.tapsell.core.internal.log.AbstractLogger

/** The SDK's logger; [logger] and [instance] both name this one object. */
object LogHolder : AbstractLogger() {
    @JvmStatic
    val logger: LogHolder get() = this

    @JvmStatic
    val instance: LogHolder get() = this
}

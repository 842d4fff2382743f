/*
 * Records the current time as when an update was last shown, which is the value the one-day
 * cooldown check reads.
 */
package ir.dorravo.notification

import ir.dorravo.notification.push.BadgeCounter
import ir.dorravo.utils.common.nowMillis

internal class UpdateShownTimestampAction(private val storage: BadgeCounter) : (() -> Unit) {
    override fun invoke() {
        storage.lastUpdateShownTime = nowMillis()
    }
}

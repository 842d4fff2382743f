package ir.dorravo.notification

import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.nowMillis

/** A lifecycle event of the notification module, stamped with the time it was received. */
internal class NotificationLifecycleEvent(val receivedAt: Time)

/** True once this point in time has been reached. */
internal fun Time.isPast(): Boolean = toMillis() <= nowMillis()

package status

import java.io.Serializable

/** Whether an ad network can serve an ad type; anything but availability carries the reason in [message]. */
open class AdAvailabilityStatus(val message: Serializable) {
    override fun toString() = message.toString()
}

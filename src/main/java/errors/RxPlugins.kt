package errors

import status.AdAvailabilityStatus
import java.io.Serializable

/** An ad network status that keeps the network from serving: the key names why. */
open class RxPlugins(key: Serializable) : AdAvailabilityStatus(key)

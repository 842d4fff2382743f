/*
 * Supplies a new, empty, mutable set of SystemEvent on each call.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.SystemEvent

internal object EmptyHashSetSupplier : () -> HashSet<SystemEvent> {
    override fun invoke() = hashSetOf<SystemEvent>()
}

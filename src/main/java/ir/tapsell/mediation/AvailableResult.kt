/*
 * Wraps an available adapter as an availability status whose `toString` shows the adapter.
 */
package ir.tapsell.mediation

import adapter.AdAdapter as AdSlotState
import status.AdAvailabilityStatus

internal data class AvailableResult(val adapter: AdSlotState) : AdAvailabilityStatus("Available") {
    override fun toString(): String = "Available(adapter=$adapter)"
}

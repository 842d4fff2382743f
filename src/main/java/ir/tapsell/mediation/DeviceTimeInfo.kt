/*
 * Holds a device's clock readings, timezone and automatic time and timezone settings.
 */
package ir.tapsell.mediation

data class DeviceTimeInfo(
    val trustedTime: Long?,
    val ntpTime: Long?,
    val timezone: String,
    val autoTime: Boolean,
    val autoTimezone: Boolean,
)

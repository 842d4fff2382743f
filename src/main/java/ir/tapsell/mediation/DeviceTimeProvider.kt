package ir.tapsell.mediation

import android.content.Context
import android.provider.Settings
import ir.tapsell.clock.ClockComponent
import java.util.TimeZone

/** Reads the device's clock settings, and the trusted and NTP times when the clock component has them. */
class DeviceTimeProvider(private val context: Context) {
    fun timeInfo(): DeviceTimeInfo {
        val resolver = context.contentResolver
        return DeviceTimeInfo(
            trustedTime = ClockComponent.current?.trustedTime(),
            ntpTime = ClockComponent.current?.ntpTime(),
            timezone = TimeZone.getDefault().id,
            autoTime = Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 0) == 1,
            autoTimezone = Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME_ZONE, 0) == 1,
        )
    }
}

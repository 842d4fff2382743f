/*
 * Returns the ANDROID_ID setting read through the context's content resolver, or null when none is
 * set.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** Reads the device's Android id. */
class DeviceIdHelper2(private val context: Context) {
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

/*
 * Reads total memory, available memory and the low-memory flag from the owner's activity manager,
 * returning null if any exception is thrown.
 */
package ir.tapsell.sentry

import android.app.ActivityManager

internal class MemoryInfoProvider(val owner: SentryReporter) : (() -> MemoryInfo?) {
    override fun invoke(): MemoryInfo? = try {
        val info = ActivityManager.MemoryInfo()
        // With no activity manager the call is skipped and the fields keep their initial values.
        owner.activityManager.value?.getMemoryInfo(info)
        MemoryInfo(info.totalMem, info.availMem, info.lowMemory)
    } catch (e: Exception) {
        null
    }
}

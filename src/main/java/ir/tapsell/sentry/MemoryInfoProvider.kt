package ir.tapsell.sentry

import android.app.ActivityManager
import com.google.firebase.messaging.x

internal class MemoryInfoProvider(val owner: x) : (() -> MemoryInfo?) {
    /**
     * Any exception while reading memory state yields null instead of reaching the caller.
     */
    override fun invoke(): MemoryInfo? = try {
        val info = ActivityManager.MemoryInfo()
        ((owner.d as Lazy<*>).value as ActivityManager?)?.getMemoryInfo(info)
        MemoryInfo(info.totalMem, info.availMem, info.lowMemory)
    } catch (e: Exception) {
        null
    }
}

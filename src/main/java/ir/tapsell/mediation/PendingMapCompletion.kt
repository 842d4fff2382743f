package ir.tapsell.mediation

import io.sentry.r1

class PendingMapCompletion(
    private val pendingMap: r1,
    private val key: String,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        (pendingMap.d as LinkedHashMap<String, *>).remove(key)
        callback(success)
    }
}

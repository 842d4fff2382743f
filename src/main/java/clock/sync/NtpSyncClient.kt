/*
 * Gates the launch of a clock sync task on a shared atomic state. startSync reads syncState once:
 * STOPPED throws IllegalStateException, SYNCING returns without work, and any other state wraps
 * tpsld.tpslb(this) in a CleanupRunnable and hands it to e.b.execute.
 */
package clock.sync

import app.dispatch.CleanupRunnable
import codec.ByteStrings
import codec2.NetworkFactory
import com.google.android.gms.internal.atv_ads_framework.Z_2
import ir.tapsell.clock.internal.ntp.a_2
import ir.tapsell.clock.internal.ntp.tpsld
import ir.tapsell.core.e
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class NtpSyncClient(
    val clock: a_2,
    networkFactory: NetworkFactory,
    val syncListener: Z_2,
    byteStrings: ByteStrings,
    val ntpHosts: List<String>,
    val requestTimeout: Long,
    val retryInterval: Long,
    val syncInterval: Long,
    val maxDelay: Long,
) {
    /**
     * Starts at IDLE and startSync only reads it, so repeated calls while it stays IDLE each
     * submit a task.
     */
    val syncState = AtomicReference(tpsld.tpsla.IDLE)
    val lastSyncTime = AtomicLong(0L)

    fun startSync() {
        when (syncState.get()) {
            tpsld.tpsla.STOPPED ->
                throw IllegalStateException("Service already shutdown")

            tpsld.tpsla.SYNCING ->
                return

            else -> {
                // Hand the sync task to the core executor
                e.b.execute(CleanupRunnable(tpsld.tpslb(this), 24))
            }
        }
    }

}

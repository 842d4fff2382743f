/*
 * Binds to the device's OAID service and talks to it over raw binder transactions.
 * onServiceConnected puts the binder in a one-slot queue. getOaidService waits on that queue and
 * caches the wrapper, and unbindAndReset clears both. Only a bind marked with shouldUnbind is
 * actually unbound by unbindAndReset.
 */
package ir.dorravo.utils.oaid

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The connection to the device's open device identifier (OAID) service. */
internal class OpenDeviceIdentifierConnector(private val context: Context) : ServiceConnection {
    /**
     * The queue holds one binder: offer drops a second binder while the first is still waiting, so
     * a reconnect before anyone polls keeps the first.
     */
    private val binders = LinkedBlockingQueue<IBinder>(1)
    @Volatile private var service: OaidService? = null
    @Volatile private var bound = false

    fun isServiceConnected() = service != null

    /** Marks the coming bind as one to undo in [unbindAndReset]. */
    fun shouldUnbind() {
        bound = true
    }

    fun unbindAndReset() {
        if (bound) runCatching { context.unbindService(this) }
        bound = false
        service = null
        binders.clear()
    }

    /** Waits up to [timeout] for the service to connect. */
    fun getOaidService(timeout: Long, unit: TimeUnit): OaidService? =
        service ?: binders.poll(timeout, unit)?.let { OaidService(it) }?.also { service = it }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        if (binder != null) binders.offer(binder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }

    /** The OAID service's two calls, made over its binder. */
    class OaidService(private val binder: IBinder) {
        fun getOaid(): String? = call(1) { it.readString() }
        fun isOaidTrackLimited(): Boolean? = call(2) { it.readInt() != 0 }

        /**
         * Writes the interface token and sends the call code. It rethrows any exception the
         * service wrote into the reply before reading the result. Both parcels are recycled even
         * when this throws.
         */
        private fun <T> call(code: Int, read: (Parcel) -> T): T {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            return try {
                data.writeInterfaceToken(DESCRIPTOR)
                binder.transact(code, data, reply, 0)
                reply.readException()
                read(reply)
            } finally {
                data.recycle()
                reply.recycle()
            }
        }
    }

    companion object {
        private const val DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"
    }
}

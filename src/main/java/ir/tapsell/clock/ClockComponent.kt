package ir.tapsell.clock

import android.content.Context
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/** The SDK's clock: the network time it last synced, kept apart from the device clock. */
class ClockComponent(context: Context) {
    private val dependencies = ClockDependencies(ClockSynchronizer(), TimeHelper(context))

    fun clockDependencies(): ClockDependencies = dependencies

    /** The trusted time now, when a trusted-time client has reported one. */
    fun trustedTime(): Long? = dependencies.timeHelper.trustedOffset?.let { System.currentTimeMillis() + it }

    /** The NTP time now, when a sync has succeeded. */
    fun ntpTime(): Long? = dependencies.synchronizer.timeSource.offset?.let { System.currentTimeMillis() + it }

    companion object {
        /** The registered clock, once the clock component has pre-initialized. */
        @Volatile
        var current: ClockComponent? = null
    }
}

/** What the clock is built from: the NTP synchronizer and the trusted-time holder. */
class ClockDependencies(val synchronizer: ClockSynchronizer, val timeHelper: TimeHelper)

/** Keeps the offset a trusted-time client reports. */
class TimeHelper(val context: Context) {
    @Volatile
    var trustedOffset: Long? = null
}

/** Syncs the clock with an NTP server. */
class ClockSynchronizer(val timeSource: TimeSource = TimeSource("time.google.com"))

/** One NTP server; [sync] asks it for the time on its own thread and keeps the offset to the device clock. */
class TimeSource(private val host: String) {
    @Volatile
    var offset: Long? = null

    fun sync() {
        Thread({
            runCatching {
                DatagramSocket().use { socket ->
                    socket.soTimeout = 3000
                    val request = ByteArray(48).also { it[0] = 0x1B }
                    val address = InetAddress.getByName(host)
                    val sentAt = System.currentTimeMillis()
                    socket.send(DatagramPacket(request, request.size, address, 123))
                    val reply = DatagramPacket(ByteArray(48), 48)
                    socket.receive(reply)
                    val receivedAt = System.currentTimeMillis()
                    val seconds = reply.data.sliceArray(40..43).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
                    val fraction = reply.data.sliceArray(44..47).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }
                    val serverMillis = (seconds - 2208988800L) * 1000 + fraction * 1000 / 0x100000000L
                    offset = serverMillis + (receivedAt - sentAt) / 2 - receivedAt
                }
            }
        }, "tapsell_ntp").apply { isDaemon = true }.start()
    }
}

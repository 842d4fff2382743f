/*
 * Converts between NTP packets and their 48-byte wire layout, and also serves as a MessageDigest
 * factory, a module version comparator, an error consumer for RxPlugins and a reflective lookup of
 * a tag field. decode and encode use absolute ByteBuffer gets and puts, so the position never
 * moves and the buffer's byte order governs multi-byte fields. Timestamps are 32.32 fixed-point
 * seconds, while root delay and dispersion are 16.16 fixed-point. writeTimestamp reverses
 * readTimestamp except that it truncates the fraction.
 */
package codec

import app.support.RxPlugins
import android.content.Context
import clock.sync.NtpPacket
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import k5.ErrorConsumer
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import t7.Tagged
import v5.VersionResolver
import v5.VersionResult
import v5.VersionSource

class NtpCodec : EngineFactory, ErrorConsumer, SourceFile, VersionResolver, Tagged {

    override fun accept(value: Any?) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        val error = value as Throwable
        RxPlugins.onError(OnErrorNotImplementedException(error))
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return MessageDigest.getInstance(algorithm)
        }
        return MessageDigest.getInstance(algorithm, provider)
    }

    override fun selectModule(context: Context, moduleId: String, versions: VersionSource): VersionResult {
        val result = VersionResult()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        // Unlike ByteStrings, the remote version is always requested with true, whatever the local
        // version is.
        val remote = versions.getRemoteVersion(context, moduleId, true)
        result.remoteVersion = remote
        val local = result.localVersion
        result.selection = if (local == 0 && remote == 0) 0 else if (local >= remote) -1 else 1
        return result
    }

    override fun getName(): String? = null

    companion object {
        @JvmStatic
        fun readTimestamp(buf: ByteBuffer, offset: Int): Double {
            // The mask reads the word as unsigned, so seconds past 2^31 stay positive.
            val secs = buf.getInt(offset).toLong() and 0xFFFFFFFFL
            val frac = buf.getInt(offset + 4).toLong() and 0xFFFFFFFFL
            // Seconds word 1 with fraction word 0x80000000 gives 1 + 2147483648 / 2^32 = 1.5.
            return secs.toDouble() + frac / 2.0.pow(32.0)
        }

        @JvmStatic
        fun decode(buf: ByteBuffer): NtpPacket {
            // Byte 0 packs the leap indicator (top 2 bits), the version (next 3) and the mode (low
            // 3): 0x23 gives 0, 4 and 3.
            return NtpPacket(
                warningLeapSecond = ((buf[0].toInt() shr 6) and 0x03).toByte(),
                protocolVersion = ((buf[0].toInt() shr 3) and 0x07).toByte(),
                protocolMode = (buf[0].toInt() and 0x07).toByte(),
                stratum = buf[1],
                maximumPollIntervalPowerOfTwo = buf[2],
                precisionPowerOfTwo = buf[3],
                rootDelaySeconds = (buf.getShort(4).toInt() and 0xFFFF) + (buf.getShort(6).toInt() and 0xFFFF) / 2.0.pow(16.0),
                rootDispersionSeconds = (buf.getShort(8).toInt() and 0xFFFF) + (buf.getShort(10).toInt() and 0xFFFF) / 2.0.pow(16.0),
                referenceTimeSecondsSince1900 = readTimestamp(buf, 16),
                originateTimeSecondsSince1900 = readTimestamp(buf, 24),
                receiveTimeSecondsSince1900 = readTimestamp(buf, 32),
                transmitTimeSecondsSince1900 = readTimestamp(buf, 40),
            )
        }

        @JvmStatic
        fun writeTimestamp(buf: ByteBuffer, offset: Int, seconds: Double): ByteBuffer {
            val secs = seconds.toLong()
            // toInt keeps the low 32 bits, which match the unsigned seconds word. For 1.5 the
            // fraction word is 0.5 * 2^32 = 0x80000000, which readTimestamp turns back into 1.5.
            return buf.putInt(offset, secs.toInt())
                .putInt(offset + 4, ((seconds - secs) * 2.0.pow(32.0)).toLong().toInt())
        }

        @JvmStatic
        fun encode(packet: NtpPacket): ByteBuffer {
            // allocate zero-fills, so bytes 12 to 15 stay 0. Each put returns the same buffer at
            // position 0, so the caller can read or send it whole.
            return ByteBuffer.allocate(48)
                .put(0, ((packet.warningLeapSecond.toInt() shl 6) or (packet.protocolVersion.toInt() shl 3) or packet.protocolMode.toInt()).toByte())
                .put(1, packet.stratum)
                .put(2, packet.maximumPollIntervalPowerOfTwo)
                .put(3, packet.precisionPowerOfTwo)
                .putShort(4, packet.rootDelaySeconds.toInt().toShort())
                .putShort(6, ((packet.rootDelaySeconds - packet.rootDelaySeconds.toInt()) * 2.0.pow(16.0)).toInt().toShort())
                .putShort(8, packet.rootDispersionSeconds.toInt().toShort())
                .putShort(10, ((packet.rootDispersionSeconds - packet.rootDispersionSeconds.toInt()) * 2.0.pow(16.0)).toInt().toShort())
                .run { writeTimestamp(this, 16, packet.referenceTimeSecondsSince1900) }
                .run { writeTimestamp(this, 24, packet.originateTimeSecondsSince1900) }
                .run { writeTimestamp(this, 32, packet.receiveTimeSecondsSince1900) }
                .run { writeTimestamp(this, 40, packet.transmitTimeSecondsSince1900) }
        }

        @JvmStatic
        fun findTagField(logger: ILogger, fieldTypeName: String): Field? {
            return try {
                // Throws when the class or its tag field is absent, and setAccessible lets a
                // private field be read.
                val declaredField = Class.forName(fieldTypeName).getDeclaredField("tag")
                declaredField.isAccessible = true
                declaredField
            } catch (e: Exception) {
                // Any exception, including a missing class, is logged as a warning and becomes a
                // null result.
                logger.g(SentryLevel.WARNING, "Could not load $fieldTypeName.tag field")
                null
            }
        }
    }
}

/*
 * Builds okio ByteString values from UTF-8 text, raw bytes, hex and Base64, and also acts as a
 * Signature factory, a module version comparator, a pass-through to AnalyticsConnectorRegistrar
 * and a filter that accepts any value. The companion helpers keep no state, and DEFAULT and
 * ALTERNATE are two separate instances. The Base64 decoder takes padded or unpadded input in both
 * the standard and URL-safe alphabets, skips whitespace, and returns null on bad input instead of
 * throwing.
 */
package codec

import app.encoding2.MediatorContext
import android.content.Context
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import ia.ByteStringChecks
import io.sentry.hints.h
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import ja.HexDigits
import okio.ByteString
import o6.Callback
import t7.ObjectFilter
import v5.VersionResolver
import v5.VersionResult
import v5.VersionSource
import x6.Listener

class ByteStrings : EngineFactory, h, Listener, Callback, VersionResolver, ObjectFilter {

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // A null provider falls back to the platform's provider search; otherwise
        // NoSuchAlgorithmException propagates if the named provider lacks the algorithm.
        if (provider == null) {
            return Signature.getInstance(algorithm)
        }
        return Signature.getInstance(algorithm, provider)
    }

    override fun create(container: MediatorContext): Any {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun selectModule(context: Context, moduleId: String, versions: VersionSource): VersionResult {
        val result = VersionResult()
        val local = versions.getLocalVersion(context, moduleId)
        result.localVersion = local
        // The remote lookup flag is true only when no local version exists (local is 0).
        val remote = if (local != 0) {
            versions.getRemoteVersion(context, moduleId, false)
        } else {
            versions.getRemoteVersion(context, moduleId, true)
        }
        result.remoteVersion = remote
        // Both 0 gives 0, and ties favour the local version: local 3 and remote 5 gives 1, local 5
        // and remote 5 gives -1.
        result.selection = if (local == 0 && remote == 0) 0 else if (local >= remote) -1 else 1
        return result
    }

    override fun test(value: Any?): Boolean = true

    companion object {
        @JvmField
        val DEFAULT = ByteStrings()

        @JvmField
        val ALTERNATE = ByteStrings()

        @JvmStatic
        fun String.encodeUtf8(): ByteString {
            val byteString = ByteString(toByteArray(Charsets.UTF_8))
            byteString.utf8 = this
            return byteString
        }

        @JvmStatic
        fun of(vararg data: Byte): ByteString {
            val byteCount = data.size
            ByteStringChecks.checkOffsetAndCount(data.size.toLong(), 0L, byteCount.toLong())
            // copyOfRange gives the ByteString its own array, so later writes to the caller's
            // array do not reach it.
            return ByteString(data.copyOfRange(0, byteCount))
        }

        @JvmStatic
        fun String.decodeHex(): ByteString {
            require(length % 2 == 0) { "Unexpected hex string: $this" }
            // Output byte i takes the digit at 2i as its high nibble and the one at 2i+1 as its
            // low nibble: "1f" gives (1 shl 4) + 15 = 31.
            return ByteString(ByteArray(length / 2) { i ->
                ((HexDigits.decodeHexDigit(this[i * 2]) shl 4) + HexDigits.decodeHexDigit(this[i * 2 + 1])).toByte()
            })
        }

        @JvmStatic
        fun String.decodeBase64(): ByteString? {
            // Trailing padding and whitespace are cut first, so an empty or all-padding string
            // yields an empty ByteString.
            val limit = indexOfLast { it !in "=\n\r\t " } + 1

            // Four chars carry three bytes: "TWE=" gives limit 3 and 18 / 8 = 2 bytes.
            val out = ByteArray((limit * 6L / 8L).toInt()) // Assume no whitespace.
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = this[pos].code
                val bits = when (c) {
                    in 'A'.code..'Z'.code -> c - 'A'.code
                    in 'a'.code..'z'.code -> c - 'a'.code + 26
                    in '0'.code..'9'.code -> c - '0'.code + 52
                    '+'.code, '-'.code -> 62
                    '/'.code, '_'.code -> 63
                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> continue
                    else -> return null
                }

                // Append this char to the current word.
                word = (word shl 6) or bits

                // Older bits overflow out of word, which is harmless because only bits 0 to 23 are
                // ever written out.
                inCount++
                if (inCount % 4 == 0) {
                    // We've got 4 sextets. 24 bits. Emit 3 bytes.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // A leftover of 2 or 3 sextets is shifted left to fill 24 bits, so the same shr 16 and
            // shr 8 extraction applies.
            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 sextet. That's not enough for a byte. Incomplete input!
                    return null
                }
                2 -> {
                    // We read 2 sextets for 1 trailing byte.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 sextets for 2 trailing bytes.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val result = out.copyOf(outCount)
            // Inner whitespace leaves out larger than the decoded data, so only the filled prefix
            // is kept.
            return ByteString(result)
        }
    }
}

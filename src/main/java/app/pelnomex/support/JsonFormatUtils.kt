/*
 * Guards serializers that work only with the Json format. Each check throws IllegalStateException
 * when it receives an encoder or decoder of another kind. The decoder check also hands back its
 * argument typed as JsonDecoder, so callers can go on to make Json-specific calls.
 */
package app.pelnomex.support

import app.json.JsonDecoder
import json.writer.JsonEncoder
import serial.encoding.FormatDecoder
import serial.encoding.FormatEncoder

object JsonFormatUtils {
    @JvmStatic
    fun requireJsonEncoder(encoder: FormatEncoder) {
        if (!(encoder is JsonEncoder)) {
            val builder = StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ")
            throw IllegalStateException(
                androidx.room.coroutines.b_2.l(
                    kotlin.jvm.internal.l.a, encoder.javaClass, builder
                )
            )
        }
    }

    @JvmStatic
    fun requireJsonDecoder(decoder: FormatDecoder): JsonDecoder {
        if (!(decoder is JsonDecoder)) {
            val builder = StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ")
            throw IllegalStateException(
                androidx.room.coroutines.b_2.l(
                    kotlin.jvm.internal.l.a, decoder.javaClass, builder
                )
            )
        }
        // This line is reached only after the type check has passed, so the cast holds.
        return decoder as JsonDecoder
    }
}

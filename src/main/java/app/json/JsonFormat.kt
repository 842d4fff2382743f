package app.json

import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.WriteMode
import lexer.JsonLexer
import app.keyset.KeysetDefaults
import modules.SerializersModule
import serializer.AppDeserializer
import util.Buffer

/**
 * The main entry point to work
 * with JSON serialization.
 *
 * The default instance uses "type" as the class discriminator property.
 */
public abstract class JsonFormat(
    public val configuration: JsonConfiguration,
    /**
     * Module describing registered contextual and polymorphic serializers.
     */
    public val serializersModule: SerializersModule
) {
    internal val buffer = Buffer(18)

    public companion object Default {
        // Shared instance whose configuration names "type" as the class discriminator.
        val defaultJson = JsonFormatImpl(
            JsonConfiguration(false, true, "    ", "type", true, ClassDiscriminatorMode.POLYMORPHIC),
            KeysetDefaults.defaults
        )
    }

    /**
     * The whole string must hold exactly one value. Anything after it, other than end of input,
     * makes the parse fail instead of returning the result.
     */
    public fun <T> decodeFromString(deserializer: AppDeserializer<T>, string: String): T {
        val lexer = JsonLexer(string)
        // Decoding starts in object mode over the full input with no polymorphic discriminator.
        val input = StreamingJsonDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
        val result = input.decodeSerializableValue(deserializer)
        // 10 is the end-of-input token
        if (lexer.consumeNextToken() != 10) {
            // The message shows the character just before the lexer's current position, where the
            // unexpected content was found.
            lexer.fail(
                "Expected EOF after parsing, but had ${string[lexer.currentPosition - 1]} instead"
            )
        }
        return result
    }
}

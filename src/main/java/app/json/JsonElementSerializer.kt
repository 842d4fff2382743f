/*
 * Serializes a JSON element by picking the serializer for its concrete kind, and deserializes by
 * letting the JSON decoder read a whole element.
 */
package app.json

import serial.descriptor.SerialDescriptor
import descriptor.SerialKinds
import encoding.Decoder
import encoding.Encoder
import serializer.AppSerializer
import support.buildSerialDescriptor
import support.defer
import support.requireJsonDecoder
import support.requireJsonEncoder

public object JsonElementSerializer : AppSerializer<JsonElement> {
    /**
     * Each of the five sealed subtypes is wrapped in defer, so their descriptors are resolved only
     * on first use; the array and object descriptors are built from this serializer in turn.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", SerialKinds.SEALED) {
        element("JsonPrimitive", defer { JsonPrimitiveSerializer.descriptor })
        element("JsonNull", defer { JsonNullSerializer.descriptor })
        element("JsonLiteral", defer { JsonLiteralSerializer.descriptor })
        element("JsonObject", defer { JsonObjectSerializer.descriptor })
        element("JsonArray", defer { JsonArraySerializer.descriptor })
    }

    override fun deserialize(decoder: Decoder): JsonElement = decoder.requireJsonDecoder().decodeJsonElement()

    override fun serialize(encoder: Encoder, value: JsonElement) {
        encoder.requireJsonEncoder()
        // A JsonObject or JsonArray value goes to its own serializer, which comes back here for
        // each nested element.
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }
}

/*
 * Converts JsonArray values by handing them to a list serializer of JSON elements, after the
 * require call on the decoder or encoder.
 */
package app.json

import serial.descriptor.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import serializer.AppSerializer
import support.ListSerializer
import support.requireJsonDecoder
import support.requireJsonEncoder

public object JsonArraySerializer : AppSerializer<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        decoder.requireJsonDecoder()
        // The decoded list is wrapped in a new JsonArray, and each nested element goes through
        // JsonElementSerializer.
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        encoder.requireJsonEncoder()
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }
}

/*
 * Converts JsonObject values through a map serializer with string keys and JSON element values, so
 * nested elements are handled by JsonElementSerializer.
 */
package app.json

import serial.descriptor.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import serializer.AppSerializer
import serializers.MapSerializer
import serializers.StringSerializer
import support.requireJsonDecoder
import support.requireJsonEncoder

/**
 * Serializer for [JsonObject]; it works only with JSON decoders and encoders.
 */
public object JsonObjectSerializer : AppSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.requireJsonDecoder()
        // The decoded map is wrapped in a new JsonObject; serialize passes the object straight to
        // the map serializer, so JsonObject must fit that map type.
        return JsonObject(MapSerializer(StringSerializer, JsonElementSerializer, 1).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.requireJsonEncoder()
        MapSerializer(StringSerializer, JsonElementSerializer, 1).serialize(encoder, value)
    }
}

/*
 * Borrows the list-of-elements descriptor for JSON arrays and replaces only its serial name.
 */
package app.json

import serial.descriptor.SerialDescriptor
import support.ListSerializer

object JsonArrayDescriptor : SerialDescriptor by ListSerializer(JsonElementSerializer).descriptor  {
    override val serialName: String = "kotlinx.serialization.json.JsonArray"
}

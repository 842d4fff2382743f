/*
 * Returns the same serializer whatever type-argument serializers are passed, and counts two
 * providers equal when they wrap equal serializers.
 */
package app.keyset

import kotlinx.serialization.KSerializer

class SingleSerializerProvider(val serializer: KSerializer<*>) : ParametersFactory() {
    override fun parseKeyset(typeArgumentsSerializers: List<Any?>): KSerializer<*> = serializer

    override fun equals(other: Any?): Boolean {
        return other is SingleSerializerProvider && other.serializer == serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}

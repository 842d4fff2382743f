/*
 * Builds the serializer on each request by passing the type-argument serializers to factory and
 * casting its result.
 */
package app.keyset

import kotlinx.serialization.KSerializer

class LazySerializerProvider(
    val factory: (Any?) -> Any?
) : ParametersFactory() {

    override fun parseKeyset(typeArgumentsSerializers: List<Any?>): KSerializer<*> =
        factory.invoke(typeArgumentsSerializers) as KSerializer<*>

}

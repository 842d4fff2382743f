/*
 * Looks up serializers in a ParserRegistry and turns a failed lookup into the registry's
 * subtype-not-registered error instead of returning null.
 */
package app.pelnomex.support

import app.koin.modules.ParserRegistry
import app.koin.modules.PolymorphismErrors
import coding.StructureDecoder
import coding.ValueEncoder
import strategies.SerializerControllerGeneratedForObjectConverter
import strategies.SerializingItemWithAppVisibility

/**
 * context names the missing subtype in the error and may be null.
 */
fun ParserRegistry.requireSerializer(decoder: StructureDecoder, context: String?): SerializerControllerGeneratedForObjectConverter {
    return findSerializer(decoder, context)
        ?: PolymorphismErrors.throwSubtypeNotRegistered(context, baseClass)
}
fun ParserRegistry.requirePolymorphicEncoder(
    encoder: ValueEncoder,
    value: Any
): SerializingItemWithAppVisibility {
    // The error names the value's class by its simple name, or by its full toString for classes
    // that have none, such as anonymous ones.
    return findEncoder(encoder, value) ?: run {
        val subClass = value::class
        val base = baseClass
        PolymorphismErrors.throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), base)
    }
}

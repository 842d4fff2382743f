/*
 * Resolves a serializer in two stages: a first lookup chosen by whether the type has arguments and
 * whether it is nullable, then built-in, module and polymorphic lookups. Only the second stage's
 * result is wrapped for nulls here.
 */
package app.pelnomex.support

/**
 * Resolves a serializer for a type, first from the serializer caches and then
 * from the built-in, module-provided and polymorphic lookups.
 */
object TypeSerializerResolver {

    @JvmStatic
    fun resolveSerializer(
        module: ca.e,
        type: e9.w,
        failOnMissing: Boolean
    ): V9.b_2<*>? {
        val kClass = Z9.e0_2.h(type)
        val isNullable = type.a()
        val typeArguments = type.arguments.map {
            // A null argument type marks a star projection, which fails with an
            // IllegalArgumentException.
            requireNotNull(it.b) { "Star projections in type arguments are not allowed, but had ${it.b}" }
        }

        // Cached serializers.

        val cached: V9.b_2<*>? = when {
            typeArguments.isEmpty() -> when {
                // For an argument-free class, the first lookup is skipped only when the class
                // passes Z9.e0_2.g and the module has a serializer for it, so the module's
                // serializer is used.
                !Z9.e0_2.g(kClass) || module.b(kClass, emptyList()) == null -> when {
                    isNullable -> V9.k.b.c(kClass)
                    else -> V9.k.a.c(kClass)
                }
                else -> null
            }

            !(module as ca.d).f -> when {
                !isNullable -> V9.k.c.a(kClass, typeArguments)
                else -> V9.k.d.a(kClass, typeArguments)
            }.getOrNull()

            else -> null
        }
        if (cached != null) return cached

        // Built-in, module-provided or polymorphic serializer.

        val serializer: V9.b_2<*>? = when {
            typeArguments.isEmpty() -> {
                SerializerLookup.classSerializer(kClass) ?: module.b(kClass, emptyList())
                    ?: if (Z9.e0_2.g(kClass)) V9.d(kClass) else null
            }
            else -> {
                // A null from argumentSerializers ends resolution with null, without trying the
                // module or polymorphic lookups.
                val serializers = SerializerLookup.argumentSerializers(module, typeArguments, failOnMissing) ?: return null
                SerializerLookup.parametrizedSerializer(kClass, serializers) { typeArguments[0] }
                    ?: module.b(kClass, serializers)
                    ?: if (Z9.e0_2.g(kClass)) V9.d(kClass) else null
            }
        }

        return serializer?.let {
            when {
                isNullable -> SerializerFactory.makeNullable(it)
                else -> it
            }
        }
    }
}

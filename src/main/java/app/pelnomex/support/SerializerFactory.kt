package app.pelnomex.support

/**
 * Builds array, list and nullable serializers.
 */
object SerializerFactory {

    /**
     * Create an array serializer for the given element class.
     *
     * @param kClass Class of the array elements.
     * @param elementSerializer Serializer for the array elements.
     */
    @JvmStatic
    fun <T : Any, E : T?> createKeyedSerializer(kClass: e9.d<T>, elementSerializer: V9.b_2<E>) =
        Z9.m0_2(kClass, elementSerializer)

    /**
     * Create a list serializer for a concrete element serializer.
     *
     * @param elementSerializer Element serializer for list elements.
     */
    @JvmStatic
    fun <E> createListSerializer(elementSerializer: V9.b_2<E>) = Z9.d(elementSerializer, 0)

    /**
     * Wrap an existing serializer with null-handling rules.
     *
     * @param serializer Base serializer to wrap or return.
     * @return [serializer] itself when its descriptor is already nullable, otherwise a wrapping serializer.
     */
    @JvmStatic
    fun makeNullable(serializer: V9.b_2<*>): V9.b_2<*> = when {
        // A serializer whose descriptor is already nullable is returned unchanged, so calling this
        // more than once never stacks wrappers.
        serializer.descriptor.b() -> serializer
        else -> Z9.a0_2(serializer)
    }
}

package app.pelnomex.support

/**
 * Retrieves the class carried by a serial descriptor when available.
 */
object KTypeUtils {

    /**
     * Extract the class carried by a descriptor, looking through wrapping descriptors.
     *
     * @param descriptor Descriptor to inspect.
     * @return Resolved class or null if the descriptor does not carry one.
     */
    @JvmStatic
    fun extractClass(descriptor: X9.g_2): e9.d<*>? {
        // Z9.n0_2 descriptors are unwrapped recursively until an X9.b_2 supplies the class; any
        // other descriptor yields null.
        return when (descriptor) {
            is X9.b_2 -> descriptor.b
            is Z9.n0_2 -> extractClass(descriptor.a)
            else -> null
        }
    }
}

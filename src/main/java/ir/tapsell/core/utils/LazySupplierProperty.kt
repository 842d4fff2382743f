package ir.tapsell.core.utils

/**
 * Ignores the given arguments and returns the value computed by the supplier.
 *
 * @param supplier the function that will be used to compute the value
 */
internal class LazySupplierProperty(
    private val supplier: () -> Any?
) : (Array<Any?>) -> Any? {
    /**
     * The supplier runs on every call; nothing is cached.
     */
    override operator fun invoke(arg: Array<Any?>) = supplier.invoke()
}

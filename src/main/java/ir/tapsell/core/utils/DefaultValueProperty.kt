package ir.tapsell.core.utils

/**
 * Compares two argument arrays by content.
 */
internal object DefaultValueProperty : (Array<Any?>?, Array<Any?>) -> Boolean {

    /**
     * A null old array never matches, since new is non-null.
     */
    override fun invoke(old: Array<Any?>?, new: Array<Any?>): Boolean =
        old.contentEquals(new)

}

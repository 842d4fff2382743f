package ir.tapsell.core.utils

/**
 * Returns true if the two values are equal, and false otherwise.
 */
internal object EqualityFunction : (Any?, Any?) -> Boolean {

    /**
     * Compares with equals(), not identity; two nulls count as equal.
     */
    override fun invoke(old: Any?, new: Any?): Boolean =
        old == new

}

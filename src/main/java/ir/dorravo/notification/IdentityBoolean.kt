/*
 * A function object that returns its Boolean argument unchanged.
 */
package ir.dorravo.notification

internal object IdentityBoolean : ((Boolean) -> Boolean) {
    override fun invoke(value: Boolean) = value
}

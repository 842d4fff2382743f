/*
 * A function object that returns the logical negation of its Boolean argument.
 */
package ir.dorravo.notification

internal object BooleanNegator : ((Boolean) -> Boolean) {
    override fun invoke(value: Boolean) = !value
}

/*
 * A function object that passes its Boolean argument through unchanged.
 */
package ir.dorravo.notification

internal object PassThroughBoolean : ((Boolean) -> Boolean) {
    override fun invoke(value: Boolean) = value
}

/*
 * Adapts a no-argument callback to a (Boolean) -> Unit, and the result it receives is ignored.
 */
package ir.tapsell.core

class BooleanCallbackAdapter(private val callback: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback()
    }
}

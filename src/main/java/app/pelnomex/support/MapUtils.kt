/*
 * Returns the key's ValueHolder, creating and storing a new one on first access.
 */
package app.pelnomex.support

import observable.ValueHolder

fun MutableMap<String, ValueHolder>.getOrCreateStats(
    key: String,
): ValueHolder {
    return getOrPut(key) { ValueHolder() }
}

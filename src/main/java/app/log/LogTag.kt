/*
 * Wraps one tag string; equality and hashing follow that value.
 */
package app.log

data class LogTag(val value: String) {
    override fun toString() = "Tag(value=$value)"
}

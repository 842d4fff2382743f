/*
 * Lists release stages whose text form is the lowercase constant name.
 */
package ir.dorravo.internal

import java.util.Locale

internal enum class Environment {
    DEVELOPMENT,
    ALPHA,
    BETA,
    STABLE;

    override fun toString() = name.lowercase(Locale.getDefault())
}

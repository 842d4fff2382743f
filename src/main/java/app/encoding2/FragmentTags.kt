/*
 * Builds a label for a fragment by joining its cached class name and its hash code with '@'.
 */
package app.encoding2

import app.reflect.ClassNameCache
import org.koin.androidx.scope.ScopeFragment

object FragmentTags {
    fun describeFragment(fragment: ScopeFragment): String =
        "${ClassNameCache.getClassName(fragment::class)}@${fragment.hashCode()}"
}

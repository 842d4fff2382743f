package app.core

import app.navigation.NavDestination2
import kotlinx.serialization.PolymorphicSerializer

/**
 * Zero-argument bodies shared by several call sites; [kind] picks one: 1 gives the serializer of
 * the route base NavDestination2, 18 is a click that does nothing.
 */
class ClickAction(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> PolymorphicSerializer(NavDestination2::class)
        else -> Unit
    }
}

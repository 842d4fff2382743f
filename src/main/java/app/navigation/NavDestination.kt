package app.navigation

import kotlinx.serialization.Serializable

/** A navigation route; the bottom bar shows its title and icon resources (0: none). */
@Serializable
abstract class NavDestination(
    val bottomNavigationTitle: Int = 0,
    val bottomNavigationIcon: Int = 0,
)

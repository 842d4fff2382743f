/*
 * Serializable navigation destination that holds one artist id and passes 0, 0 to NavDestination.
 */
package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelnomex.app.navigation.MobileScreens.Artist")
data class Artist(
    @SerialName("id")
    val id: String,
) : NavDestination(0, 0)

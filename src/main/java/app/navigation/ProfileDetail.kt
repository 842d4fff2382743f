/*
 * Serializable navigation destination carrying a profile's full name, email and number.
 */
package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelnomex.app.navigation.MobileScreens.ProfileDetail")
data class ProfileDetail(
    val fullName: String,
    val email: String,
    val number: String
) : NavDestination(0, 0)

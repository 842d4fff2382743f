package app.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The serial name is pinned, so moving or renaming this class keeps its encoded name.
 */
@Serializable
@SerialName("com.pelnomex.app.navigation.MobileScreens.Comments")
data class Comments(
    val movieId: String,
    val movieName: String,
    val data: String
): NavDestination2()

/** The name AppNavGraph and the navigation callbacks use for this route. */
typealias CommentsScreen = Comments

/*
 * Serializable navigation route to a movie detail page, given by type and id, and encoded under a
 * fixed serial name rather than its class name.
 */
package app.navigation

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When left out, the origin fields default to null, an empty section and position zero.
 */
@Serializable
@SerialName("com.pelnomex.app.navigation.MobileScreens.MovieDetail")
data class MovieDetail(
    val type: String,
    val id: String,
    val openFrom: ReportOpenFrom? = null,
    val entrySourceSection: String = "",
    val entryContentPosition: Int = 0,
) : NavDestination2()

/** The name the navigation callbacks use for this route. */
typealias MovieDetailScreen = MovieDetail

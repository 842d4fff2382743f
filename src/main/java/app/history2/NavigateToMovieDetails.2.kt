package app.history2

/**
 * Equality covers id and isSeries, so identical navigations compare equal.
 */
data class NavigateToMovieDetails(val id: String, val isSeries: Boolean) : NavigationEvent()

/*
 * UI event carrying a cast id, a cast name and a nullable role.
 */
package app.event

data class OnCast(val castId: String, val castName: String, val role: String?): UiEvent()

/*
 * Holds a single toolbar title string.
 */
package app.toolbar

data class ToolbarData(
    val title: String
)

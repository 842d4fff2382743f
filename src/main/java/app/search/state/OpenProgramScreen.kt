/*
 * Search event whose id and series flag SearchEventCollector passes to onRetry.
 */
package app.search.state

data class OpenProgramScreen(
    val id: String,
    val isSeries: Boolean
) : SearchEvent()

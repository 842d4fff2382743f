/*
 * Search intent carrying the text of the clicked history entry.
 */
package app.search.state

data class OnHistoryClick(val text: String) : SearchIntent()

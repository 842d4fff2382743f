/*
 * Search intent naming the history text to delete, built by SearchEventDispatcher.deleteHistory.
 */
package app.search.state

data class OnDeleteHistory(val text: String) : SearchIntent()

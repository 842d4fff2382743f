/*
 * Search intent carrying the new query text, built by SearchEventDispatcher.onQueryChange.
 */
package app.search.state

data class OnQueryChange(val query: String) : SearchIntent()

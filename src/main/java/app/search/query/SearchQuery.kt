/*
 * Pairs a search text with a Long timestamp recording when the query was created.
 */
package app.search.query

data class SearchQuery(
    val text: String,
    val createdAt: Long,
)

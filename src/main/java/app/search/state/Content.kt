/*
 * Pairs a ContentResult with an isLoadMore flag, false by default.
 */
package app.search.state

import app.pelnomex.support.ContentResult

data class Content(
    val state: ContentResult,
    val isLoadMore: Boolean = false
)

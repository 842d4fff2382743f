/*
 * Wraps one ContentState2 value so a view state can hold the current content.
 */
package app.search.state2

import app.pelnomex.support.ContentState2

data class ContentWrapper(
    val state: ContentState2
)

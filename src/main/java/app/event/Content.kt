/*
 * Wraps a ContentState so MovieViewState can carry it as one field.
 */
package app.event

import app.pelnomex.support.ContentState

data class Content(
    val state: ContentState,
)

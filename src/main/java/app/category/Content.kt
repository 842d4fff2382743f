/*
 * Wraps a PageState so ViewState can hold it as its content state.
 */
package app.category

import app.encoding2.PageState

data class Content(val state: PageState)

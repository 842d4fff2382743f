/*
 * Wraps a PageStateV2 so PlayListViewState can hold it as its content.
 */
package app.results

import app.encoding2.PageStateV2

data class Content(val state: PageStateV2)

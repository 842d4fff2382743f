/*
 * Internal ContentState2 subtype holding SearchFilterData, beside ErrorState as another content
 * state.
 */
package app.search.state2

import app.pelnomex.support.ContentState2

internal data class SearchResult2(
    val data: SearchFilterData
) : ContentState2()

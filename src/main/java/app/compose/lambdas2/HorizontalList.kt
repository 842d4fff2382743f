/*
 * Internal list item wrapping horizontal list data, compared by that data.
 */
package app.compose.lambdas2

import app.detail.composables.HorizontalListData

internal data class HorizontalList(val data: HorizontalListData) : ListItem()

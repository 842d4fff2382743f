/*
 * List item wrapping episode list data, compared and hashed by it.
 */
package app.compose.lambdas2

import app.detail.composables.EpisodeListData

data class EpisodeList(val data: EpisodeListData) : ListItem()

/*
 * List item wrapping one ContentData value, compared and hashed by it.
 */
package app.compose.lambdas2

import app.content.ContentData

data class Content(val data: ContentData) : ListItem()

/*
 * List item pairing a title with recommendation data; both fields decide equality.
 */
package app.compose.lambdas2

internal data class Recommend(val title: String, val data: RecommendData) : ListItem()
